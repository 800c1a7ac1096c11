/*
 * Abstract data binding for the base_gate_location_setting_activity layout, which embeds the two
 * location-setting layouts as their own binding objects, ActivityFirstGateSettingBinding and
 * ActivityGatePageLocationSettingBinding, next to two RelativeLayouts. The constructor stores each
 * embedded binding and links it to this one as contained, so both are driven through this parent.
 * The static bind and inflate overloads pass this layout's id to ViewDataBinding.bind or
 * inflateInternal and cast the result. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking forms.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.R;

@SuppressWarnings("unchecked")
public abstract class BaseGateLocationSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final ActivityFirstGateSettingBinding viewLocationSetting;

  @NonNull
  public final ActivityGatePageLocationSettingBinding viewOldLocationSetting;

  @NonNull
  public final RelativeLayout vwLocationSetting;

  @NonNull
  public final RelativeLayout vwOldLocationSetting;

  /**
   * The two embedded bindings and two layouts are passed in by a subclass that has already built
   * them from the inflated tree.
   */
  protected BaseGateLocationSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActivityFirstGateSettingBinding viewLocationSetting,
      ActivityGatePageLocationSettingBinding viewOldLocationSetting, RelativeLayout vwLocationSetting,
      RelativeLayout vwOldLocationSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLocationSetting = viewLocationSetting;
    // Marks the embedded binding as contained in this one, so its rebind requests go through this
    // parent rather than being scheduled alone.
    setContainedBinding(this.viewLocationSetting);
    this.viewOldLocationSetting = viewOldLocationSetting;
    // The second embedded binding is linked the same way; each of the two must be linked for the
    // parent to drive it.
    setContainedBinding(this.viewOldLocationSetting);
    this.vwLocationSetting = vwLocationSetting;
    this.vwOldLocationSetting = vwOldLocationSetting;
  }

  /**
   * The view must be the root of an inflated base_gate_location_setting_activity layout for the
   * cast to hold.
   */
  public static BaseGateLocationSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseGateLocationSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseGateLocationSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BaseGateLocationSettingActivityBinding)bind(component, view, R.layout.base_gate_location_setting_activity);
  }

  @Deprecated
  @NonNull
  public static BaseGateLocationSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BaseGateLocationSettingActivityBinding)inflateInternal(inflater, R.layout.base_gate_location_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BaseGateLocationSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseGateLocationSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false give a detached tree with no parent layout parameters.
    return (BaseGateLocationSettingActivityBinding)inflateInternal(inflater, R.layout.base_gate_location_setting_activity, null, false, component);
  }
}
