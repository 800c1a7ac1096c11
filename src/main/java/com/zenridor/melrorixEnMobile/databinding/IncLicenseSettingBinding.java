/*
 * Holds typed references to three views of the inc_license_setting layout and offers static
 * factories that inflate that layout or wrap a view already inflated from it. The inflate
 * overloads chain down to ViewDataBinding.inflateInternal and the bind overloads to
 * ViewDataBinding.bind, both with R.layout.inc_license_setting, and the default component is
 * filled in when none is given. Callers then read the public final fields.
 */
package com.zenridor.melrorixEnMobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenridor.melrorixEnMobile.R;

public abstract class IncLicenseSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView appSettingLicenseTxt;

  @NonNull
  public final ImageButton licenseSettiingNaviBackImagebutton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the layout ids,
   * so a subclass must pass the views in this order; because the three types differ, a swapped
   * argument fails to compile.
   */
  public IncLicenseSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appSettingLicenseTxt, ImageButton licenseSettiingNaviBackImagebutton,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appSettingLicenseTxt = appSettingLicenseTxt;
    this.licenseSettiingNaviBackImagebutton = licenseSettiingNaviBackImagebutton;
    this.scrollView = scrollView;
  }

  @NonNull
  public static IncLicenseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This path reaches inflateInternal with root null and attachToRoot false, so the returned
    // root is not yet attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncLicenseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncLicenseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncLicenseSettingBinding>inflateInternal(inflater, R.layout.inc_license_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncLicenseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncLicenseSettingBinding>inflateInternal(inflater, R.layout.inc_license_setting, null, false, component);
  }

  public static IncLicenseSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncLicenseSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncLicenseSettingBinding)bind(component, view, R.layout.inc_license_setting);
  }
}
