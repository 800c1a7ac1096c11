/*
 * Declares the typed view holder for the service agreement dialog layout. It exposes the two
 * buttons, the header and footer containers and the two terms rows as final fields. The static
 * inflate overloads build the layout through the data binding runtime. bind wraps a view already
 * inflated from R.layout.dialog_smart_store_service_agree. Overloads without a component use
 * DataBindingUtil's default one.
 */
package ixnodex.osd.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ixnodex.osd.common.R;

/**
 * Abstract so the runtime can return its concrete subclass. Each field is assigned once in the
 * constructor and is marked non-null.
 */
public abstract class DialogSmartStoreServiceAgreeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout footerBtnLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout locationTermsOfUse;

  @NonNull
  public final RelativeLayout privacyTermsOfUse;

  /**
   * Takes views already located in the inflated layout. The local field count tells the base class
   * how many observable fields to track.
   */
  protected DialogSmartStoreServiceAgreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnOk, LinearLayout footerBtnLayout,
      LinearLayout headerLayout, RelativeLayout locationTermsOfUse,
      RelativeLayout privacyTermsOfUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.footerBtnLayout = footerBtnLayout;
    this.headerLayout = headerLayout;
    this.locationTermsOfUse = locationTermsOfUse;
    this.privacyTermsOfUse = privacyTermsOfUse;
  }

  @NonNull
  public static DialogSmartStoreServiceAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root, for example as a dialog's
    // content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSmartStoreServiceAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree whose root layout params are
    // not resolved against a container.
    return ViewDataBinding.<DialogSmartStoreServiceAgreeBinding>inflateInternal(inflater, R.layout.dialog_smart_store_service_agree, null, false, component);
  }

  @NonNull
  public static DialogSmartStoreServiceAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSmartStoreServiceAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSmartStoreServiceAgreeBinding>inflateInternal(inflater, R.layout.dialog_smart_store_service_agree, root, attachToRoot, component);
  }

  /**
   * Does not inflate; the view must already be the root of this layout.
   */
  public static DialogSmartStoreServiceAgreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSmartStoreServiceAgreeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSmartStoreServiceAgreeBinding)bind(component, view, R.layout.dialog_smart_store_service_agree);
  }
}
