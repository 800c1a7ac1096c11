/*
 * Fills the eleven view fields of the parent for activity_gate_page. The static table numbers each
 * view that has an id, the public constructor has mapBindings walk the root into a twelve-slot
 * array, and the private constructor casts the slots to the parent's types and keeps the
 * LinearLayout root separately. No variables or observables are declared, so invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and test mDirtyFlags around a rebind that
 * changes no view.
 */
package ixnodex.osd.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.melrorix.dfs.ec.common.widget.CircleAnimIndicator;

import ixnodex.osd.common.R;

public class ActivityGatePageBindingImpl extends ActivityGatePageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The root takes slot 0 and the eleven ids take slots 1 to 11, giving the array size of 12
    // passed to mapBindings. The private constructor's bindings[i] casts rely on this numbering.
    // For example, gate_page_recyclerview is slot 11 and is cast to RecyclerView, so an id that is
    // added or moved needs the cast and the size changed together.
    sViewsWithIds.put(R.id.gate_view_pager_layout, 1);
    sViewsWithIds.put(R.id.gate_page_auto_view_pager, 2);
    sViewsWithIds.put(R.id.header_layout_right, 3);
    sViewsWithIds.put(R.id.gate_page_setting_btn, 4);
    sViewsWithIds.put(R.id.gate_page_indicator, 5);
    sViewsWithIds.put(R.id.bottom_space, 6);
    sViewsWithIds.put(R.id.recycler_layout, 7);
    sViewsWithIds.put(R.id.gate_shopping_location_layout, 8);
    sViewsWithIds.put(R.id.gate_shopping_location_txt, 9);
    sViewsWithIds.put(R.id.gate_shopping_location_img, 10);
    sViewsWithIds.put(R.id.gate_page_recyclerview, 11);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityGatePageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityGatePageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[6]
        , (AutoScrollViewPager) bindings[2]
        , (CircleAnimIndicator) bindings[5]
        , (RecyclerView) bindings[11]
        , (ImageView) bindings[4]
        , (ImageView) bindings[10]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[9]
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[3]
        , (LinearLayout) bindings[7]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared first, and setRootTag then puts this binding on the root so the
    // binding can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so a field change never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
