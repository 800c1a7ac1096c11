/*
 * Holds a row's color-name TextView and a plain View as final fields, assigned once by a subclass
 * through the protected constructor.
 */
package ixnodex.osd.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVtoChoiceColorBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtColorName;

  @NonNull
  public final View viewChoiceColor;

  protected ItemVtoChoiceColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtColorName, View viewChoiceColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtColorName = txtColorName;
    this.viewChoiceColor = viewChoiceColor;
  }
}
