/*
 * Gives typed access to the single confirm button of the inc_app_access_permission layout. Both
 * inflate forms and bind resolve to ViewDataBinding's inflateInternal or bind with this layout's
 * id, and the short forms supply DataBindingUtil's default component. The concrete binding that
 * the base class builds then passes the button to the protected constructor.
 */
package ixnodex.osd.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ixnodex.osd.common.R;

/**
 * Data binding class for inc_app_access_permission. Each field is the view with the matching id in that layout.
 */
public abstract class IncAppAccessPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPermissionConfirm;

  /**
   * Stores the button as given; the local field count goes to the base class, which uses it to
   * size its observer slots.
   */
  protected IncAppAccessPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPermissionConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPermissionConfirm = btnPermissionConfirm;
  }

  @NonNull
  public static IncAppAccessPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncAppAccessPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncAppAccessPermissionBinding>inflateInternal(inflater, R.layout.inc_app_access_permission, null, false, component);
  }

  @NonNull
  public static IncAppAccessPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncAppAccessPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to the given parent; otherwise the
    // parent only shapes the root's layout params.
    return ViewDataBinding.<IncAppAccessPermissionBinding>inflateInternal(inflater, R.layout.inc_app_access_permission, root, attachToRoot, component);
  }

  public static IncAppAccessPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncAppAccessPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding is built for the view, so the result matches this type.
    return (IncAppAccessPermissionBinding)bind(component, view, R.layout.inc_app_access_permission);
  }
}
