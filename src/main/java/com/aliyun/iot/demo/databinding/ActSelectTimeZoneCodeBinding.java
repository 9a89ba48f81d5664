/*
 * Exposes three views of the act_select_time_zone_code layout as final fields: a RelativeLayout, a
 * RecyclerView and a TextView. There is no bindable variable. The static inflate overloads create
 * the layout, and bind wraps a view that was already inflated. Each overload that lacks a
 * DataBindingComponent forwards DataBindingUtil's default component, so both paths end in the same
 * DataBindingUtil or ViewDataBinding call with the layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.demo.R;

public abstract class ActSelectTimeZoneCodeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout layoutEditName;
    @NonNull
    public final RecyclerView rvTimeZone;
    @NonNull
    public final TextView tvDeviceTimezone;

    /**
     * Stores views that a subclass has already located, in the order layoutEditName, rvTimeZone,
     * tvDeviceTimezone. Passing them in another order would put the wrong views in the fields.
     */
    protected ActSelectTimeZoneCodeBinding(DataBindingComponent component, View root, int index, RelativeLayout layoutEditName, RecyclerView rvTimeZone, TextView tvDeviceTimezone) {
        super(component, root, index);
        this.layoutEditName = layoutEditName;
        this.rvTimeZone = rvTimeZone;
        this.tvDeviceTimezone = tvDeviceTimezone;
    }

    @NonNull
    public static ActSelectTimeZoneCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root may be null. attachToRoot decides whether the new tree is added to it, and the cast
     * relies on this layout producing this binding type.
     */
    @NonNull
    public static ActSelectTimeZoneCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActSelectTimeZoneCodeBinding)DataBindingUtil.inflate(inflater, R.layout.act_select_time_zone_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActSelectTimeZoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSelectTimeZoneCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root in a parent itself.
        return (ActSelectTimeZoneCodeBinding)DataBindingUtil.inflate(inflater, R.layout.act_select_time_zone_code, (ViewGroup)null, false, bindingComponent);
    }

    public static ActSelectTimeZoneCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from act_select_time_zone_code instead of inflating it again.
     */
    public static ActSelectTimeZoneCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActSelectTimeZoneCodeBinding)bind(bindingComponent, view, R.layout.act_select_time_zone_code);
    }
}
