/*
 * Holds typed references to six views of the activity_gate layout: a close ImageView, the
 * LinearLayout paired with it and four service LinearLayouts, all final and set only by the
 * constructor. Each factory overload that has no component fills in
 * DataBindingUtil.getDefaultComponent() and delegates, so every inflate call ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_gate and every bind call in
 * ViewDataBinding.bind with the same id.
 */
package ixnodex.osd.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ixnodex.osd.common.R;

public abstract class ActivityGateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layoutBtnClose;

  @NonNull
  public final LinearLayout serviceCommunication;

  @NonNull
  public final LinearLayout serviceOnline;

  @NonNull
  public final LinearLayout serviceOsd;

  @NonNull
  public final LinearLayout serviceTipping;

  /**
   * A subclass finds the views and passes them in; _localFieldCount goes to ViewDataBinding as the
   * number of observable fields to track.
   */
  protected ActivityGateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, LinearLayout layoutBtnClose, LinearLayout serviceCommunication,
      LinearLayout serviceOnline, LinearLayout serviceOsd, LinearLayout serviceTipping) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.layoutBtnClose = layoutBtnClose;
    this.serviceCommunication = serviceCommunication;
    this.serviceOnline = serviceOnline;
    this.serviceOsd = serviceOsd;
    this.serviceTipping = serviceTipping;
  }

  @NonNull
  public static ActivityGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false inflates the layout detached, so the caller must add the
    // returned root view to a hierarchy itself.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityGateBinding>inflateInternal(inflater, R.layout.activity_gate, root, attachToRoot, bindingComponent);
  }

  public static ActivityGateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view passed in must be the root of an inflated activity_gate layout, because the layout
    // id given here decides which binding class is built for it.
    return ViewDataBinding.<ActivityGateBinding>bind(bindingComponent, view, R.layout.activity_gate);
  }
}
