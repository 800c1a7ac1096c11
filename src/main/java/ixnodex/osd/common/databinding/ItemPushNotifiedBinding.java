/*
 * Binds one row of item_push_notified: two TextViews and a bindable PushModel that the concrete
 * subclass turns into their text. Callers inflate or bind a row, then hand it a model through
 * setPushVO or setVariable. getPushVO returns whatever model was last set.
 */
package ixnodex.osd.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvovik.listview.PushModel;

import ixnodex.osd.common.R;

public abstract class ItemPushNotifiedBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtPushDate;

  @NonNull
  public final TextView txtPushMsg;

  /**
   * Written by setPushVO in the subclass and may be null, in which case both texts are cleared on
   * the next pass.
   */
  @Bindable
  protected PushModel mPushVO;

  protected ItemPushNotifiedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtPushDate, TextView txtPushMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtPushDate = txtPushDate;
    this.txtPushMsg = txtPushMsg;
  }

  /**
   * The implementation stores the model and queues a rebind instead of updating the views at once.
   */
  public abstract void setPushVO(@Nullable PushModel pushVO);

  @Nullable
  public PushModel getPushVO() {
    return mPushVO;
  }

  @NonNull
  public static ItemPushNotifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPushNotifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPushNotifiedBinding>inflateInternal(inflater, R.layout.item_push_notified, root, attachToRoot, component);
  }

  public static ItemPushNotifiedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPushNotifiedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type built for the view, so the cast matches it.
    return (ItemPushNotifiedBinding)bind(component, view, R.layout.item_push_notified);
  }
}
