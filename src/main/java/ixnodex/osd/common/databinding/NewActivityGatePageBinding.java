/*
 * Holds typed references to the views of the new_activity_gate_page layout: two auto-scrolling
 * pagers with an indicator and a counter, two lists, a location row, header icons and a debug
 * text. A subclass looks the views up in the inflated tree and passes them to the constructor,
 * which stores each one once in a public final field. The static bind and inflate methods are the
 * entry points: the overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those in turn hand the layout id to ViewDataBinding, which builds the
 * binding, and cast the result to this type.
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

public abstract class NewActivityGatePageBinding extends ViewDataBinding {

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final TextView debugMessage;

  @NonNull
  public final TextView gateBannerNumCurr;

  @NonNull
  public final LinearLayout gateBannerNumLayout;

  @NonNull
  public final TextView gateBannerNumTotal;

  @NonNull
  public final ImageView gateBelt;

  @NonNull
  public final RelativeLayout gateBeltViewPagerLayout;

  @NonNull
  public final AutoScrollViewPager gatePageAutoViewPager;

  @NonNull
  public final AutoScrollViewPager gatePageBeltAutoViewPager;

  @NonNull
  public final CircleAnimIndicator gatePageIndicator;

  @NonNull
  public final RecyclerView gatePageRecyclerview;

  @NonNull
  public final RecyclerView gatePageRecyclerview2;

  @NonNull
  public final ImageView gatePageSettingBtn;

  @NonNull
  public final ImageView gateShoppingLocationImg;

  @NonNull
  public final LinearLayout gateShoppingLocationLayout;

  @NonNull
  public final TextView gateShoppingLocationTxt;

  @NonNull
  public final RelativeLayout gateViewPagerLayout;

  @NonNull
  public final RelativeLayout headerLayoutRight;

  @NonNull
  public final TextView iconTooltip;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final LinearLayout recyclerLayout;

  /**
   * Each view arrives as its own argument, so a subclass must pass them in exactly this order. A
   * swap between two views of the same type would compile and then bind the wrong view to a field.
   * _localFieldCount goes to ViewDataBinding and tells it how many observable fields the subclass
   * tracks.
   */
  protected NewActivityGatePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSpace, TextView debugMessage, TextView gateBannerNumCurr,
      LinearLayout gateBannerNumLayout, TextView gateBannerNumTotal, ImageView gateBelt,
      RelativeLayout gateBeltViewPagerLayout, AutoScrollViewPager gatePageAutoViewPager,
      AutoScrollViewPager gatePageBeltAutoViewPager, CircleAnimIndicator gatePageIndicator,
      RecyclerView gatePageRecyclerview, RecyclerView gatePageRecyclerview2,
      ImageView gatePageSettingBtn, ImageView gateShoppingLocationImg,
      LinearLayout gateShoppingLocationLayout, TextView gateShoppingLocationTxt,
      RelativeLayout gateViewPagerLayout, RelativeLayout headerLayoutRight, TextView iconTooltip,
      RelativeLayout logoLayout, LinearLayout recyclerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpace = bottomSpace;
    this.debugMessage = debugMessage;
    this.gateBannerNumCurr = gateBannerNumCurr;
    this.gateBannerNumLayout = gateBannerNumLayout;
    this.gateBannerNumTotal = gateBannerNumTotal;
    this.gateBelt = gateBelt;
    this.gateBeltViewPagerLayout = gateBeltViewPagerLayout;
    this.gatePageAutoViewPager = gatePageAutoViewPager;
    this.gatePageBeltAutoViewPager = gatePageBeltAutoViewPager;
    this.gatePageIndicator = gatePageIndicator;
    this.gatePageRecyclerview = gatePageRecyclerview;
    this.gatePageRecyclerview2 = gatePageRecyclerview2;
    this.gatePageSettingBtn = gatePageSettingBtn;
    this.gateShoppingLocationImg = gateShoppingLocationImg;
    this.gateShoppingLocationLayout = gateShoppingLocationLayout;
    this.gateShoppingLocationTxt = gateShoppingLocationTxt;
    this.gateViewPagerLayout = gateViewPagerLayout;
    this.headerLayoutRight = headerLayoutRight;
    this.iconTooltip = iconTooltip;
    this.logoLayout = logoLayout;
    this.recyclerLayout = recyclerLayout;
  }

  /**
   * Wraps a view that is already inflated from this layout, using the default binding component.
   */
  public static NewActivityGatePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a new tree; root only supplies layout params unless attachToRoot is true, in which
   * case the tree is also added to it.
   */
  @NonNull
  public static NewActivityGatePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library picks the binding class from the layout id, so the cast holds only when view
   * really is the root of new_activity_gate_page.
   */
  @Deprecated
  public static NewActivityGatePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NewActivityGatePageBinding)bind(component, view, R.layout.new_activity_gate_page);
  }

  @Deprecated
  @NonNull
  public static NewActivityGatePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and creates the binding, so callers never see the
    // bare view without its binding.
    return (NewActivityGatePageBinding)inflateInternal(inflater, R.layout.new_activity_gate_page, root, attachToRoot, component);
  }

  /**
   * For trees that get no parent params, such as content views: it ends in the overload below with
   * a null root and attachToRoot false.
   */
  @NonNull
  public static NewActivityGatePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityGatePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, layout params from the XML root element are not resolved against any parent,
    // and the view is left unattached.
    return (NewActivityGatePageBinding)inflateInternal(inflater, R.layout.new_activity_gate_page, null, false, component);
  }
}
