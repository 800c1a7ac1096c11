/*
 * Typed holder for the inc_new_layer_event_list_footer layout: two LinearLayouts and two
 * TextViews, all found by id, with no data variables. Callers either inflate it through one of the
 * inflate overloads or attach it to an existing view with bind. All of them reach ViewDataBinding
 * with the same layout id, and the subclass passes the four views in through the protected
 * constructor.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.R;

public abstract class IncNewLayerEventListFooterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLayerEventListMoreEvent;

  @NonNull
  public final LinearLayout btnLayerEventListMoreEx;

  @NonNull
  public final TextView tvLayerEventListMoreEvent;

  @NonNull
  public final TextView tvLayerEventListMoreEx;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The subclass passes 0
   * because this layout binds no expressions.
   */
  protected IncNewLayerEventListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLayerEventListMoreEvent, LinearLayout btnLayerEventListMoreEx, TextView tvLayerEventListMoreEvent, TextView tvLayerEventListMoreEx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLayerEventListMoreEvent = btnLayerEventListMoreEvent;
    this.btnLayerEventListMoreEx = btnLayerEventListMoreEx;
    this.tvLayerEventListMoreEvent = tvLayerEventListMoreEvent;
    this.tvLayerEventListMoreEx = tvLayerEventListMoreEx;
  }

  @NonNull
  public static IncNewLayerEventListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set on DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncNewLayerEventListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<IncNewLayerEventListFooterBinding>inflateInternal(inflater, R.layout.inc_new_layer_event_list_footer, root, attachToRoot, component);
  }

  @NonNull
  public static IncNewLayerEventListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncNewLayerEventListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view has no parent layout parameters until the caller
    // adds it somewhere.
    return ViewDataBinding.<IncNewLayerEventListFooterBinding>inflateInternal(inflater, R.layout.inc_new_layer_event_list_footer, null, false, component);
  }

  public static IncNewLayerEventListFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncNewLayerEventListFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this footer layout, and the layout id lets the binder pick this
    // binding type for it.
    return (IncNewLayerEventListFooterBinding)bind(component, view, R.layout.inc_new_layer_event_list_footer);
  }
}
