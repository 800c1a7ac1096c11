/*
 * Turns layout resource ids into the binding classes for this module's thirteen layouts.
 * getDataBinder maps the resource id through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to
 * 13, then checks the root view's tag against the expected "layout/<name>_0" text before building
 * the binding. getLayoutId runs the other way, from such a tag back to the resource id, and
 * convertBrIdToString names the BR ids 0 to 2 declared in BR. Unknown layouts give null or 0,
 * which leaves them to the mappers that collectDependencies lists.
 */
package ixnodex.osd.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ixnodex.osd.common.databinding.ActivityGateScreenBindingImpl;
import ixnodex.osd.common.databinding.ActivityPermissionCheckBindingImpl;
import ixnodex.osd.common.databinding.ActivitySplashScreenBindingImpl;
import ixnodex.osd.common.databinding.BaseGatePageActivityBindingImpl;
import ixnodex.osd.common.databinding.CommScreenActivityBindingImpl;
import ixnodex.osd.common.databinding.CommScreenFnbBindingImpl;
import ixnodex.osd.common.databinding.DialogSmartStoreServiceAgreeBindingImpl;
import ixnodex.osd.common.databinding.DialogSmartStoreServiceAgreeCnBindingImpl;
import ixnodex.osd.common.databinding.IncAdvertiseAppPushBindingImpl;
import ixnodex.osd.common.databinding.IncAppAccessPermissionBindingImpl;
import ixnodex.osd.common.databinding.ItemPushNotifiedBindingImpl;
import ixnodex.osd.common.databinding.ItemVtoChoiceColorBindingImpl;
import ixnodex.osd.common.databinding.ItemVtoSelectColorBindingImpl;

/**
 * Maps layout and BR ids to their generated bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold. 0
   * therefore means "not one of these layouts", which is what the > 0 checks in both getDataBinder
   * overloads rely on.
   */
  private static final int LAYOUT_ACTIVITYGATESCREEN = 1;

  private static final int LAYOUT_ACTIVITYPERMISSIONCHECK = 2;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 3;

  private static final int LAYOUT_COMMSCREENACTIVITY = 4;

  private static final int LAYOUT_COMMSCREENFNB = 5;

  private static final int LAYOUT_DIALOGSMARTSTORESERVICEAGREE = 6;

  private static final int LAYOUT_DIALOGSMARTSTORESERVICEAGREECN = 7;

  private static final int LAYOUT_INCADVERTISEAPPPUSH = 8;

  private static final int LAYOUT_INCAPPACCESSPERMISSION = 9;

  private static final int LAYOUT_ITEMPUSHNOTIFIED = 10;

  private static final int LAYOUT_ITEMVTOCHOICECOLOR = 11;

  private static final int LAYOUT_ITEMVTOSELECTCOLOR = 12;

  private static final int LAYOUT_BASEGATEPAGEACTIVITY = 13;

  /**
   * The capacity of 13 matches the number of layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Each put links a layout resource to its LAYOUT_ number. A layout added here also needs a
    // case in the switch below and an entry in InnerLayoutIdLookup; if the put or the case is
    // missing, getDataBinder returns null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gate_screen, LAYOUT_ACTIVITYGATESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_check, LAYOUT_ACTIVITYPERMISSIONCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_screen_activity, LAYOUT_COMMSCREENACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_screen_fnb, LAYOUT_COMMSCREENFNB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_smart_store_service_agree, LAYOUT_DIALOGSMARTSTORESERVICEAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_smart_store_service_agree_cn, LAYOUT_DIALOGSMARTSTORESERVICEAGREECN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_advertise_app_push, LAYOUT_INCADVERTISEAPPPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_app_access_permission, LAYOUT_INCAPPACCESSPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_push_notified, LAYOUT_ITEMPUSHNOTIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vto_choice_color, LAYOUT_ITEMVTOCHOICECOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vto_select_color, LAYOUT_ITEMVTOSELECTCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_gate_page_activity, LAYOUT_BASEGATEPAGEACTIVITY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Listing these mappers makes their layouts and BR ids reachable alongside this module's; this
    // class itself never calls them.
    result.add(new com.melrorix.dfs.ec.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids it lacks, so any id other than 0, 1 or 2 yields null;
    // these three match _all, eventVO and pushVO in BR.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag identifies which layout the view was inflated from; without a tag no binding can
      // be chosen, so this throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGATESCREEN: {
          // Calling equals on the literal means a tag that is not a String, or that has another
          // suffix, just fails the test and reaches the throw below. Example: a view from
          // activity_gate_screen tagged "layout/activity_gate_screen_0" gets
          // ActivityGateScreenBindingImpl, but tagged "layout/activity_gate_screen_1" it throws
          // IllegalArgumentException.
          if ("layout/activity_gate_screen_0".equals(tag)) {
            return new ActivityGateScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gate_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONCHECK: {
          if ("layout/activity_permission_check_0".equals(tag)) {
            return new ActivityPermissionCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new ActivitySplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMSCREENACTIVITY: {
          if ("layout/comm_screen_activity_0".equals(tag)) {
            return new CommScreenActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_screen_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMSCREENFNB: {
          if ("layout/comm_screen_fnb_0".equals(tag)) {
            return new CommScreenFnbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_screen_fnb is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSMARTSTORESERVICEAGREE: {
          if ("layout/dialog_smart_store_service_agree_0".equals(tag)) {
            return new DialogSmartStoreServiceAgreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_smart_store_service_agree is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSMARTSTORESERVICEAGREECN: {
          if ("layout/dialog_smart_store_service_agree_cn_0".equals(tag)) {
            return new DialogSmartStoreServiceAgreeCnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_smart_store_service_agree_cn is invalid. Received: " + tag);
        }
        case  LAYOUT_INCADVERTISEAPPPUSH: {
          if ("layout/inc_advertise_app_push_0".equals(tag)) {
            return new IncAdvertiseAppPushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_advertise_app_push is invalid. Received: " + tag);
        }
        case  LAYOUT_INCAPPACCESSPERMISSION: {
          if ("layout/inc_app_access_permission_0".equals(tag)) {
            return new IncAppAccessPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_app_access_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUSHNOTIFIED: {
          if ("layout/item_push_notified_0".equals(tag)) {
            return new ItemPushNotifiedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_push_notified is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVTOCHOICECOLOR: {
          if ("layout/item_vto_choice_color_0".equals(tag)) {
            return new ItemVtoChoiceColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vto_choice_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVTOSELECTCOLOR: {
          if ("layout/item_vto_select_color_0".equals(tag)) {
            return new ItemVtoSelectColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vto_select_color is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEGATEPAGEACTIVITY: {
          if ("layout/base_gate_page_activity_0".equals(tag)) {
            return new BaseGatePageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_gate_page_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since each of the 13 cases
    // either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup; an unknown tag also gives 0, so callers see one
    // "no layout" value for both.
    if (tag == null) {
      return 0;
    }
    // Only the "_0" tags are registered, so "layout/comm_screen_fnb_0" gives
    // R.layout.comm_screen_fnb while "layout/comm_screen_fnb_1" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning here keeps views[0] below from throwing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every layout here this overload returns null once the
      // first view's tag is present, and it still throws when that tag is missing.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Kept in a nested class so its table is built only when convertBrIdToString first reads sKeys,
   * since Java initializes a class on first use of its static field.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "eventVO");
      sKeys.put(2, "pushVO");
    }
  }

  /**
   * Holds the same tag strings that getDataBinder checks; a tag changed there must be changed here
   * too, or getLayoutId returns 0 for it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_gate_screen_0", R.layout.activity_gate_screen);
      sKeys.put("layout/activity_permission_check_0", R.layout.activity_permission_check);
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/comm_screen_activity_0", R.layout.comm_screen_activity);
      sKeys.put("layout/comm_screen_fnb_0", R.layout.comm_screen_fnb);
      sKeys.put("layout/dialog_smart_store_service_agree_0", R.layout.dialog_smart_store_service_agree);
      sKeys.put("layout/dialog_smart_store_service_agree_cn_0", R.layout.dialog_smart_store_service_agree_cn);
      sKeys.put("layout/inc_advertise_app_push_0", R.layout.inc_advertise_app_push);
      sKeys.put("layout/inc_app_access_permission_0", R.layout.inc_app_access_permission);
      sKeys.put("layout/item_push_notified_0", R.layout.item_push_notified);
      sKeys.put("layout/item_vto_choice_color_0", R.layout.item_vto_choice_color);
      sKeys.put("layout/item_vto_select_color_0", R.layout.item_vto_select_color);
      sKeys.put("layout/base_gate_page_activity_0", R.layout.base_gate_page_activity);
    }
  }
}
