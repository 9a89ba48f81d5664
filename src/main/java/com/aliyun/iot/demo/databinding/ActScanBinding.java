/*
 * Exposes the five views of the act_scan layout as final fields. They are a Button, a
 * DecoratedBarcodeView from the journeyapps barcode scanner library, an ImageView, and a
 * LinearLayout with its TextView. There is no bindable variable. The static inflate overloads
 * create the layout, and bind wraps a view that already exists. Overloads without a
 * DataBindingComponent forward DataBindingUtil's default component.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class ActScanBinding extends ViewDataBinding {
    @NonNull
    public final Button btNoDevice;
    @NonNull
    public final DecoratedBarcodeView dbvCustom;
    @NonNull
    public final ImageView ivSelectImg;
    @NonNull
    public final LinearLayout layoutFlashlight;
    @NonNull
    public final TextView tvFlashlight;

    /**
     * Stores views that the subclass has already located, in the order btNoDevice, dbvCustom,
     * ivSelectImg, layoutFlashlight, tvFlashlight. The order must match what the subclass passes.
     */
    protected ActScanBinding(DataBindingComponent component, View root, int index, Button btNoDevice, DecoratedBarcodeView dbvCustom, ImageView ivSelectImg, LinearLayout layoutFlashlight, TextView tvFlashlight) {
        super(component, root, index);
        this.btNoDevice = btNoDevice;
        this.dbvCustom = dbvCustom;
        this.ivSelectImg = ivSelectImg;
        this.layoutFlashlight = layoutFlashlight;
        this.tvFlashlight = tvFlashlight;
    }

    @NonNull
    public static ActScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root may be null. attachToRoot decides whether the inflated tree is added to it, and the
     * cast relies on act_scan producing this binding type.
     */
    @NonNull
    public static ActScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActScanBinding)DataBindingUtil.inflate(inflater, R.layout.act_scan, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the returned root is detached.
        return (ActScanBinding)DataBindingUtil.inflate(inflater, R.layout.act_scan, (ViewGroup)null, false, bindingComponent);
    }

    public static ActScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from act_scan instead of inflating it again.
     */
    public static ActScanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActScanBinding)bind(bindingComponent, view, R.layout.act_scan);
    }
}
