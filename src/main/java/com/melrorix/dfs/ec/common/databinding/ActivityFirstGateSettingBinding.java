/*
 * Abstract data binding for the activity_first_gate_setting layout, holding its save button, close
 * image and recycler view as final fields. Every static bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with this layout's id and casts the result to this type.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * forward to the ones that take it. The view references come from a subclass constructor, which
 * finds them in the inflated tree.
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
public abstract class ActivityFirstGateSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button firstGateSettingSaveBtn;

  @NonNull
  public final ImageView gateSettingCloseBtn;

  @NonNull
  public final RecyclerView gateSettingRecyclerview;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the three views are
   * passed in already looked up by id.
   */
  protected ActivityFirstGateSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button firstGateSettingSaveBtn, ImageView gateSettingCloseBtn,
      RecyclerView gateSettingRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstGateSettingSaveBtn = firstGateSettingSaveBtn;
    this.gateSettingCloseBtn = gateSettingCloseBtn;
    this.gateSettingRecyclerview = gateSettingRecyclerview;
  }

  /**
   * The view must be the root of an inflated activity_first_gate_setting layout, or the binding
   * lookup does not return this type.
   */
  public static ActivityFirstGateSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFirstGateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirstGateSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityFirstGateSettingBinding)bind(component, view, R.layout.activity_first_gate_setting);
  }

  @Deprecated
  @NonNull
  public static ActivityFirstGateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFirstGateSettingBinding)inflateInternal(inflater, R.layout.activity_first_gate_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFirstGateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFirstGateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the tree is detached and gets no parent
    // layout parameters.
    return (ActivityFirstGateSettingBinding)inflateInternal(inflater, R.layout.activity_first_gate_setting, null, false, component);
  }
}
