/*
 * Exposes six typed views of the act_tts_vigilance layout and one bindable DeviceModel, and
 * supplies static factories that return instances. inflate builds the view tree through
 * DataBindingUtil with this layout id, and bind wraps a tree that already exists. Each overload
 * that lacks a DataBindingComponent delegates with DataBindingUtil.getDefaultComponent().
 * Subclasses fill the view fields through the protected constructor and decide in setModel how a
 * new model is recorded; getModel reads the shared mModel field.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.model.DeviceModel;
import com.example.tool.view.EditTextView;
import com.example.tool.view.ItemView;

public abstract class ActTtsVigilanceBinding extends ViewDataBinding {
    @NonNull
    public final Button btNext;
    @NonNull
    public final EditTextView editText;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final SeekBar soundSpeed;
    @NonNull
    public final ItemView soundType;
    @NonNull
    public final TextView tvTitle;
    /**
     * Stays null until a subclass's setModel stores a value; getModel returns it unchanged.
     */
    @Bindable
    protected DeviceModel mModel;

    /**
     * The subclass passes its mapped views in this parameter order. Swapping two views of the same
     * type would still compile but would wire the wrong views to the fields.
     */
    protected ActTtsVigilanceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , Button btNext
            , EditTextView editText
            , LinearLayout linearLayout2
            , SeekBar soundSpeed
            , ItemView soundType
            , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btNext = btNext;
        this.editText = editText;
        this.linearLayout2 = linearLayout2;
        this.soundSpeed = soundSpeed;
        this.soundType = soundType;
        this.tvTitle = tvTitle;
    }

    /**
     * Implemented by the subclass; calling setVariable with the model's id also ends up here.
     */
    public abstract void setModel(@Nullable DeviceModel model);

    @Nullable
    public DeviceModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActTtsVigilanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActTtsVigilanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
        return DataBindingUtil.<ActTtsVigilanceBinding>inflate(inflater, R.layout.act_tts_vigilance, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActTtsVigilanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActTtsVigilanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the tree comes back detached and the caller must add it to a container.
        return DataBindingUtil.<ActTtsVigilanceBinding>inflate(inflater, R.layout.act_tts_vigilance, null, false, bindingComponent);
    }

    public static ActTtsVigilanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActTtsVigilanceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Asks the library for the binding of an existing view tree with this layout id and
        // narrows it to this type.
        return (ActTtsVigilanceBinding) bind(bindingComponent, view, R.layout.act_tts_vigilance);
    }
}
