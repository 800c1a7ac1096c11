/*
 * Typed view holder for the base_gate_setting_activity layout: a current and an old gate-setting
 * RelativeLayout container, each with its own included ActivityGatePageSettingBinding. The
 * subclass supplies all four through the protected constructor. Every static inflate and bind
 * overload ends in ViewDataBinding with R.layout.base_gate_setting_activity. The overloads without
 * a component argument pass DataBindingUtil's default component.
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

public abstract class BaseGateSettingActivityBinding extends ViewDataBinding {
  /**
   * Both included bindings share one type because both containers include the same
   * activity_gate_page_setting layout.
   */
  @NonNull
  public final ActivityGatePageSettingBinding viewGateSetting;

  @NonNull
  public final ActivityGatePageSettingBinding viewOldGateSetting;

  @NonNull
  public final RelativeLayout vwGateSetting;

  @NonNull
  public final RelativeLayout vwOldGateSetting;

  protected BaseGateSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityGatePageSettingBinding viewGateSetting, ActivityGatePageSettingBinding viewOldGateSetting, RelativeLayout vwGateSetting, RelativeLayout vwOldGateSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewGateSetting = viewGateSetting;
    // Registering each included binding as contained makes executing this binding also run the
    // pending bindings of the included layout.
    setContainedBinding(this.viewGateSetting);
    this.viewOldGateSetting = viewOldGateSetting;
    setContainedBinding(this.viewOldGateSetting);
    this.vwGateSetting = vwGateSetting;
    this.vwOldGateSetting = vwOldGateSetting;
  }

  @NonNull
  public static BaseGateSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component can be null when none was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseGateSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<BaseGateSettingActivityBinding>inflateInternal(inflater, R.layout.base_gate_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BaseGateSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseGateSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<BaseGateSettingActivityBinding>inflateInternal(inflater, R.layout.base_gate_setting_activity, null, false, component);
  }

  public static BaseGateSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseGateSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which binding type to create for the view, so the view must
    // be the root of base_gate_setting_activity.
    return (BaseGateSettingActivityBinding)bind(component, view, R.layout.base_gate_setting_activity);
  }
}
