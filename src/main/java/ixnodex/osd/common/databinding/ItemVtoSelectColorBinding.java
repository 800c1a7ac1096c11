/*
 * Holds three non-null views of an inflated layout, found by a generated subclass, and passes the
 * root view and local field count up to ViewDataBinding.
 */
package ixnodex.osd.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVtoSelectColorBinding extends ViewDataBinding {
  @NonNull
  public final View viewItemSpace;

  @NonNull
  public final View viewSelectColor;

  @NonNull
  public final View viewSelection;

  /**
   * The subclass passes the views it has already found by id, and they are stored exactly as
   * given.
   */
  protected ItemVtoSelectColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewItemSpace, View viewSelectColor, View viewSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewItemSpace = viewItemSpace;
    this.viewSelectColor = viewSelectColor;
    this.viewSelection = viewSelection;
  }
}
