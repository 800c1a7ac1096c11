/*
 * Gives typed access to the views of the comm_screen_fnb layout, which has five slots numbered 0
 * to 4. Each slot has a LinearLayout, an ImageView and a TextView that share the slot's suffix.
 * Callers get an instance through inflate, which builds the view tree from the layout resource, or
 * through bind, which wraps a tree that is already inflated. The overloads without a component
 * pass DataBindingUtil's default to the deprecated ones, so every path ends in inflateInternal or
 * the base bind. ViewDataBinding then builds the concrete binding, which fills the fields through
 * the protected constructor.
 */
package ixnodex.osd.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ixnodex.osd.common.R;

/**
 * Data binding class for comm_screen_fnb, the five-button footer of the community screen.
 */
public abstract class CommScreenFnbBinding extends ViewDataBinding {
  /**
   * All fifteen view fields are final and set once in the constructor, and nothing here reassigns
   * them, so a caller can keep a reference for as long as it holds the binding.
   */
  @NonNull
  public final ImageView imgFnbBottom0;

  @NonNull
  public final ImageView imgFnbBottom1;

  @NonNull
  public final ImageView imgFnbBottom2;

  @NonNull
  public final ImageView imgFnbBottom3;

  @NonNull
  public final ImageView imgFnbBottom4;

  @NonNull
  public final TextView txtFnbBottom0;

  @NonNull
  public final TextView txtFnbBottom1;

  @NonNull
  public final TextView txtFnbBottom2;

  @NonNull
  public final TextView txtFnbBottom3;

  @NonNull
  public final TextView txtFnbBottom4;

  @NonNull
  public final LinearLayout viewFnbBottom0;

  @NonNull
  public final LinearLayout viewFnbBottom1;

  @NonNull
  public final LinearLayout viewFnbBottom2;

  @NonNull
  public final LinearLayout viewFnbBottom3;

  @NonNull
  public final LinearLayout viewFnbBottom4;

  /**
   * Arguments arrive as all five images, then all five texts, then all five containers, each
   * ordered by slot 0 to 4. A subclass that passes views out of this order would wire the wrong
   * slot.
   */
  protected CommScreenFnbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgFnbBottom0, ImageView imgFnbBottom1, ImageView imgFnbBottom2, ImageView imgFnbBottom3, ImageView imgFnbBottom4, TextView txtFnbBottom0, TextView txtFnbBottom1, TextView txtFnbBottom2, TextView txtFnbBottom3, TextView txtFnbBottom4, LinearLayout viewFnbBottom0, LinearLayout viewFnbBottom1, LinearLayout viewFnbBottom2, LinearLayout viewFnbBottom3, LinearLayout viewFnbBottom4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFnbBottom0 = imgFnbBottom0;
    this.imgFnbBottom1 = imgFnbBottom1;
    this.imgFnbBottom2 = imgFnbBottom2;
    this.imgFnbBottom3 = imgFnbBottom3;
    this.imgFnbBottom4 = imgFnbBottom4;
    this.txtFnbBottom0 = txtFnbBottom0;
    this.txtFnbBottom1 = txtFnbBottom1;
    this.txtFnbBottom2 = txtFnbBottom2;
    this.txtFnbBottom3 = txtFnbBottom3;
    this.txtFnbBottom4 = txtFnbBottom4;
    this.viewFnbBottom0 = viewFnbBottom0;
    this.viewFnbBottom1 = viewFnbBottom1;
    this.viewFnbBottom2 = viewFnbBottom2;
    this.viewFnbBottom3 = viewFnbBottom3;
    this.viewFnbBottom4 = viewFnbBottom4;
  }

  @NonNull
  public static CommScreenFnbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommScreenFnbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout attributes are
    // not resolved against any parent.
    return ViewDataBinding.<CommScreenFnbBinding>inflateInternal(inflater, R.layout.comm_screen_fnb, null, false, component);
  }

  @NonNull
  public static CommScreenFnbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommScreenFnbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the parent only supplies layout params; with true, the
    // root is also added to that parent.
    return ViewDataBinding.<CommScreenFnbBinding>inflateInternal(inflater, R.layout.comm_screen_fnb, root, attachToRoot, component);
  }

  public static CommScreenFnbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommScreenFnbBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding type is built for the view, which is why the cast to
    // this class holds.
    return (CommScreenFnbBinding)bind(component, view, R.layout.comm_screen_fnb);
  }
}
