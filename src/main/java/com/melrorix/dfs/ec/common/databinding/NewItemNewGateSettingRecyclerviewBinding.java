/*
 * Gives typed access to the checkbox, icon, text and line views of the
 * new_item_new_gate_setting_recyclerview layout and holds the GateNewSettingVO they represent.
 * Compared with the other gate-setting item, it adds a separate TextView, itemSettingText.
 * Instances come from the inflate overloads, which inflate the layout, or from bind, which wraps
 * an existing view tree. ViewDataBinding resolves both to the concrete subclass, which assigns the
 * four final fields once. The value is set through the abstract setGateNewSettingVO and read back
 * through getGateNewSettingVO.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.ECCheckBox;
import com.melrorix.dfs.ec.common.gate.GateNewSettingVO;
import com.melrorix.dfs.ec.common.R;

public abstract class NewItemNewGateSettingRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final ECCheckBox itemSettingCheckbox;

  @NonNull
  public final ImageView itemSettingIcon;

  @NonNull
  public final TextView itemSettingText;

  @NonNull
  public final View itemViewLine;

  /**
   * Stays null until the subclass's setter stores a value, and the getter returns the reference it
   * was given.
   */
  @Bindable
  protected GateNewSettingVO mGateNewSettingVO;

  /**
   * Receives the four views already located in the layout, in this parameter order, so the fields
   * never change. _localFieldCount is the number of observable fields the subclass watches.
   */
  protected NewItemNewGateSettingRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ECCheckBox itemSettingCheckbox, ImageView itemSettingIcon, TextView itemSettingText, View itemViewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSettingCheckbox = itemSettingCheckbox;
    this.itemSettingIcon = itemSettingIcon;
    this.itemSettingText = itemSettingText;
    this.itemViewLine = itemViewLine;
  }

  /**
   * The implementing subclass decides which of the four views the value is written to and when.
   */
  public abstract void setGateNewSettingVO(@Nullable GateNewSettingVO gateNewSettingVO);

  @Nullable
  public GateNewSettingVO getGateNewSettingVO() {
    return mGateNewSettingVO;
  }

  @NonNull
  public static NewItemNewGateSettingRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on DataBindingUtil's default component, which is null unless setDefaultComponent
    // registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemNewGateSettingRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. With false, root only supplies layout parameters,
    // the usual case for rows the list attaches later.
    return ViewDataBinding.<NewItemNewGateSettingRecyclerviewBinding>inflateInternal(inflater, R.layout.new_item_new_gate_setting_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static NewItemNewGateSettingRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewItemNewGateSettingRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the view is detached and gets no container layout parameters.
    return ViewDataBinding.<NewItemNewGateSettingRecyclerviewBinding>inflateInternal(inflater, R.layout.new_item_new_gate_setting_recyclerview, null, false, component);
  }

  public static NewItemNewGateSettingRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewItemNewGateSettingRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of a new_item_new_gate_setting_recyclerview tree. The cast holds
    // because that layout id maps to this binding type.
    return (NewItemNewGateSettingRecyclerviewBinding)bind(component, view, R.layout.new_item_new_gate_setting_recyclerview);
  }
}
