/*
 * Holds typed references to eight views of the inc_new_srewards_push_setting layout and offers
 * static factories that inflate that layout or wrap a view already inflated from it. Five of the
 * views are srw ImageButtons, alongside a back button, a text view and a scroll view. All inflate
 * overloads end in ViewDataBinding.inflateInternal and both bind overloads in ViewDataBinding.bind
 * with R.layout.inc_new_srewards_push_setting, using DataBindingUtil.getDefaultComponent when no
 * component is passed.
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

public abstract class IncNewSrewardsPushSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton appSettiingNaviBackImagebutton;

  @NonNull
  public final TextView appSettingLoginOutTxt;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageButton srwBenefitsBtn;

  @NonNull
  public final ImageButton srwChangeNotiBtn;

  @NonNull
  public final ImageButton srwEventsBtn;

  @NonNull
  public final ImageButton srwPointsBtn;

  @NonNull
  public final ImageButton srwPushAllBtn;

  /**
   * The views come in the alphabetical order of the field names and are stored by position. Six of
   * them are ImageButtons, so a subclass that reordered those arguments would still compile but
   * attach the fields to the wrong buttons.
   */
  public IncNewSrewardsPushSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton appSettiingNaviBackImagebutton,
      TextView appSettingLoginOutTxt, ScrollView scrollView, ImageButton srwBenefitsBtn,
      ImageButton srwChangeNotiBtn, ImageButton srwEventsBtn, ImageButton srwPointsBtn,
      ImageButton srwPushAllBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appSettiingNaviBackImagebutton = appSettiingNaviBackImagebutton;
    this.appSettingLoginOutTxt = appSettingLoginOutTxt;
    this.scrollView = scrollView;
    this.srwBenefitsBtn = srwBenefitsBtn;
    this.srwChangeNotiBtn = srwChangeNotiBtn;
    this.srwEventsBtn = srwEventsBtn;
    this.srwPointsBtn = srwPointsBtn;
    this.srwPushAllBtn = srwPushAllBtn;
  }

  @NonNull
  public static IncNewSrewardsPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This path ends in inflateInternal with root null and attachToRoot false, so the caller must
    // attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncNewSrewardsPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; with attachToRoot false, the
    // parent is still passed to the inflater but the root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncNewSrewardsPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncNewSrewardsPushSettingBinding>inflateInternal(inflater, R.layout.inc_new_srewards_push_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncNewSrewardsPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncNewSrewardsPushSettingBinding>inflateInternal(inflater, R.layout.inc_new_srewards_push_setting, null, false, component);
  }

  public static IncNewSrewardsPushSettingBinding bind(@NonNull View view) {
    // The view must come from inc_new_srewards_push_setting, because the layout-keyed bind result
    // is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncNewSrewardsPushSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncNewSrewardsPushSettingBinding)bind(component, view, R.layout.inc_new_srewards_push_setting);
  }
}
