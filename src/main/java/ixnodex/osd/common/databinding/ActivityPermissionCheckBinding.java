/*
 * Abstract binding for activity_permission_check, whose only named view is a SwipeAbleViewPager.
 * The inflate and bind factories all reach ViewDataBinding, which builds the binding class
 * registered for that layout and hands the found pager to the protected constructor; the short
 * overloads add DataBindingUtil's default component.
 */
package ixnodex.osd.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ixnodex.osd.common.ui.SwipeAbleViewPager;

import ixnodex.osd.common.R;

/**
 * Data binding class for activity_permission_check. Each field is the view with the matching id in that layout.
 */
public abstract class ActivityPermissionCheckBinding extends ViewDataBinding {
  @NonNull
  public final SwipeAbleViewPager viewPager;

  /**
   * Called by the concrete binding with the view from slot 1 of its mapped array.
   */
  protected ActivityPermissionCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeAbleViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPermissionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the root comes back detached, ready to be set as content.
    return ViewDataBinding.<ActivityPermissionCheckBinding>inflateInternal(inflater, R.layout.activity_permission_check, null, false, component);
  }

  @NonNull
  public static ActivityPermissionCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent, the root's layout params resolve against it; attachToRoot true also adds it.
    return ViewDataBinding.<ActivityPermissionCheckBinding>inflateInternal(inflater, R.layout.activity_permission_check, root, attachToRoot, component);
  }

  public static ActivityPermissionCheckBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionCheckBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPermissionCheckBinding)bind(component, view, R.layout.activity_permission_check);
  }
}
