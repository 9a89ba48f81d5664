/*
 * Resolves data-binding objects for the app's layouts. Given a layout resource id and an inflated
 * root view, it turns the id into a dense local number through INTERNAL_LAYOUT_ID_LOOKUP, picks
 * one of two switch methods by that number, checks the root view's tag against the expected
 * string, and constructs the matching BindingImpl. getLayoutId goes the other way, from tag string
 * to resource id, through a second table, and convertBrIdToString names the bindable ids known
 * here. collectDependencies hands back two further mappers for layouts this class does not
 * register. All tables are static and filled once in static initializers, so instances carry no
 * state of their own.
 */
package com.aliyun.iot.demo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.databinding.ActAboutBindingImpl;
import com.aliyun.iot.demo.databinding.ActAddDeviceBindingImpl;
import com.aliyun.iot.demo.databinding.ActAlarmModeBindingImpl;
import com.aliyun.iot.demo.databinding.ActAlarmPlanBindingImpl;
import com.aliyun.iot.demo.databinding.ActAlarmPlanSettingBindingImpl;
import com.aliyun.iot.demo.databinding.ActAlarmSettingBindingImpl;
import com.aliyun.iot.demo.databinding.ActAreaAlarmBindingImpl;
import com.aliyun.iot.demo.databinding.ActBaseSettingBindingImpl;
import com.aliyun.iot.demo.databinding.ActChooseCameraBindingImpl;
import com.aliyun.iot.demo.databinding.ActCrossLineBindingImpl;
import com.aliyun.iot.demo.databinding.ActDeviceCodeBindingImpl;
import com.aliyun.iot.demo.databinding.ActDeviceDetailBindingImpl;
import com.aliyun.iot.demo.databinding.ActDeviceInfoBindingImpl;
import com.aliyun.iot.demo.databinding.ActDeviceLinkBindingImpl;
import com.aliyun.iot.demo.databinding.ActDeviceTimingRebootBindingImpl;
import com.aliyun.iot.demo.databinding.ActDiyAlertBindingImpl;
import com.aliyun.iot.demo.databinding.ActFloodlightTimeBindingImpl;
import com.aliyun.iot.demo.databinding.ActFloodlightTimeSetBindingImpl;
import com.aliyun.iot.demo.databinding.ActH5BindingImpl;
import com.aliyun.iot.demo.databinding.ActLowPowerSettingBindingImpl;
import com.aliyun.iot.demo.databinding.ActMainBindingImpl;
import com.aliyun.iot.demo.databinding.ActMyOrderBindingImpl;
import com.aliyun.iot.demo.databinding.ActNet4gSwitchBindingImpl;
import com.aliyun.iot.demo.databinding.ActNightModeBindingImpl;
import com.aliyun.iot.demo.databinding.ActPhotoViewBindingImpl;
import com.aliyun.iot.demo.databinding.ActPlaybackDetailBindingImpl;
import com.aliyun.iot.demo.databinding.ActPowerModelSettingBindingImpl;
import com.aliyun.iot.demo.databinding.ActScanBindingImpl;
import com.aliyun.iot.demo.databinding.ActSelectTimeZoneCodeBindingImpl;
import com.aliyun.iot.demo.databinding.ActSetAlarmPlanBindingImpl;
import com.aliyun.iot.demo.databinding.ActSettingBindingImpl;
import com.aliyun.iot.demo.databinding.ActShareManageBindingImpl;
import com.aliyun.iot.demo.databinding.ActShareUserBindingImpl;
import com.aliyun.iot.demo.databinding.ActStartBindingImpl;
import com.aliyun.iot.demo.databinding.ActTfStorageSettingBindingImpl;
import com.aliyun.iot.demo.databinding.ActTimeSettingBindingImpl;
import com.aliyun.iot.demo.databinding.ActTraffic4gBindingImpl;
import com.aliyun.iot.demo.databinding.ActTtsVigilanceBindingImpl;
import com.aliyun.iot.demo.databinding.ActUserSettingBindingImpl;
import com.aliyun.iot.demo.databinding.ActWechatCodeBindingImpl;
import com.aliyun.iot.demo.databinding.ActWifiCodeBindingImpl;
import com.aliyun.iot.demo.databinding.ActWifiListBindingImpl;
import com.aliyun.iot.demo.databinding.ActWifiPassBindingImpl;
import com.aliyun.iot.demo.databinding.ActWifiRouterAsusBindingImpl;
import com.aliyun.iot.demo.databinding.ActWifiRouterBindingImpl;
import com.aliyun.iot.demo.databinding.ActWifiRouterDLinkBindingImpl;
import com.aliyun.iot.demo.databinding.ActWifiRouterNetgearBindingImpl;
import com.aliyun.iot.demo.databinding.ActWifiRouterTpLinkBindingImpl;
import com.aliyun.iot.demo.databinding.ActWifiScanFailBindingImpl;
import com.aliyun.iot.demo.databinding.FragHomeBindingImpl;
import com.aliyun.iot.demo.databinding.FragListBindingImpl;
import com.aliyun.iot.demo.databinding.FragLiveBindingImpl;
import com.aliyun.iot.demo.databinding.FragMessageBindingImpl;
import com.aliyun.iot.demo.databinding.FragMyBindingImpl;
import com.aliyun.iot.demo.databinding.FragPhotoBindingImpl;
import com.aliyun.iot.demo.databinding.FragPlaybackBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers only for the layouts registered in the tables below and returns null or 0
 * for anything else, so the mappers listed by collectDependencies can answer instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 56 with no gaps. 0 is never used because
   * SparseIntArray.get yields 0 for an unregistered key, and getDataBinder reads 0 as "not mine".
   * The number also decides which switch method handles a layout, so renumbering can move a layout
   * from one method to the other.
   */
  private static final int LAYOUT_ACTABOUT = 1;

  private static final int LAYOUT_ACTADDDEVICE = 2;

  private static final int LAYOUT_ACTALARMMODE = 3;

  private static final int LAYOUT_ACTALARMPLAN = 4;

  private static final int LAYOUT_ACTALARMPLANSETTING = 5;

  private static final int LAYOUT_ACTALARMSETTING = 6;

  private static final int LAYOUT_ACTAREAALARM = 7;

  private static final int LAYOUT_ACTBASESETTING = 8;

  private static final int LAYOUT_ACTCHOOSECAMERA = 9;

  private static final int LAYOUT_ACTCROSSLINE = 10;

  private static final int LAYOUT_ACTDEVICECODE = 11;

  private static final int LAYOUT_ACTDEVICEDETAIL = 12;

  private static final int LAYOUT_ACTDEVICEINFO = 13;

  private static final int LAYOUT_ACTDEVICELINK = 14;

  private static final int LAYOUT_ACTDEVICETIMINGREBOOT = 15;

  private static final int LAYOUT_ACTDIYALERT = 16;

  private static final int LAYOUT_ACTFLOODLIGHTTIME = 17;

  private static final int LAYOUT_ACTFLOODLIGHTTIMESET = 18;

  private static final int LAYOUT_ACTH5 = 19;

  private static final int LAYOUT_ACTLOWPOWERSETTING = 20;

  private static final int LAYOUT_ACTMAIN = 21;

  private static final int LAYOUT_ACTMYORDER = 22;

  private static final int LAYOUT_ACTNET4GSWITCH = 23;

  private static final int LAYOUT_ACTNIGHTMODE = 24;

  private static final int LAYOUT_ACTPHOTOVIEW = 25;

  private static final int LAYOUT_ACTPLAYBACKDETAIL = 26;

  private static final int LAYOUT_ACTPOWERMODELSETTING = 27;

  private static final int LAYOUT_ACTSCAN = 28;

  private static final int LAYOUT_ACTSELECTTIMEZONECODE = 29;

  private static final int LAYOUT_ACTSETALARMPLAN = 30;

  private static final int LAYOUT_ACTSETTING = 31;

  private static final int LAYOUT_ACTSHAREMANAGE = 32;

  private static final int LAYOUT_ACTSHAREUSER = 33;

  private static final int LAYOUT_ACTSTART = 34;

  private static final int LAYOUT_ACTTFSTORAGESETTING = 35;

  private static final int LAYOUT_ACTTIMESETTING = 36;

  private static final int LAYOUT_ACTTRAFFIC4G = 37;

  private static final int LAYOUT_ACTTTSVIGILANCE = 38;

  private static final int LAYOUT_ACTUSERSETTING = 39;

  private static final int LAYOUT_ACTWECHATCODE = 40;

  private static final int LAYOUT_ACTWIFICODE = 41;

  private static final int LAYOUT_ACTWIFILIST = 42;

  private static final int LAYOUT_ACTWIFIPASS = 43;

  private static final int LAYOUT_ACTWIFIROUTER = 44;

  private static final int LAYOUT_ACTWIFIROUTERASUS = 45;

  private static final int LAYOUT_ACTWIFIROUTERDLINK = 46;

  private static final int LAYOUT_ACTWIFIROUTERNETGEAR = 47;

  private static final int LAYOUT_ACTWIFIROUTERTPLINK = 48;

  private static final int LAYOUT_ACTWIFISCANFAIL = 49;

  /**
   * 50 is the last number of the first group: (50 - 1) / 50 = 0, so frag_home must keep its case
   * in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGHOME = 50;

  /**
   * 51 starts the second group: (51 - 1) / 50 = 1 sends frag_list to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGLIST = 51;

  private static final int LAYOUT_FRAGLIVE = 52;

  private static final int LAYOUT_FRAGMESSAGE = 53;

  private static final int LAYOUT_FRAGMY = 54;

  private static final int LAYOUT_FRAGPHOTO = 55;

  /**
   * Highest local number. A new layout numbered 57 would also route to group 1, so it needs a case
   * added in internalGetViewDataBinding1; group 0's switch would never see it.
   */
  private static final int LAYOUT_FRAGPLAYBACK = 56;

  /**
   * Maps R.layout resource ids, which are large and sparse, to the dense local numbers above; the
   * initial capacity 56 equals the entry count. Both getDataBinder overloads read it, and only
   * class initialization writes to it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Each put pairs one resource id with one local number. A layout missing here is invisible to
    // getDataBinder even if a switch method has a case for it, and a repeated resource id would
    // keep only the later number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_about, LAYOUT_ACTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_add_device, LAYOUT_ACTADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_alarm_mode, LAYOUT_ACTALARMMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_alarm_plan, LAYOUT_ACTALARMPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_alarm_plan_setting, LAYOUT_ACTALARMPLANSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_alarm_setting, LAYOUT_ACTALARMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_area_alarm, LAYOUT_ACTAREAALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_base_setting, LAYOUT_ACTBASESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_choose_camera, LAYOUT_ACTCHOOSECAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_cross_line, LAYOUT_ACTCROSSLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_device_code, LAYOUT_ACTDEVICECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_device_detail, LAYOUT_ACTDEVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_device_info, LAYOUT_ACTDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_device_link, LAYOUT_ACTDEVICELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_device_timing_reboot, LAYOUT_ACTDEVICETIMINGREBOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_diy_alert, LAYOUT_ACTDIYALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_floodlight_time, LAYOUT_ACTFLOODLIGHTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_floodlight_time_set, LAYOUT_ACTFLOODLIGHTTIMESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_h5, LAYOUT_ACTH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_low_power_setting, LAYOUT_ACTLOWPOWERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_main, LAYOUT_ACTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_my_order, LAYOUT_ACTMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_net_4g_switch, LAYOUT_ACTNET4GSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_night_mode, LAYOUT_ACTNIGHTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_photo_view, LAYOUT_ACTPHOTOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_playback_detail, LAYOUT_ACTPLAYBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_power_model_setting, LAYOUT_ACTPOWERMODELSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_scan, LAYOUT_ACTSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_select_time_zone_code, LAYOUT_ACTSELECTTIMEZONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_set_alarm_plan, LAYOUT_ACTSETALARMPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_setting, LAYOUT_ACTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_share_manage, LAYOUT_ACTSHAREMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_share_user, LAYOUT_ACTSHAREUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_start, LAYOUT_ACTSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_tf_storage_setting, LAYOUT_ACTTFSTORAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_time_setting, LAYOUT_ACTTIMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_traffic_4g, LAYOUT_ACTTRAFFIC4G);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_tts_vigilance, LAYOUT_ACTTTSVIGILANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_user_setting, LAYOUT_ACTUSERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wechat_code, LAYOUT_ACTWECHATCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wifi_code, LAYOUT_ACTWIFICODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wifi_list, LAYOUT_ACTWIFILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wifi_pass, LAYOUT_ACTWIFIPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wifi_router, LAYOUT_ACTWIFIROUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wifi_router_asus, LAYOUT_ACTWIFIROUTERASUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wifi_router_d_link, LAYOUT_ACTWIFIROUTERDLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wifi_router_netgear, LAYOUT_ACTWIFIROUTERNETGEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wifi_router_tp_link, LAYOUT_ACTWIFIROUTERTPLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wifi_scan_fail, LAYOUT_ACTWIFISCANFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_home, LAYOUT_FRAGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_list, LAYOUT_FRAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_live, LAYOUT_FRAGLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_message, LAYOUT_FRAGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_my, LAYOUT_FRAGMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_photo, LAYOUT_FRAGPHOTO);
    // Last registration; the table now holds the 56 layouts that have cases in the two switch
    // methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_playback, LAYOUT_FRAGPLAYBACK);
  }

  /**
   * Returns a new binding for a layout with a single root view. An unregistered layoutId gives
   * local number 0, and the method returns null without reading the view. For a registered layout
   * the view must carry a non-null tag, or a RuntimeException is thrown. A non-null tag that does
   * not match the expected string makes the switch method throw IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 on a miss, hence the > 0 test below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before dispatch so that a null tag fails here with one message for every
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // Same message in both overloads. The null check runs only for registered layouts, so an
        // untagged view with an unknown layout id gets null instead of an exception.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per lookup method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Integer division keeps local numbers 1..50 in group 0 and 51..100 in group 1. For example,
      // act_main has 21, (21 - 1) / 50 = 0; frag_playback has 56, (56 - 1) / 50 = 1. A group index
      // without a case here falls through to the final null.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unregistered layouts and for any group index without a case above.
    return null;
  }

  /**
   * Variant for layouts whose root inflates to several views. A null or empty array gives null at
   * once. For a registered layout a null tag throws, and the switch below holds no cases, so every
   * call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same 0-on-miss lookup as in the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view of the array is inspected; tags on the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id, using the same tag strings the
   * switch methods compare against. Returns 0 for a null or unknown tag. For example,
   * "layout/act_main_0" yields R.layout.act_main, while "layout/act_main" without the suffix
   * yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup, so its map is built only when a tag
    // lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards the unboxing: returning a missing entry straight as an int would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property id into its name through InnerBrLookup. Ids 0 to 4 are known; any
   * other id, negatives included, returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one defers to: the androidx base adapters mapper and the
   * com.example.tool mapper. Every call builds a fresh list and fresh mapper instances; capacity 2
   * matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.tool.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local numbers 1 to 50. Each case accepts one tag string, "layout/" + layout name +
   * "_0", compared with String.equals, so a non-String tag never matches. On a match it builds the
   * binding over the given view; otherwise it throws IllegalArgumentException naming the layout
   * and the tag received. The component is passed through unchanged.
   */
  private  final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Numbers without a case here leave the switch and reach the null at the end.
    switch(localizedLayoutId) {
      // Example: with the act_about layout id, a view tagged "layout/act_about_0" yields
      // ActAboutBindingImpl. The same view tagged "layout/act_main_0" throws here, because the
      // layout id picks the case and the tag only has to confirm it.
      case  LAYOUT_ACTABOUT: {
        if ("layout/act_about_0".equals(tag)) {
          return new ActAboutBindingImpl(component, view);
        }
        // Throwing rather than returning null makes a mismatch between the inflated view and the
        // requested layout show at once, instead of looking like an unregistered layout.
        throw new IllegalArgumentException("The tag for act_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTADDDEVICE: {
        if ("layout/act_add_device_0".equals(tag)) {
          return new ActAddDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTALARMMODE: {
        if ("layout/act_alarm_mode_0".equals(tag)) {
          return new ActAlarmModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_alarm_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTALARMPLAN: {
        if ("layout/act_alarm_plan_0".equals(tag)) {
          return new ActAlarmPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_alarm_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTALARMPLANSETTING: {
        if ("layout/act_alarm_plan_setting_0".equals(tag)) {
          return new ActAlarmPlanSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_alarm_plan_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTALARMSETTING: {
        if ("layout/act_alarm_setting_0".equals(tag)) {
          return new ActAlarmSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_alarm_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTAREAALARM: {
        if ("layout/act_area_alarm_0".equals(tag)) {
          return new ActAreaAlarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_area_alarm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTBASESETTING: {
        if ("layout/act_base_setting_0".equals(tag)) {
          return new ActBaseSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_base_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTCHOOSECAMERA: {
        if ("layout/act_choose_camera_0".equals(tag)) {
          return new ActChooseCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_choose_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTCROSSLINE: {
        if ("layout/act_cross_line_0".equals(tag)) {
          return new ActCrossLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_cross_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTDEVICECODE: {
        if ("layout/act_device_code_0".equals(tag)) {
          return new ActDeviceCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_device_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTDEVICEDETAIL: {
        if ("layout/act_device_detail_0".equals(tag)) {
          return new ActDeviceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_device_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTDEVICEINFO: {
        if ("layout/act_device_info_0".equals(tag)) {
          return new ActDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTDEVICELINK: {
        if ("layout/act_device_link_0".equals(tag)) {
          return new ActDeviceLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_device_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTDEVICETIMINGREBOOT: {
        if ("layout/act_device_timing_reboot_0".equals(tag)) {
          return new ActDeviceTimingRebootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_device_timing_reboot is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTDIYALERT: {
        if ("layout/act_diy_alert_0".equals(tag)) {
          return new ActDiyAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_diy_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFLOODLIGHTTIME: {
        if ("layout/act_floodlight_time_0".equals(tag)) {
          return new ActFloodlightTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_floodlight_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFLOODLIGHTTIMESET: {
        if ("layout/act_floodlight_time_set_0".equals(tag)) {
          return new ActFloodlightTimeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_floodlight_time_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTH5: {
        if ("layout/act_h5_0".equals(tag)) {
          return new ActH5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_h5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTLOWPOWERSETTING: {
        if ("layout/act_low_power_setting_0".equals(tag)) {
          return new ActLowPowerSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_low_power_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMAIN: {
        if ("layout/act_main_0".equals(tag)) {
          return new ActMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMYORDER: {
        if ("layout/act_my_order_0".equals(tag)) {
          return new ActMyOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_order is invalid. Received: " + tag);
      }
      // Digits in a layout name carry into the tag unchanged, so act_net_4g_switch expects
      // "layout/act_net_4g_switch_0".
      case  LAYOUT_ACTNET4GSWITCH: {
        if ("layout/act_net_4g_switch_0".equals(tag)) {
          return new ActNet4gSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_net_4g_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTNIGHTMODE: {
        if ("layout/act_night_mode_0".equals(tag)) {
          return new ActNightModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_night_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPHOTOVIEW: {
        if ("layout/act_photo_view_0".equals(tag)) {
          return new ActPhotoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_photo_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPLAYBACKDETAIL: {
        if ("layout/act_playback_detail_0".equals(tag)) {
          return new ActPlaybackDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_playback_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPOWERMODELSETTING: {
        if ("layout/act_power_model_setting_0".equals(tag)) {
          return new ActPowerModelSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_power_model_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSCAN: {
        if ("layout/act_scan_0".equals(tag)) {
          return new ActScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSELECTTIMEZONECODE: {
        if ("layout/act_select_time_zone_code_0".equals(tag)) {
          return new ActSelectTimeZoneCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_select_time_zone_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSETALARMPLAN: {
        if ("layout/act_set_alarm_plan_0".equals(tag)) {
          return new ActSetAlarmPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_set_alarm_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSETTING: {
        if ("layout/act_setting_0".equals(tag)) {
          return new ActSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSHAREMANAGE: {
        if ("layout/act_share_manage_0".equals(tag)) {
          return new ActShareManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_share_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSHAREUSER: {
        if ("layout/act_share_user_0".equals(tag)) {
          return new ActShareUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_share_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSTART: {
        if ("layout/act_start_0".equals(tag)) {
          return new ActStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTTFSTORAGESETTING: {
        if ("layout/act_tf_storage_setting_0".equals(tag)) {
          return new ActTfStorageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_tf_storage_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTTIMESETTING: {
        if ("layout/act_time_setting_0".equals(tag)) {
          return new ActTimeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_time_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTTRAFFIC4G: {
        if ("layout/act_traffic_4g_0".equals(tag)) {
          return new ActTraffic4gBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_traffic_4g is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTTTSVIGILANCE: {
        if ("layout/act_tts_vigilance_0".equals(tag)) {
          return new ActTtsVigilanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_tts_vigilance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTUSERSETTING: {
        if ("layout/act_user_setting_0".equals(tag)) {
          return new ActUserSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTWECHATCODE: {
        if ("layout/act_wechat_code_0".equals(tag)) {
          return new ActWechatCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_wechat_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTWIFICODE: {
        if ("layout/act_wifi_code_0".equals(tag)) {
          return new ActWifiCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_wifi_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTWIFILIST: {
        if ("layout/act_wifi_list_0".equals(tag)) {
          return new ActWifiListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_wifi_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTWIFIPASS: {
        if ("layout/act_wifi_pass_0".equals(tag)) {
          return new ActWifiPassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_wifi_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTWIFIROUTER: {
        if ("layout/act_wifi_router_0".equals(tag)) {
          return new ActWifiRouterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_wifi_router is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTWIFIROUTERASUS: {
        if ("layout/act_wifi_router_asus_0".equals(tag)) {
          return new ActWifiRouterAsusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_wifi_router_asus is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTWIFIROUTERDLINK: {
        if ("layout/act_wifi_router_d_link_0".equals(tag)) {
          return new ActWifiRouterDLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_wifi_router_d_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTWIFIROUTERNETGEAR: {
        if ("layout/act_wifi_router_netgear_0".equals(tag)) {
          return new ActWifiRouterNetgearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_wifi_router_netgear is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTWIFIROUTERTPLINK: {
        if ("layout/act_wifi_router_tp_link_0".equals(tag)) {
          return new ActWifiRouterTpLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_wifi_router_tp_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTWIFISCANFAIL: {
        if ("layout/act_wifi_scan_fail_0".equals(tag)) {
          return new ActWifiScanFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_wifi_scan_fail is invalid. Received: " + tag);
      }
      // Local number 50 is the highest this group receives from getDataBinder; a case for 51 or
      // above placed here could not be reached through that entry point.
      case  LAYOUT_FRAGHOME: {
        if ("layout/frag_home_0".equals(tag)) {
          return new FragHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
      }
    }
    // Reached only when localizedLayoutId has no case above, which getDataBinder's grouping rules
    // out for registered numbers 1 to 50.
    return null;
  }

  /**
   * Handles local numbers 51 to 56 with the same tag check and the same exception on mismatch as
   * the first group. getDataBinder sends every number from 51 to 100 here, and those above 56 drop
   * to the final null.
   */
  private  final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Since (51 - 1) / 50 = 1, frag_list is the first case in this method rather than the last
      // in internalGetViewDataBinding0.
      case  LAYOUT_FRAGLIST: {
        if ("layout/frag_list_0".equals(tag)) {
          return new FragListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGLIVE: {
        if ("layout/frag_live_0".equals(tag)) {
          return new FragLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMESSAGE: {
        if ("layout/frag_message_0".equals(tag)) {
          return new FragMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMY: {
        if ("layout/frag_my_0".equals(tag)) {
          return new FragMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_my is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGPHOTO: {
        if ("layout/frag_photo_0".equals(tag)) {
          return new FragPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_photo is invalid. Received: " + tag);
      }
      // Highest registered number, 56: (56 - 1) / 50 = 1 keeps it in this group.
      case  LAYOUT_FRAGPLAYBACK: {
        if ("layout/frag_playback_0".equals(tag)) {
          return new FragPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_playback is invalid. Received: " + tag);
      }
    }
    // The result for any local number without a case above; unknown numbers raise no exception.
    return null;
  }

  /**
   * Holds the table from bindable id to name that convertBrIdToString reads. As a nested class,
   * its static block runs on first use of sKeys, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 4 are filled below; the initial capacity of 6 only sizes the backing arrays.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 maps to "_all", and ids 1 to 4 map to property names; for example,
      // convertBrIdToString(3) returns "deviceModel".
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "activity");
      sKeys.put(3, "deviceModel");
      sKeys.put(4, "copyUtil");
    }
  }

  /**
   * Holds the tag-to-resource-id map that getLayoutId reads, built lazily on first access like
   * InnerBrLookup. Its keys must stay identical to the strings the switch methods compare against,
   * or getLayoutId and getDataBinder would disagree about which tags are valid.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One entry per registered layout, 56 in all, matching INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Each key is the full tag string with its "layout/" prefix and "_0" suffix, and each value
      // is the raw R.layout id, not a local number.
      sKeys.put("layout/act_about_0", R.layout.act_about);
      sKeys.put("layout/act_add_device_0", R.layout.act_add_device);
      sKeys.put("layout/act_alarm_mode_0", R.layout.act_alarm_mode);
      sKeys.put("layout/act_alarm_plan_0", R.layout.act_alarm_plan);
      sKeys.put("layout/act_alarm_plan_setting_0", R.layout.act_alarm_plan_setting);
      sKeys.put("layout/act_alarm_setting_0", R.layout.act_alarm_setting);
      sKeys.put("layout/act_area_alarm_0", R.layout.act_area_alarm);
      sKeys.put("layout/act_base_setting_0", R.layout.act_base_setting);
      sKeys.put("layout/act_choose_camera_0", R.layout.act_choose_camera);
      sKeys.put("layout/act_cross_line_0", R.layout.act_cross_line);
      sKeys.put("layout/act_device_code_0", R.layout.act_device_code);
      sKeys.put("layout/act_device_detail_0", R.layout.act_device_detail);
      sKeys.put("layout/act_device_info_0", R.layout.act_device_info);
      sKeys.put("layout/act_device_link_0", R.layout.act_device_link);
      sKeys.put("layout/act_device_timing_reboot_0", R.layout.act_device_timing_reboot);
      sKeys.put("layout/act_diy_alert_0", R.layout.act_diy_alert);
      sKeys.put("layout/act_floodlight_time_0", R.layout.act_floodlight_time);
      sKeys.put("layout/act_floodlight_time_set_0", R.layout.act_floodlight_time_set);
      sKeys.put("layout/act_h5_0", R.layout.act_h5);
      sKeys.put("layout/act_low_power_setting_0", R.layout.act_low_power_setting);
      sKeys.put("layout/act_main_0", R.layout.act_main);
      sKeys.put("layout/act_my_order_0", R.layout.act_my_order);
      sKeys.put("layout/act_net_4g_switch_0", R.layout.act_net_4g_switch);
      sKeys.put("layout/act_night_mode_0", R.layout.act_night_mode);
      sKeys.put("layout/act_photo_view_0", R.layout.act_photo_view);
      sKeys.put("layout/act_playback_detail_0", R.layout.act_playback_detail);
      sKeys.put("layout/act_power_model_setting_0", R.layout.act_power_model_setting);
      sKeys.put("layout/act_scan_0", R.layout.act_scan);
      sKeys.put("layout/act_select_time_zone_code_0", R.layout.act_select_time_zone_code);
      sKeys.put("layout/act_set_alarm_plan_0", R.layout.act_set_alarm_plan);
      sKeys.put("layout/act_setting_0", R.layout.act_setting);
      sKeys.put("layout/act_share_manage_0", R.layout.act_share_manage);
      sKeys.put("layout/act_share_user_0", R.layout.act_share_user);
      sKeys.put("layout/act_start_0", R.layout.act_start);
      sKeys.put("layout/act_tf_storage_setting_0", R.layout.act_tf_storage_setting);
      sKeys.put("layout/act_time_setting_0", R.layout.act_time_setting);
      sKeys.put("layout/act_traffic_4g_0", R.layout.act_traffic_4g);
      sKeys.put("layout/act_tts_vigilance_0", R.layout.act_tts_vigilance);
      sKeys.put("layout/act_user_setting_0", R.layout.act_user_setting);
      sKeys.put("layout/act_wechat_code_0", R.layout.act_wechat_code);
      sKeys.put("layout/act_wifi_code_0", R.layout.act_wifi_code);
      sKeys.put("layout/act_wifi_list_0", R.layout.act_wifi_list);
      sKeys.put("layout/act_wifi_pass_0", R.layout.act_wifi_pass);
      sKeys.put("layout/act_wifi_router_0", R.layout.act_wifi_router);
      sKeys.put("layout/act_wifi_router_asus_0", R.layout.act_wifi_router_asus);
      sKeys.put("layout/act_wifi_router_d_link_0", R.layout.act_wifi_router_d_link);
      sKeys.put("layout/act_wifi_router_netgear_0", R.layout.act_wifi_router_netgear);
      sKeys.put("layout/act_wifi_router_tp_link_0", R.layout.act_wifi_router_tp_link);
      sKeys.put("layout/act_wifi_scan_fail_0", R.layout.act_wifi_scan_fail);
      // frag_home is in group 0 of the switch methods while its neighbours here are in group 1;
      // order in this map has no effect, since lookups go by key.
      sKeys.put("layout/frag_home_0", R.layout.frag_home);
      sKeys.put("layout/frag_list_0", R.layout.frag_list);
      sKeys.put("layout/frag_live_0", R.layout.frag_live);
      sKeys.put("layout/frag_message_0", R.layout.frag_message);
      sKeys.put("layout/frag_my_0", R.layout.frag_my);
      sKeys.put("layout/frag_photo_0", R.layout.frag_photo);
      // Last entry. A repeated key would keep only the later value.
      sKeys.put("layout/frag_playback_0", R.layout.frag_playback);
    }
  }
}
