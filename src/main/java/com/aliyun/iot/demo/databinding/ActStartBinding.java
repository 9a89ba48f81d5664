/*
 * Three final view fields plus factories. The four inflate overloads all reach
 * DataBindingUtil.inflate with R.layout.act_start, and the two bind overloads reach
 * ViewDataBinding.bind. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * The concrete subclass returned by the data binding mapper fills the fields through the protected
 * constructor.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

/**
 * View holder for R.layout.act_start, the splash screen. It has no bound variable.
 */
public abstract class ActStartBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerFl;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final LinearLayout layout;

    /**
     * The third argument goes to the base constructor as its local field count.
     */
    protected ActStartBinding(DataBindingComponent component, View root, int index, RelativeLayout containerFl, ImageView ivImg, LinearLayout layout) {
        super(component, root, index);
        this.containerFl = containerFl;
        this.ivImg = ivImg;
        this.layout = layout;
    }

    @NonNull
    public static ActStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The component defaults to the one registered with DataBindingUtil.setDefaultComponent,
        // or null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The mapper builds the binding registered for R.layout.act_start, which is the type this
        // cast expects.
        return (ActStartBinding)DataBindingUtil.inflate(inflater, R.layout.act_start, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The explicit (ViewGroup) cast selects the overload that takes a parent. Null means no
        // container layout params and no attach.
        return (ActStartBinding)DataBindingUtil.inflate(inflater, R.layout.act_start, (ViewGroup)null, false, bindingComponent);
    }

    public static ActStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActStartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only valid for a view that is the root of an inflated act_start layout.
        return (ActStartBinding)bind(bindingComponent, view, R.layout.act_start);
    }
}
