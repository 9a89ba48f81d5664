/*
 * Exposes three views of the act_power_model_setting layout (an ItemView, a RelativeLayout and a
 * tips TextView) as final fields, with no bindable variable. The static inflate overloads create
 * the layout, and bind wraps a view that already exists. Overloads without a DataBindingComponent
 * pass DataBindingUtil's default component.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.view.ItemView;

public abstract class ActPowerModelSettingBinding extends ViewDataBinding {
    @NonNull
    public final ItemView itemPowerModel;
    @NonNull
    public final RelativeLayout layoutTop;
    @NonNull
    public final TextView tvPowerModelTips;

    /**
     * Receives views that the subclass has already located, in the order itemPowerModel,
     * layoutTop, tvPowerModelTips. Swapping arguments would put the wrong views in the fields.
     */
    protected ActPowerModelSettingBinding(DataBindingComponent component, View root, int index, ItemView itemPowerModel, RelativeLayout layoutTop, TextView tvPowerModelTips) {
        super(component, root, index);
        this.itemPowerModel = itemPowerModel;
        this.layoutTop = layoutTop;
        this.tvPowerModelTips = tvPowerModelTips;
    }

    /**
     * root may be null. attachToRoot decides whether the inflated tree is added to root.
     */
    @NonNull
    public static ActPowerModelSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPowerModelSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil producing this binding type for
        // act_power_model_setting.
        return (ActPowerModelSettingBinding)DataBindingUtil.inflate(inflater, R.layout.act_power_model_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActPowerModelSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPowerModelSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment, so the caller must add the returned root to a parent
        // itself.
        return (ActPowerModelSettingBinding)DataBindingUtil.inflate(inflater, R.layout.act_power_model_setting, (ViewGroup)null, false, bindingComponent);
    }

    public static ActPowerModelSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Reuses a view already inflated from act_power_model_setting instead of inflating it again.
     */
    public static ActPowerModelSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActPowerModelSettingBinding)bind(bindingComponent, view, R.layout.act_power_model_setting);
    }
}
