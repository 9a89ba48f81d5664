/*
 * Holds typed references to the views of the act_device_info layout plus three bindable variables
 * (a CopyUtil, a BaseActivity and a DeviceModel), and offers static factories that inflate that
 * layout or attach to an already inflated view. Each factory ends in DataBindingUtil with
 * R.layout.act_device_info, using the default binding component when the caller passes none. The
 * setters are abstract, so the subclass decides how a new variable value reaches the views; the
 * getters just return the protected fields that the subclass fills.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.tool.base.BaseActivity;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.CopyUtil;

public abstract class ActDeviceInfoBinding extends ViewDataBinding {
  /**
   * The view fields are assigned once in the constructor and never reassigned, so each keeps
   * pointing at the same view for the life of this binding.
   */
  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final LinearLayout layoutIccid;

  @NonNull
  public final LinearLayout layoutIccid2;

  @NonNull
  public final RelativeLayout layoutSaveCode;

  @NonNull
  public final TextView tv4gInfo;

  @NonNull
  public final TextView tvDnCopy;

  @NonNull
  public final TextView tvEditName;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvIccid;

  @NonNull
  public final TextView tvIccid2;

  @NonNull
  public final TextView tvIccidCopy;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvImeiCopy;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final View viewIccid2;

  /**
   * Protected so the subclass setter can store into it; the getter returns whatever was last
   * stored, or null before any set.
   */
  @Bindable
  protected CopyUtil mCopyUtil;

  @Bindable
  protected BaseActivity mActivity;

  @Bindable
  protected DeviceModel mModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the view arguments must follow the order of
   * the fields they fill, since many share the TextView type and a swapped argument would compile
   * yet point a field at the wrong view.
   */
  protected ActDeviceInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEnter, LinearLayout layoutIccid, LinearLayout layoutIccid2,
      RelativeLayout layoutSaveCode, TextView tv4gInfo, TextView tvDnCopy, TextView tvEditName,
      TextView tvFirmwareVersion, TextView tvIccid, TextView tvIccid2, TextView tvIccidCopy,
      TextView tvImei, TextView tvImeiCopy, TextView tvIp, TextView tvMac, TextView tvOwner,
      View viewIccid2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEnter = ivEnter;
    this.layoutIccid = layoutIccid;
    this.layoutIccid2 = layoutIccid2;
    this.layoutSaveCode = layoutSaveCode;
    this.tv4gInfo = tv4gInfo;
    this.tvDnCopy = tvDnCopy;
    this.tvEditName = tvEditName;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvIccid = tvIccid;
    this.tvIccid2 = tvIccid2;
    this.tvIccidCopy = tvIccidCopy;
    this.tvImei = tvImei;
    this.tvImeiCopy = tvImeiCopy;
    this.tvIp = tvIp;
    this.tvMac = tvMac;
    this.tvOwner = tvOwner;
    this.viewIccid2 = viewIccid2;
  }

  /**
   * Abstract: the implementing subclass decides whether storing a new value also schedules a view
   * refresh.
   */
  public abstract void setCopyUtil(@Nullable CopyUtil copyUtil);

  @Nullable
  public CopyUtil getCopyUtil() {
    return mCopyUtil;
  }

  public abstract void setActivity(@Nullable BaseActivity activity);

  @Nullable
  public BaseActivity getActivity() {
    return mActivity;
  }

  public abstract void setModel(@Nullable DeviceModel model);

  @Nullable
  public DeviceModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; the default component fills
   * the fourth argument.
   */
  @NonNull
  public static ActDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActDeviceInfoBinding>inflate(inflater, R.layout.act_device_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, the same as passing null and false to the
   * four-argument form.
   */
  @NonNull
  public static ActDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActDeviceInfoBinding>inflate(inflater, R.layout.act_device_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from act_device_info; the cast in the two-argument form relies
   * on the view coming from that layout.
   */
  public static ActDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActDeviceInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActDeviceInfoBinding)bind(component, view, R.layout.act_device_info);
  }
}
