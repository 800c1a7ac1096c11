/*
 * Abstract data binding for the activity_gate_page_location_setting layout, with the same three
 * views as the first-gate binding: a save button, a close image and a recycler view. Each static
 * bind and inflate overload passes this layout's id to ViewDataBinding.bind or inflateInternal and
 * casts the result to this type. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking ones. A subclass
 * constructor looks up the views and hands them to the constructor here.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melrorix.dfs.ec.common.R;

@SuppressWarnings("unchecked")
public abstract class ActivityGatePageLocationSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button firstGateSettingSaveBtn;

  @NonNull
  public final ImageView gateSettingCloseBtn;

  @NonNull
  public final RecyclerView gateSettingRecyclerview;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the views arrive
   * already found by id.
   */
  protected ActivityGatePageLocationSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button firstGateSettingSaveBtn, ImageView gateSettingCloseBtn,
      RecyclerView gateSettingRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstGateSettingSaveBtn = firstGateSettingSaveBtn;
    this.gateSettingCloseBtn = gateSettingCloseBtn;
    this.gateSettingRecyclerview = gateSettingRecyclerview;
  }

  /**
   * The view must be the root of an inflated activity_gate_page_location_setting layout for the
   * cast to this type to hold.
   */
  public static ActivityGatePageLocationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGatePageLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGatePageLocationSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGatePageLocationSettingBinding)bind(component, view, R.layout.activity_gate_page_location_setting);
  }

  @Deprecated
  @NonNull
  public static ActivityGatePageLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGatePageLocationSettingBinding)inflateInternal(inflater, R.layout.activity_gate_page_location_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGatePageLocationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGatePageLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false leave the inflated tree detached, with no parent layout
    // parameters.
    return (ActivityGatePageLocationSettingBinding)inflateInternal(inflater, R.layout.activity_gate_page_location_setting, null, false, component);
  }
}
