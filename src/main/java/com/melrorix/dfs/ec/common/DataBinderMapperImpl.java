/*
 * The data-binding runtime uses this to build the binding class for one of fifteen layouts. A
 * layout resource id is first mapped to a private index 1–15. The root view's tag is then checked
 * against the expected "layout/<name>_0" before the matching BindingImpl is created. getLayoutId
 * goes the other way, from tag to resource id, and convertBrIdToString turns a variable id into
 * its name. collectDependencies chains in the base adapters mapper for layouts this one does not
 * know. Every table is filled once in a static initializer and only read afterwards.
 */
package com.melrorix.dfs.ec.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.databinding.ActivityGatePageLocationSettingBindingImpl;
import com.melrorix.dfs.ec.common.databinding.ActivityGatePageSettingBindingImpl;
import com.melrorix.dfs.ec.common.databinding.BaseGateLocationSettingActivityBindingImpl;
import com.melrorix.dfs.ec.common.databinding.BaseGateSettingActivityBindingImpl;
import com.melrorix.dfs.ec.common.databinding.ItemGateRecycerviewBindingImpl;
import com.melrorix.dfs.ec.common.databinding.ItemNewGateSettingRecycerviewBindingImpl;
import com.melrorix.dfs.ec.common.databinding.ActivityFirstGateSettingBindingImpl;
import com.melrorix.dfs.ec.common.databinding.NewItemNewGateSettingRecyclerviewBindingImpl;
import com.melrorix.dfs.ec.common.databinding.ViewpagerAdminGatePageBindingImpl;
import com.melrorix.dfs.ec.common.databinding.ViewpagerAdminSmallGatePageBindingImpl;

import com.melrorix.dfs.ec.common.databinding.IncNewLayerEventListFooterBindingImpl;
import com.melrorix.dfs.ec.common.databinding.ItemLayerNewBenefitListBindingImpl;
import com.melrorix.dfs.ec.common.databinding.ItemLayerNewEventListBindingImpl;
import com.melrorix.dfs.ec.common.databinding.LayoutGnbServiceBindingImpl;
import com.melrorix.dfs.ec.common.databinding.ListItemGnbServiceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not one
   * of ours". The values only need to be distinct and to match the switch cases below.
   */
  private static final int LAYOUT_ACTIVITYGATEPAGELOCATIONSETTING = 1;

  private static final int LAYOUT_ACTIVITYGATEPAGESETTING = 2;

  private static final int LAYOUT_BASEGATELOCATIONSETTINGACTIVITY = 3;

  private static final int LAYOUT_BASEGATESETTINGACTIVITY = 4;

  private static final int LAYOUT_ITEMGATERECYCERVIEW = 5;

  private static final int LAYOUT_ITEMNEWGATESETTINGRECYCERVIEW = 6;

  private static final int LAYOUT_ACTIVITYFIRSTGATESETTING = 7;

  private static final int LAYOUT_NEWITEMNEWGATESETTINGRECYCLERVIEW = 8;

  private static final int LAYOUT_VIEWPAGERADMINGATEPAGE = 9;

  private static final int LAYOUT_VIEWPAGERADMINSMALLGATEPAGE = 10;

  private static final int LAYOUT_INCNEWLAYEREVENTLISTFOOTER = 11;

  private static final int LAYOUT_ITEMLAYERNEWBENEFITLIST = 12;

  private static final int LAYOUT_ITEMLAYERNEWEVENTLIST = 13;

  private static final int LAYOUT_LAYOUTGNBSERVICE = 14;

  private static final int LAYOUT_LISTITEMGNBSERVICE = 15;

  /**
   * Maps R.layout ids, which are large resource numbers, to the small indices above; sized for the
   * fifteen entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each put pairs one layout with its index. A new layout also needs a constant, a case in
    // getDataBinder and an entry in InnerLayoutIdLookup; otherwise it binds as null or cannot be
    // found by its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gate_page_location_setting, LAYOUT_ACTIVITYGATEPAGELOCATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gate_page_setting, LAYOUT_ACTIVITYGATEPAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_gate_location_setting_activity, LAYOUT_BASEGATELOCATIONSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_gate_setting_activity, LAYOUT_BASEGATESETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gate_recycerview, LAYOUT_ITEMGATERECYCERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_gate_setting_recycerview, LAYOUT_ITEMNEWGATESETTINGRECYCERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_gate_setting, LAYOUT_ACTIVITYFIRSTGATESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_new_gate_setting_recyclerview, LAYOUT_NEWITEMNEWGATESETTINGRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_admin_gate_page, LAYOUT_VIEWPAGERADMINGATEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_admin_small_gate_page, LAYOUT_VIEWPAGERADMINSMALLGATEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_new_layer_event_list_footer, LAYOUT_INCNEWLAYEREVENTLISTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layer_new_benefit_list, LAYOUT_ITEMLAYERNEWBENEFITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layer_new_event_list, LAYOUT_ITEMLAYERNEWEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gnb_service, LAYOUT_LAYOUTGNBSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gnb_service, LAYOUT_LISTITEMGNBSERVICE);
  }

  /**
   * Called with the inflated root view. It returns null for layout ids this mapper does not own,
   * so the runtime can try the mappers from collectDependencies.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id not put in the static block yields 0, skips the block and ends at the final
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Data binding tags a bound layout's root view; a root with no tag was not inflated through
      // it, and that is reported with a RuntimeException rather than a null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. equals is called on the literal, so a tag that
      // is not a String fails the match and reaches the IllegalArgumentException, which carries
      // the tag in its message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGATEPAGELOCATIONSETTING: {
          if ("layout/activity_gate_page_location_setting_0".equals(tag)) {
            return new ActivityGatePageLocationSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gate_page_location_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGATEPAGESETTING: {
          if ("layout/activity_gate_page_setting_0".equals(tag)) {
            return new ActivityGatePageSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gate_page_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEGATELOCATIONSETTINGACTIVITY: {
          if ("layout/base_gate_location_setting_activity_0".equals(tag)) {
            return new BaseGateLocationSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_gate_location_setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEGATESETTINGACTIVITY: {
          if ("layout/base_gate_setting_activity_0".equals(tag)) {
            return new BaseGateSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_gate_setting_activity is invalid. Received: " + tag);
        }
        // The name item_gate_recycerview is used as it stands; the tag string and the R.layout
        // field must both match it exactly.
        case  LAYOUT_ITEMGATERECYCERVIEW: {
          if ("layout/item_gate_recycerview_0".equals(tag)) {
            return new ItemGateRecycerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gate_recycerview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWGATESETTINGRECYCERVIEW: {
          if ("layout/item_new_gate_setting_recycerview_0".equals(tag)) {
            return new ItemNewGateSettingRecycerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_gate_setting_recycerview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRSTGATESETTING: {
          if ("layout/activity_first_gate_setting_0".equals(tag)) {
            return new ActivityFirstGateSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_gate_setting is invalid. Received: " + tag);
        }
        // This is a separate layout from item_new_gate_setting_recycerview at index 6, with its
        // own binding class.
        case  LAYOUT_NEWITEMNEWGATESETTINGRECYCLERVIEW: {
          if ("layout/new_item_new_gate_setting_recyclerview_0".equals(tag)) {
            return new NewItemNewGateSettingRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_item_new_gate_setting_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGERADMINGATEPAGE: {
          if ("layout/viewpager_admin_gate_page_0".equals(tag)) {
            return new ViewpagerAdminGatePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewpager_admin_gate_page is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGERADMINSMALLGATEPAGE: {
          if ("layout/viewpager_admin_small_gate_page_0".equals(tag)) {
            return new ViewpagerAdminSmallGatePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewpager_admin_small_gate_page is invalid. Received: " + tag);
        }
        case  LAYOUT_INCNEWLAYEREVENTLISTFOOTER: {
          if ("layout/inc_new_layer_event_list_footer_0".equals(tag)) {
            return new IncNewLayerEventListFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_new_layer_event_list_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYERNEWBENEFITLIST: {
          if ("layout/item_layer_new_benefit_list_0".equals(tag)) {
            return new ItemLayerNewBenefitListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layer_new_benefit_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYERNEWEVENTLIST: {
          if ("layout/item_layer_new_event_list_0".equals(tag)) {
            return new ItemLayerNewEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layer_new_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGNBSERVICE: {
          if ("layout/layout_gnb_service_0".equals(tag)) {
            return new LayoutGnbServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gnb_service is invalid. Received: " + tag);
        }
        // Index 15, the last one, which matches the lookup table's capacity of 15.
        case  LAYOUT_LISTITEMGNBSERVICE: {
          if ("layout/list_item_gnb_service_0".equals(tag)) {
            return new ListItemGnbServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_gnb_service is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layout ids; every known id either returns a binding or throws
    // inside the switch.
    return null;
  }

  /**
   * The overload for layouts with several root views; only the first root's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check every id ends at null; a known id whose
      // first root has no tag still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Tag to layout resource id. A null tag returns 0 without touching the map, and 0 is also the
   * answer for an unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/layout_gnb_service_0" gives R.layout.layout_gnb_service.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0–3; the names must stay in step with the constants in BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the base adapters library's mapper on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so the table is built only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "eventVO");
      sKeys.put(2, "gateNewSettingVO");
      sKeys.put(3, "gateVO");
    }
  }

  /**
   * Likewise built on the first getLayoutId call. Its keys are the exact root tags checked in
   * getDataBinder, and its values are the R.layout ids from the static block above.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 15 matches the entry count, though the map may still resize at its default
     * load factor.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_gate_page_location_setting_0", R.layout.activity_gate_page_location_setting);
      sKeys.put("layout/activity_gate_page_setting_0", R.layout.activity_gate_page_setting);
      sKeys.put("layout/base_gate_location_setting_activity_0", R.layout.base_gate_location_setting_activity);
      sKeys.put("layout/base_gate_setting_activity_0", R.layout.base_gate_setting_activity);
      sKeys.put("layout/item_gate_recycerview_0", R.layout.item_gate_recycerview);
      sKeys.put("layout/item_new_gate_setting_recycerview_0", R.layout.item_new_gate_setting_recycerview);
      sKeys.put("layout/activity_first_gate_setting_0", R.layout.activity_first_gate_setting);
      sKeys.put("layout/new_item_new_gate_setting_recyclerview_0", R.layout.new_item_new_gate_setting_recyclerview);
      sKeys.put("layout/viewpager_admin_gate_page_0", R.layout.viewpager_admin_gate_page);
      sKeys.put("layout/viewpager_admin_small_gate_page_0", R.layout.viewpager_admin_small_gate_page);
      sKeys.put("layout/inc_new_layer_event_list_footer_0", R.layout.inc_new_layer_event_list_footer);
      sKeys.put("layout/item_layer_new_benefit_list_0", R.layout.item_layer_new_benefit_list);
      sKeys.put("layout/item_layer_new_event_list_0", R.layout.item_layer_new_event_list);
      sKeys.put("layout/layout_gnb_service_0", R.layout.layout_gnb_service);
      sKeys.put("layout/list_item_gnb_service_0", R.layout.list_item_gnb_service);
    }
  }
}
