/*
 * Exposes five typed views of the act_user_setting layout, among them two ItemView rows and a
 * plain View, plus one bindable DeviceModel, and provides static factories for instances. inflate
 * builds the tree through DataBindingUtil with this layout id, and bind wraps a tree that is
 * already inflated. Overloads without a DataBindingComponent delegate with the default component.
 * The concrete subclass fills the final view fields through the protected constructor and
 * implements setModel; getModel returns the shared mModel.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.model.DeviceModel;
import com.example.tool.view.ItemView;

public abstract class ActUserSettingBinding extends ViewDataBinding {
    @NonNull
    public final ItemView itemDeleteAccount;
    @NonNull
    public final ItemView itemUpdatePass;
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvName;
    /**
     * Written by a subclass's setModel; it holds null until then.
     */
    @Bindable
    protected DeviceModel mModel;

    /**
     * Each argument is stored as given. The subclass chooses which mapped slot feeds each
     * parameter, so this parameter order must stay in step with its casts.
     */
    protected ActUserSettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ItemView itemDeleteAccount
            , ItemView itemUpdatePass
            , View line
            , TextView tvAddress
            , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDeleteAccount = itemDeleteAccount;
        this.itemUpdatePass = itemUpdatePass;
        this.line = line;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
    }

    /**
     * Calling setVariable with the model's id in the subclass also reaches this method.
     */
    public abstract void setModel(@Nullable DeviceModel model);

    @Nullable
    public DeviceModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActUserSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActUserSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root supplies layout parameters; attachToRoot decides whether the new tree is also added
        // to root.
        return DataBindingUtil.<ActUserSettingBinding>inflate(inflater, R.layout.act_user_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActUserSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Returns a detached tree; the caller must add it to a parent.
        return DataBindingUtil.<ActUserSettingBinding>inflate(inflater, R.layout.act_user_setting, null, false, bindingComponent);
    }

    public static ActUserSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActUserSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for an existing tree with this layout id and narrows it to this
        // type.
        return (ActUserSettingBinding) bind(bindingComponent, view, R.layout.act_user_setting);
    }
}
