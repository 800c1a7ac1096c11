/*
 * Declares the typed view holder for the splash screen layout. Each view with an id is exposed as
 * a final field, so callers reach it without findViewById. The static inflate methods create the
 * layout through the data binding runtime, and bind attaches to a view that is already inflated.
 * Both resolve to the concrete subclass registered for R.layout.activity_splash_screen. Overloads
 * that take no component pass DataBindingUtil's default one.
 */
package ixnodex.osd.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ixnodex.osd.common.R;

/**
 * Abstract so the runtime can return its concrete subclass. The fields are set once in the
 * constructor and are marked non-null.
 */
public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSplash;

  @NonNull
  public final LinearLayout splashLinearLogo;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final ImageView splashLogoTxt;

  @NonNull
  public final WebView viewDummyWebView;

  /**
   * Receives views already found in the layout. The local field count tells the base class how
   * many observable fields to watch.
   */
  protected ActivitySplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSplash, LinearLayout splashLinearLogo, ImageView splashLogo,
      ImageView splashLogoTxt, WebView viewDummyWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSplash = imgSplash;
    this.splashLinearLogo = splashLinearLogo;
    this.splashLogo = splashLogo;
    this.splashLogoTxt = splashLogoTxt;
    this.viewDummyWebView = viewDummyWebView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must add it, for
    // example with setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means layout params from the root element are not
    // resolved against any container.
    return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, null, false, component);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root right away. With false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, root, attachToRoot, component);
  }

  /**
   * Does not inflate anything; the view passed in must already be the root of this layout.
   */
  public static ActivitySplashScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplashScreenBinding)bind(component, view, R.layout.activity_splash_screen);
  }
}
