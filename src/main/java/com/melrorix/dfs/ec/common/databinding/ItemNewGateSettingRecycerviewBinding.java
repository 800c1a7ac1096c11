/*
 * Gives typed access to the checkbox, icon and line views of the item_new_gate_setting_recycerview
 * layout and holds the GateNewSettingVO they display. Callers get an instance by inflating the
 * layout with an inflate overload, or by wrapping a view tree that already exists with bind.
 * ViewDataBinding builds the concrete subclass, which assigns the three final view fields once.
 * The value goes in through the abstract setGateNewSettingVO and comes back through
 * getGateNewSettingVO.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.ECCheckBox;
import com.melrorix.dfs.ec.common.gate.GateNewSettingVO;
import com.melrorix.dfs.ec.common.R;

public abstract class ItemNewGateSettingRecycerviewBinding extends ViewDataBinding {
  @NonNull
  public final ECCheckBox itemSettingCheckbox;

  @NonNull
  public final ImageView itemSettingIcon;

  @NonNull
  public final View itemViewLine;

  /**
   * Null until the subclass's setter stores a value. The getter returns that reference unchanged.
   */
  @Bindable
  protected GateNewSettingVO mGateNewSettingVO;

  /**
   * The views are resolved before this runs, so the fields never change afterwards.
   * _localFieldCount gives how many observable fields the subclass tracks.
   */
  protected ItemNewGateSettingRecycerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ECCheckBox itemSettingCheckbox, ImageView itemSettingIcon, View itemViewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSettingCheckbox = itemSettingCheckbox;
    this.itemSettingIcon = itemSettingIcon;
    this.itemViewLine = itemViewLine;
  }

  public abstract void setGateNewSettingVO(@Nullable GateNewSettingVO gateNewSettingVO);

  @Nullable
  public GateNewSettingVO getGateNewSettingVO() {
    return mGateNewSettingVO;
  }

  @NonNull
  public static ItemNewGateSettingRecycerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewGateSettingRecycerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. When it is false, root only lends layout
    // parameters, which is the usual choice for list items whose container adds them itself.
    return ViewDataBinding.<ItemNewGateSettingRecycerviewBinding>inflateInternal(inflater, R.layout.item_new_gate_setting_recycerview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewGateSettingRecycerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewGateSettingRecycerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without layout parameters from any container.
    return ViewDataBinding.<ItemNewGateSettingRecycerviewBinding>inflateInternal(inflater, R.layout.item_new_gate_setting_recycerview, null, false, component);
  }

  public static ItemNewGateSettingRecycerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewGateSettingRecycerviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_new_gate_setting_recycerview tree. The cast relies on
    // that layout id selecting this binding type.
    return (ItemNewGateSettingRecycerviewBinding)bind(component, view, R.layout.item_new_gate_setting_recycerview);
  }
}
