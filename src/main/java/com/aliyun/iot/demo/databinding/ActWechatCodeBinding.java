/*
 * Exposes three typed views of the act_wechat_code layout (a RatioImageView, a RelativeLayout and
 * a TextView) together with one bindable DeviceModel, and offers static factories for instances.
 * inflate builds the tree through DataBindingUtil with this layout id, and bind wraps an existing
 * tree. Overloads that omit the DataBindingComponent pass the default one. The subclass fills the
 * view fields in the protected constructor and implements setModel; getModel reads the shared
 * mModel.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.model.DeviceModel;
import com.example.tool.view.RatioImageView;

public abstract class ActWechatCodeBinding extends ViewDataBinding {
    @NonNull
    public final RatioImageView ivCode;
    @NonNull
    public final RelativeLayout layoutTop;
    @NonNull
    public final TextView tvFormat;
    /**
     * Null until the subclass's setModel writes it.
     */
    @Bindable
    protected DeviceModel mModel;

    /**
     * Fields are assigned exactly as passed. The subclass picks the mapped slot for each
     * parameter, so this parameter order must stay in step with its casts.
     */
    protected ActWechatCodeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , RatioImageView ivCode
            , RelativeLayout layoutTop
            , TextView tvFormat
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCode = ivCode;
        this.layoutTop = layoutTop;
        this.tvFormat = tvFormat;
    }

    /**
     * The subclass's setVariable with the model's id also reaches this method.
     */
    public abstract void setModel(@Nullable DeviceModel model);

    @Nullable
    public DeviceModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActWechatCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActWechatCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only lends layout parameters; with true, the tree is also
        // added to root.
        return DataBindingUtil.<ActWechatCodeBinding>inflate(inflater, R.layout.act_wechat_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActWechatCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActWechatCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Nothing is attached here, so the caller must place the returned root view.
        return DataBindingUtil.<ActWechatCodeBinding>inflate(inflater, R.layout.act_wechat_code, null, false, bindingComponent);
    }

    public static ActWechatCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActWechatCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Narrows the library's binding for this existing tree and layout id to this type.
        return (ActWechatCodeBinding) bind(bindingComponent, view, R.layout.act_wechat_code);
    }
}
