/*
 * Abstract binding for comm_screen_activity holding the ECBaseWebView and the binding of the
 * included footer layout. The factories all reach ViewDataBinding, which builds the binding class
 * registered for the layout and passes the web view and footer binding to the protected
 * constructor; the short overloads add DataBindingUtil's default component.
 */
package ixnodex.osd.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrorix.dfs.ec.common.webview.ECBaseWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ixnodex.osd.common.R;

/**
 * Data binding class for comm_screen_activity: the community web view and its included footer.
 */
public abstract class CommScreenActivityBinding extends ViewDataBinding {
  /**
   * A binding object, not a view: the included layout's own views are reached through it.
   */
  @NonNull
  public final CommScreenFnbBinding viewCommFnb;

  @NonNull
  public final ECBaseWebView webViewComm;

  protected CommScreenActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommScreenFnbBinding viewCommFnb, ECBaseWebView webViewComm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewCommFnb = viewCommFnb;
    // Records this binding as the footer binding's container, so the footer's rebind requests go
    // through this binding.
    setContainedBinding(this.viewCommFnb);
    this.webViewComm = webViewComm;
  }

  @NonNull
  public static CommScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the root comes back detached, ready to be set as content.
    return ViewDataBinding.<CommScreenActivityBinding>inflateInternal(inflater, R.layout.comm_screen_activity, null, false, component);
  }

  @NonNull
  public static CommScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommScreenActivityBinding>inflateInternal(inflater, R.layout.comm_screen_activity, root, attachToRoot, component);
  }

  public static CommScreenActivityBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommScreenActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommScreenActivityBinding)bind(component, view, R.layout.comm_screen_activity);
  }
}
