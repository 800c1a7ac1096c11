/*
 * Gives typed access to the views of the item_layer_new_event_list layout, which has the
 * benefit-list fields plus a second subtitle, and holds the EventLayerVO they show. Instances are
 * made by inflating the layout through an inflate overload, or by wrapping an existing view tree
 * with bind. ViewDataBinding resolves either route to the concrete subclass, which fills the final
 * view fields once. The subclass's setEventVO stores the value in mEventVO and schedules a
 * refresh, and getEventVO returns it.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.melrorix.dfs.ec.common.recyclerview.vo.EventLayerVO;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.R;

public abstract class ItemLayerNewEventListBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout eventParentLayout;

  @NonNull
  public final TextView subTitle1;

  @NonNull
  public final TextView subTitle2;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Null until setEventVO is first called. The getter returns the same reference it was given.
   */
  @Bindable
  protected EventLayerVO mEventVO;

  /**
   * The six views arrive already resolved from the layout, so the fields stay fixed for the life
   * of the binding. _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ItemLayerNewEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, LinearLayout eventParentLayout, TextView subTitle1, TextView subTitle2, TextView title1, TextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.eventParentLayout = eventParentLayout;
    this.subTitle1 = subTitle1;
    this.subTitle2 = subTitle2;
    this.title1 = title1;
    this.title2 = title2;
  }

  public abstract void setEventVO(@Nullable EventLayerVO eventVO);

  @Nullable
  public EventLayerVO getEventVO() {
    return mEventVO;
  }

  @NonNull
  public static ItemLayerNewEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless setDefaultComponent
    // was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayerNewEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the caller must add the
    // view itself. A RecyclerView adapter, for example, passes the parent with false.
    return ViewDataBinding.<ItemLayerNewEventListBinding>inflateInternal(inflater, R.layout.item_layer_new_event_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayerNewEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayerNewEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated without a parent, so it is not attached and gets no container layout
    // parameters.
    return ViewDataBinding.<ItemLayerNewEventListBinding>inflateInternal(inflater, R.layout.item_layer_new_event_list, null, false, component);
  }

  public static ItemLayerNewEventListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayerNewEventListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an item_layer_new_event_list tree. The cast holds because that
    // layout id resolves to this binding type.
    return (ItemLayerNewEventListBinding)bind(component, view, R.layout.item_layer_new_event_list);
  }
}
