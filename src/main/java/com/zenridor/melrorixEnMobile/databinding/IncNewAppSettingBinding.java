/*
 * Exposes twelve views of the inc_new_app_setting layout as public final fields and provides
 * static factories that either inflate that layout or bind a view already inflated from it. The
 * two-way split between inflate and bind lets callers build a fresh screen or attach to views that
 * already exist. All inflate overloads chain down to ViewDataBinding.inflateInternal and both bind
 * overloads to ViewDataBinding.bind, each with R.layout.inc_new_app_setting. The overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent before delegating.
 */
package com.zenridor.melrorixEnMobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenridor.melrorixEnMobile.R;

public abstract class IncNewAppSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton appSettiingNaviBackImagebutton;

  @NonNull
  public final RelativeLayout appSettingAdvertiseBtn;

  @NonNull
  public final RelativeLayout appSettingAppAuthBtn;

  @NonNull
  public final RelativeLayout appSettingAppVersionBtn;

  @NonNull
  public final TextView appSettingAppVersionTxt;

  @NonNull
  public final RelativeLayout appSettingCsBtn;

  @NonNull
  public final RelativeLayout appSettingOpenLicenseViewBtn;

  @NonNull
  public final RelativeLayout appSettingPrivateTimeBtn;

  @NonNull
  public final RelativeLayout appSettingPushListBtn;

  @NonNull
  public final RelativeLayout appSettingSrwBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView versionNext;

  /**
   * The twelve views are passed in the alphabetical order of the field names and stored by
   * position. Eight of the parameters are RelativeLayouts, so a subclass that swapped two of those
   * arguments would still compile but attach each field to the wrong row. The version TextView and
   * the version ImageView are the only views of their types.
   */
  public IncNewAppSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton appSettiingNaviBackImagebutton, RelativeLayout appSettingAdvertiseBtn,
      RelativeLayout appSettingAppAuthBtn, RelativeLayout appSettingAppVersionBtn,
      TextView appSettingAppVersionTxt, RelativeLayout appSettingCsBtn,
      RelativeLayout appSettingOpenLicenseViewBtn, RelativeLayout appSettingPrivateTimeBtn,
      RelativeLayout appSettingPushListBtn, RelativeLayout appSettingSrwBtn, ScrollView scrollView,
      ImageView versionNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appSettiingNaviBackImagebutton = appSettiingNaviBackImagebutton;
    this.appSettingAdvertiseBtn = appSettingAdvertiseBtn;
    this.appSettingAppAuthBtn = appSettingAppAuthBtn;
    this.appSettingAppVersionBtn = appSettingAppVersionBtn;
    this.appSettingAppVersionTxt = appSettingAppVersionTxt;
    this.appSettingCsBtn = appSettingCsBtn;
    this.appSettingOpenLicenseViewBtn = appSettingOpenLicenseViewBtn;
    this.appSettingPrivateTimeBtn = appSettingPrivateTimeBtn;
    this.appSettingPushListBtn = appSettingPushListBtn;
    this.appSettingSrwBtn = appSettingSrwBtn;
    this.scrollView = scrollView;
    this.versionNext = versionNext;
  }

  @NonNull
  public static IncNewAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, this path reaches inflateInternal with root null and attachToRoot false, so
    // the caller must add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncNewAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; with attachToRoot true, the
    // inflated root is added to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncNewAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncNewAppSettingBinding>inflateInternal(inflater, R.layout.inc_new_app_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncNewAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncNewAppSettingBinding>inflateInternal(inflater, R.layout.inc_new_app_setting, null, false, component);
  }

  public static IncNewAppSettingBinding bind(@NonNull View view) {
    // The view must be one inflated from inc_new_app_setting, since the result of the layout-keyed
    // bind is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncNewAppSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncNewAppSettingBinding)bind(component, view, R.layout.inc_new_app_setting);
  }
}
