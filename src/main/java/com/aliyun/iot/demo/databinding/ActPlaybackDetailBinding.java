/*
 * Exposes the views of the act_playback_detail layout as typed final fields and holds one bindable
 * DeviceModel. Callers get an instance from the static inflate overloads, which build the layout,
 * or from bind, which wraps a view that is already inflated. Each overload without a
 * DataBindingComponent forwards DataBindingUtil's default component. setModel is abstract, so a
 * subclass decides how a new model reaches the views.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.tool.view.DevicePlayView;
import com.example.tool.view.RatioImageView;
import com.example.tool.view.TimeRulerView;

public abstract class ActPlaybackDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton ivLoad;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivSound;
    @NonNull
    public final ImageButton ivVideoPlay;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final ImageView layoutBackward;
    @NonNull
    public final ImageView layoutCapture;
    @NonNull
    public final LinearLayout layoutCenter;
    @NonNull
    public final ImageView layoutFast;
    @NonNull
    public final ImageView layoutRecord;
    @NonNull
    public final LinearLayout layoutRight;
    @NonNull
    public final ImageView layoutSpeed;
    @NonNull
    public final RelativeLayout layoutTop;
    @NonNull
    public final LinearLayout llRecord;
    /**
     * One of two DevicePlayView fields. The subclass in this document changes the visibility of
     * this one from the model status and never touches play2.
     */
    @NonNull
    public final DevicePlayView play;
    @NonNull
    public final DevicePlayView play2;
    @NonNull
    public final RatioImageView rivPreview;
    @NonNull
    public final TimeRulerView timeRuler;
    @NonNull
    public final TextView tvNoTf;
    @NonNull
    public final TextView tvRecordTime;
    @Bindable
    protected DeviceModel mModel;

    /**
     * Stores views that the caller has already located; no lookup happens here. index goes
     * straight to ViewDataBinding. A subclass must pass the views in exactly this parameter order,
     * or fields end up holding the wrong views.
     */
    protected ActPlaybackDetailBinding(DataBindingComponent component, View root, int index, ImageButton ivLoad, ImageView ivPlay, ImageView ivSound, ImageButton ivVideoPlay, RelativeLayout layout, ImageView layoutBackward, ImageView layoutCapture, LinearLayout layoutCenter, ImageView layoutFast, ImageView layoutRecord, LinearLayout layoutRight, ImageView layoutSpeed, RelativeLayout layoutTop, LinearLayout llRecord, DevicePlayView play, DevicePlayView play2, RatioImageView rivPreview, TimeRulerView timeRuler, TextView tvNoTf, TextView tvRecordTime) {
        super(component, root, index);
        this.ivLoad = ivLoad;
        this.ivPlay = ivPlay;
        this.ivSound = ivSound;
        this.ivVideoPlay = ivVideoPlay;
        this.layout = layout;
        this.layoutBackward = layoutBackward;
        this.layoutCapture = layoutCapture;
        this.layoutCenter = layoutCenter;
        this.layoutFast = layoutFast;
        this.layoutRecord = layoutRecord;
        this.layoutRight = layoutRight;
        this.layoutSpeed = layoutSpeed;
        this.layoutTop = layoutTop;
        this.llRecord = llRecord;
        this.play = play;
        this.play2 = play2;
        this.rivPreview = rivPreview;
        this.timeRuler = timeRuler;
        this.tvNoTf = tvNoTf;
        this.tvRecordTime = tvRecordTime;
    }

    /**
     * Implementations store the model and schedule a rebind. Null is accepted.
     */
    public abstract void setModel(@Nullable DeviceModel model);

    @Nullable
    public DeviceModel getModel() {
        return mModel;
    }

    /**
     * root may be null. attachToRoot is passed on unchanged and decides whether the new view tree
     * is added to root.
     */
    @NonNull
    public static ActPlaybackDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPlaybackDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding from the layout id, and the cast relies on
        // act_playback_detail producing this binding type.
        return (ActPlaybackDetailBinding)DataBindingUtil.inflate(inflater, R.layout.act_playback_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActPlaybackDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the returned root is detached and the
     * caller must add it to a parent.
     */
    @NonNull
    public static ActPlaybackDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActPlaybackDetailBinding)DataBindingUtil.inflate(inflater, R.layout.act_playback_detail, (ViewGroup)null, false, bindingComponent);
    }

    public static ActPlaybackDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from act_playback_detail instead of inflating again.
     * ViewDataBinding's static bind is given the layout id so it can resolve the matching binding.
     */
    public static ActPlaybackDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActPlaybackDetailBinding)bind(bindingComponent, view, R.layout.act_playback_detail);
    }
}
