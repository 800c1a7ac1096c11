/*
 * Abstract data binding for the activity_gate_page_setting layout, exposing seven views: a save
 * button, a close image, a recycler view, two country images, a country text and a
 * shopping-location RelativeLayout. The static bind and inflate overloads pass this layout's id to
 * ViewDataBinding.bind or inflateInternal and cast the result to this type. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and forward to the ones that
 * take one. A subclass constructor finds the seven views in the inflated tree and passes them here
 * in this constructor's parameter order.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melrorix.dfs.ec.common.R;

@SuppressWarnings("unchecked")
public abstract class ActivityGatePageSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button firstGateSettingSaveBtn;

  @NonNull
  public final ImageView gateSettingCloseBtn;

  @NonNull
  public final RecyclerView gateSettingRecyclerview;

  @NonNull
  public final ImageView settingCountryIcon;

  @NonNull
  public final ImageView settingCountryNextBtn;

  @NonNull
  public final TextView settingCountryText;

  @NonNull
  public final RelativeLayout shoppingLocationLayout;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the seven views follow,
   * each already looked up by id.
   */
  protected ActivityGatePageSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button firstGateSettingSaveBtn, ImageView gateSettingCloseBtn,
      RecyclerView gateSettingRecyclerview, ImageView settingCountryIcon,
      ImageView settingCountryNextBtn, TextView settingCountryText,
      RelativeLayout shoppingLocationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstGateSettingSaveBtn = firstGateSettingSaveBtn;
    this.gateSettingCloseBtn = gateSettingCloseBtn;
    this.gateSettingRecyclerview = gateSettingRecyclerview;
    this.settingCountryIcon = settingCountryIcon;
    this.settingCountryNextBtn = settingCountryNextBtn;
    this.settingCountryText = settingCountryText;
    this.shoppingLocationLayout = shoppingLocationLayout;
  }

  /**
   * The view must be the root of an inflated activity_gate_page_setting layout, or the result is
   * not this type.
   */
  public static ActivityGatePageSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGatePageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGatePageSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGatePageSettingBinding)bind(component, view, R.layout.activity_gate_page_setting);
  }

  @Deprecated
  @NonNull
  public static ActivityGatePageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGatePageSettingBinding)inflateInternal(inflater, R.layout.activity_gate_page_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGatePageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGatePageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false return a detached tree without parent layout parameters.
    return (ActivityGatePageSettingBinding)inflateInternal(inflater, R.layout.activity_gate_page_setting, null, false, component);
  }
}
