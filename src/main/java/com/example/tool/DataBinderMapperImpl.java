/*
 * Maps inflated layout roots to their generated binding classes for Android data binding. A layout
 * resource id is first turned into a small internal number through a sparse lookup. The root
 * view's tag is then checked against that layout's expected tag string before the matching binding
 * implementation is built. A reverse table turns tag strings back into layout resource ids, and a
 * second table turns binding variable ids into names. The data binding base adapters mapper is
 * returned as the one dependency, and all tables are filled once in static initializers and only
 * read afterwards.
 */
package com.example.tool;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.tool.databinding.DialogSuccessBindingImpl;
import com.example.tool.databinding.DialogWechatBindingImpl;
import com.example.tool.databinding.ItemAddDeviceBindingImpl;
import com.example.tool.databinding.ItemBleBindingImpl;
import com.example.tool.databinding.ItemDeviceBindingImpl;
import com.example.tool.databinding.ItemDeviceNameBindingImpl;
import com.example.tool.databinding.ItemGridListBindingImpl;
import com.example.tool.databinding.ItemListBindingImpl;
import com.example.tool.databinding.ItemListDeviceBindingImpl;
import com.example.tool.databinding.ItemNetModeBindingImpl;
import com.example.tool.databinding.ItemPlaybackImgBindingImpl;
import com.example.tool.databinding.ItemShareUserBindingImpl;
import com.example.tool.databinding.ItemTimeZoneCodeBindingImpl;
import com.example.tool.databinding.ItemWifiListBindingImpl;
import com.example.tool.databinding.RecyclerItemActivityPlanBindingImpl;
import com.example.tool.databinding.TitleBindingImpl;
import com.example.tool.databinding.VigilanceRecyclerviewItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state apart from the static lookup tables, so one instance can serve every
 * call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 17 and none is 0, because 0 is what the lookup returns
   * for a layout it does not contain.
   */
  private static final int LAYOUT_DIALOGSUCCESS = 1;

  private static final int LAYOUT_DIALOGWECHAT = 2;

  private static final int LAYOUT_ITEMADDDEVICE = 3;

  private static final int LAYOUT_ITEMBLE = 4;

  private static final int LAYOUT_ITEMDEVICE = 5;

  private static final int LAYOUT_ITEMDEVICENAME = 6;

  private static final int LAYOUT_ITEMGRIDLIST = 7;

  private static final int LAYOUT_ITEMLIST = 8;

  private static final int LAYOUT_ITEMLISTDEVICE = 9;

  private static final int LAYOUT_ITEMNETMODE = 10;

  private static final int LAYOUT_ITEMPLAYBACKIMG = 11;

  private static final int LAYOUT_ITEMSHAREUSER = 12;

  private static final int LAYOUT_ITEMTIMEZONECODE = 13;

  private static final int LAYOUT_ITEMWIFILIST = 14;

  private static final int LAYOUT_RECYCLERITEMACTIVITYPLAN = 15;

  private static final int LAYOUT_TITLE = 16;

  private static final int LAYOUT_VIGILANCERECYCLERVIEWITEM = 17;

  /**
   * Keyed by R.layout resource id and valued by the internal number, sized for the 17 layouts
   * registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // A layout with a generated binding must be registered here, in the switch and in the tag
    // table; otherwise getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_success, LAYOUT_DIALOGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wechat, LAYOUT_DIALOGWECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_device, LAYOUT_ITEMADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ble, LAYOUT_ITEMBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_name, LAYOUT_ITEMDEVICENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_list, LAYOUT_ITEMGRIDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list, LAYOUT_ITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_device, LAYOUT_ITEMLISTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_net_mode, LAYOUT_ITEMNETMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playback_img, LAYOUT_ITEMPLAYBACKIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_user, LAYOUT_ITEMSHAREUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_zone_code, LAYOUT_ITEMTIMEZONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_list, LAYOUT_ITEMWIFILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_activity_plan, LAYOUT_RECYCLERITEMACTIVITYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title, LAYOUT_TITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vigilance_recyclerview_item, LAYOUT_VIGILANCERECYCLERVIEWITEM);
  }

  /**
   * Builds the binding for a single-root layout, or returns null when layoutId is not registered;
   * a registered layout whose root has no tag, or a different tag, throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown key, which the next test turns into a null
    // result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal the layout's tag string before its binding is created, e.g.
      // layout/item_ble_0 for item_ble.
      final Object tag = view.getTag();
      // A missing tag on a registered layout is rejected outright rather than treated as an
      // unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag exactly; on a mismatch it throws IllegalArgumentException
      // naming the layout and the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGSUCCESS: {
          // equals is called on the literal, so a tag that is not a String fails the comparison
          // instead of throwing ClassCastException.
          if ("layout/dialog_success_0".equals(tag)) {
            return new DialogSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWECHAT: {
          if ("layout/dialog_wechat_0".equals(tag)) {
            return new DialogWechatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wechat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDDEVICE: {
          if ("layout/item_add_device_0".equals(tag)) {
            return new ItemAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLE: {
          if ("layout/item_ble_0".equals(tag)) {
            return new ItemBleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ble is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICE: {
          if ("layout/item_device_0".equals(tag)) {
            return new ItemDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICENAME: {
          if ("layout/item_device_name_0".equals(tag)) {
            return new ItemDeviceNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDLIST: {
          if ("layout/item_grid_list_0".equals(tag)) {
            return new ItemGridListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIST: {
          if ("layout/item_list_0".equals(tag)) {
            return new ItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTDEVICE: {
          if ("layout/item_list_device_0".equals(tag)) {
            return new ItemListDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNETMODE: {
          if ("layout/item_net_mode_0".equals(tag)) {
            return new ItemNetModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_net_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYBACKIMG: {
          if ("layout/item_playback_img_0".equals(tag)) {
            return new ItemPlaybackImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playback_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAREUSER: {
          if ("layout/item_share_user_0".equals(tag)) {
            return new ItemShareUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMEZONECODE: {
          if ("layout/item_time_zone_code_0".equals(tag)) {
            return new ItemTimeZoneCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_time_zone_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIFILIST: {
          if ("layout/item_wifi_list_0".equals(tag)) {
            return new ItemWifiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi_list is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMACTIVITYPLAN: {
          if ("layout/recycler_item_activity_plan_0".equals(tag)) {
            return new RecyclerItemActivityPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_activity_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLE: {
          if ("layout/title_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIGILANCERECYCLERVIEWITEM: {
          if ("layout/vigilance_recyclerview_item_0".equals(tag)) {
            return new VigilanceRecyclerviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vigilance_recyclerview_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup.
    return null;
  }

  /**
   * Multi-root variant that checks only the first view's tag; because the switch has no cases, a
   * registered layout with a tagged first view still returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] is never read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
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
   * Reverse lookup from a tag string to its R.layout id, returning 0 for null or unknown tags,
   * e.g. layout/title_0 gives R.layout.title while layout/title_1 gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A missing key gives null from the HashMap, which becomes 0 here instead of failing on
    // unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding variable id's name; SparseArray.get returns null for ids with no entry, so
   * only 0 and 1 get a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding one fresh mapper from the data binding base adapters
   * library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so the name table is built only when convertBrIdToString first touches
   * it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 is only a sizing hint; the table holds the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
    }
  }

  /**
   * Also a holder class, loaded on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Each key is the same string that getDataBinder compares against, so both tables must
      // change together when a layout is added or renamed.
      sKeys.put("layout/dialog_success_0", R.layout.dialog_success);
      sKeys.put("layout/dialog_wechat_0", R.layout.dialog_wechat);
      sKeys.put("layout/item_add_device_0", R.layout.item_add_device);
      sKeys.put("layout/item_ble_0", R.layout.item_ble);
      sKeys.put("layout/item_device_0", R.layout.item_device);
      sKeys.put("layout/item_device_name_0", R.layout.item_device_name);
      sKeys.put("layout/item_grid_list_0", R.layout.item_grid_list);
      sKeys.put("layout/item_list_0", R.layout.item_list);
      sKeys.put("layout/item_list_device_0", R.layout.item_list_device);
      sKeys.put("layout/item_net_mode_0", R.layout.item_net_mode);
      sKeys.put("layout/item_playback_img_0", R.layout.item_playback_img);
      sKeys.put("layout/item_share_user_0", R.layout.item_share_user);
      sKeys.put("layout/item_time_zone_code_0", R.layout.item_time_zone_code);
      sKeys.put("layout/item_wifi_list_0", R.layout.item_wifi_list);
      sKeys.put("layout/recycler_item_activity_plan_0", R.layout.recycler_item_activity_plan);
      sKeys.put("layout/title_0", R.layout.title);
      sKeys.put("layout/vigilance_recyclerview_item_0", R.layout.vigilance_recyclerview_item);
    }
  }
}
