/*
 * Gives typed access to the nine views of one list_item_gnb_service row: three images, two text
 * views, a row container and three further views. The layout declares no variables, so the binding
 * carries no value and only hands out view references. It is created by inflating the layout
 * through an inflate overload, or by wrapping an existing row with bind. Either way
 * ViewDataBinding builds the concrete subclass, which sets each final field once, and the caller
 * fills in the images and texts itself.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.R;

public abstract class ListItemGnbServiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgServiceArrow;

  @NonNull
  public final ImageView imgServiceIcon;

  @NonNull
  public final ImageView imgServiceItem;

  /**
   * The binding never writes this text or the other views' content; the code holding the binding
   * must set them.
   */
  @NonNull
  public final TextView txtServiceItem;

  @NonNull
  public final TextView txtServiceMall;

  @NonNull
  public final View viewBottomPadding;

  @NonNull
  public final View viewServiceDivider;

  @NonNull
  public final LinearLayout viewServiceItem;

  @NonNull
  public final View viewTopPadding;

  /**
   * All nine views arrive already resolved, in the order of this parameter list, and are stored
   * once. _localFieldCount is the count of observed fields.
   */
  protected ListItemGnbServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgServiceArrow, ImageView imgServiceIcon, ImageView imgServiceItem, TextView txtServiceItem, TextView txtServiceMall, View viewBottomPadding, View viewServiceDivider, LinearLayout viewServiceItem, View viewTopPadding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgServiceArrow = imgServiceArrow;
    this.imgServiceIcon = imgServiceIcon;
    this.imgServiceItem = imgServiceItem;
    this.txtServiceItem = txtServiceItem;
    this.txtServiceMall = txtServiceMall;
    this.viewBottomPadding = viewBottomPadding;
    this.viewServiceDivider = viewServiceDivider;
    this.viewServiceItem = viewServiceItem;
    this.viewTopPadding = viewTopPadding;
  }

  @NonNull
  public static ListItemGnbServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGnbServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, which suits list rows that
    // the list adds itself. With true, the row is attached to root immediately.
    return ViewDataBinding.<ListItemGnbServiceBinding>inflateInternal(inflater, R.layout.list_item_gnb_service, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemGnbServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGnbServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the row with no parent and no container layout parameters.
    return ViewDataBinding.<ListItemGnbServiceBinding>inflateInternal(inflater, R.layout.list_item_gnb_service, null, false, component);
  }

  public static ListItemGnbServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemGnbServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Needs the root of a list_item_gnb_service tree. The cast relies on the layout id resolving
    // to this binding type.
    return (ListItemGnbServiceBinding)bind(component, view, R.layout.list_item_gnb_service);
  }
}
