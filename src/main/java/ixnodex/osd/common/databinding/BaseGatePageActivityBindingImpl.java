/*
 * Fills the 24 view fields of the parent for base_gate_page_activity, whose root is a FrameLayout.
 * The static table gives each view with an id a slot, the public constructor has mapBindings walk
 * the root into a 25-slot array, and the private constructor casts each slot to the type the
 * parent expects. No variables are declared, so the rebind cycle changes no view: invalidateAll
 * marks bit 0 and schedules a rebind, executeBindings clears the flags, and hasPendingBindings
 * reports whether that clear has happened yet.
 */
package ixnodex.osd.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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

public class BaseGatePageActivityBindingImpl extends BaseGatePageActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slots follow the order of the ids in this block, with slot 0 kept for the root. For
    // example, R.id.icon_tooltip takes slot 24, and the private constructor casts that slot to
    // TextView for iconTooltip. That makes 24 ids plus the root, which is the array size of 25
    // passed to mapBindings.
    sViewsWithIds.put(R.id.gateViewPagerLayout, 1);
    sViewsWithIds.put(R.id.gateMainBannerViewPager, 2);
    sViewsWithIds.put(R.id.gateMainBannerIndicator, 3);
    sViewsWithIds.put(R.id.viewBottomSpace, 4);
    sViewsWithIds.put(R.id.txtDebugMessage, 5);
    sViewsWithIds.put(R.id.gateSmallBannerLayout, 6);
    sViewsWithIds.put(R.id.imgGateSmallBanner, 7);
    sViewsWithIds.put(R.id.gateSmallBannerViewPager, 8);
    sViewsWithIds.put(R.id.gateSmallBannerNumLayout, 9);
    sViewsWithIds.put(R.id.gateSmallBannerNumCurrent, 10);
    sViewsWithIds.put(R.id.gateSmallBannerNumTotal, 11);
    sViewsWithIds.put(R.id.viewShoppingLocationLayout, 12);
    sViewsWithIds.put(R.id.viewShoppingLocation, 13);
    sViewsWithIds.put(R.id.txtGateShoppingLocation, 14);
    sViewsWithIds.put(R.id.imgGateShoppingLocation, 15);
    sViewsWithIds.put(R.id.viewGateDivider, 16);
    sViewsWithIds.put(R.id.recyclerLayout, 17);
    sViewsWithIds.put(R.id.gateServiceRecyclerView, 18);
    sViewsWithIds.put(R.id.gateServiceRecyclerView2, 19);
    sViewsWithIds.put(R.id.viewLogoLayout, 20);
    sViewsWithIds.put(R.id.imgLogo, 21);
    sViewsWithIds.put(R.id.viewGateSetting, 22);
    sViewsWithIds.put(R.id.imgGateSetting, 23);
    sViewsWithIds.put(R.id.icon_tooltip, 24);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public BaseGatePageActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private BaseGatePageActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleAnimIndicator) bindings[3]
        , (AutoScrollViewPager) bindings[2]
        , (RecyclerView) bindings[18]
        , (RecyclerView) bindings[19]
        , (RelativeLayout) bindings[6]
        , (TextView) bindings[10]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[11]
        , (AutoScrollViewPager) bindings[8]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[24]
        , (ImageView) bindings[23]
        , (ImageView) bindings[15]
        , (ImageView) bindings[7]
        , (ImageView) bindings[21]
        , (LinearLayout) bindings[17]
        , (TextView) bindings[5]
        , (TextView) bindings[14]
        , (View) bindings[4]
        , (View) bindings[16]
        , (RelativeLayout) bindings[22]
        , (RelativeLayout) bindings[20]
        , (LinearLayout) bindings[13]
        , (RelativeLayout) bindings[12]
        );
    // The cast assumes the layout's root is a FrameLayout; a different root type would make this
    // line throw ClassCastException.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind posts executeBindings to run later instead of calling it now, so
    // hasPendingBindings stays true until that run clears the flags.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the only work done here; no view is updated because nothing is
      // bound.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
