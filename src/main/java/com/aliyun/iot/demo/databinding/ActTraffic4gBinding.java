/*
 * Gives typed access to the three views of the act_traffic_4g layout (a RelativeLayout, a TextView
 * and a WebView) and offers static ways to get an instance. The inflate overloads build the view
 * tree through DataBindingUtil, and the concrete subclass fills the final fields from its
 * constructor. bind wraps a view tree that is already inflated. Each overload without a
 * DataBindingComponent fills in DataBindingUtil.getDefaultComponent() and delegates, so every path
 * ends in one library call.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

public abstract class ActTraffic4gBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout layoutTop;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final WebView webview;

    /**
     * Stores the view references handed in by the subclass. The base class keeps the component,
     * the root view and the count of observed local fields, which the subclass passes as zero.
     */
    protected ActTraffic4gBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout layoutTop
            , TextView tvTitle
            , WebView webview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTop = layoutTop;
        this.tvTitle = tvTitle;
        this.webview = webview;
    }

    @NonNull
    public static ActTraffic4gBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActTraffic4gBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters for the new tree; with
        // true, the tree is also added to root.
        return DataBindingUtil.<ActTraffic4gBinding>inflate(inflater, R.layout.act_traffic_4g, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActTraffic4gBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActTraffic4gBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the returned tree is detached, and the caller must add it to a
        // container itself.
        return DataBindingUtil.<ActTraffic4gBinding>inflate(inflater, R.layout.act_traffic_4g, null, false, bindingComponent);
    }

    public static ActTraffic4gBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActTraffic4gBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id and narrows the result to this
        // type.
        return (ActTraffic4gBinding) bind(bindingComponent, view, R.layout.act_traffic_4g);
    }
}
