/*
 * Holds typed references to the 24 views of the base_gate_page_activity layout, all final and set
 * once by the constructor. Among them are two AutoScrollViewPagers, one CircleAnimIndicator, two
 * RecyclerViews, four ImageViews, five TextViews, five RelativeLayouts, three LinearLayouts and
 * two plain Views. A subclass finds the views and passes them up. The static factories are the
 * only way in: each overload without a component fills in DataBindingUtil.getDefaultComponent()
 * and delegates, so every inflate ends in ViewDataBinding.inflateInternal and every bind ends in
 * ViewDataBinding.bind, both with R.layout.base_gate_page_activity.
 */
package ixnodex.osd.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.melrorix.dfs.ec.common.widget.CircleAnimIndicator;

import ixnodex.osd.common.R;

public abstract class BaseGatePageActivityBinding extends ViewDataBinding {
  @NonNull
  public final CircleAnimIndicator gateMainBannerIndicator;

  @NonNull
  public final AutoScrollViewPager gateMainBannerViewPager;

  /**
   * Both RecyclerView fields start with no adapter or layout manager from this class, so the
   * caller must set both on each list before it shows any items.
   */
  @NonNull
  public final RecyclerView gateServiceRecyclerView;

  @NonNull
  public final RecyclerView gateServiceRecyclerView2;

  @NonNull
  public final RelativeLayout gateSmallBannerLayout;

  @NonNull
  public final TextView gateSmallBannerNumCurrent;

  @NonNull
  public final LinearLayout gateSmallBannerNumLayout;

  @NonNull
  public final TextView gateSmallBannerNumTotal;

  @NonNull
  public final AutoScrollViewPager gateSmallBannerViewPager;

  @NonNull
  public final RelativeLayout gateViewPagerLayout;

  @NonNull
  public final TextView iconTooltip;

  @NonNull
  public final ImageView imgGateSetting;

  @NonNull
  public final ImageView imgGateShoppingLocation;

  @NonNull
  public final ImageView imgGateSmallBanner;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout recyclerLayout;

  @NonNull
  public final TextView txtDebugMessage;

  @NonNull
  public final TextView txtGateShoppingLocation;

  @NonNull
  public final View viewBottomSpace;

  @NonNull
  public final View viewGateDivider;

  @NonNull
  public final RelativeLayout viewGateSetting;

  @NonNull
  public final RelativeLayout viewLogoLayout;

  @NonNull
  public final LinearLayout viewShoppingLocation;

  @NonNull
  public final RelativeLayout viewShoppingLocationLayout;

  /**
   * The argument order must match the subclass's casts. This class has five TextViews, five
   * RelativeLayouts and four ImageViews, so swapping two arguments of the same type compiles
   * without error but binds the wrong view to a field, and nothing here would catch it.
   */
  protected BaseGatePageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleAnimIndicator gateMainBannerIndicator, AutoScrollViewPager gateMainBannerViewPager,
      RecyclerView gateServiceRecyclerView, RecyclerView gateServiceRecyclerView2,
      RelativeLayout gateSmallBannerLayout, TextView gateSmallBannerNumCurrent,
      LinearLayout gateSmallBannerNumLayout, TextView gateSmallBannerNumTotal,
      AutoScrollViewPager gateSmallBannerViewPager, RelativeLayout gateViewPagerLayout,
      TextView iconTooltip, ImageView imgGateSetting, ImageView imgGateShoppingLocation,
      ImageView imgGateSmallBanner, ImageView imgLogo, LinearLayout recyclerLayout,
      TextView txtDebugMessage, TextView txtGateShoppingLocation, View viewBottomSpace,
      View viewGateDivider, RelativeLayout viewGateSetting, RelativeLayout viewLogoLayout,
      LinearLayout viewShoppingLocation, RelativeLayout viewShoppingLocationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gateMainBannerIndicator = gateMainBannerIndicator;
    this.gateMainBannerViewPager = gateMainBannerViewPager;
    this.gateServiceRecyclerView = gateServiceRecyclerView;
    this.gateServiceRecyclerView2 = gateServiceRecyclerView2;
    this.gateSmallBannerLayout = gateSmallBannerLayout;
    this.gateSmallBannerNumCurrent = gateSmallBannerNumCurrent;
    this.gateSmallBannerNumLayout = gateSmallBannerNumLayout;
    this.gateSmallBannerNumTotal = gateSmallBannerNumTotal;
    this.gateSmallBannerViewPager = gateSmallBannerViewPager;
    this.gateViewPagerLayout = gateViewPagerLayout;
    this.iconTooltip = iconTooltip;
    this.imgGateSetting = imgGateSetting;
    this.imgGateShoppingLocation = imgGateShoppingLocation;
    this.imgGateSmallBanner = imgGateSmallBanner;
    this.imgLogo = imgLogo;
    this.recyclerLayout = recyclerLayout;
    this.txtDebugMessage = txtDebugMessage;
    this.txtGateShoppingLocation = txtGateShoppingLocation;
    this.viewBottomSpace = viewBottomSpace;
    this.viewGateDivider = viewGateDivider;
    this.viewGateSetting = viewGateSetting;
    this.viewLogoLayout = viewLogoLayout;
    this.viewShoppingLocation = viewShoppingLocation;
    this.viewShoppingLocationLayout = viewShoppingLocationLayout;
  }

  @NonNull
  public static BaseGatePageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseGatePageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false inflates the layout detached, and the caller must add
    // the returned root view to a hierarchy itself.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static BaseGatePageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent here lets the inflater apply layout params from the XML root; attachToRoot
    // decides whether the view is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseGatePageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate overload reaches this call, which gives the base_gate_page_activity layout id
    // and the chosen component to ViewDataBinding.
    return ViewDataBinding.<BaseGatePageActivityBinding>inflateInternal(inflater, R.layout.base_gate_page_activity, root, attachToRoot, bindingComponent);
  }

  public static BaseGatePageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseGatePageActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an inflated base_gate_page_activity layout, because the layout
    // id decides which binding class is created for it.
    return ViewDataBinding.<BaseGatePageActivityBinding>bind(bindingComponent, view, R.layout.base_gate_page_activity);
  }
}
