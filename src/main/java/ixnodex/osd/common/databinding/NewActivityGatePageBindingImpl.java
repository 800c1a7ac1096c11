/*
 * Concrete binding for the gate page that finds its views by walking the root once. A static table
 * maps each view id to a slot index, and mapBindings fills a 22-slot array from the root. The
 * constructor casts each slot to the view type the parent class expects, and keeps slot 0, the
 * root FrameLayout, for itself. The layout declares no variables or expressions, so the dirty flag
 * is the only state: invalidateAll sets it and executeBindings clears it.
 */
package ixnodex.osd.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ixnodex.osd.common.R;

public class NewActivityGatePageBindingImpl extends NewActivityGatePageBinding {

  /**
   * Null because the layout includes no other binding layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps a view id to its slot in the bindings array. For example, R.id.gate_belt maps to 9, so
   * bindings[9] is cast to ImageView and passed on as gateBelt.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gate_view_pager_layout, 1);
    sViewsWithIds.put(R.id.gate_page_auto_view_pager, 2);
    sViewsWithIds.put(R.id.logo_layout, 3);
    sViewsWithIds.put(R.id.header_layout_right, 4);
    sViewsWithIds.put(R.id.gate_page_setting_btn, 5);
    sViewsWithIds.put(R.id.gate_page_indicator, 6);
    sViewsWithIds.put(R.id.bottom_space, 7);
    sViewsWithIds.put(R.id.debugMessage, 8);
    sViewsWithIds.put(R.id.gate_belt, 9);
    sViewsWithIds.put(R.id.gate_belt_view_pager_layout, 10);
    sViewsWithIds.put(R.id.gate_page_belt_auto_view_pager, 11);
    sViewsWithIds.put(R.id.gate_banner_num_layout, 12);
    sViewsWithIds.put(R.id.gate_banner_num_curr, 13);
    sViewsWithIds.put(R.id.gate_banner_num_total, 14);
    sViewsWithIds.put(R.id.recycler_layout, 15);
    sViewsWithIds.put(R.id.gate_shopping_location_layout, 16);
    sViewsWithIds.put(R.id.gate_shopping_location_txt, 17);
    sViewsWithIds.put(R.id.gate_shopping_location_img, 18);
    sViewsWithIds.put(R.id.gate_page_recyclerview, 19);
    sViewsWithIds.put(R.id.gate_page_recyclerview2, 20);
    sViewsWithIds.put(R.id.icon_tooltip, 21);
  }

  /**
   * Root view taken from slot 0, which the id table never assigns.
   */
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  // field value dirty flags
  private long mDirtyFlags = -1L;

  /**
   * 22 is the slot count: the root in slot 0 plus the 21 ids in the table, in slots 1 to 21.
   */
  public NewActivityGatePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private NewActivityGatePageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable fields; the slots are passed in the parent constructor's parameter order,
    // not in slot order.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.RelativeLayout) bindings[10]
        , (cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager) bindings[2]
        , (cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager) bindings[11]
        , (com.melrorix.dfs.ec.common.widget.CircleAnimIndicator) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[21]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[15]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag on the root view, so the tag can no longer be taken as a layout marker.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root, so it can later be found again from the view.
    setRootTag(root);
    // Starts out dirty, so a first rebind is scheduled at once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only a single bit is in use, because nothing else needs to be tracked.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value counts as pending, including the initial -1.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; the method returns true whatever the id.
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, a rebind only marks the binding as clean.
      mDirtyFlags = 0;
    }
  }
}
