/*
 * Exposes the six views with ids in the dialog_smart_store_service_agree_cn layout as final
 * fields: two buttons, two LinearLayout sections and two RelativeLayout entries. inflate builds a
 * new view tree from that layout, and bind attaches to a tree that is already inflated. The
 * overloads without a component supply DataBindingUtil's default and defer to the deprecated ones,
 * which call into ViewDataBinding. That base class creates the concrete binding, which hands the
 * views to the protected constructor in field order.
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
 * Data binding class for dialog_smart_store_service_agree_cn. Each field is the view with the matching id in that layout.
 */
public abstract class DialogSmartStoreServiceAgreeCnBinding extends ViewDataBinding {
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
   * Parameters arrive in the same order as the fields are declared and each is stored unchanged.
   * The base constructor receives the root and the count of observed fields.
   */
  protected DialogSmartStoreServiceAgreeCnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel,
      Button btnOk,
      LinearLayout footerBtnLayout,
      LinearLayout headerLayout,
      RelativeLayout locationTermsOfUse,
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
  public static DialogSmartStoreServiceAgreeCnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSmartStoreServiceAgreeCnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is attached nowhere and the caller must add it to a
    // view hierarchy itself.
    return ViewDataBinding.<DialogSmartStoreServiceAgreeCnBinding>inflateInternal(inflater, R.layout.dialog_smart_store_service_agree_cn, null, false, component);
  }

  @NonNull
  public static DialogSmartStoreServiceAgreeCnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSmartStoreServiceAgreeCnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSmartStoreServiceAgreeCnBinding>inflateInternal(inflater, R.layout.dialog_smart_store_service_agree_cn, root, attachToRoot, component);
  }

  public static DialogSmartStoreServiceAgreeCnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSmartStoreServiceAgreeCnBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing this layout's id makes the base bind produce the matching binding type, so the cast
    // succeeds for a view inflated from this layout.
    return (DialogSmartStoreServiceAgreeCnBinding)bind(component, view, R.layout.dialog_smart_store_service_agree_cn);
  }
}
