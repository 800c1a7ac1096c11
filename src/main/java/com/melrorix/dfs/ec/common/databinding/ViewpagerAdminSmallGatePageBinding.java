/*
 * Base binding type for the viewpager_admin_small_gate_page layout, the small banner page. Like
 * the full-size page, it exposes the admin image, the app image and the root RelativeLayout, and
 * holds a bindable GatePageAdminViewVO. The inflate and bind factories all resolve to this
 * layout's id. The no-component overloads use DataBindingUtil's default component. The concrete
 * subclass implements setGateVO and loads the pictures.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.gate.GatePageAdminViewVO;
import com.melrorix.dfs.ec.common.R;

public abstract class ViewpagerAdminSmallGatePageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gateAdminImg;

  @NonNull
  public final ImageView gateAppImg;

  @NonNull
  public final RelativeLayout viewpagerLayout;

  /**
   * Holds the VO last passed to setGateVO; getGateVO returns null before any is set.
   */
  @Bindable
  protected GatePageAdminViewVO mGateVO;

  protected ViewpagerAdminSmallGatePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gateAdminImg, ImageView gateAppImg, RelativeLayout viewpagerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gateAdminImg = gateAdminImg;
    this.gateAppImg = gateAppImg;
    this.viewpagerLayout = viewpagerLayout;
  }

  /**
   * Implementations must mark the VO dirty and request a rebind; the views update on the following
   * binding pass.
   */
  public abstract void setGateVO(@Nullable GatePageAdminViewVO gateVO);

  @Nullable
  public GatePageAdminViewVO getGateVO() {
    return mGateVO;
  }

  @NonNull
  public static ViewpagerAdminSmallGatePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewpagerAdminSmallGatePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ViewpagerAdminSmallGatePageBinding>inflateInternal(inflater, R.layout.viewpager_admin_small_gate_page, root, attachToRoot, component);
  }

  @NonNull
  public static ViewpagerAdminSmallGatePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewpagerAdminSmallGatePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller is responsible for placing the root view.
    return ViewDataBinding.<ViewpagerAdminSmallGatePageBinding>inflateInternal(inflater, R.layout.viewpager_admin_small_gate_page, null, false, component);
  }

  public static ViewpagerAdminSmallGatePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewpagerAdminSmallGatePageBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from viewpager_admin_small_gate_page.
    return (ViewpagerAdminSmallGatePageBinding)bind(component, view, R.layout.viewpager_admin_small_gate_page);
  }
}
