/*
 * Holds typed references to eleven views of the activity_gate_page layout: an AutoScrollViewPager,
 * a CircleAnimIndicator, a RecyclerView, two ImageViews, a TextView, a spacer View, two
 * RelativeLayouts and two LinearLayouts. The fields are final and set only by the constructor,
 * which a subclass calls with views it has already found. Every static factory reaches either
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_gate_page, and
 * the overloads that take no component fill in DataBindingUtil.getDefaultComponent() before
 * delegating.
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

public abstract class ActivityGatePageBinding extends ViewDataBinding {
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final AutoScrollViewPager gatePageAutoViewPager;

  @NonNull
  public final CircleAnimIndicator gatePageIndicator;

  @NonNull
  public final RecyclerView gatePageRecyclerview;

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
  public final LinearLayout recyclerLayout;

  /**
   * The argument order must match the subclass's casts exactly. Swapping two arguments of the same
   * type, such as the two ImageViews or the two RelativeLayouts, still compiles but puts the wrong
   * view in each field.
   */
  protected ActivityGatePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSpace, AutoScrollViewPager gatePageAutoViewPager,
      CircleAnimIndicator gatePageIndicator, RecyclerView gatePageRecyclerview,
      ImageView gatePageSettingBtn, ImageView gateShoppingLocationImg,
      LinearLayout gateShoppingLocationLayout, TextView gateShoppingLocationTxt,
      RelativeLayout gateViewPagerLayout, RelativeLayout headerLayoutRight,
      LinearLayout recyclerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpace = bottomSpace;
    this.gatePageAutoViewPager = gatePageAutoViewPager;
    this.gatePageIndicator = gatePageIndicator;
    this.gatePageRecyclerview = gatePageRecyclerview;
    this.gatePageSettingBtn = gatePageSettingBtn;
    this.gateShoppingLocationImg = gateShoppingLocationImg;
    this.gateShoppingLocationLayout = gateShoppingLocationLayout;
    this.gateShoppingLocationTxt = gateShoppingLocationTxt;
    this.gateViewPagerLayout = gateViewPagerLayout;
    this.headerLayoutRight = headerLayoutRight;
    this.recyclerLayout = recyclerLayout;
  }

  @NonNull
  public static ActivityGatePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGatePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false inflates the layout detached; the caller then adds the
    // returned root view to a hierarchy itself.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityGatePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGatePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // All inflate overloads end here. With a non-null root and attachToRoot false, the inflater
    // uses the root only for layout params and returns the view detached; with true, it adds the
    // view to root.
    return ViewDataBinding.<ActivityGatePageBinding>inflateInternal(inflater, R.layout.activity_gate_page, root, attachToRoot, bindingComponent);
  }

  public static ActivityGatePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGatePageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an inflated activity_gate_page layout, because the layout id
    // decides which binding class is created.
    return ViewDataBinding.<ActivityGatePageBinding>bind(bindingComponent, view, R.layout.activity_gate_page);
  }
}
