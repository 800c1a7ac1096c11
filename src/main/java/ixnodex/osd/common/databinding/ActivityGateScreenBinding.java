/*
 * Every inflate and bind factory ends in ViewDataBinding, which looks up the binding class
 * registered for R.layout.activity_gate_screen and builds it, passing the found views to the
 * protected constructor. Callers then reach views through these final fields instead of
 * findViewById. The short overloads supply DataBindingUtil's default component and delegate to the
 * deprecated ones that take it.
 */
package ixnodex.osd.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ixnodex.osd.common.R;

/**
 * Data binding class for activity_gate_screen. Each field is the view with the matching id in
 * that layout, so renaming an id there renames the field.
 */
public abstract class ActivityGateScreenBinding extends ViewDataBinding {
  /**
   * The left and right halves mirror each other field for field; viewRootLayout is an inner
   * FrameLayout, not the binding's root view.
   */
  @NonNull
  public final ImageView imgLeftBg;

  @NonNull
  public final ImageView imgLeftIcon;

  @NonNull
  public final ImageView imgRightBg;

  @NonNull
  public final ImageView imgRightIcon;

  @NonNull
  public final TextView txtDebugMessage;

  @NonNull
  public final TextView txtLeftInfo;

  @NonNull
  public final TextView txtLeftLabel;

  @NonNull
  public final TextView txtRightInfo;

  @NonNull
  public final TextView txtRightLabel;

  @NonNull
  public final View viewBlockLayout;

  @NonNull
  public final View viewDragLayout;

  @NonNull
  public final View viewLeftContent;

  @NonNull
  public final LinearLayout viewLeftInfo;

  @NonNull
  public final LinearLayout viewLeftLabel;

  @NonNull
  public final FrameLayout viewLeftLayout;

  @NonNull
  public final LinearLayout viewRightInfo;

  @NonNull
  public final LinearLayout viewRightLabel;

  @NonNull
  public final FrameLayout viewRootLayout;

  /**
   * Called by the concrete binding once views are found; views arrive by position only, so the
   * caller's argument order must match this parameter list.
   */
  protected ActivityGateScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLeftBg, ImageView imgLeftIcon, ImageView imgRightBg, ImageView imgRightIcon, TextView txtDebugMessage, TextView txtLeftInfo, TextView txtLeftLabel, TextView txtRightInfo, TextView txtRightLabel, View viewBlockLayout, View viewDragLayout, View viewLeftContent, LinearLayout viewLeftInfo, LinearLayout viewLeftLabel, FrameLayout viewLeftLayout, LinearLayout viewRightInfo, LinearLayout viewRightLabel, FrameLayout viewRootLayout) {
    // Registers the root and local field count with the base class before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLeftBg = imgLeftBg;
    this.imgLeftIcon = imgLeftIcon;
    this.imgRightBg = imgRightBg;
    this.imgRightIcon = imgRightIcon;
    this.txtDebugMessage = txtDebugMessage;
    this.txtLeftInfo = txtLeftInfo;
    this.txtLeftLabel = txtLeftLabel;
    this.txtRightInfo = txtRightInfo;
    this.txtRightLabel = txtRightLabel;
    this.viewBlockLayout = viewBlockLayout;
    this.viewDragLayout = viewDragLayout;
    this.viewLeftContent = viewLeftContent;
    this.viewLeftInfo = viewLeftInfo;
    this.viewLeftLabel = viewLeftLabel;
    this.viewLeftLayout = viewLeftLayout;
    this.viewRightInfo = viewRightInfo;
    this.viewRightLabel = viewRightLabel;
    this.viewRootLayout = viewRootLayout;
  }

  @NonNull
  public static ActivityGateScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the root is returned detached, ready to be set as content.
    return ViewDataBinding.<ActivityGateScreenBinding>inflateInternal(inflater, R.layout.activity_gate_screen, null, false, component);
  }

  @NonNull
  public static ActivityGateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, the root's layout params resolve against it; attachToRoot true also adds it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shares the same inflateInternal path, so both overloads yield the same binding class.
    return ViewDataBinding.<ActivityGateScreenBinding>inflateInternal(inflater, R.layout.activity_gate_screen, root, attachToRoot, component);
  }

  public static ActivityGateScreenBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGateScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding class the runtime finds for activity_gate_screen.
    return (ActivityGateScreenBinding)bind(component, view, R.layout.activity_gate_screen);
  }
}
