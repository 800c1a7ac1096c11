/*
 * Data binding lookup for this module's five layouts. getDataBinder turns an R.layout id into a
 * private number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag string, and builds
 * the matching binding. getLayoutId does the reverse lookup from tag to layout id.
 * collectDependencies names the library mappers so their layouts bind too, and layouts not listed
 * here give null or 0.
 */
package com.zenridor.melrorixEnMobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenridor.melrorixEnMobile.databinding.IncAdvertisingAppSettingBindingImpl;
import com.zenridor.melrorixEnMobile.databinding.IncLicenseSettingBindingImpl;
import com.zenridor.melrorixEnMobile.databinding.IncNewAppSettingBindingImpl;
import com.zenridor.melrorixEnMobile.databinding.IncNewCsPushSettingBindingImpl;
import com.zenridor.melrorixEnMobile.databinding.IncNewSrewardsPushSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's layout ids to their generated bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbers start at 1 because SparseIntArray.get returns 0 for an absent key, which getDataBinder
   * reads as a layout not handled here.
   */
  private static final int LAYOUT_INCADVERTISINGAPPSETTING = 1;

  private static final int LAYOUT_INCLICENSESETTING = 2;

  private static final int LAYOUT_INCNEWAPPSETTING = 3;

  private static final int LAYOUT_INCNEWCSPUSHSETTING = 4;

  private static final int LAYOUT_INCNEWSREWARDSPUSHSETTING = 5;

  /**
   * Sized for the five layouts it holds.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_advertising_app_setting, LAYOUT_INCADVERTISINGAPPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_license_setting, LAYOUT_INCLICENSESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_new_app_setting, LAYOUT_INCNEWAPPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_new_cs_push_setting, LAYOUT_INCNEWCSPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_new_srewards_push_setting, LAYOUT_INCNEWSREWARDSPUSHSETTING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.inc_license_setting maps to 2, whose case needs the tag
    // "layout/inc_license_setting_0" and then builds IncLicenseSettingBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root with no tag cannot be matched to a layout variant, so this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its "_0" tag; any other tag on a known layout throws
      // IllegalArgumentException that quotes the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_INCADVERTISINGAPPSETTING: {
          if ("layout/inc_advertising_app_setting_0".equals(tag)) {
            return new IncAdvertisingAppSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_advertising_app_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLICENSESETTING: {
          if ("layout/inc_license_setting_0".equals(tag)) {
            return new IncLicenseSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_license_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_INCNEWAPPSETTING: {
          if ("layout/inc_new_app_setting_0".equals(tag)) {
            return new IncNewAppSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_new_app_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_INCNEWCSPUSHSETTING: {
          if ("layout/inc_new_cs_push_setting_0".equals(tag)) {
            return new IncNewCsPushSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_new_cs_push_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_INCNEWSREWARDSPUSHSETTING: {
          if ("layout/inc_new_srewards_push_setting_0".equals(tag)) {
            return new IncNewSrewardsPushSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_new_srewards_push_setting is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layout ids end here with null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null: none of these layouts binds from several root views.
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0; otherwise the R.layout id, e.g. "layout/inc_new_app_setting_0"
    // gives R.layout.inc_new_app_setting.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, as "_all"; other ids give null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers of the libraries this module uses, so their layouts bind as well; capacity 3 matches
    // the three added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ixnodex.osd.common.DataBinderMapperImpl());
    result.add(new com.melrorix.dfs.ec.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes, so each map is built on first use rather than when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder checks, mapped back to their layout ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/inc_advertising_app_setting_0", R.layout.inc_advertising_app_setting);
      sKeys.put("layout/inc_license_setting_0", R.layout.inc_license_setting);
      sKeys.put("layout/inc_new_app_setting_0", R.layout.inc_new_app_setting);
      sKeys.put("layout/inc_new_cs_push_setting_0", R.layout.inc_new_cs_push_setting);
      sKeys.put("layout/inc_new_srewards_push_setting_0", R.layout.inc_new_srewards_push_setting);
    }
  }
}
