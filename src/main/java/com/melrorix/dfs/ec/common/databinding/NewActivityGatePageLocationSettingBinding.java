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

public abstract class NewActivityGatePageLocationSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button firstGateSettingSaveBtn;

  @NonNull
  public final ImageView gateSettingCloseBtn;

  @NonNull
  public final RecyclerView gateSettingRecyclerview;

  protected NewActivityGatePageLocationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstGateSettingSaveBtn, ImageView gateSettingCloseBtn, RecyclerView gateSettingRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstGateSettingSaveBtn = firstGateSettingSaveBtn;
    this.gateSettingCloseBtn = gateSettingCloseBtn;
    this.gateSettingRecyclerview = gateSettingRecyclerview;
  }

  @NonNull
  public static NewActivityGatePageLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityGatePageLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewActivityGatePageLocationSettingBinding>inflateInternal(inflater, R.layout.new_activity_gate_page_location_setting, root, attachToRoot, component);
  }

  @NonNull
  public static NewActivityGatePageLocationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityGatePageLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewActivityGatePageLocationSettingBinding>inflateInternal(inflater, R.layout.new_activity_gate_page_location_setting, null, false, component);
  }

  public static NewActivityGatePageLocationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityGatePageLocationSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewActivityGatePageLocationSettingBinding)bind(component, view, R.layout.new_activity_gate_page_location_setting);
  }
}
