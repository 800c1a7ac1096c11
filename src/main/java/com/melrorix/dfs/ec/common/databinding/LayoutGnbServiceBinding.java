/*
 * Gives typed access to seven views of the layout_gnb_service layout: a RecyclerView menu, a
 * container, a content column and four separate views. The layout declares no variables, so this
 * binding only locates views and carries no value for them. Instances come from inflating the
 * layout through an inflate overload, or from wrapping an existing view tree with bind.
 * ViewDataBinding creates the concrete subclass, which assigns every final field once, and all
 * further configuration of the views is left to the caller.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.R;

public abstract class LayoutGnbServiceBinding extends ViewDataBinding {
  /**
   * Held only as a reference; setting its adapter and layout manager is up to the code that uses
   * this binding.
   */
  @NonNull
  public final RecyclerView listGnbServiceMenu;

  @NonNull
  public final RelativeLayout viewGnbServiceContainer;

  @NonNull
  public final LinearLayout viewGnbServiceContent;

  @NonNull
  public final View viewPaddingEc;

  @NonNull
  public final View viewPaddingTipping;

  @NonNull
  public final View viewPaddingTippingCn;

  @NonNull
  public final View viewPaddingTrip;

  /**
   * Called with views already found in the layout, so none of the fields is ever reassigned.
   * _localFieldCount is the number of observed fields.
   */
  protected LayoutGnbServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listGnbServiceMenu, RelativeLayout viewGnbServiceContainer, LinearLayout viewGnbServiceContent, View viewPaddingEc, View viewPaddingTipping, View viewPaddingTippingCn, View viewPaddingTrip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listGnbServiceMenu = listGnbServiceMenu;
    this.viewGnbServiceContainer = viewGnbServiceContainer;
    this.viewGnbServiceContent = viewGnbServiceContent;
    this.viewPaddingEc = viewPaddingEc;
    this.viewPaddingTipping = viewPaddingTipping;
    this.viewPaddingTippingCn = viewPaddingTippingCn;
    this.viewPaddingTrip = viewPaddingTrip;
  }

  @NonNull
  public static LayoutGnbServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGnbServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. With false, root contributes only layout
    // parameters, or none when root is null.
    return ViewDataBinding.<LayoutGnbServiceBinding>inflateInternal(inflater, R.layout.layout_gnb_service, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGnbServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGnbServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is detached and gets no container layout
    // parameters.
    return ViewDataBinding.<LayoutGnbServiceBinding>inflateInternal(inflater, R.layout.layout_gnb_service, null, false, component);
  }

  public static LayoutGnbServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGnbServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires the root of a layout_gnb_service tree. The cast depends on that layout id mapping
    // to this binding class.
    return (LayoutGnbServiceBinding)bind(component, view, R.layout.layout_gnb_service);
  }
}
