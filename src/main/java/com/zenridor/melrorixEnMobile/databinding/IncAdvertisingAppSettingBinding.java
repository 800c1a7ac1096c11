/*
 * Holds typed references to three views of the inc_advertising_app_setting layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.inc_advertising_app_setting, and both bind overloads end in ViewDataBinding.bind with
 * the same layout id, so callers get a ready binding and then read its public final fields.
 */
package com.zenridor.melrorixEnMobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenridor.melrorixEnMobile.R;

public abstract class IncAdvertisingAppSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton advertiseAgreeBtn;

  @NonNull
  public final ImageButton appSettiingNaviBackImagebutton;

  @NonNull
  public final TextView textView2;

  /**
   * The views arrive in the alphabetical order of the field names and are stored by position; two
   * of them are ImageButtons, so a subclass that swapped those arguments would still compile but
   * wire the wrong buttons.
   */
  public IncAdvertisingAppSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton advertiseAgreeBtn, ImageButton appSettiingNaviBackImagebutton, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertiseAgreeBtn = advertiseAgreeBtn;
    this.appSettiingNaviBackImagebutton = appSettiingNaviBackImagebutton;
    this.textView2 = textView2;
  }

  @NonNull
  public static IncAdvertisingAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, this path reaches inflateInternal with root null and attachToRoot false, so
    // the caller must add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncAdvertisingAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncAdvertisingAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncAdvertisingAppSettingBinding>inflateInternal(inflater, R.layout.inc_advertising_app_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncAdvertisingAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncAdvertisingAppSettingBinding>inflateInternal(inflater, R.layout.inc_advertising_app_setting, null, false, component);
  }

  public static IncAdvertisingAppSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncAdvertisingAppSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncAdvertisingAppSettingBinding)bind(component, view, R.layout.inc_advertising_app_setting);
  }
}
