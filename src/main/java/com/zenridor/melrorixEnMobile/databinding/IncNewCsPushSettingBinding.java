/*
 * Holds typed references to three views of the inc_new_cs_push_setting layout and supplies static
 * factories that inflate that layout or wrap a view already inflated from it. The inflate
 * overloads all end in ViewDataBinding.inflateInternal and the bind overloads in
 * ViewDataBinding.bind, each with R.layout.inc_new_cs_push_setting. The overloads without a
 * component argument use DataBindingUtil.getDefaultComponent.
 */
package com.zenridor.melrorixEnMobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenridor.melrorixEnMobile.R;

public abstract class IncNewCsPushSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton appSettiingNaviBackImagebutton;

  @NonNull
  public final ImageButton csPushQuestionAnswerBtn;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Parameters follow the alphabetical order of the field names; the first two are both
   * ImageButtons, so a subclass that passed them the other way round would compile but swap the
   * back button and the question-answer button.
   */
  public IncNewCsPushSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton appSettiingNaviBackImagebutton, ImageButton csPushQuestionAnswerBtn,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appSettiingNaviBackImagebutton = appSettiingNaviBackImagebutton;
    this.csPushQuestionAnswerBtn = csPushQuestionAnswerBtn;
    this.scrollView = scrollView;
  }

  @NonNull
  public static IncNewCsPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This path ends in inflateInternal with root null and attachToRoot false, so the returned
    // root is not yet attached to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncNewCsPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncNewCsPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncNewCsPushSettingBinding>inflateInternal(inflater, R.layout.inc_new_cs_push_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncNewCsPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncNewCsPushSettingBinding>inflateInternal(inflater, R.layout.inc_new_cs_push_setting, null, false, component);
  }

  public static IncNewCsPushSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncNewCsPushSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncNewCsPushSettingBinding)bind(component, view, R.layout.inc_new_cs_push_setting);
  }
}
