/*
 * Gives typed access to the agree and disagree buttons of the inc_advertise_app_push layout.
 * inflate creates the view tree from the layout resource, and bind wraps an existing tree. Each
 * overload without a component forwards with DataBindingUtil's default, ending in
 * ViewDataBinding's inflateInternal or bind. Those construct the concrete binding that fills both
 * fields.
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
 * Data binding class for inc_advertise_app_push. Each field is the view with the matching id in that layout.
 */
public abstract class IncAdvertiseAppPushBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdvertiseAgree;

  @NonNull
  public final Button btnAdvertiseDisagree;

  /**
   * The base constructor takes the root and the number of observed fields; the two buttons are
   * stored as given and never reassigned.
   */
  protected IncAdvertiseAppPushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAdvertiseAgree,
      Button btnAdvertiseDisagree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdvertiseAgree = btnAdvertiseAgree;
    this.btnAdvertiseDisagree = btnAdvertiseDisagree;
  }

  @NonNull
  public static IncAdvertiseAppPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncAdvertiseAppPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false yields a root that is not attached to any parent.
    return ViewDataBinding.<IncAdvertiseAppPushBinding>inflateInternal(inflater, R.layout.inc_advertise_app_push, null, false, component);
  }

  @NonNull
  public static IncAdvertiseAppPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncAdvertiseAppPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncAdvertiseAppPushBinding>inflateInternal(inflater, R.layout.inc_advertise_app_push, root, attachToRoot, component);
  }

  public static IncAdvertiseAppPushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncAdvertiseAppPushBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this layout's binding type.
    return (IncAdvertiseAppPushBinding)bind(component, view, R.layout.inc_advertise_app_push);
  }
}
