/*
 * Typed view holder for the item_gate_recycerview layout: seven views looked up by id plus one
 * bindable GateVO variable. Callers set the value through setGateVO. The subclass implementation
 * stores it and schedules a rebind that copies the VO's name into gateBottomOnlineShoppingText.
 * getGateVO returns whatever was last set, which may be null. The static inflate and bind
 * overloads all resolve through ViewDataBinding with the item layout id.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.gate.GateVO;
import com.melrorix.dfs.ec.common.R;

public abstract class ItemGateRecycerviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gateBottomBackground;

  @NonNull
  public final RelativeLayout gateBottomBackgroundLayout;

  @NonNull
  public final RelativeLayout gateBottomOnlineShopping;

  @NonNull
  public final TextView gateBottomOnlineShoppingText;

  @NonNull
  public final RelativeLayout gateItemLayout;

  /**
   * selectBadge and selectText are typed as plain View, so callers must cast before they use any
   * subtype method.
   */
  @NonNull
  public final View selectBadge;

  @NonNull
  public final View selectText;

  @Bindable
  protected GateVO mGateVO;

  protected ItemGateRecycerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gateBottomBackground, RelativeLayout gateBottomBackgroundLayout, RelativeLayout gateBottomOnlineShopping, TextView gateBottomOnlineShoppingText, RelativeLayout gateItemLayout, View selectBadge, View selectText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gateBottomBackground = gateBottomBackground;
    this.gateBottomBackgroundLayout = gateBottomBackgroundLayout;
    this.gateBottomOnlineShopping = gateBottomOnlineShopping;
    this.gateBottomOnlineShoppingText = gateBottomOnlineShoppingText;
    this.gateItemLayout = gateItemLayout;
    this.selectBadge = selectBadge;
    this.selectText = selectText;
  }

  /**
   * Implementations store the value and schedule a rebind so the item views show it. Null is
   * accepted.
   */
  public abstract void setGateVO(@Nullable GateVO gateVO);

  @Nullable
  public GateVO getGateVO() {
    return mGateVO;
  }

  @NonNull
  public static ItemGateRecycerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGateRecycerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller attaches the
    // view itself.
    return ViewDataBinding.<ItemGateRecycerviewBinding>inflateInternal(inflater, R.layout.item_gate_recycerview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGateRecycerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGateRecycerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the item view gets no layout parameters until it is attached.
    return ViewDataBinding.<ItemGateRecycerviewBinding>inflateInternal(inflater, R.layout.item_gate_recycerview, null, false, component);
  }

  public static ItemGateRecycerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGateRecycerviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an item view that was already inflated. The view must be the root of
    // item_gate_recycerview.
    return (ItemGateRecycerviewBinding)bind(component, view, R.layout.item_gate_recycerview);
  }
}
