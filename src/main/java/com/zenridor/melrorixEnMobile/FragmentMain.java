package com.zenridor.melrorixEnMobile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import com.gun0912.tedpermission.PermissionListener;
import com.melrorix.dfs.ec.common.BusProvider;
import com.melrorix.dfs.ec.common.navigator.NavigatorValue;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.handler.IOnHandlerMessage;
import com.melrorix.dfs.ec.common.webview.ECWebView;
import java.util.List;
import me.samthompson.bubbleactions.BubbleActions;
import app.common.AppConfig;
import app.common.XorStringDecoder;
import app.common.PathStrings;
import app.common.DeviceUtil2;
import app.common.PrefStore;
import ixnodex.common.setting.DebugLog;
import ixnodex.osd.common.view.BaseFragmentMain;
import ixnodex.osd.common.zxing.ec.CommunicationBetweenActivity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import common.KeyStrings;
import app.common.NavigationHelper;
import com.melrorix.dfs.ec.common.protocol.data.ClosePopupDataItem;
import com.melrorix.dfs.ec.common.protocol.data.ImageDataItem;
import com.melrorix.dfs.ec.common.util.SPUtil;
import com.melrorix.dfs.ec.common.util.handler.WeakRefHandler;
import com.zenridor.melrorixEnMobile.push.PushListActivity;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;
import com.unionpay.UPPayAssistEx;
import java.util.ArrayList;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import com.gun0912.tedpermission.TedPermission;
import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.melrorix.dfs.ec.common.webview.ECTalkWebChromeClient;
import ixnodex.osd.common.activity.NavigationManager;
import com.melrorix.dfs.ec.common.Constants;
import com.melrorix.dfs.ec.common.ECConstants;
import com.melrorix.dfs.ec.common.data.GnbMenuItem;
import com.zenridor.melrorixEnMobile.push.apppushsetting.AppPushSetting;
import android.os.Handler;
import com.melrorix.dfs.ec.common.protocol.data.MainPopupRes;
import com.melrorix.dfs.ec.common.util.ECCommDialog;
import com.zenridor.melrorixEnMobile.push.apppushsetting.SRewardsPushSetting;
import retrofit2.Call;
import retrofit2.Response;
import ixnodex.common.retrofit.RetrofitUtil;
import ixnodex.common.retrofit.vo.ResultVO;
import ixnodex.common.retrofit.vo.RetrofitCallbackListener;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.view.GestureDetector;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.netfunnel.api.Property;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.fab.FloatingActionMenu;
import com.melrorix.dfs.ec.common.slidingmenu.SlidingMenu;
import com.melrorix.dfs.ec.common.util.DateUtil;
import com.zenridor.melrorixEnMobile.widget.WidgetProviderExtension;
import com.zenridor.melrorixEnMobile.widget.WidgetProviderSearchBar;
import com.zenridor.melrorixEnMobile.widget.WidgetProviderSearchBarTrans;
import ixnodex.osd.common.activity.OApplication;
import com.melrorix.dfs.ec.common.ECTracking;
import com.melrorix.dfs.ec.common.webview.ECWebViewClient;
import com.squareup.otto.Subscribe;
import android.os.Looper;
import com.netfunnel.api.ContinueData;
import com.netfunnel.api.Netfunnel;
import com.melrorix.dfs.ec.common.NetfunnelDialog;
import java.text.DecimalFormat;
import app.common.UserSession;
import ixnodex.osd.common.BR;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import app.common.WebUtil;

/**
 * Listens for clicks through onClick, for cross-activity state through
 * CommunicationBetweenActivity (registered in registerListenerAndCheckNetwork), and for handler
 * messages through handleMessage, which acts on what=1000 and what=2000.
 */
public class FragmentMain extends BaseFragmentMain implements
	View.OnClickListener, CommunicationBetweenActivity.OnCustomStateListener, IOnHandlerMessage {

	private static final int DELAY_LONG_MS = 800;
	private static final int DELAY_MEDIUM_MS = 250;
	private static final int DELAY_SHORT_MS = 120;
	/**
	 * Created in initAppValues with type 0; loadingCustomDialogShow and loadingCustomDialogDismiss
	 * skip type 1 and test this field for null, so a call made before initAppValues has run does
	 * nothing.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Replaced by a new BubbleActions instance on each long press in callLongPressMenu.
	 */
	private BubbleActions bubbleActions;
	private final String lastUrl = "";
	// main web popup
	private int popupWidth = 0;
	/**
	 * Main popup content width and height in pixels, worked out in handleMessage for what=1000;
	 * the width is applied to viewMainPopupContent's layout params.
	 */
	private int popupHeight = 0;

	/**
	 * Registered on ecWebView in initViews. onScroll gets the new (l, t) and previous (oldl, oldt)
	 * scroll offsets in pixels and, unless a layer popup is open, picks one of four cases: the
	 * page end, a downward scroll of more than 25 px, an upward scroll of more than 25 px, or a
	 * small move. The first three animate the bars, the last only resets the floating button
	 * padding.
	 */
	private final ECWebView.IScrollChangedCallback scrollCallback = new ECWebView.IScrollChangedCallback() {
		@Override
		public void onScroll(int l, int t, int oldl, int oldt) {
			try {
				// isScrollLocked reads isShowLayerPopup, which transGnb clears; while it is set
				// the bar logic is skipped and only the setFloatingMenuVisible call at the end of
				// onScroll runs.
				if (!isScrollLocked(FragmentMain.this)) {
					FragmentMain.this.setFloatingMenuVisible();

					// An offset of 0 or 1 px counts as the top of the page. This block only pads
					// the floating buttons and is separate from the if chain below, so the bottom
					// and direction cases are still tested in the same event.
					if (t <= 1) {
						// isBottomBarVisible reads isNavVisible and isFloatingVisible reads
						// isNaviLocked, so with a shown and locked bottom bar the buttons sit
						// above viewFnbBgLayout. Example: a base bottom padding of 30 px and a 150
						// px layout give a bottom padding of 180 px.
						if (isBottomBarVisible(FragmentMain.this) && isFloatingVisible(FragmentMain.this)) {
							applyBottomBarPadding(FragmentMain.this,
									getLeftPaddingB2(FragmentMain.this),
									0,
									getLeftPaddingE2(FragmentMain.this),
									getBottomPaddingA2(FragmentMain.this)
											+ getFloatingMenuContainer(FragmentMain.this).getHeight());
						}
						// Both accessors read mainPopupResource; a null resource short-circuits
						// the || before getUseYn is called. The added height is viewFnbLayout's
						// height when isNavVisible is set, 0 otherwise.
						if (getPendingOrder(FragmentMain.this) == null
								|| PathStrings.decode("").equalsIgnoreCase(getSelectedItemInfo(FragmentMain.this).getUseYn())) {
							int subMenuHeight = isSubMenuOpen(FragmentMain.this)
									? getSubMenuHeightView(FragmentMain.this).getHeight() : 0;
							applyFloatingMenuPadding(FragmentMain.this,
									getLeftPaddingN(FragmentMain.this),
									0,
									getLeftPaddingG(FragmentMain.this),
									getBottomPaddingH2(FragmentMain.this) + subMenuHeight);
						}
					}

					// canScrollVertically(1) false means the page cannot scroll further down.
					// isContentLoading reads isTabBottom, which applyTabBottomVisible sets below
					// when the bar is not locked, so this case fires once per arrival at the end
					// until isTabBottom is cleared by the upward case, onRefreshComplete, transGnb
					// or the gesture detector.
					if (!getContentWebView(FragmentMain.this).canScrollVertically(1)
							&& !isContentLoading(FragmentMain.this)) {
						// isNaviLocked is the bottom-bar lock stored by transGnb; with it set,
						// reaching the end of the page changes nothing here.
						if (!isNaviLocked(FragmentMain.this)) {
							// Setting isTabBottom before the animations start keeps later scroll
							// events at the end of the page from starting them again.
							applyTabBottomVisible(FragmentMain.this, true);

							// Grows viewFnbBgLayout from its measured height to viewFnbLayout's
							// height over 200 ms; getFloatingMenuView, getGnbBackgroundView and
							// getGnbContainerView all return viewFnbBgLayout, and each frame also
							// lifts the floating buttons by the current height.
							ValueAnimator valueAnimator = ValueAnimator.ofInt(getFloatingMenuView(FragmentMain.this).getMeasuredHeight(),
									getBottomSpacerView(FragmentMain.this).getHeight());
							valueAnimator.addUpdateListener(animation -> {
								int value = (Integer) animation.getAnimatedValue();
								ViewGroup.LayoutParams lp = getGnbBackgroundView(FragmentMain.this).getLayoutParams();
								lp.height = value;
								getGnbContainerView(FragmentMain.this).setLayoutParams(lp);
								applyGnbPadding(FragmentMain.this,
										getLeftPaddingI2(FragmentMain.this),
										0,
										getLeftPaddingC2(FragmentMain.this),
										getBottomPaddingF(FragmentMain.this) + value);
							});
							valueAnimator.setDuration(200L);
							valueAnimator.start();

							// getSideBarView returns viewFnbLayout; sliding it back to
							// translationY 0 shows the bottom bar. When the slide ends, ecWebView
							// scrolls down by viewFnbLayout's height (getScrollView,
							// getScrollContent and getTabBarView resolve to those two views).
							getSideBarView(FragmentMain.this).animate().translationY(0.0F).setDuration(200L).setListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animation) {
									getScrollView(FragmentMain.this).scrollTo(0,
											getScrollContent(FragmentMain.this).getScrollY()
													+ getTabBarView(FragmentMain.this).getHeight());
									super.onAnimationEnd(animation);
								}
							});

							// isNavVisible is set as soon as the animations start, not when they
							// end, so later scroll events already treat the bottom bar as shown.
							applyNavVisibleFlag(FragmentMain.this, true);
						}
					} else if (oldt + 25 < t) {
						// Downward scroll of more than 25 px since the last event: oldt 100 and t
						// 130 take this case, while t 120 falls through to the last case.
						// isMenuAnimating reads isTabMoving and isMenuLocked reads isTabBottom, so
						// nothing hides while a bar move runs or right after the page-end case.
						if (!isMenuAnimating(FragmentMain.this) && !isMenuLocked(FragmentMain.this)) {
							// isFloatingMenuEnabled reads isGnbVisible and isNaviHidden reads
							// isGnbLocked: the top bar hides only when it is shown and not locked.
							if (isFloatingMenuEnabled(FragmentMain.this) && !isNaviHidden(FragmentMain.this)) {
								// isTabMoving stays true until onScrollActionUp clears it 500 ms
								// after the finger lifts, or onRefreshComplete or the gesture
								// detector's show animation clears it, which blocks further hide
								// and show moves in between.
								applyTabMovingFlag(FragmentMain.this, true);

								ValueAnimator valueAnimator;
								int y;
								// isTopBarExpanded reads isGnbShow. When set, the layout under the
								// bar shrinks to getGnbSubMenuHeight and the bar slides up by
								// getGnbContentHeight; otherwise the layout shrinks to 0 and the
								// bar slides up by viewGnbLayout's full height.
								if (isTopBarExpanded(FragmentMain.this)) {
									valueAnimator = ValueAnimator.ofInt(getTopBarMenuView(FragmentMain.this).getMeasuredHeight(),
											getSubMenuHeight(FragmentMain.this));
									y = -getContentHeight(FragmentMain.this);
								} else {
									valueAnimator = ValueAnimator.ofInt(getTopMenuView(FragmentMain.this).getMeasuredHeight(), 0);
									y = -getBottomBarSpacer(FragmentMain.this).getHeight();
								}
								int finalY = y;
								valueAnimator.addUpdateListener(animation -> {
									int value = (Integer) animation.getAnimatedValue();
									// getSubMenuView and getSubMenuContainer both return
									// viewGnbBgLayout, so each frame writes the height back to the
									// view it was read from.
									ViewGroup.LayoutParams lp = getSubMenuView(FragmentMain.this).getLayoutParams();
									lp.height = value;
									getSubMenuContainer(FragmentMain.this).setLayoutParams(lp);
								});
								valueAnimator.setDuration(200L);
								valueAnimator.start();

								// getBottomMenuView returns viewGnbLayout; isGnbVisible turns
								// false only when the 200 ms slide ends, so a show request during
								// the slide still sees the bar as visible.
								getBottomMenuView(FragmentMain.this).animate().translationY(finalY).setDuration(200L).setListener(new AnimatorListenerAdapter() {
									@Override
									public void onAnimationEnd(Animator animation) {
										applyGnbVisibleFlag(FragmentMain.this, false);
										super.onAnimationEnd(animation);
									}
								});
							}

							// isSideBarOpen reads isNavVisible and isSideBarLocked reads
							// isNaviLocked: the bottom bar hides when shown and not locked, in the
							// same event as the top-bar hide above.
							if (isSideBarOpen(FragmentMain.this) && !isSideBarLocked(FragmentMain.this)) {
								// Shrinks viewFnbBgLayout to 0 over 200 ms and lowers the floating
								// buttons with it; getTabBarParent also returns viewFnbBgLayout,
								// whose requestLayout asks for a new layout pass on each frame.
								ValueAnimator valueAnimator = ValueAnimator.ofInt(getSideMenuView(FragmentMain.this).getMeasuredHeight(), 0);
								valueAnimator.addUpdateListener(animation -> {
									int value = (Integer) animation.getAnimatedValue();
									ViewGroup.LayoutParams lp = getTabBarBackgroundView(FragmentMain.this).getLayoutParams();
									lp.height = value;
									getTabBarContainer(FragmentMain.this).setLayoutParams(lp);
									getTabBarParent(FragmentMain.this).requestLayout();
									applyTabBarPadding(FragmentMain.this,
											getLeftPaddingI(FragmentMain.this),
											0,
											getLeftPaddingF2(FragmentMain.this),
											getBottomPaddingD2(FragmentMain.this) + value);
								});
								valueAnimator.setDuration(200L);
								valueAnimator.start();

								// Slides viewFnbLayout down by getFnbContentHeight; isNavVisible
								// turns false when the slide ends.
								getSideMenuContainer(FragmentMain.this).animate().translationY(getSideBarTranslation(FragmentMain.this)).setDuration(200L).setListener(new AnimatorListenerAdapter() {
									@Override
									public void onAnimationEnd(Animator animation) {
										setSideBarVisible(FragmentMain.this, false);
										super.onAnimationEnd(animation);
									}
								});
							} else if (isSubBarOpen(FragmentMain.this) && isSubBarEnabled(FragmentMain.this)
									&& (isHeaderVisible(FragmentMain.this) || isHeaderLocked(FragmentMain.this))) {
								// Reached with a shown and locked bottom bar and the GoTop or
								// popup floating button visible (isHeaderVisible and
								// isHeaderLocked report those buttons); the buttons are kept above
								// viewFnbBgLayout instead of animating.
								applyFloatingPadding(FragmentMain.this,
										getLeftPaddingG2(FragmentMain.this),
										0,
										getLeftPaddingC(FragmentMain.this),
										getBottomPaddingK(FragmentMain.this)
												+ getTabBarSpacer(FragmentMain.this).getHeight());
							}
						}
					} else if (oldt > t + 25 && t != 0) {
						// Upward scroll of more than 25 px that does not end at offset 0: oldt 300
						// and t 250 take this case, while an upward move to t 0 falls to the last
						// case. Clearing isTabBottom re-arms the page-end case.
						applyTabBottomActive(FragmentMain.this, false);

						// isTabMovingState reads isTabMoving; while a move is in progress neither
						// bar is shown again.
						if (!isTabMovingState(FragmentMain.this)) {
							// isHeaderHidden reads isGnbVisible and isTabBarShown reads
							// isGnbLocked: the top bar comes back only when it is hidden and not
							// locked.
							if (!isHeaderHidden(FragmentMain.this) && !isTabBarShown(FragmentMain.this)) {
								// Marks a move in progress before starting it, so the next scroll
								// events skip both the hide and the show logic until
								// onScrollActionUp.
								applyTabMovingActive(FragmentMain.this, true);

								// getBottomBarContainer returns viewGnbLayout; sliding it to 0
								// shows the top bar, and isGnbVisible turns true when the slide
								// ends.
								getBottomBarContainer(FragmentMain.this).animate().translationY(0.0F).setDuration(200L).setListener(new AnimatorListenerAdapter() {
									@Override
									public void onAnimationEnd(Animator animation) {
										applyGnbVisible(FragmentMain.this, true);
										super.onAnimationEnd(animation);
									}

									@Override
									public void onAnimationStart(Animator animation) {
										super.onAnimationStart(animation);
									}
								});

								// Grows viewGnbBgLayout (getTopBarView, getHeaderBackgroundView
								// and getHeaderContainerView) from its measured height to
								// viewGnbLayout's measured height over 200 ms.
								ValueAnimator valueAnimator = ValueAnimator.ofInt(getTopBarView(FragmentMain.this).getMeasuredHeight(),
										getTopBarSpacerView(FragmentMain.this).getMeasuredHeight());
								valueAnimator.addUpdateListener(animation -> {
									int value = (Integer) animation.getAnimatedValue();
									ViewGroup.LayoutParams lp = getHeaderBackgroundView(FragmentMain.this).getLayoutParams();
									lp.height = value;
									getHeaderContainerView(FragmentMain.this).setLayoutParams(lp);
								});
								valueAnimator.setDuration(200L);
								valueAnimator.start();
							}

							// isFooterVisible reads isNavVisible and isFooterLocked reads
							// isNaviLocked: the bottom bar comes back when hidden and not locked,
							// and isNavVisible turns true when its slide ends.
							if (!isFooterVisible(FragmentMain.this) && !isFooterLocked(FragmentMain.this)) {
								getFooterView(FragmentMain.this).animate().translationY(0.0F).setDuration(200L).setListener(new AnimatorListenerAdapter() {
									@Override
									public void onAnimationEnd(Animator animation) {
										applyNavVisible(FragmentMain.this, true);
										super.onAnimationEnd(animation);
									}
								});
								// Grows viewFnbBgLayout back to viewFnbLayout's height and raises
								// the floating buttons frame by frame by the same amount.
								ValueAnimator valueAnimator = ValueAnimator.ofInt(getFooterMenuView(FragmentMain.this).getMeasuredHeight(),
										getFooterMenuSpacer(FragmentMain.this).getHeight());
								valueAnimator.addUpdateListener(animation -> {
									int value = (Integer) animation.getAnimatedValue();
									ViewGroup.LayoutParams lp = getFooterBackgroundView(FragmentMain.this).getLayoutParams();
									lp.height = value;
									getFooterContainerView(FragmentMain.this).setLayoutParams(lp);
									getFooterParent(FragmentMain.this).requestLayout();
									applySubMenuPadding(FragmentMain.this,
											getLeftPaddingA(FragmentMain.this),
											0,
											getLeftPaddingM(FragmentMain.this),
											getBottomPaddingM2(FragmentMain.this) + value);
								});
								valueAnimator.setDuration(200L);
								valueAnimator.start();
							} else if (isPopupOpen(FragmentMain.this) && isPopupEnabled(FragmentMain.this)
									&& (isFloatingGoTopVisibleState(FragmentMain.this) || isPopupVisible(FragmentMain.this))) {
								// Mirrors the locked-bar case of the downward branch: with a
								// shown, locked bottom bar and a visible floating button, the
								// padding is set above viewFnbBgLayout.
								applyTabContentPadding(FragmentMain.this,
										getLeftPaddingD(FragmentMain.this),
										0,
										getLeftPaddingL(FragmentMain.this),
										getBottomPaddingE(FragmentMain.this)
												+ getPopupView(FragmentMain.this).getHeight());
							}
						}
					} else if (getSelectedItem(FragmentMain.this) == null
							|| DeviceUtil2.decodeXorString("").equalsIgnoreCase(getSelectedProduct(FragmentMain.this).getUseYn())) {
						// Reached for moves of 25 px or less either way and for an upward move
						// that ends at offset 0. The same popup test as the top-of-page case
						// decides the padding, with viewFnbLayout's height added when isNavVisible
						// is set.
						int selectedItemHeight = isSubMenuShown(FragmentMain.this)
								? getSubMenuSpacerView(FragmentMain.this).getHeight() : 0;
						applyHeaderPadding(FragmentMain.this,
								getLeftPaddingB(FragmentMain.this),
								0,
								getLeftPaddingH(FragmentMain.this),
								getBottomPaddingK2(FragmentMain.this) + selectedItemHeight);
					}
				}
			} catch (Exception e) {
				// An exception from the bar logic is logged with its message and not rethrown, and
				// the floating button visibility below is still updated.
				Logger.e(PathStrings.decode(""), e.getMessage());
			}

			// Runs on every scroll event, locked or not; outside the locked case it is the second
			// call in the same event.
			FragmentMain.this.setFloatingMenuVisible();
		}

		@Override
		public void onScrollActionUp() {
			// 500 ms after the finger lifts, isTabMoving is cleared through uiHandler, which
			// re-enables the hide and show cases of onScroll.
			getHandlerView(FragmentMain.this).postDelayed(() -> applyTabMoving(FragmentMain.this, false), 500L);
		}
	};

	private boolean isPending = false;

	/**
	 * Passed to TedPermission when the push setting item is tapped. On grant the device id is
	 * registered through PushPortalUtil and the push list opens via showPushSettingView(true); a
	 * denial does nothing.
	 */
	public PermissionListener permissionListener = new PermissionListener() {
		@Override
		public void onPermissionGranted() {
			handlePermissionGranted(FragmentMain.this);
			FragmentMain.this.showPushSettingView(true);
		}

		@Override
		public void onPermissionDenied(List<String> list) {}
	};

	// Accessors used by the scroll callback and its animations
	public static int getLeftPaddingA(FragmentMain main) {
        // Returns paddingLeftFloatingMenu, the 10 dp side padding set in initViews. Every
        // getLeftPadding accessor here returns this field, and every getBottomPadding accessor
        // returns paddingBottomFloatingMenu.
        return main.paddingLeftFloatingMenu;
    }

	public static int getLeftPaddingB(FragmentMain main) {
        return main.paddingLeftFloatingMenu;
    }

	public static int getLeftPaddingC(FragmentMain main) {
        return main.paddingLeftFloatingMenu;
    }

	public static int getLeftPaddingD(FragmentMain main) {
        return main.paddingLeftFloatingMenu;
    }

	/**
	 * Returns paddingBottomFloatingMenu, which starts at 10 dp in initViews and is reset by
	 * transGnb to 55, 10 or 48 dp according to the page URL.
	 */
	public static int getBottomPaddingE(FragmentMain main) {
        return main.paddingBottomFloatingMenu;
    }

	public static int getBottomPaddingF(FragmentMain main) {
        return main.paddingBottomFloatingMenu;
    }

	public static int getLeftPaddingG(FragmentMain main) {
        return main.paddingLeftFloatingMenu;
    }

	public static int getLeftPaddingH(FragmentMain main) {
        return main.paddingLeftFloatingMenu;
    }

	public static int getLeftPaddingI(FragmentMain main) {
        return main.paddingLeftFloatingMenu;
    }

	/**
	 * Delegates to the base getGnbSubMenuHeight; the scroll callback uses it as the height left
	 * under the top bar when it hides with isGnbShow set.
	 */
	public static int getSubMenuHeight(FragmentMain main) {
        return main.getGnbSubMenuHeight();
    }

	public static int getBottomPaddingK(FragmentMain main) {
        return main.paddingBottomFloatingMenu;
    }

	public static int getLeftPaddingL(FragmentMain main) {
        return main.paddingLeftFloatingMenu;
    }

	public static int getLeftPaddingM(FragmentMain main) {
        return main.paddingLeftFloatingMenu;
    }

	public static int getLeftPaddingN(FragmentMain main) {
        return main.paddingLeftFloatingMenu;
    }

	/**
	 * Reads isTabMoving, the move-in-progress flag shared by the scroll callback, transGnb,
	 * onRefreshComplete and the gesture detector.
	 */
	public static boolean isTabMovingState(FragmentMain main) {
        return main.isTabMoving;
    }

	public static int getBottomPaddingA2(FragmentMain main) {
        return main.paddingBottomFloatingMenu;
    }

	public static int getLeftPaddingB2(FragmentMain main) {
        return main.paddingLeftFloatingMenu;
    }

	public static int getLeftPaddingC2(FragmentMain main) {
        return main.paddingLeftFloatingMenu;
    }

	public static int getBottomPaddingD2(FragmentMain main) {
        return main.paddingBottomFloatingMenu;
    }

	public static int getLeftPaddingE2(FragmentMain main) {
        return main.paddingLeftFloatingMenu;
    }

	public static int getLeftPaddingF2(FragmentMain main) {
        return main.paddingLeftFloatingMenu;
    }

	public static int getLeftPaddingG2(FragmentMain main) {
        return main.paddingLeftFloatingMenu;
    }

	public static int getBottomPaddingH2(FragmentMain main) {
        return main.paddingBottomFloatingMenu;
    }

	public static int getLeftPaddingI2(FragmentMain main) {
        return main.paddingLeftFloatingMenu;
    }

	/**
	 * Delegates to getGnbContentHeight; used as the slide distance of the top bar when isGnbShow
	 * is set.
	 */
	public static int getContentHeight(FragmentMain main) {
        return main.getGnbContentHeight();
    }

	public static int getBottomPaddingK2(FragmentMain main) {
        return main.paddingBottomFloatingMenu;
    }

	public static int getBottomPaddingM2(FragmentMain main) {
        return main.paddingBottomFloatingMenu;
    }

	/**
	 * Reads isGnbLocked, the top-bar lock stored by transGnb.
	 */
	public static boolean isGnbLockedState(FragmentMain main) {
        return main.isGnbLocked;
    }

	/**
	 * Delegates to isVisibleFloatingGoTop; setFloatingMenuVisible switches that button through
	 * setVisibilityFloatingGoTop.
	 */
	public static boolean isFloatingGoTopVisibleState(FragmentMain main) {
        return main.isVisibleFloatingGoTop();
    }


	// Accessors used by the scroll callback, the gesture detector and the NetFUNNEL redirect
	public static boolean isScrollLocked(FragmentMain main) {
        // Reads isShowLayerPopup; while it is true the scroll callback leaves the bars alone, and
        // transGnb clears it on each call.
        return main.isShowLayerPopup;
    }

	/**
	 * Reads isNavVisible, the bottom-bar shown flag; the accessors down to isSubMenuShown read the
	 * same field.
	 */
	public static boolean isBottomBarVisible(FragmentMain main) {
        return main.isNavVisible;
    }

	public static boolean isSubMenuOpen(FragmentMain main) {
        return main.isNavVisible;
    }

	public static boolean isSideBarOpen(FragmentMain main) {
        return main.isNavVisible;
    }

	public static boolean isSubBarOpen(FragmentMain main) {
        return main.isNavVisible;
    }

	public static boolean isFooterVisible(FragmentMain main) {
        return main.isNavVisible;
    }

	public static boolean isPopupOpen(FragmentMain main) {
        return main.isNavVisible;
    }

	public static boolean isSubMenuShown(FragmentMain main) {
        return main.isNavVisible;
    }

	/**
	 * Reads isNaviLocked, the bottom-bar lock from transGnb; the accessors down to isPopupEnabled
	 * read the same field.
	 */
	public static boolean isFloatingVisible(FragmentMain main) {
        return main.isNaviLocked;
    }

	public static boolean isSideBarLocked(FragmentMain main) {
        return main.isNaviLocked;
    }

	public static boolean isSubBarEnabled(FragmentMain main) {
        return main.isNaviLocked;
    }

	public static boolean isFooterLocked(FragmentMain main) {
        return main.isNaviLocked;
    }

	public static boolean isPopupEnabled(FragmentMain main) {
        return main.isNaviLocked;
    }

	/**
	 * Reads isTabBottom, which the scroll callback sets after handling the end of the page;
	 * isMenuLocked reads it too.
	 */
	public static boolean isContentLoading(FragmentMain main) {
        return main.isTabBottom;
    }

	public static boolean isMenuLocked(FragmentMain main) {
        return main.isTabBottom;
    }

	/**
	 * Reads isTabMoving, as isAnimating below does.
	 */
	public static boolean isMenuAnimating(FragmentMain main) {
        return main.isTabMoving;
    }

	public static boolean isAnimating(FragmentMain main) {
        return main.isTabMoving;
    }

	/**
	 * Reads isGnbVisible, the top-bar shown flag; isHeaderHidden and isGnbAnimating read the same
	 * field.
	 */
	public static boolean isFloatingMenuEnabled(FragmentMain main) {
        return main.isGnbVisible;
    }

	public static boolean isHeaderHidden(FragmentMain main) {
        return main.isGnbVisible;
    }

	public static boolean isGnbAnimating(FragmentMain main) {
        return main.isGnbVisible;
    }

	/**
	 * Reads isGnbLocked, as isTabBarShown does.
	 */
	public static boolean isNaviHidden(FragmentMain main) {
        return main.isGnbLocked;
    }

	public static boolean isTabBarShown(FragmentMain main) {
        return main.isGnbLocked;
    }

	/**
	 * Reads isGnbShow, the top-bar mode requested by the last transGnb call.
	 */
	public static boolean isTopBarExpanded(FragmentMain main) {
        return main.isGnbShow;
    }

	/**
	 * Reports the GoTop button; isHeaderLocked and isPopupVisible below report the popup floating
	 * button instead.
	 */
	public static boolean isHeaderVisible(FragmentMain main) {
        return main.isVisibleFloatingGoTop();
    }

	public static boolean isHeaderLocked(FragmentMain main) {
        return main.isVisibleFloatingShowPopup();
    }

	public static boolean isPopupVisible(FragmentMain main) {
        return main.isVisibleFloatingShowPopup();
    }

	/**
	 * Reports whether the search view is shown; the gesture detector then clears web view focus
	 * and toggles the soft keyboard when a drag starts.
	 */
	public static boolean isInputFocused(FragmentMain main) {
        return main.isVisibleSearchView();
    }

	/**
	 * Returns mainPopupResource, which may be null; the four popup accessors here return the same
	 * field, and the scroll callback tests it for null before reading the use flag.
	 */
	public static MainPopupRes getPendingOrder(FragmentMain main) {
        return main.mainPopupResource;
    }

	public static MainPopupRes getSelectedItemInfo(FragmentMain main) {
        return main.mainPopupResource;
    }

	public static MainPopupRes getSelectedItem(FragmentMain main) {
        return main.mainPopupResource;
    }

	public static MainPopupRes getSelectedProduct(FragmentMain main) {
        return main.mainPopupResource;
    }

	/**
	 * Returns ecWebView, the main page web view; each web view accessor down to getTopWebView
	 * returns it.
	 */
	public static ECWebView getContentWebView(FragmentMain main) {
        return main.ecWebView;
    }

	public static ECWebView getScrollView(FragmentMain main) {
        return main.ecWebView;
    }

	public static ECWebView getScrollContent(FragmentMain main) {
        return main.ecWebView;
    }

	public static ECWebView getPrevWebView(FragmentMain main) {
        return main.ecWebView;
    }

	public static ECWebView getMainWebView(FragmentMain main) {
        return main.ecWebView;
    }

	public static ECWebView getScrollWebView(FragmentMain main) {
        return main.ecWebView;
    }

	public static ECWebView getZoomWebView(FragmentMain main) {
        return main.ecWebView;
    }

	public static ECWebView getBottomWebView(FragmentMain main) {
        return main.ecWebView;
    }

	public static ECWebView getInputWebView(FragmentMain main) {
        return main.ecWebView;
    }

	public static ECWebView getTopWebView(FragmentMain main) {
        return main.ecWebView;
    }

	/**
	 * Returns uiHandler, on which onScrollActionUp posts its delayed reset.
	 */
	public static Handler getHandlerView(FragmentMain main) {
        return main.uiHandler;
    }

	/**
	 * Returns viewGnbBgLayout, the layout whose height the animations set to follow the top bar;
	 * the View accessors down to getContentView return it.
	 */
	public static View getTopBarMenuView(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

	public static View getTopMenuView(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

	public static View getSubMenuView(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

	public static View getSubMenuContainer(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

	public static View getTopBarView(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

	public static View getHeaderBackgroundView(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

	public static View getHeaderContainerView(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

	public static View getStartView(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

	public static View getHeaderView(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

	public static View getContentView(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

	/**
	 * Returns viewGnbLayout, the top bar the animations move by translationY; the accessors down
	 * to getBottomLayout return it.
	 */
	public static LinearLayout getBottomBarSpacer(FragmentMain main) {
        return main.viewGnbLayout;
    }

	public static LinearLayout getBottomMenuView(FragmentMain main) {
        return main.viewGnbLayout;
    }

	public static LinearLayout getBottomBarContainer(FragmentMain main) {
        return main.viewGnbLayout;
    }

	public static LinearLayout getTopBarSpacerView(FragmentMain main) {
        return main.viewGnbLayout;
    }

	public static LinearLayout getTopLayout(FragmentMain main) {
        return main.viewGnbLayout;
    }

	public static LinearLayout getBottomNavLayout(FragmentMain main) {
        return main.viewGnbLayout;
    }

	public static LinearLayout getBottomLayout(FragmentMain main) {
        return main.viewGnbLayout;
    }

	/**
	 * Returns viewFnbLayout, the bottom bar moved by translationY; the accessors down to
	 * getSubMenuSpacerView return it.
	 */
	public static LinearLayout getSubMenuHeightView(FragmentMain main) {
        return main.viewFnbLayout;
    }

	public static LinearLayout getBottomSpacerView(FragmentMain main) {
        return main.viewFnbLayout;
    }

	public static LinearLayout getSideBarView(FragmentMain main) {
        return main.viewFnbLayout;
    }

	public static LinearLayout getTabBarView(FragmentMain main) {
        return main.viewFnbLayout;
    }

	public static LinearLayout getSideMenuContainer(FragmentMain main) {
        return main.viewFnbLayout;
    }

	public static LinearLayout getFooterView(FragmentMain main) {
        return main.viewFnbLayout;
    }

	public static LinearLayout getFooterMenuSpacer(FragmentMain main) {
        return main.viewFnbLayout;
    }

	public static LinearLayout getSubMenuSpacerView(FragmentMain main) {
        return main.viewFnbLayout;
    }

	/**
	 * Returns viewFnbBgLayout, the layout whose height the animations set to follow the bottom
	 * bar; the accessors down to getPopupView return it.
	 */
	public static View getFloatingMenuContainer(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

	public static View getFloatingMenuView(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

	public static View getGnbBackgroundView(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

	public static View getGnbContainerView(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

	public static View getSideMenuView(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

	public static View getTabBarBackgroundView(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

	public static View getTabBarContainer(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

	public static View getTabBarParent(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

	public static View getTabBarSpacer(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

	public static View getFooterMenuView(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

	public static View getFooterBackgroundView(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

	public static View getFooterContainerView(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

	public static View getFooterParent(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

	public static View getPopupView(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

	/**
	 * Delegates to getFnbContentHeight; the scroll callback slides the bottom bar down by this
	 * distance when hiding it.
	 */
	public static int getSideBarTranslation(FragmentMain main) {
        return main.getFnbContentHeight();
    }

	/**
	 * The URL getCurrentLoadingUrl reports; the gesture detector's onScroll returns early when it
	 * is empty.
	 */
	public static String getCurrentUrl(FragmentMain main) {
        return main.getCurrentLoadingUrl();
    }

	/**
	 * Returns the host intent; the NetFUNNEL handler reads it to decide whether the redirect waits
	 * 1.5 s.
	 */
	public static Intent getCurrentIntent(FragmentMain main) {
        return main.getIntent();
    }

	public static Intent getLaunchIntent(FragmentMain main) {
        return main.getIntent();
    }

	public static Intent getFallbackCurrentIntent(FragmentMain main) {
        return main.getIntent();
    }

	public static Intent getFallbackLaunchIntent(FragmentMain main) {
        return main.getIntent();
    }

	/**
	 * Context the NetFUNNEL handler uses to open quick-menu links.
	 */
	public static Context getShortcutContext(FragmentMain main) {
        return main.context;
    }

	public static Context getFallbackContext(FragmentMain main) {
        return main.context;
    }

	/**
	 * Returns firstRedirectUrl; the NetFUNNEL handler treats a value other than the empty string
	 * as a shortcut redirect that takes the place of pushRedirectUrl.
	 */
	public static String getDataId(FragmentMain main) {
        return main.firstRedirectUrl;
    }

	public static String getShortcutUrl(FragmentMain main) {
        return main.firstRedirectUrl;
    }

	public static String getShortcutRedirectUrl(FragmentMain main) {
        return main.firstRedirectUrl;
    }

	public static String getFallbackDataId(FragmentMain main) {
        return main.firstRedirectUrl;
    }

	public static String getFallbackShortcutUrl(FragmentMain main) {
        return main.firstRedirectUrl;
    }

	public static String getFallbackQuickMenuUrl(FragmentMain main) {
        return main.firstRedirectUrl;
    }

	public static String getFirstRedirectUrl(FragmentMain main) {
        return main.firstRedirectUrl;
    }

	/**
	 * Sets isTabBottom and returns the new value; the three other isTabBottom setters below do the
	 * same.
	 */
	public static boolean applyTabBottomVisible(FragmentMain main, boolean isTabBottom) {
        main.isTabBottom = isTabBottom;
        return isTabBottom;
    }

	public static boolean applyTabBottomActive(FragmentMain main, boolean isTabBottom) {
        main.isTabBottom = isTabBottom;
        return isTabBottom;
    }

	public static boolean showTabBar(FragmentMain main, boolean isTabBottom) {
        main.isTabBottom = isTabBottom;
        return isTabBottom;
    }

	public static boolean hideTabBar(FragmentMain main, boolean isTabBottom) {
        main.isTabBottom = isTabBottom;
        return isTabBottom;
    }

	/**
	 * Sets isTabMoving and returns the new value, like applyTabMovingActive and applyTabMoving.
	 */
	public static boolean applyTabMovingFlag(FragmentMain main, boolean isTabMoving) {
        main.isTabMoving = isTabMoving;
        return isTabMoving;
    }

	public static boolean applyTabMovingActive(FragmentMain main, boolean isTabMoving) {
        main.isTabMoving = isTabMoving;
        return isTabMoving;
    }

	public static boolean applyTabMoving(FragmentMain main, boolean isTabMoving) {
        main.isTabMoving = isTabMoving;
        return isTabMoving;
    }

	/**
	 * Sets isGnbVisible; animation end listeners call these setters so the flag changes when a
	 * slide finishes.
	 */
	public static boolean applyGnbVisibleFlag(FragmentMain main, boolean isGnbVisible) {
        main.isGnbVisible = isGnbVisible;
        return isGnbVisible;
    }

	public static boolean setGnbVisible(FragmentMain main, boolean isGnbVisible) {
        main.isGnbVisible = isGnbVisible;
        return isGnbVisible;
    }

	/**
	 * Sets isNavVisible; the bottom-bar show and hide paths call these setters.
	 */
	public static boolean applyNavVisibleFlag(FragmentMain main, boolean isNavVisible) {
        main.isNavVisible = isNavVisible;
        return isNavVisible;
    }

	public static boolean setSideBarVisible(FragmentMain main, boolean isNavVisible) {
        main.isNavVisible = isNavVisible;
        return isNavVisible;
    }

	public static boolean applyNavVisible(FragmentMain main, boolean isNavVisible) {
        main.isNavVisible = isNavVisible;
        return isNavVisible;
    }

	/**
	 * Writes netfunnelStarted; the NetFUNNEL handler passes false after Netfunnel.END, which lets
	 * startNetfunnelRedirect accept the next request.
	 */
	public static boolean setRedirectUrlChecked(FragmentMain main, boolean netfunnelStarted) {
        main.netfunnelStarted = netfunnelStarted;
        return netfunnelStarted;
    }

	/**
	 * Forwards (left, top, right, bottom) to setFloatingMenuPadding; the other apply*Padding
	 * helpers below do the same.
	 */
	public static void applyBottomBarPadding(FragmentMain main, int left, int top, int right, int bottom) {
        main.setFloatingMenuPadding(left, top, right, bottom);
    }

	public static void applyGnbPadding(FragmentMain main, int left, int top, int right, int bottom) {
        main.setFloatingMenuPadding(left, top, right, bottom);
    }

	public static void applyTabBarPadding(FragmentMain main, int left, int top, int right, int bottom) {
        main.setFloatingMenuPadding(left, top, right, bottom);
    }

	public static void applyFloatingPadding(FragmentMain main, int left, int top, int right, int bottom) {
        main.setFloatingMenuPadding(left, top, right, bottom);
    }

	public static void applyTabContentPadding(FragmentMain main, int left, int top, int right, int bottom) {
        main.setFloatingMenuPadding(left, top, right, bottom);
    }

	public static void applyHeaderPadding(FragmentMain main, int left, int top, int right, int bottom) {
        main.setFloatingMenuPadding(left, top, right, bottom);
    }

	public static void applySubMenuPadding(FragmentMain main, int left, int top, int right, int bottom) {
        main.setFloatingMenuPadding(left, top, right, bottom);
    }

	/**
	 * Shows or hides the NetFUNNEL waiting layout: View.VISIBLE while the queue reports progress,
	 * View.GONE once the pass ends.
	 */
	public static void setProgressLayoutVisibility(FragmentMain main, int visibility) {
        main.setVisibilityNetfunnelView(visibility);
    }

	public static void setProgressLayoutVisibilityAfterWait(FragmentMain main, int visibility) {
        main.setVisibilityNetfunnelView(visibility);
    }

	public static void setFallbackProgressLayoutVisibility(FragmentMain main, int visibility) {
        main.setVisibilityNetfunnelView(visibility);
    }

	/**
	 * Shows the expected wait, either a number of minutes or a text resource beyond 60 minutes.
	 */
	public static void setProgressSubTitle(FragmentMain main, String waitSecond) {
        main.setTextNetfunnelSecond(waitSecond);
    }

	/**
	 * Shows the number of people ahead, or a text resource beyond 2000.
	 */
	public static void setProgressCount(FragmentMain main, String aheadCount) {
        main.setTextNetfunnelCount(aheadCount);
    }

	/**
	 * Drives the waiting progress bar with the current wait percent.
	 */
	public static void setProgressPercent(FragmentMain main, float prog) {
        main.startNetfunnelProgressBar(prog);
    }

	/**
	 * Hides the splash view with the value from getSplashShowDuration.
	 */
	public static void setRedirectDelay(FragmentMain main, long hideDuration) {
        main.hideSplashView(hideDuration);
    }

	public static void setFallbackRedirectDelay(FragmentMain main, long hideDuration) {
        main.hideSplashView(hideDuration);
    }

	/**
	 * Opens the main popup view; pushRedirectUrl is not passed on.
	 */
	public static void showMainPopup(FragmentMain main, String pushRedirectUrl) {
        main.showMainPopupView();
    }

	@Override
	public NavigatorValue getNavigatorValue() {
		return NavigatorValue.EC_WEB;
	}

	/**
	 * Startup sequence run from onLayoutCreate after the per-app fields are set. initViews comes
	 * before the menus because initCategoryMenu uses ecWebView and initViews sets the floating
	 * padding; onStartAction, which can start a NetFUNNEL redirect, runs after the views and
	 * listeners are in place, and the event bus is joined last.
	 */
	private void initAppValues() {
		initSplashPopup(findViewById(R.id.viewSplashPopup));
		checkGoGateScreen();
        // Type 0 dialog, shown by loadingCustomDialogShow for any type except 1.
        loadingDialog = new LoadingDialog(context, 0);
		// The launch intent goes to checkParamScheme before the views are built.
		checkParamScheme(getIntent());
		// CookieSyncManager.getInstance throws unless createInstance has run, and onLayoutResume
		// and onCommandEvent call getInstance, so this line has to stay ahead of them.
		CookieSyncManager.createInstance(context);
		initViews();
		initGnbMenu();
		initFnbMenu();
		initCategoryMenu();
		registerListenerAndCheckNetwork();
		updateWidgets();
		onStartAction();
		String url = getCurrentLoadingUrl();
		// Pages whose current URL holds either decoded marker start with the bottom menu hidden
		// and the top bar turned off.
		if (url.contains(XorStringDecoder.decode("")) || url.contains(PathStrings.decode(""))) {
			hideBottomMenu();
			isECWebGnbVisible(false);
		}
		// Joins the Otto bus so onCommandEvent receives String events; onLayoutDestroy leaves it
		// again.
		BusProvider.getInstance().register(this);
	}

	/**
	 * Long-press menu for a product image: arg1 0 shows the normal menu handled by loadActionUrl,
	 * 1 the restock menu handled by loadRestockActionUrl, 2 the special order menu handled by
	 * loadOrderActionUrl; other values show nothing. The chosen item id goes there with imageUrl
	 * as the product value.
	 */
	@Override
	@SuppressLint("NonConstantResourceId")
	public void callLongPressMenu(String imageUrl, int arg1) {
		Logger.i(XorStringDecoder.decode(""), PathStrings.decode("") + imageUrl + XorStringDecoder.decode("") + arg1);
		View view = getActivity().findViewById(android.R.id.content);
		if (bubbleActions != null) {
			bubbleActions = null;
		}
		// Anchored on the activity's content root view.
		bubbleActions = BubbleActions.on(view);
		if (arg1 == 0) {
			bubbleActions
					.fromMenu(R.menu
							.menu_actions_normal,
							itemId -> loadActionUrl(imageUrl, itemId)).show();
		} else if (arg1 == 1) {
			bubbleActions.fromMenu(
					R.menu.menu_actions_restock_alert,
					itemId -> loadRestockActionUrl(imageUrl, itemId)).show();
		} else if (arg1 == 2) {
			bubbleActions.fromMenu(
					R.menu.menu_actions_special_order,
					itemId -> loadOrderActionUrl(imageUrl, itemId)).show();
		}
	}

	/**
	 * 백버튼 체크 시작
	 * 
	 */
	@Override
	public boolean checkBackwardUrl() {
		// Returns the base class result unchanged, with a debug log when it is true.
		boolean returnYN = false;
		
		boolean isCheckYN = super.checkBackwardUrl();
		
		if(isCheckYN){
			DebugLog.d(PathStrings.decode(""));
			returnYN = true;
		}
 		
		return returnYN;
	}
		
	@Override
	public void ecCommonCallback(String eCode, String eData) {
		
		// Only the matching code stores a true flag in PrefStore; eData is not read and other
		// codes are ignored.
		if(PathStrings.decode("").equals(eCode)){
			PrefStore.saveBoolean(context, XorStringDecoder.decode(""), true);
		}
		
	}

	@Override
	public String getAppTitleLabel() {
		return getString(getAppTitleResource());
	}

	@Override
	public String getBaseUrl() {
		// Prefix for the popup, promotion, floating menu and default menu URLs built in this
		// class.
		return AppConfig.SECURE_BASE_URL;
	}

	@Override
	public String getLocaleString(String s) {
		// Compares s against decoded keys in order and returns the first match's decoded text; the
		// first key and unmatched input give the empty string.
		if (XorStringDecoder.decode("").equals(s)) {
			return "";
		} else if (PathStrings.decode("").equals(s)) {
			return XorStringDecoder.decode("");
		} else if (PathStrings.decode("").equals(s)) {
			return XorStringDecoder.decode("");
		} else if (PathStrings.decode("").equals(s)) {
			return XorStringDecoder.decode("");
		}
		return "";
	}

	// ---- from FragmentMain.2.java
    @Override
    public void getPushSettingView(){

        // Closes the category drawer, then asks PushPortalUtil to check the device registration
        // and agreement and start PushListActivity.
        hideCategory();
        PushPortalUtil.checkDeviceRegistAndUpdateAgreeAndThenStartActivity(context, PushListActivity.class);
    }

    @Override
    public String getSettingPrivateErrorMessage() {
        return (getString(R.string.private_setting_same_time_message));
    }

    @Override
    public String getSettingPrivateLabel() {
        return (getString(R.string.app_setting_private_time_non));
    }

    @Override
    public Animation getSettingPromotionAnimation(boolean preIsRun) {
        int animationID = 0;
        // true slides the promotion layout up with layout_up, false down with layout_down.
        if (preIsRun) {
            animationID = R.anim.layout_up;
        } else {
            animationID = R.anim.layout_down;
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(), animationID);

        return animation;
    }

    @Override
    public void goOtherService(String country, String workingCode, String CN_LINK) {

        DebugLog.d(PathStrings.decode("")+CN_LINK);
        Context mContext;
        // Falls back to getContext() when the context field has not been set.
        if (context == null) {
            mContext = getContext();
        } else {
            mContext = context;
        }
        NavigationHelper.navigateTo(mContext, country, workingCode, CN_LINK);
    }

    @Override
    public void goToCnApp() {
        // Installed app: a dialog offers to launch it through launchApp. Not installed: a dialog
        // offers the store link through openStoreLink. Neither dialog can be cancelled, so a
        // button has to be pressed; the negative buttons only close the dialog, since AlertDialog
        // dismisses itself on a button press.
        if (appInstalledOrNot(KeyStrings.decode(""))) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(getAppTitleLabel())
                    .setMessage(getString(R.string.cn_alert_goto_cnapp)).setCancelable(false)
                    .setPositiveButton(PathStrings.decode(""), this::openCnApp)
                    .setNegativeButton(KeyStrings.decode(""), (dialog, which) -> onCnAppDialogNegative(dialog, which));
            AlertDialog dialog = builder.create();
            dialog.show();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(getAppTitleLabel())
                    .setMessage(getString(R.string.cn_alert_goto_cninstall))
                    .setCancelable(false)
                    .setPositiveButton(PathStrings.decode(""), this::openStoreLink)
                    .setNegativeButton(KeyStrings.decode(""),
                            (dialog, which) -> onCnInstallDialogNegative(dialog, which));
            AlertDialog dialog = builder.create();
            dialog.show();

        }
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1000 builds and shows the main popup from mainPopupResource and then stores its
        // close-popup data in shared preferences; what 2000 moves the top menu to the position in
        // msg.getData(); other codes are ignored.
        switch (msg.what) {
            case 1000:
                // With no popup resource the message does nothing, including the preference step.
                if (mainPopupResource != null) {
                    Logger.i(KeyStrings.decode(""), PathStrings.decode(""));
                    try {
                        // The popup is built only when its use flag matches; the preference step
                        // below runs in either case.
                        if (KeyStrings.decode("").equalsIgnoreCase(mainPopupResource.getUseYn())) {

                            // Shows the popup floating button and lifts the floating buttons above
                            // viewFnbLayout.
                            setVisibilityFloatingShowPopup(View.VISIBLE);
                            setFloatingMenuPadding(paddingLeftFloatingMenu, 0,
                                    paddingLeftFloatingMenu,
                                    viewFnbLayout.getHeight() + paddingBottomFloatingMenu);

                            LinearLayout viewMainPopupRoundLayout = (LinearLayout) findViewById(
                                    R.id.viewMainPopupRoundLayout);

                            LinearLayout viewMainPopupDimmingLayout = (LinearLayout) findViewById(
                                    R.id.viewMainPopupDimmingLayout);

                            LinearLayout viewMainPopupNonDimmingLayout = (LinearLayout) findViewById(
                                    R.id.viewMainPopupNonDimmingLayout);

                            try {
                                // Two dim values are handled: both show the dimming layout, and
                                // the first also makes the non-dimming layout invisible instead of
                                // gone. Color.parseColor throws on a bad color string, which the
                                // empty catch absorbs.
                                if(
                                        PathStrings.decode("").equalsIgnoreCase(mainPopupResource.getIsDimmed()) || KeyStrings.decode("").equalsIgnoreCase(mainPopupResource.getIsDimmed())) {

                                    viewMainPopupLayout.setBackgroundColor(
                                            Color.parseColor(PathStrings.decode("")));
                                    viewMainPopupRoundLayout.setBackgroundColor(
                                            Color.parseColor(KeyStrings.decode("")));
                                    setVisibility(viewMainPopupDimmingLayout, View.VISIBLE);
                                    setVisibility(viewMainPopupNonDimmingLayout, View.GONE);

                                    if (PathStrings.decode("").equalsIgnoreCase(mainPopupResource.getIsDimmed())) {
                                        setVisibility(viewMainPopupNonDimmingLayout, View.INVISIBLE);
                                    }

                                } else {
                                    viewMainPopupLayout.setBackgroundColor(
                                            Color.parseColor(KeyStrings.decode("")));
                                    viewMainPopupRoundLayout.setBackgroundColor(
                                            Color.parseColor(PathStrings.decode("")));
                                    setVisibility(viewMainPopupDimmingLayout, View.GONE);
                                    setVisibility(viewMainPopupNonDimmingLayout, View.VISIBLE);
                                }
                            } catch (Exception e) {
                                // nothing.
                            }
                            // TODO
                            // Dimming 사용하는 상태에 따라서 변경
                            viewMainPopupLayout.setBackgroundColor(
                                    Color.parseColor(KeyStrings.decode("")));
                            viewMainPopupRoundLayout.setBackgroundColor(
                                    Color.parseColor(PathStrings.decode("")));
                            setVisibility(viewMainPopupDimmingLayout, View.GONE);
                            setVisibility(viewMainPopupNonDimmingLayout, View.VISIBLE);

                            // The popup web view reports to this fragment, setMainPopup receives
                            // the main ecWebView, and tippingPopupWebview is cleared.
                            mainPopupWebView = (ECWebView) findViewById(R.id.mainPopupWebView);
                            mainPopupWebView.setECBaseControl(this);
                            // white with zero alpha, i.e. transparent
                            mainPopupWebView.setBackgroundColor(0x00FFFFFF);

                            mainPopupWebView.setMainPopup(getAppIconResource(), getAppTitleResource(), ecWebView);
                            tippingPopupWebview = null;

                            TextView txtMainPopupCloseRange = (TextView) findViewById(R.id.txtMainPopupCloseRange);
                            TextView txtMainPopupCloseRangeNd = (TextView) findViewById(R.id.txtMainPopupCloseRangeNd);
                            // The keep-closed labels are filled unless the day count is the empty
                            // string.
                            if(!"".equals(mainPopupResource.getCookieValidDays())){
                                setTextValue(txtMainPopupCloseRange, getString(R.string.main_popup_close_range_day, mainPopupResource.getCookieValidDays()));
                                setTextValue(txtMainPopupCloseRangeNd, getString(R.string.main_popup_close_range_day, mainPopupResource.getCookieValidDays()));
                            }

                            // Popup size starts from the screen. Example on a 1080 x 2340 px
                            // screen at density 3: the 50 dp margin is 150 px, so the matching dim
                            // type gets 1080 x 2190 and other types 756 x 2190, since 1080 x 0.70
                            // = 756.
                            int setWidth = DeviceUtil2.getScreenWidth(context);
                            int setHeight = DeviceUtil2.getScreenHeight(context);

                            // 노맨강조
                            if (KeyStrings.decode("").equalsIgnoreCase(mainPopupResource.getIsDimmed())) {
                                setWidth = Math.round(setWidth);

                                // TODO
                                // top 50 / bottom 50 - 상세페이지에 따라 달라짐 margindp 설정에 따라 변경
                                int marginDp = 50;
                                setHeight = Math.round(setHeight)
                                        - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        marginDp, context.getResources().getDisplayMetrics());

                                DebugLog.d(PathStrings.decode(""));

                            } else {
                                // 가로
                                double width = setWidth * 0.70;
                                setWidth = (int) Math.round(width);

                                // 세로
                                // TODO
                                // top 50 - 상세페이지에 따라 달라짐 margindp 설정에 따라 변경
                                int marginDp = 50;
                                setHeight = Math.round(setHeight)
                                        - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        marginDp, context.getResources().getDisplayMetrics());
                            }

                            try {

                                // A width or height that fails to parse leaves the field at its
                                // previous value, 0 for the first popup.
                                popupWidth = Math.round(Float.parseFloat(mainPopupResource.getWidth()));
                                popupHeight = Math.round(Float.parseFloat(mainPopupResource.getHeight()));

                            } catch (Exception e) {
                                // nothing.
                            }

                            // Converts dp to px; at density 3 a 300 dp width becomes 900 px.
                            popupWidth = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    popupWidth, context.getResources().getDisplayMetrics()));
                            popupHeight = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    popupHeight,
                                    context.getResources().getDisplayMetrics()));

                            // 노맨강조
                            if (KeyStrings.decode("").equalsIgnoreCase(mainPopupResource.getIsDimmed())) {
                                // Both dim types then take the screen-derived size worked out
                                // above.
                                popupWidth = setWidth;
                                popupHeight = setHeight;

                                DebugLog.d(PathStrings.decode(""));
                            } else {
                                // 가로
                                popupWidth = setWidth;

                                // 세로
                                popupHeight = setHeight;
                            }

                            // Copies the current params, keeping the height, then sets the width
                            // and centers the content in its parent.
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    viewMainPopupContent.getLayoutParams());
                            lp.width = popupWidth;
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                            viewMainPopupContent.setLayoutParams(lp);
                            viewMainPopupContent.requestLayout();

                            // 노맨강조
                            if (KeyStrings.decode("").equalsIgnoreCase(mainPopupResource.getIsDimmed())) {
                                // Matching dim type: 16 dp side padding on the dimming layout,
                                // with the web view and rounded layout filling their parent. Other
                                // types let the web view wrap its content height.
                                viewMainPopupDimmingLayout.setPadding(
                                        ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                                                context.getResources().getDisplayMetrics())),
                                        0,
                                        ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                                                context.getResources().getDisplayMetrics())),
                                        0);
                                mainPopupWebView
                                        .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.MATCH_PARENT));
                                viewMainPopupRoundLayout
                                        .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.MATCH_PARENT));
                            } else {
                                mainPopupWebView
                                        .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT));
                            }

                            mainPopupWebView.requestLayout();

                            String strUrl = getBaseUrl();

                            // The popup page is the base URL plus the relative path in the popup
                            // resource.
                            mainPopupWebView.loadUrl(strUrl + mainPopupResource.getUrl());

                            // Slides the content in from one full height above its place over 300
                            // ms; setFillAfter keeps it at the end position.
                            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F,
                                    Animation.RELATIVE_TO_SELF, 0.0F);

                            anim.setFillAfter(true);
                            anim.setDuration(300);
                            viewMainPopupContent.startAnimation(anim);

                            // Shown only after the main EC view is ready; the next test hides it
                            // again when the view is not ready or the popup was already closed, so
                            // a closed popup stays hidden.
                            if (isInitECView) {
                                Logger.i(PathStrings.decode(""), KeyStrings.decode(""));
                                setVisibility(viewMainPopupLayout, View.VISIBLE);
                            }

                            if (!isInitECView || isECPopupClosed) {
                                Logger.i(PathStrings.decode(""), KeyStrings.decode(""));
                                setVisibility(this.viewMainPopupLayout, View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 메인팝업 웹 쿠키 저장 및 관리
                    try {
                        // A null close-popup item or image list throws here, and the catch empties
                        // five preference keys as the failure branch does.
                        ClosePopupDataItem clpdata = mainPopupResource.getClosePopupDataItem();

                        // On a success result the start and end dates are stored, then the images
                        // of one format are gathered into three parallel lists of image, size and
                        // link.
                        if (PathStrings.decode("").equals(clpdata.getResult())) {
                            // Success
                            // 1) POPUP OPEN
                            // 2) 쿠키 생성
                            SPUtil.setSharedPreference(context, KeyStrings.decode(""), clpdata.getStartDate());
                            SPUtil.setSharedPreference(context, PathStrings.decode(""), clpdata.getEndDate());

                            // 3. 리스트로 받은 이미지들을 각각 체크해서
                            ArrayList<ImageDataItem> cpArr = clpdata.getArrImageDataItem();
                            ArrayList<String> arrImg = new ArrayList<String>();
                            ArrayList<String> arrImgSize = new ArrayList<String>();
                            ArrayList<String> arrImgLnk = new ArrayList<String>();
                            for (int i = 0; i < cpArr.size(); i++) {

                                // 4. 이미지 타입이 가로배너[1]일 경우
                                if (KeyStrings.decode("").equalsIgnoreCase(cpArr.get(i).getFormat())) {
                                    arrImg.add(cpArr.get(i).getImage());
                                    arrImgSize.add(cpArr.get(i).getImageSize());
                                    arrImgLnk.add(cpArr.get(i).getUrl());
                                }

                            }
                            // 엑티비티로 날라가는 배열들 담음
                            SPUtil.setSharedPreference(context, PathStrings.decode(""), arrImg.toString());
                            // Stored as ArrayList.toString text, for example [a.png, b.png] with a
                            // comma and space between items, so a reader has to split that format.
                            SPUtil.setSharedPreference(context, KeyStrings.decode(""), arrImgSize.toString());
                            SPUtil.setSharedPreference(context, PathStrings.decode(""), arrImgLnk.toString());
                        } else {
                            // Fail
                            // 쿠키를 설정한다.
                            SPUtil.setSharedPreference(context, KeyStrings.decode(""), "");
                            // A result other than success empties the stored values.
                            SPUtil.setSharedPreference(context, PathStrings.decode(""), "");
                            SPUtil.setSharedPreference(context, KeyStrings.decode(""), "");
                            SPUtil.setSharedPreference(context, PathStrings.decode(""), "");
                            SPUtil.setSharedPreference(context, KeyStrings.decode(""), "");
                        }
                    } catch (Exception e) {
                        SPUtil.setSharedPreference(context, PathStrings.decode(""), "");
                        SPUtil.setSharedPreference(context, KeyStrings.decode(""), "");
                        SPUtil.setSharedPreference(context, PathStrings.decode(""), "");
                        SPUtil.setSharedPreference(context, KeyStrings.decode(""), "");
                        SPUtil.setSharedPreference(context, PathStrings.decode(""), "");
                    }
                }
                break;

            case 2000:
                // The bundle goes to moveGnbMenuPosition unchanged.
                moveGnbMenuPosition(msg.getData());
                break;
        }
    }

    @Override
    public void hideMainPopup(boolean isFocusMainWebView) {
        // isFocusMainWebView comes from onClick: the plain close buttons and a tap on the popup
        // layout pass false, the keep-closed range buttons pass true.
        hideMainPopupView(isFocusMainWebView);
    }

    @Override
    public void initAllPromotionView() {

        // Loads the promotion page, base URL plus a decoded path, into its own web view that
        // reports to this fragment.
        ECWebView allPromotionECWebView = (ECWebView) findViewById(R.id.allPromotionECWebView);
        allPromotionECWebView.setECBaseControl(this);
        allPromotionECWebView.setWebView(getAppIconResource(), getAppTitleResource());

        String strUrl = getBaseUrl();
        allPromotionECWebView.loadUrl(strUrl + KeyStrings.decode(""));
    }

    @Override
    public void loadingCustomDialogShow(int type) {
        // the main web view type shows no loading dialog
        if (1 == type) {
            return;
        }

        // A null dialog means initAppValues has not created it yet, so the call is skipped.
        if (null != loadingDialog) {
            loadingDialog.show();
        }
    }

    @Override
    public void loadingCustomDialogDismiss(int type) {

        if (1 == type) {
            return;
        }

        // Dismisses only a showing dialog; type 1 is skipped as in loadingCustomDialogShow.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void hideAllSettingLayout() {
        // Extends the base clean-up by also closing the private-time and license layers.
        super.hideAllSettingLayout();
        showPrivateSettingView(false);
        showLicenseSettingView(false);


    }

    @Override
    @SuppressLint("InflateParams")
    public View makeSettingPromotionContentView() {
        // Inflated without a parent, so the caller attaches the view and the root's XML layout
        // params are not applied here.
        View contentView = getLayoutInflater().inflate(R.layout.all_promotion, null);
        return contentView;
    }


    @Override
    public boolean isUnionPayInstalled(Context context) {
        // Asks the UnionPay SDK whether its wallet app is on the device.
        return UPPayAssistEx.checkWalletInstalled(context);
    }

    @Override
    public void moveServiceWithLinkUrl(String viewPaging, String url) {
        NavigationHelper.handleServiceUrl(getBaseActivity(), viewPaging, url);
    }

    @Override
    public WeakRefHandler makeWeakRefHandler() {
        return new WeakRefHandler(this);
    }


	// ---- from FragmentMain.3.java
	@Override
	@SuppressLint("NewApi")
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Routes results in order: request 10 to UnionPay, the airport info request to a page
		// change, then file chooser results to the consulting talk web view when its layer is
		// visible, otherwise to the main web view. Codes with no case of their own clear pending
		// talk callbacks while that layer is visible and otherwise reach the base class.
		DebugLog.d(PathStrings.getPath("") + requestCode + XorStringDecoder.decode("") + resultCode+ PathStrings.getPath("")+ intent);

		// Handled whatever resultCode is; the intent goes to requestUnionPayResult.
		if (requestCode == 10) {//start UP upl payment
			requestUnionPayResult(intent);
		}else if (requestCode == Constants.REQUEST_AIRPORT_INFO) {
			// Two airport results open pages; any other result code from that request does
			// nothing.
			if (resultCode == Constants.RESULT_AIRPORT_3HOUR_SHOP) {
				changeUrl(getBaseUrl() + XorStringDecoder.decode(""));
			}else if (resultCode == Constants.RESULT_AIRPORT_EVENT) {
				NavigationManager.quickMenuComm(context,PathStrings.getPath("") + AppConfig.SECURE_PATH + XorStringDecoder.decode(""));
			}
		}
		else if (isVisibleConsultingTalkLayout()) {
			ECTalkWebChromeClient consultingTalkWebViewClient = getConsultingTalkWebViewClient();
			// get web view client

			if (consultingTalkWebViewClient == null) {
				// Without a talk client the result is dropped without calling the base class.
				return;
			}

			// resultCode -1 is Activity.RESULT_OK. The single-file callback gets the picked URI,
			// or null when the intent is null, and is cleared so it is not answered twice.
			if (requestCode == 111 && resultCode == -1) {
				if (consultingTalkWebViewClient.filePathCallbackNormal == null) return;
				Uri result = intent == null ? null : intent.getData();

				consultingTalkWebViewClient.filePathCallbackNormal.onReceiveValue(result);
				consultingTalkWebViewClient.filePathCallbackNormal = null;
			} else if (requestCode == 112 && resultCode == -1) {
				// Both version branches deliver a one-element array from getResultUri; before
				// Lollipop a missing callback hands the result to the base class instead of
				// returning.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					if (consultingTalkWebViewClient.filePathCallbackLollipop == null) return;
					Uri[] result = new Uri[]{getResultUri(intent)};
					consultingTalkWebViewClient.filePathCallbackLollipop.onReceiveValue(result);
					consultingTalkWebViewClient.filePathCallbackLollipop = null;
				} else {
					if (consultingTalkWebViewClient.filePathCallbackLollipop == null) {
						super.onActivityResult(requestCode, resultCode, intent);
						return;
					}
					Uri[] result = new Uri[]{getResultUri(intent)};
					consultingTalkWebViewClient.filePathCallbackLollipop.onReceiveValue(result);
					consultingTalkWebViewClient.filePathCallbackLollipop = null;
					DebugLog.d(PathStrings.getPath(""));
				}
			} else {
				// Other codes and cancelled picks answer pending callbacks with null, which
				// cancels the page's file request so its file input can be used again, and then
				// clear them.
				if (consultingTalkWebViewClient.filePathCallbackLollipop != null) {
					consultingTalkWebViewClient.filePathCallbackLollipop.onReceiveValue(null);
					consultingTalkWebViewClient.filePathCallbackLollipop = null;
				}

				if (consultingTalkWebViewClient.filePathCallbackNormal != null) {
					consultingTalkWebViewClient.filePathCallbackNormal.onReceiveValue(null);
					consultingTalkWebViewClient.filePathCallbackNormal = null;
				}
			}
		} else {
			//현재보여지지 않고 있는 경우 webview 의 callback을 받을 수 있는 영역 필요.
			ValueCallback<Uri> filePathCallbackNormal = ecWebView.ecWebCromeClient.filePathCallbackNormal;
			// When the talk layer is not visible, the pending callbacks live in the main web
			// view's chrome client.
			ValueCallback<Uri[]> filePathCallbackLollipop = ecWebView.ecWebCromeClient.filePathCallbackLollipop;
			// resultCode is not checked for code 111; a null intent gives null.
			if (requestCode == 111) {
				if (filePathCallbackNormal == null) return;
				Uri result = intent == null ? null : intent.getData();

				ecWebView.ecWebCromeClient.filePathCallbackNormal.onReceiveValue(result);
				ecWebView.ecWebCromeClient.filePathCallbackNormal = null;
				return;
			} else if (requestCode == 112) {
				if (filePathCallbackLollipop == null) return;
				// FileChooserParams.parseResult turns the result into a URI array and gives null
				// for a cancelled pick.
				filePathCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
				ecWebView.ecWebCromeClient.filePathCallbackLollipop = null;
				return;
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}

	}

	/**
	 * zxing scan result callback
	 */
	@Override
	public void onCaptureActivityResult(Intent intent) {
		// A null intent or an empty scan result changes nothing; otherwise the scanned text is
		// appended to a decoded prefix and loaded.
		if (intent == null) return;

		String CaptureActivityResultStr  = intent.getStringExtra(PathStrings.getPath(""));
		if(CaptureActivityResultStr!=null &&!CaptureActivityResultStr.isEmpty())
		{
			changeUrl(XorStringDecoder.decode("")+ CaptureActivityResultStr);
		}
	}


	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(View view) {

		// Base URL prefix for the help-desk, login and floating menu pages below.
		String mainUrl = getBaseUrl();

		switch(view.getId()) {
			case R.id.app_settiing_navi_back_imagebutton:
				// Slide Setting Layout Close
				showAppSettingView(false);
				break;

			case R.id.app_setting_go_app_setting_btn:
				// App Setting Activity Display
				Intent intent = new Intent(XorStringDecoder.decode(""));
				// Starts the decoded action with a URI ending in this package name, in a new task,
				// with request code 0.
				intent.setData(Uri.parse(PathStrings.getPath("") + getPackageName()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivityForResult(intent, 0);
				break;

			case R.id.push_settiing_navi_back_imagebutton:
				// Slide Setting Layout Close
				showPushSettingView(false);
				break;

			case R.id.push_setting_go_app_setting_btn:
				// Push Setting Activity Display
				DebugLog.d(XorStringDecoder.decode(""));
				Intent push_intent = new Intent(PathStrings.getPath(""));
				push_intent.setData(Uri.parse(XorStringDecoder.decode("") + getPackageName()));
				push_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivityForResult(push_intent, 0);
				break;

			// Both ids open the push setting screen through toggleAppSettingPush.
			case R.id.app_settiing_push_onoff_imagebutton:
			case R.id.appSettingLoginOutTxt:
				toggleAppSettingPush();
				break;

			case R.id.appSettingCallPhone:
				// Call Phone
				Uri callUri = Uri.parse(XorStringDecoder.decode(""));
				// The dial URI and action are decoded; startActivity throws
				// ActivityNotFoundException when no app handles them.
				Intent phoneIntent = new Intent(PathStrings.getPath(""), callUri);
				startActivity(phoneIntent);
				break;

			case R.id.appSettingGoMobileHelpDesk:
				showAppSettingView(false);
				String excepPage = PathStrings.getPath("") ;
				changeUrl(mainUrl + excepPage);
				break;

			case R.id.appSettingGoPushSetting:
				// TedPermission checks a decoded permission with rationale and denied messages
				// from string resources; on grant permissionListener registers the device and
				// opens the push list.
				TedPermission.with(context)
						.setPermissionListener(permissionListener)
						.setRationaleMessage(getString(R.string.permission_rationale_message_phone))
						.setDeniedMessage(getString(R.string.permission_denied_message))
						.setPermissions(XorStringDecoder.decode(""))
						.check();


				break;

			case R.id.appSettingPrivate:
				// Slide Setting Layout Display
				showPrivateSettingView(true);
				break;
			case R.id.private_settiing_navi_back_imagebutton:
				// Slide Setting Layout Close
				showPrivateSettingView(false);
				break;
			case R.id.appSettingShowLicense:
				// Slide Setting Layout Display
				showLicenseSettingView(true);
				break;
			case R.id.license_settiing_navi_back_imagebutton:
				// Slide Setting Layout Close
				showLicenseSettingView(false);
				break;
			case R.id.appSettingGoUpdate:
				// Opens the update URI for this package and then finishes the hosting activity.
				Intent intent_Update = new Intent(XorStringDecoder.decode(""), Uri.parse(PathStrings.getPath("") + context.getPackageName()));
				context.startActivity(intent_Update);
				mActivity.finish();
				break;
			case R.id.txtNetfunnelTransPoint: {
				Intent test = new Intent();
				test.setAction(PathStrings.getPath(""));
				test.setData(Uri.parse(XorStringDecoder.decode("")));
				startActivity(test);
				break;
			}
			case R.id.appSettingLoginOutBtn:
				// Logged-in users get one decoded path, others a decoded path plus a second one;
				// the settings layer closes either way.
				if(isUserLoginStatus()) {
					changeUrl(mainUrl + PathStrings.getPath(""));
				}else {
					changeUrl(mainUrl + XorStringDecoder.decode("") + PathStrings.getPath(""));
				}
				showAppSettingView(false);
				break;
			case R.id.private_settiing_push_onoff_imagebutton:
				// Set Push On/Off
				togglePrivateSettingAlarm();
				break;
			case R.id.push_settiing_push_onoff_imagebutton:
				DebugLog.d(PathStrings.getPath(""));
				togglePushSetting();
				break;
			case R.id.appSettingPrivateStart:
				setPrivateSettingStartTime();
				break;
			case R.id.appSettingPrivateEnd:
				setPrivateSettingEndTime();
				break;

			case R.id.viewEventListClose:
				// Layer Event List Closer
				showLayerEventList(false);
				break;

			// Floating buttons 1 to 5 follow one pattern: close the settings layers, close the
			// floating menu, then load the base URL plus a decoded path.
			case R.id.btnFloatingMenu1:
				// Menu 1
				hideAllSettingLayout();
				hideFloatingMenu();
				changeUrl(mainUrl + XorStringDecoder.decode(""));
				break;

			case R.id.btnFloatingMenu2:
				// Menu 2
				hideAllSettingLayout();
				hideFloatingMenu();
				changeUrl(mainUrl + PathStrings.getPath(""));
				break;

			case R.id.btnFloatingMenu3:
				// Menu 3
				hideAllSettingLayout();
				hideFloatingMenu();
				changeUrl(mainUrl + XorStringDecoder.decode(""));
				break;

			case R.id.btnFloatingMenu4:
				// Menu 4
				hideAllSettingLayout();
				hideFloatingMenu();
				changeUrl(mainUrl + PathStrings.getPath(""));
				break;

			case R.id.btnFloatingMenu5:
				// Menu 5
				hideAllSettingLayout();
				hideFloatingMenu();
				changeUrl(mainUrl + XorStringDecoder.decode(""));
				break;

			// Tapping the dim area behind the floating menu closes it.
			case R.id.viewFloatingMenuDimming:
				// Menu Layer Dimming
				hideFloatingMenu();
				break;

			case R.id.viewGnbDimming:
				// Menu Layer Dimming
				hideGnbCustomMenu();
				break;
			// The plain close buttons call hideMainPopup(false), the range variants below pass
			// true, and a tap on the popup layout itself closes with false.
			case R.id.viewMainPopupClose:
			case R.id.viewMainPopupCloseNd:
				hideMainPopup(false);
				break;
			case R.id.viewMainPopupCloseRange:
			case R.id.viewMainPopupCloseRangeNd:
				hideMainPopup(true);
				break;
			case R.id.viewMainPopupLayout:
				hideMainPopup(false);
				break;
		}
	}

	@Override
	public void onLayoutCreate() {
		// Base setup runs first, then the per-app values, then initAppValues; initViews appends
		// defaultUserAgentString and onStartAction passes netfunnelActionID, so these fields must
		// be set before initAppValues.
		super.onLayoutCreate();

		// 각 프로젝트 별 설정 값.
		applicationScheme	 	= XorStringDecoder.decode("");

		defaultUserAgentString 	= PathStrings.getPath("");
		pushAppID				= XorStringDecoder.decode("");

		netfunnelActionID 		= PathStrings.getPath("");
		netfunnelActionPush 	= XorStringDecoder.decode("");

		initAppValues();
	}

	@Override
	public void onLayoutDestroy() {
		super.onDestroy();
		// Leaves the Otto bus joined in initAppValues, so no further onCommandEvent calls arrive.
		BusProvider.getInstance().unregister(this);
	}

	@Override
	public void onLayoutRestart(Bundle mixedDataPullBundle) {
		// A null bundle changes nothing. Otherwise one flag picks between reusing the stored URL
		// and three landing sources tried in order: a stored landing page, an extra landing page,
		// then the already-loaded state.
		if(mixedDataPullBundle == null) { return; }

		String storedURL 			= getCurrentLoadingUrl();
		String shoppingAccessURL	= getApplicationMainPage();

		boolean isUseIntentMix		= mixedDataPullBundle.getBoolean(PathStrings.getPath(""), false);

		// With the flag set, an empty stored URL loads the main page and a stored URL is reloaded.
		if(isUseIntentMix) {
			// SyncGetInstance 에서 정보가 설정 되었다면, 이를 그대로 사용
			if(TextUtils.isEmpty(storedURL)) {
				// 당사는 기본은 예외페이지가 없음. 따라서 index page
				Logger.i(XorStringDecoder.decode(""), PathStrings.getPath("") + shoppingAccessURL);
				changeUrl(shoppingAccessURL);
			} else {
				Logger.i(XorStringDecoder.decode(""), PathStrings.getPath(""));
				// 예외 페이지가 아닌 경우에는 그대로 LOAD
				reloadWebView();
			}

		}else {
			boolean isLanding			= mixedDataPullBundle.getBoolean(XorStringDecoder.decode(""), false);
			/**
			 * GCM 을 통한 접근의 경우 : 없을 수도 있음
			 * INFO > NULL 가능..
			 * DB에서 받은 페이지
			 */
			String storedLandingPage 	= mixedDataPullBundle.getString(PathStrings.getPath(""));

			/**
			 * Lanuch Activity 에서 받은 페이지가 있을 것임.
			 * 외부 앱
			 * 유입(Google Crawler) => 사이트맵
			 */
			String extraLandingPage 	= mixedDataPullBundle.getString(XorStringDecoder.decode(""));

			if (!TextUtils.isEmpty(storedLandingPage)) {
				if (isLanding) {
					// With the landing flag set, the URL first goes through
					// Navigator.makeLandingParameter.
					storedLandingPage = Navigator.makeLandingParameter(storedLandingPage);
				}
				Logger.i(XorStringDecoder.decode(""), PathStrings.getPath("") + storedLandingPage);
				changeUrl(storedLandingPage);
			} else if(!TextUtils.isEmpty(extraLandingPage)) {
				if (isLanding) {
					extraLandingPage = Navigator.makeLandingParameter(extraLandingPage);
					Logger.d(PathStrings.getPath(""), XorStringDecoder.decode("") + extraLandingPage);
				}
				// Invalid URL에 대비하여 검사를 해준다.
				if (URLUtil.isNetworkUrl(extraLandingPage)) {
					// URLUtil.isNetworkUrl accepts http and https URLs; anything else is only
					// logged.
					Logger.i(PathStrings.getPath(""), XorStringDecoder.decode("") + extraLandingPage);
					changeUrl(extraLandingPage);
				}
				else {
					Logger.i(PathStrings.getPath(""), XorStringDecoder.decode("") + extraLandingPage);
				}
			}
			else {
				boolean isAlreadyLoaded = mixedDataPullBundle.getBoolean(PathStrings.getPath(""), false);

				// Already loaded with a stored URL: the top menu follows that URL and the page
				// reloads. Already loaded without one: the main page goes through NetFUNNEL under
				// netfunnelActionPush. Not loaded: only a log line.
				if (isAlreadyLoaded == true && !TextUtils.isEmpty(storedURL)) {
					Logger.i(XorStringDecoder.decode(""), PathStrings.getPath("") + storedURL);

					showTpTopMenu(storedURL);
					reloadWebView();
				} else if(isAlreadyLoaded == true) {
					// 홈 페이지를 넣어줘야한다.
					shoppingAccessURL = getApplicationMainPage();
					if(isLanding) {
						shoppingAccessURL = Navigator.makeLandingParameter(shoppingAccessURL);
					}
					Logger.i(XorStringDecoder.decode(""), PathStrings.getPath("") + shoppingAccessURL);
					startNetfunnelRedirect(netfunnelActionPush, shoppingAccessURL);
				} else {
					Logger.i(XorStringDecoder.decode(""), PathStrings.getPath(""));
				}
			}
		}
	}




	// ---- from FragmentMain.4.java
	/*===================== LIFECYCLE START ======================*/

    @Override
    public void onLayoutResume() {
    	// Base resume first; the rest handles URLs carried by the current intent.
    	super.onLayoutResume();
    	
        // getActivity() is null once the fragment is detached, so nothing below runs.
        if(getActivity() == null) return;
        
        // Resumes cookie syncing; createInstance ran in initAppValues.
        CookieSyncManager.getInstance().startSync();

        Intent intent = getIntent();
        // Extras are handled in order: a bundle, then either the forced mobile URL or the push
        // URL, then checkIntentUriData.
        if(intent != null && intent.getExtras() != null) {
            String forceMobileUrl	= intent.getStringExtra(KeyStrings.decode(""));
            Uri uriOpenUrl			= intent.getData();
            String pushUrl			= intent.getStringExtra(PathStrings.decode(""));
            String TAG				= KeyStrings.decode("");
            
            Logger.d(TAG, new StringBuilder().append(PathStrings.decode(""))
            		.append(intent.getExtras()).append(KeyStrings.decode("")).append(forceMobileUrl)
            		.append(PathStrings.decode("")).append(uriOpenUrl)
            		.append(KeyStrings.decode("")).append(pushUrl).toString());
            
            // A bundle carries a landing URL, the base URL when missing. Links starting with
            // either decoded prefix go to NavigationManager.quickMenuComm and an extra is removed;
            // others stop the current load and go through NetFUNNEL under netfunnelActionPush.
            Bundle extras = intent.getBundleExtra(PathStrings.decode(""));
			if(extras != null) {
				isInitMainPage = false;
				String link	= getBaseUrl();
				String landing = extras.getString(KeyStrings.decode(""), link);
				if(!TextUtils.isEmpty(landing)) link = landing;
				DebugLog.d(new StringBuilder().append(PathStrings.decode("")).append(link).toString());
				DebugLog.d(new StringBuilder().append(KeyStrings.decode("")).append(extras.toString()).toString());

				if(link.toLowerCase().startsWith(PathStrings.decode("")) || link.toLowerCase().startsWith(KeyStrings.decode(""))) {
					NavigationManager.quickMenuComm(context, link);
					intent.removeExtra(PathStrings.decode(""));
				} else {
					stopWebLoading();
					startNetfunnelRedirect(netfunnelActionPush, link);
				}
				intent.setData(null);
			}
        	// A forced mobile URL is cut from a decoded marker onward; a result starting with
        	// either prefix goes to quickMenuComm, anything else sends the whole mobileUrl through
        	// NetFUNNEL.
        	if(forceMobileUrl != null) {
        		isInitMainPage = false;
        		String mobileUrl = intent.getStringExtra(KeyStrings.decode(""));
        		if(mobileUrl != null) {
	            	String zenridor	= KeyStrings.decode("");
	            	if(!TextUtils.isEmpty(mobileUrl) && mobileUrl.contains(PathStrings.decode("")))	zenridor = mobileUrl.substring(mobileUrl.indexOf(PathStrings.decode("")));
	            	if (zenridor.toLowerCase().startsWith(PathStrings.decode("")) || zenridor.toLowerCase().startsWith(KeyStrings.decode(""))) {
						NavigationManager.quickMenuComm(context, zenridor);
					} else {
						stopWebLoading();
						startNetfunnelRedirect(netfunnelActionPush, mobileUrl);
					}
	            	intent.setData(null);
        		}
            } else if(pushUrl != null) {
            	String link	= getBaseUrl();
				// Two known push values append a decoded path to the base URL; any other value
				// leaves link as the empty string, which still goes to changeUrl.
				if(PathStrings.decode("").equals(pushUrl)) {
					link += KeyStrings.decode("");
				} else if(PathStrings.decode("").equals(pushUrl)) {
					link += KeyStrings.decode("");
				} else {
					link = "";
				}
				Logger.d(PathStrings.decode(""), new StringBuilder().append(KeyStrings.decode("")).append(link).toString());
				changeUrl(link);
				intent.setData(null);
				// The splash layout is hidden after the page change starts.
				hideSplashLayout();
			}
        	// Runs whenever the intent has extras, after the URL handling above.
        	checkIntentUriData(intent);
        }
    }

    @Override
    public void onRefreshComplete(String sUrl) {
        resetCategoryWebView();
        // Runs when a page load completes; the bar flags and top menu are updated only when
        // ecWebView reports progress 100.
        if(ecWebView.getProgress() == 100) {
        	// Clearing both flags re-arms the scroll callback's hide, show and page-end cases for
        	// the new page.
        	isTabMoving = false;
        	isTabBottom = false;
        	try {
        		List gnbMenuItemList = getGnbMenuItemList();
        		if(gnbMenuItemList != null && gnbMenuItemList.size() > 0) {
        			// 현재 URL 경로로 GNB 메뉴 위치 찾기
        			String path = Uri.parse(sUrl).getPathSegments().toString().replace(PathStrings.decode(""), KeyStrings.decode(""));
        			// The current path is the text of its segment list, edited with decoded
        			// markers; a path holding another decoded marker skips the menu match.
        			if(path.contains(PathStrings.decode(""))) path = path.substring(0, path.indexOf(KeyStrings.decode("")));
        			if(!path.contains(PathStrings.decode(""))) {
        				DebugLog.d(new StringBuilder().append(KeyStrings.decode("")).append(path).toString());
        				if(PathStrings.decode("").equals(path)) path = KeyStrings.decode("");
        				int position = -1;
        				for(GnbMenuItem item : (List<GnbMenuItem>) gnbMenuItemList) {
        					if(path.equals(Uri.parse(item.getLink()).getPathSegments().toString())) {
        						position = item.getPosition();
        						break;
        					}
        				}
        				if(getCurrentGnbPosition() != position) {
        					changeGnbMenu(position);
        				}
        			}
        		}
        	} catch(Exception e) {
        		// Exceptions, such as a null item link reaching Uri.parse, are logged instead of
        		// leaving the load callback.
        		Logger.e(PathStrings.decode(""), e.getMessage());
        	}
        }
    }


	@Override
    public void onStartAction() {
    	// Runs the base start, then picks the first page from a bundle, a decoded extra, or no
    	// extras at all; every path that loads goes through startNetfunnelRedirect with
    	// netfunnelActionID.
    	super.onStartAction();
    	String mainUrl	= getApplicationMainPage();	// 메인 URL
	 	// 앱과 연결 Netfunnel 값 처리
	 	Intent intent	= getIntent();
    	if(intent != null && intent.getExtras() != null) {
    		Bundle extras = intent.getBundleExtra(PathStrings.decode(""));     	
    		if(extras != null) {
    			// A bundle whose action matches the decoded value only logs; otherwise its URL, or
    			// the main page when that URL is missing or empty, goes through NetFUNNEL.
    			String action	= extras.getString(KeyStrings.decode(""), PathStrings.decode(""));
    			String url	= extras.getString(KeyStrings.decode(""), mainUrl);
    			if(!TextUtils.isEmpty(url))	mainUrl = url;
    			if(action.equalsIgnoreCase(PathStrings.decode(""))) {
    				DebugLog.d(KeyStrings.decode(""));
	    		} else {
	    			startNetfunnelRedirect(netfunnelActionID, mainUrl);
	    		}
    		} else {
    			if(intent.hasExtra(PathStrings.decode(""))) {    				
    				// Shows the tutorial on viewTutorialAnchor, sends the extra's URL through
    				// NetFUNNEL, then removes an extra and clears the intent data.
    				showTutorialScreen(findViewById(R.id.viewTutorialAnchor), 89.0F, 14.0F);
    				String url = intent.getStringExtra(KeyStrings.decode(""));
    				startNetfunnelRedirect(netfunnelActionID, url);
    				intent.removeExtra(PathStrings.decode(""));
    				intent.setData(null);
    			} else {
    				Logger.i(KeyStrings.decode(""), PathStrings.decode(""));
    			}
    		}
    	} else {
    		DebugLog.d(KeyStrings.decode(""));
    		// No extras: the main page goes through NetFUNNEL.
    		startNetfunnelRedirect(netfunnelActionID, mainUrl);
    	}
     }



	/*===================== LIFECYCLE END ========================*/

	/*===================== WEBVIEW START =======================*/

	/**
	 * 검색 플래그에 따라 플로팅 버튼과 하단 메뉴 노출 처리
	 */
	@Override
	public void searchDetail(String mCurrentUrl) {
		Uri uri = Uri.parse(mCurrentUrl);
		// One value of a decoded query parameter hides the floating button and bottom menu,
		// another re-evaluates the floating buttons and shows viewFnbLayout and viewFnbBgLayout; a
		// missing or other value changes nothing.
		String qFlag = uri.getQueryParameter(PathStrings.decode(""));
		if(KeyStrings.decode("").equals(qFlag)) {
			hideFloatingButton();
			hideBottomMenu();
		}else if(PathStrings.decode("").equals(qFlag)) {
			setFloatingMenuVisible();
			setVisibility(viewFnbLayout, View.VISIBLE);
			setVisibility(viewFnbBgLayout, View.VISIBLE);
		}
	}
	/*===================== WEBVIEW END =======================*/

	/*===================== MY METHOD START ===========================*/
	/**
	 * 로그인 후 하단 탭바 상태 갱신
	 */
	@Override
	public void setBottomTabbarLogin(){
    	// After login the category web view reloads and the device id is registered for push.
    	setUserLoginStatus(true);
		reloadCategoryWebView();
		PushPortalUtil.checkDeviceRegistAndRegistId(context);
    }

	/**
	 * Sets the popup and GoTop floating buttons, the floating menu padding and the swipe-refresh
	 * offsets from the current URL, the scroll offset and the open layers. Called from the scroll
	 * callback, transGnb, showTPLayout and searchDetail.
	 */
	@Override
	public void setFloatingMenuVisible() {
		String url = getCurrentLoadingUrl();
		Uri uLoadingUrl = null;
		// uLoadingUrl stays null for an empty loading URL, and the query-parameter tests below
		// then count as passed.
		if(!TextUtils.isEmpty(url)) uLoadingUrl = Uri.parse(url);
		// 팝업 버튼 노출
		if (!(isVisibleSettingPushLayout() || isVisibleSettingAppMainLayout() || isVisiblePrivatePushLayout() || isVisibleSettingLicenseLayout()) 
				&& (!mCurrentUrl.toLowerCase().contains(PathStrings.decode("")) 
					&& !mCurrentUrl.toLowerCase().contains(KeyStrings.decode("")) 
					&& !mCurrentUrl.toLowerCase().contains(PathStrings.decode("")) 
					&& !mCurrentUrl.toLowerCase().contains(KeyStrings.decode("")) 
					&& !mCurrentUrl.toLowerCase().contains(PathStrings.decode("")) 
					&& (!mCurrentUrl.toLowerCase().contains(KeyStrings.decode("")) || uLoadingUrl == null || !TextUtils.isEmpty(uLoadingUrl.getQueryParameter(PathStrings.decode("")))) 
					&& !(mCurrentUrl.toLowerCase().startsWith(KeyStrings.decode(""))) 
					&& !(mCurrentUrl.toLowerCase().contains(PathStrings.decode("")))) 
				&& !isShowLayerPopup 
				&& (url .contains(ECConstants.MELRORIX_DOMAIN) || url.contains(KeyStrings.decode("")))) {
			// The popup button needs no settings layer or layer popup, none of the excluded
			// markers in mCurrentUrl, and a loading URL on the ECConstants domain or a decoded
			// host; then it shows only when the resource is in use, GoTop is hidden, the offset is
			// 0 or 1 and one more marker is absent.
			if(mainPopupResource != null && (KeyStrings.decode("")).equalsIgnoreCase(mainPopupResource.getUseYn())) {
				if (!isVisibleFloatingGoTop() && ecWebView.getScrollY() <= 1) {
					if(!mCurrentUrl.toLowerCase().contains(PathStrings.decode(""))) {
						setVisibilityFloatingShowPopup(View.VISIBLE);
					} else {
						setVisibilityFloatingShowPopup(View.GONE);
					}
				} else {
					setVisibilityFloatingShowPopup(View.GONE);
				}
			} else {
				setVisibilityFloatingShowPopup(View.GONE);
			}
		} else {
			// Outside those pages the popup button is hidden only when the resource is present and
			// its flag matches; otherwise its visibility stays as it was.
			if(mainPopupResource != null && PathStrings.decode("").equalsIgnoreCase(mainPopupResource.getUseYn())) {
				setVisibilityFloatingShowPopup(View.GONE);
			}
		}
		// GoTop 노출
		if (!(isVisibleSettingPushLayout() || isVisibleSettingAppMainLayout() || isVisiblePrivatePushLayout() || isVisibleSettingLicenseLayout()) 
				&& (!mCurrentUrl.toLowerCase().contains(KeyStrings.decode(""))
					&& !mCurrentUrl.toLowerCase().contains(PathStrings.decode("")) 
					&& !mCurrentUrl.toLowerCase().contains(KeyStrings.decode("")) 
					&& (!mCurrentUrl.toLowerCase().contains(PathStrings.decode("")) || uLoadingUrl == null || !TextUtils.isEmpty(uLoadingUrl.getQueryParameter(KeyStrings.decode("")))) 
					&& !(mCurrentUrl.toLowerCase().startsWith(PathStrings.decode(""))) 
					&& !(mCurrentUrl.toLowerCase().contains(KeyStrings.decode(""))) 
					&& !(mCurrentUrl.toLowerCase().contains(PathStrings.decode(""))) 
					&& !(mCurrentUrl.contains(KeyStrings.decode("")))
					&& !(mCurrentUrl.contains(PathStrings.decode("")))
					&& !(mCurrentUrl.contains(KeyStrings.decode(""))))
				&& ecWebView.getScrollY() > 1
				&& !isShowLayerPopup) {
			// GoTop uses similar exclusions but needs an offset above 1 px, so a single call does
			// not turn on both buttons; one more marker keeps it hidden.
			if(mCurrentUrl.contains(PathStrings.decode(""))) {
				setVisibilityFloatingGoTop(View.GONE);
			} else {
				setVisibilityFloatingGoTop(View.VISIBLE);
			}
		} else {
			setVisibilityFloatingGoTop(View.GONE);
		}
		// Example with a 30 px base: a shown, locked bottom bar with a 150 px viewFnbBgLayout
		// gives 180 px; a shown, unlocked bar adds viewFnbLayout's height instead; a hidden bar
		// leaves 30 px.
		if(isNavVisible && isNaviLocked) {
			setFloatingMenuPadding(paddingLeftFloatingMenu, 0, paddingLeftFloatingMenu, paddingBottomFloatingMenu + viewFnbBgLayout.getHeight());
		} else {
			int barHeight = isNavVisible ? viewFnbLayout.getHeight() : 0;
			setFloatingMenuPadding(paddingLeftFloatingMenu, 0, paddingLeftFloatingMenu, paddingBottomFloatingMenu + barHeight);
		}
		// URL 에 따라 새로고침 오프셋 조절
		if (mCurrentUrl.contains(KeyStrings.decode(""))) {
			// Swipe-refresh offsets depend on the page: (100, 250) for one marker, (-160, 50) on
			// the ECConstants domain; other URLs keep the offsets set earlier.
			setOffsetSwipeRefreshLayout(100, 250);
		} else if(mCurrentUrl.contains(ECConstants.MELRORIX_DOMAIN)) {
			setOffsetSwipeRefreshLayout(-160, 50);
		}
	}

	/**
	 * 설정 > 푸시
	 */
    @Override
    public void showPushSettingView(boolean isFromMain){
    	// Does nothing unless called for the main screen; then the push list opens.
    	if (!isFromMain) return;
		openPushSetting();
    }

    /**
     * 앱 푸시 설정 화면 호출
     */
    @Override
    public void showAppSettingView(boolean isFromMain){
    	// Closes the category drawer, then opens AppPushSetting with request code 50000 and a
    	// slide-in transition.
    	if(isFromMain) { 		
    		hideCategory();
    		startActivityForResult(new Intent(getActivity(), AppPushSetting.class), 50000);
    		overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_alpha100);
    	}

    }
    
    @Override
    public int startUnionPayment(Context context, String tn, String serverMode){
    	// Starts a UnionPay payment for transaction number tn in serverMode, with null for the two
    	// middle arguments, and returns the SDK's result.
    	return UPPayAssistEx.startPay(context, null, null, tn, serverMode);   			
    }

	@Override
	public void showTPLayout(boolean isShow){
		// true also shows the bottom bar and re-evaluates the floating buttons; setSearchResultUI
		// runs in either case.
		if(isShow){
			setVisibility(viewFnbBgLayout, View.VISIBLE);
			setVisibility(viewFnbLayout, View.VISIBLE);
			setFloatingMenuVisible();
			setSearchResultUI();
		}
		setSearchResultUI();
	}


	// ---- from FragmentMain.5.java
    @Override
    public void transGnb(String currentUrl, boolean isGnbShow, boolean isGnbLocked, boolean isNaviShow, boolean isNaviLocked, boolean forceShow) {
        // A page reports its wanted bar state here. The requested flags are compared with the
        // stored this.* values and only a change animates; the new values are stored at the end,
        // after the comparisons. isTabMoving is set to block scroll-driven moves until
        // onScrollActionUp clears it, and the store at the end runs only if nothing before it
        // throws.
        try {
            mCurrentUrl = currentUrl;
            isTabMoving = true;
            isShowLayerPopup = false;
            // && binds tighter than ||, so this branch runs when not forced and the top bar is to
            // hide or nothing changed. Example: stored show true and lock false; a call with show
            // true and lock false does nothing here, while lock true takes the else branch.
            if (!forceShow && (!isGnbShow || this.isGnbShow == isGnbShow && this.isGnbLocked == isGnbLocked)) {
                // Hiding animates only when the stored state differs: the bar slides up by its
                // height, the layout under it shrinks to 0 in 100 ms, and isGnbVisible turns false
                // at the end.
                if (!isGnbShow && (this.isGnbShow != isGnbShow || this.isGnbLocked != isGnbLocked)) {
                    this.viewGnbLayout.animate().translationY(-this.viewGnbLayout.getHeight()).setDuration(100L).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            FragmentMain.setGnbVisible(FragmentMain.this, false);
                            super.onAnimationEnd(animator);
                        }
                    });
                    ValueAnimator gnbBgAnimator = ValueAnimator.ofInt(this.viewGnbBgLayout.getMeasuredHeight(), 0);
                    gnbBgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                            FragmentMain.this.animateGnbBgHeight(valueAnimator);
                        }
                    });
                    gnbBgAnimator.setDuration(100L);
                    gnbBgAnimator.start();
                }
            } else {
                // Showing clears isTabBottom. forceShow slides the bar fully in, grows the layout
                // under it to the bar's height and snaps the bottom bar in too; without it the bar
                // rests at -getGnbMeasuredHeight with the layout at getGnbSubMenuHeight.
                isTabBottom = false;
                if (forceShow) {
                    this.viewGnbLayout.animate().translationY(0.0f).setDuration(100L).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            FragmentMain.setGnbVisible4(FragmentMain.this, true);
                            super.onAnimationEnd(animator);
                        }
                    });
                    int measuredHeight = this.viewGnbLayout.getMeasuredHeight();
                    ValueAnimator gnbBgAnimator = ValueAnimator.ofInt(this.viewGnbBgLayout.getMeasuredHeight(), measuredHeight);
                    gnbBgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                            FragmentMain.this.updateGnbBgHeight(valueAnimator);
                        }
                    });
                    gnbBgAnimator.setDuration(100L);
                    gnbBgAnimator.start();
                    LinearLayout linearLayout = this.viewFnbLayout;
                    if (linearLayout != null && this.viewFnbBgLayout != null) {
                        linearLayout.animate().translationY(0.0f).setDuration(100L);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.viewFnbBgLayout.getLayoutParams());
                        layoutParams.height = this.viewFnbLayout.getHeight();
                        // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, which pins
                        // viewFnbBgLayout to the bottom of its parent.
                        layoutParams.addRule(12);
                        this.viewFnbBgLayout.setLayoutParams(layoutParams);
                    }
                } else {
                    this.viewGnbLayout.animate().translationY(-getGnbMeasuredHeight()).setDuration(100L).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            FragmentMain.setGnbVisible3(FragmentMain.this, true);
                            super.onAnimationEnd(animator);
                        }
                    });
                    ValueAnimator gnbBgAnimator = ValueAnimator.ofInt(this.viewGnbBgLayout.getMeasuredHeight(), getGnbSubMenuHeight());
                    gnbBgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                            FragmentMain.this.updateGnbSubMenuBgHeight(valueAnimator);
                        }
                    });
                    gnbBgAnimator.setDuration(100L);
                    gnbBgAnimator.start();
                }
            }
            Uri uri = Uri.parse(currentUrl);
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. Pages without the two markers get 55 dp for
            // one last path segment and 10 dp otherwise; pages with either marker get 48 dp.
            // Example at density 2.75: 151, 27 and 132 px after the int cast.
            if (!currentUrl.toLowerCase().contains(XorStringDecoder.decode("")) && !currentUrl.toLowerCase().contains(PathStrings.decode(""))) {
                if (XorStringDecoder.decode("").equals(uri.getLastPathSegment())) {
                    this.paddingBottomFloatingMenu = (int) TypedValue.applyDimension(1, 55.0f, this.context.getResources().getDisplayMetrics());
                } else {
                    this.paddingBottomFloatingMenu = (int) TypedValue.applyDimension(1, 10.0f, this.context.getResources().getDisplayMetrics());
                }
            } else {
                this.paddingBottomFloatingMenu = (int) TypedValue.applyDimension(1, 48.0f, this.context.getResources().getDisplayMetrics());
            }
            // The bottom bar changes only when its requested show or lock differs from the stored
            // values: showing slides it in and sizes viewFnbBgLayout to the bar, hiding slides it
            // down by its height and sets that layout to 0.
            if (isNaviShow && (this.isNaviShow != isNaviShow || this.isNaviLocked != isNaviLocked)) {
                LinearLayout linearLayout2 = this.viewFnbLayout;
                if (linearLayout2 != null && this.viewFnbBgLayout != null) {
                    linearLayout2.animate().translationY(0.0f).setDuration(100L);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.viewFnbBgLayout.getLayoutParams());
                    layoutParams2.height = this.viewFnbLayout.getHeight();
                    layoutParams2.addRule(12);
                    this.viewFnbBgLayout.setLayoutParams(layoutParams2);
                }
            } else if (!isNaviShow && (this.isNaviShow != isNaviShow || this.isNaviLocked != isNaviLocked)) {
                LinearLayout linearLayout3 = this.viewFnbLayout;
                if (linearLayout3 != null && this.viewFnbBgLayout != null) {
                    linearLayout3.animate().translationY(this.viewFnbLayout.getHeight()).setDuration(100L);
                    RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(this.viewFnbBgLayout.getLayoutParams());
                    layoutParams3.height = 0;
                    layoutParams3.addRule(12);
                    this.viewFnbBgLayout.setLayoutParams(layoutParams3);
                }
            }
            // Runs 200 ms later, after the 100 ms bar moves have had time to end, so
            // updateFloatingMenuPadding reads the final translation.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    FragmentMain.this.updateFloatingMenuPadding();
                }
            }, 200L);
            setFloatingMenuVisible();
            // isGnbVisible and isNavVisible take the requested values at once, ahead of the
            // animation end listeners.
            this.isGnbShow = isGnbShow;
            this.isGnbLocked = isGnbLocked;
            this.isNaviShow = isNaviShow;
            this.isNaviLocked = isNaviLocked;
            isGnbVisible = isGnbShow;
            isNavVisible = isNaviShow;
        } catch (Exception e) {
        }
    }

    /**
     * Context getters used from the Retrofit callback in showAppSettingView.
     */
    public static Context accessContext2(FragmentMain main) {
        return main.context;
    }

    public static Context accessContext3(FragmentMain main) {
        return main.context;
    }

    public static Context accessContext4(FragmentMain main) {
        return main.context;
    }

    /**
     * Closes the category drawer and registers the device through Retrofit; flag is not read. A
     * true return opens SRewardsPushSetting at once; the callback opens it on a successful result
     * code and shows the failure dialog on any other response or a network failure.
     */
    @Override
    public void showAppSettingView(boolean isShow, boolean flag) {
        if (isShow) {
            hideCategory();
            if (RetrofitUtil.fnCallBackPushDeviceRegistEN(this.context, new RetrofitCallbackListener<ResultVO>() {
                @Override
                public void onResponse(Call<ResultVO> call, Response<ResultVO> response) {
                    if (response.isSuccessful() && response.body() != null && RetrofitUtil.isResultSuccess(response.body().getResultCode())) {
                        PushPortalUtil.startActivity(FragmentMain.accessContext4(FragmentMain.this), SRewardsPushSetting.class);
                        return;
                    }
                    ECCommDialog.failAPIDialog(FragmentMain.accessContext2(FragmentMain.this), FragmentMain.this.getAppIconResource());
                }

                @Override
                public void onfail(Call<ResultVO> call, Throwable e) {
                    ECCommDialog.failAPIDialog(FragmentMain.accessContext3(FragmentMain.this), FragmentMain.this.getAppIconResource());
                }
            })) {
                PushPortalUtil.startActivity(this.context, SRewardsPushSetting.class);
            }
        }
    }

    public static boolean setTabBottom(FragmentMain main, boolean isTabBottom) {
        main.isTabBottom = isTabBottom;
        return isTabBottom;
    }

    public static boolean setTabMoving(FragmentMain main, boolean isTabMoving) {
        main.isTabMoving = isTabMoving;
        return isTabMoving;
    }

    public static boolean setGnbVisible3(FragmentMain main, boolean isGnbVisible) {
        main.isGnbVisible = isGnbVisible;
        return isGnbVisible;
    }

    public static boolean setGnbVisible4(FragmentMain main, boolean isGnbVisible) {
        main.isGnbVisible = isGnbVisible;
        return isGnbVisible;
    }

    private void updateFloatingMenuPadding() {
        // A positive translationY means the bottom bar was slid down, so the padding drops to the
        // base and isNavVisible becomes false; otherwise the buttons sit above viewFnbBgLayout and
        // isNavVisible becomes true.
        if (this.viewFnbLayout.getTranslationY() > 0.0f) {
            setFloatingMenuPadding(this.paddingLeftFloatingMenu, 0, this.paddingLeftFloatingMenu, this.paddingBottomFloatingMenu);
            isNavVisible = false;
            return;
        }
        setFloatingMenuPadding(this.paddingLeftFloatingMenu, 0, this.paddingLeftFloatingMenu, this.paddingBottomFloatingMenu + this.viewFnbBgLayout.getHeight());
        isNavVisible = true;
    }

    private void refreshWebView() {
        // Swipe-refresh handler: one marker only logs, several others run a decoded script first,
        // and the web view reloads in every case.
        String currentLoadingUrl = getCurrentLoadingUrl();
        if (currentLoadingUrl.contains(PathStrings.decode(""))) {
            DebugLog.d(XorStringDecoder.decode(""));
        } else if (currentLoadingUrl.contains(PathStrings.decode("")) || currentLoadingUrl.contains(XorStringDecoder.decode("")) || currentLoadingUrl.contains(PathStrings.decode("")) || currentLoadingUrl.contains(XorStringDecoder.decode("")) || currentLoadingUrl.contains(PathStrings.decode("")) || currentLoadingUrl.contains(XorStringDecoder.decode(""))) {
            DebugLog.d(PathStrings.decode(""));
            loadScript(XorStringDecoder.decode(""));
        }
        reloadWebView();
    }

    private void openPushList() {
        PushPortalUtil.checkDeviceRegistAndUpdateAgreeAndThenStartActivity(this.context, PushListActivity.class);
    }

    /**
     * Five tabs, indices 0 to 4, each get an image and a label after initFnbView has the bar.
     */
    private void initFnbMenu() {
        this.viewFnbLayout = (LinearLayout) findViewById(R.id.viewFnbLayout);
        initFnbView(this.viewFnbLayout);
        this.viewFnbBgLayout = findViewById(R.id.viewFnbBgLayout);
        updateFnbImage(0, R.drawable.fnb_image_0);
        updateFnbLabel(0, getString(R.string.ec_bottom_btn01));
        updateFnbImage(1, R.drawable.fnb_image_1);
        updateFnbLabel(1, getString(R.string.ec_bottom_btn02));
        updateFnbImage(2, R.drawable.fnb_image_2);
        updateFnbLabel(2, getString(R.string.ec_bottom_btn03));
        updateFnbImage(3, R.drawable.fnb_image_3);
        updateFnbLabel(3, getString(R.string.ec_bottom_btn04));
        updateFnbImage(4, R.drawable.fnb_image_4);
        updateFnbLabel(4, getString(R.string.ec_bottom_btn05));
    }


	// ---- from FragmentMain.6.java
    private boolean netfunnelStarted;

    /**
     * 상태 리스너를 등록하고 네트워크 상태를 확인합니다.
     */
    private void registerListenerAndCheckNetwork() {
        // Registers this fragment with the CommunicationBetweenActivity singleton; the network
        // check runs only with a context and gets the app title, message, button text and icon.
        CommunicationBetweenActivity.getInstance().setListener(this);

        if (context != null) {
            ECUtil.checkNetworkStatus(context, getAppTitleLabel(),
                    getString(R.string.not_available_network),
                    getString(R.string.btn_ok), getAppIconResource());
        }
    }

    /**
     * GNB를 설정합니다.
     */
    private void initGnbMenu() {
        viewGnbLayout = findViewById(R.id.viewGnbLayout);
        initGnbView(viewGnbLayout);

        /* 검색 안내 메세지 설정 */
        setGnbSearchDefaultLabel(getString(R.string.gnb_menu_search_label));

        viewGnbBgLayout = findViewById(R.id.viewGnbBgLayout);
        final View viewGnbDimming = findViewById(R.id.viewGnbDimming);
        initGnbDimmingView(viewGnbDimming);

        /* GNB Menu List */
        List<GnbMenuItem> gnbMenuList = OApplication.getInstance().getGnbMenuList();
        /* 메뉴 리스트가 없을경우 기본 메뉴 리스트를 설정한다. */
        if (gnbMenuList.size() == 0) {
            // An empty menu list gets twelve default items; each passes the list size at the
            // moment it is added, so positions run 0 to 11 in the order shown, and
            // onRefreshComplete hands these positions to changeGnbMenu.
            final String PREFIX = getBaseUrl();
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_home), PREFIX));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_melrorix_club), PREFIX + XorStringDecoder.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_hotsale), PREFIX + PathStrings.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_bestshop), PREFIX + XorStringDecoder.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_event), PREFIX + PathStrings.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_fastshop), PREFIX + XorStringDecoder.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_koreashop), PREFIX + PathStrings.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_new), PREFIX + XorStringDecoder.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_promotion), PREFIX + PathStrings.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_star), PREFIX + XorStringDecoder.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.quick_menu_05), PREFIX + PathStrings.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.wish_list), PREFIX + XorStringDecoder.decode("")));
        }
        setGnbMenuItemList(gnbMenuList);
    }

    /**
     * Category 메뉴를 설정합니다.
     */
    private void initCategoryMenu() {
        /* Category */
        final SlidingMenu viewCategory = findViewById(R.id.viewSlidingCategory);
        // Needs ecWebView from initViews, which setCategoryWebView receives.
        initCategoryLayout(viewCategory);
        /* Category WebView */
        final ECWebView categoryWebView = findViewById(R.id.categoryWebView);
        initCategoryWebView(categoryWebView, this);
        setCategoryWebView(ecWebView);
        /* Category 닫기 버튼 설정 */
        final View categoryCloseButton = findViewById(R.id.category_close_button);
        setCategoryCloseAction(categoryCloseButton);
    }

    /**
     * 각 위젯에 업데이트 브로드캐스트를 보냅니다.
     */
    private void updateWidgets() {
        // Each of the three widget providers gets an explicit broadcast with a decoded action and
        // the ids of its placed widgets; an exception at any step is logged and skips the rest.
        try {
            Intent searchBarIntent = new Intent(context, WidgetProviderSearchBar.class);
            searchBarIntent.setAction(XorStringDecoder.decode(""));
            int[] searchBarIds = AppWidgetManager.getInstance(getApplication())
                    .getAppWidgetIds(new ComponentName(context, WidgetProviderSearchBar.class));
            searchBarIntent.putExtra(PathStrings.decode(""), searchBarIds);
            sendBroadcast(searchBarIntent);

            Intent searchBarTransIntent = new Intent(context, WidgetProviderSearchBarTrans.class);
            searchBarTransIntent.setAction(XorStringDecoder.decode(""));
            int[] searchBarTransIds = AppWidgetManager.getInstance(getApplication())
                    .getAppWidgetIds(new ComponentName(context, WidgetProviderSearchBarTrans.class));
            searchBarTransIntent.putExtra(PathStrings.decode(""), searchBarTransIds);
            sendBroadcast(searchBarTransIntent);

            Intent extensionIntent = new Intent(context, WidgetProviderExtension.class);
            extensionIntent.setAction(XorStringDecoder.decode(""));
            int[] extensionIds = AppWidgetManager.getInstance(getApplication())
                    .getAppWidgetIds(new ComponentName(context, WidgetProviderExtension.class));
            extensionIntent.putExtra(PathStrings.decode(""), extensionIds);
            sendBroadcast(extensionIntent);
        } catch (Exception e) {
            Logger.e(XorStringDecoder.decode(""), PathStrings.decode("") + e.getMessage());
        }
    }

    /**
     * 지정된 패키지의 앱을 실행합니다.
     */
    private void launchApp(DialogInterface dialog, int which) {
        // getLaunchIntentForPackage returns null when the package has no launcher entry, and then
        // nothing starts.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(XorStringDecoder.decode(""));
        if (launchIntent != null) startActivity(launchIntent);
    }

    /**
     * 애니메이션 값으로 GNB 배경 높이를 갱신합니다.
     */
    private void updateGnbBgHeight(ValueAnimator animator) {
        // Animator update callback: the current value becomes viewGnbBgLayout's height in pixels,
        // as in animateGnbBgHeight.
        int height = (Integer) animator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = viewGnbBgLayout.getLayoutParams();
        layoutParams.height = height;
        viewGnbBgLayout.setLayoutParams(layoutParams);
    }

    /**
     * View 들을 설정합니다.
     */
    private void initViews() {
        /* Body 설정 */
        viewBodyContent = findViewById(R.id.viewBodyContent);

        /* Splash Logo 이미지를 설정한다. */
        RelativeLayout viewSplashContent = findViewById(R.id.viewSplashContent);
        initSplashView(viewSplashContent);

        ImageView imgSplashLogo = findViewById(R.id.imgSplashLogo);
        ImageView imgSplashText = findViewById(R.id.imgSplashText);
        initSplashControlView(imgSplashLogo, imgSplashText);

        /* Search View 초기화 */
        LinearLayout viewSearchFnbLayout = findViewById(R.id.viewSearchFnbLayout);
        initSearchView(viewSearchFnbLayout);

        /* Search Cancel 설정 */
        hideSearchVoiceButton();
        setSearchCancelLabel(getString(R.string.widget_cancel));

        /* Web View 초기화 */
        ecWebView = findViewById(R.id.webView);
        // ecWebView is found just above and must exist before its control, scroll callback,
        // gesture detector and user agent are set; initCategoryMenu later relies on it too.
        ecWebView.setECBaseControl(this);
        ecWebView.setWebView(getAppIconResource(), getAppTitleResource());
        ecWebView.setOnScrollChangedCallback(scrollCallback);
        ecWebView.setGestureDetector(new GestureDetector(context, new ECWebViewGestureDetector()));

        /* 기본값으로 설정된 user-agent를 가져와서 앱 user-agent를 덧붙인다. */
        String origUserAgent = ecWebView.getSettings().getUserAgentString();
        // Appends defaultUserAgentString, set in onLayoutCreate, to the web view's own user agent
        // string.
        ecWebView.getSettings().setUserAgentString(origUserAgent + defaultUserAgentString);

        setVisibility(ecWebView, View.VISIBLE);

        initSearchKeypadVisibility();

        /* SwipeRefreshLayout 초기화 */
        SwipeRefreshLayout viewSwipeRefreshLayout = findViewById(R.id.viewSwipeRefreshLayout);
        // Pull-to-refresh calls onSwipeRefresh, which runs refreshWebView.
        initSwipeRefreshLayout(viewSwipeRefreshLayout, this::onSwipeRefresh);
        /* 상담톡 설정 */
        final RelativeLayout viewConsultingTalkLayout = findViewById(R.id.viewConsultingTalkLayout);
        initConsultingTalkLayout(viewConsultingTalkLayout);
        /* 상담톡 WebView 초기화 */
        ECWebView webViewConsultingTalk = findViewById(R.id.webViewConsultingTalk);
        initConsultingTalkWebView(webViewConsultingTalk, this);
        setConsultingTalkWebView(ecWebView);

        viewMainPopupLayout = findViewById(R.id.viewMainPopupLayout);
        viewMainPopupContent = findViewById(R.id.viewMainPopupContent);

        /* Floating Menu */
        View floatDim = findViewById(R.id.viewFloatingMenuDimming);
        initFloatingMenuDimming(floatDim);
        final FloatingActionMenu btnFloatingMenuClose = findViewById(R.id.btnFloatingMenuClose);
        initFloatingMenuClose(btnFloatingMenuClose);

        /* Floating Menu 버튼들 설정 */
        View viewFloatBtn;
        viewFloatBtn = findViewById(R.id.btnFloatingMenu1);
        setClickListener(viewFloatBtn, this);

        viewFloatBtn = findViewById(R.id.btnFloatingMenu2);
        setClickListener(viewFloatBtn, this);

        viewFloatBtn = findViewById(R.id.btnFloatingMenu3);
        setClickListener(viewFloatBtn, this);

        viewFloatBtn = findViewById(R.id.btnFloatingMenu4);
        setClickListener(viewFloatBtn, this);

        viewFloatBtn = findViewById(R.id.btnFloatingMenu5);
        setClickListener(viewFloatBtn, this);

        FloatingActionMenu btnFloatingShowPopup = findViewById(R.id.btnFloatingShowPopup);
        initFloatingShowPopup(btnFloatingShowPopup);

        final FloatingActionMenu btnFloatingGoTop = findViewById(R.id.btnFloatingGoTop);
        initFloatingGoTop(btnFloatingGoTop);

        // 10 dp in pixels; at density 3 both paddings are 30 px, and transGnb later resets the
        // bottom value per page.
        paddingLeftFloatingMenu = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        paddingBottomFloatingMenu = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());

        /* 기본 콘텐츠를 설정한다. */
        setContentsVisibility(getIntent(), getSplashShowDuration());

        /* Setting Push Layout 설정 */
        RelativeLayout viewSettingPushLayout = findViewById(R.id.viewSettingPushLayout);
        initSettingPushLayout(viewSettingPushLayout);

        /* 푸시 설정 레이아웃 */
        View btnBack = findViewById(R.id.push_settiing_navi_back_imagebutton);
        setClickListener(btnBack, this);

        ImageView btnPushOnOff = findViewById(R.id.push_settiing_push_onoff_imagebutton);
        setClickListener(btnPushOnOff, this);

        /* 푸시 설정 중 App정보 */
        View btnAppSetting = findViewById(R.id.push_setting_go_app_setting_btn);
        setClickListener(btnAppSetting, this);

        /* Setting APP Main Layout */
        RelativeLayout viewSettingAppMainLayout = findViewById(R.id.viewSettingAppMainLayout);
        initSettingAppMainLayout(viewSettingAppMainLayout);

        /* 앱 설정 레이아웃 */
        btnBack = findViewById(R.id.app_settiing_navi_back_imagebutton);
        setClickListener(btnBack, this);

        /* 로그아웃 */
        View appSettingLoginOutTxt = findViewById(R.id.appSettingLoginOutTxt);
        setClickListener(appSettingLoginOutTxt, this);

        /* 푸시 설정 레이아웃 */
        btnPushOnOff = findViewById(R.id.app_settiing_push_onoff_imagebutton);
        setClickListener(btnPushOnOff, this);

        /* 푸시 설정 중 App정보 */
        btnAppSetting = findViewById(R.id.app_setting_go_app_setting_btn);
        setClickListener(btnAppSetting, this);

        /* App Setting Private Time */
        final TextView appSettingPrivateTimeTxt = findViewById(R.id.appSettingPrivateTimeTxt);
        setClickListener(appSettingPrivateTimeTxt, this);
        initSettingAppMainTimeView(appSettingPrivateTimeTxt);

        /* App Setting Update */
        View appSettingGoUpdate = findViewById(R.id.appSettingGoUpdate);
        setClickListener(appSettingGoUpdate, this);

        /* 방해금지 설정 Layout */
        RelativeLayout viewSettingPrivateLayout = findViewById(R.id.viewSettingPrivateLayout);
        initSettingPrivateLayout(viewSettingPrivateLayout);

        /* 방해금지 레이아웃 */
        btnBack = findViewById(R.id.private_settiing_navi_back_imagebutton);
        setClickListener(btnBack, this);

        /* 방해금지 레이아웃 중 ON OFF버튼 */
        ImageView privateSettingPushOnOff = findViewById(R.id.private_settiing_push_onoff_imagebutton);
        initSettingPrivatePushOnOff(privateSettingPushOnOff, this);

        /* 방해금지 시작 시간 */
        LinearLayout appSettingPrivateStart = findViewById(R.id.appSettingPrivateStart);
        TextView appSettingPrivateStartTitleTxt = findViewById(R.id.appSettingPrivateStartTitleTxt);
        TextView appSettingPrivateStartTxt = findViewById(R.id.appSettingPrivateStartTxt);
        initSettingPrivateStartTimeView(appSettingPrivateStart, appSettingPrivateStartTitleTxt, appSettingPrivateStartTxt);

        /* 방해금지 종료 시간 */
        LinearLayout appSettingPrivateEnd = findViewById(R.id.appSettingPrivateEnd);
        TextView appSettingPrivateEndTitleTxt = findViewById(R.id.appSettingPrivateEndTitleTxt);
        TextView appSettingPrivateEndTxt = findViewById(R.id.appSettingPrivateEndTxt);
        initSettingPrivateEndTimeView(appSettingPrivateEnd, appSettingPrivateEndTitleTxt, appSettingPrivateEndTxt);

        /* 라이센스 레이아웃 */
        RelativeLayout viewSettingLicenseLayout = findViewById(R.id.viewSettingLicenseLayout);
        final TextView appSettingLicenseTxt = findViewById(R.id.appSettingLicenseTxt);
        initSettingLicenseLayout(viewSettingLicenseLayout, appSettingLicenseTxt);

        btnBack = findViewById(R.id.license_settiing_navi_back_imagebutton);
        setClickListener(btnBack, this);

        /* 프로모션 레이아웃 */
        RelativeLayout viewPromotionLayout = findViewById(R.id.viewPromotionLayout);
        initSettingPromotionLayout(viewPromotionLayout);

        /* 이벤트 리스트를 보여준다. */
        RelativeLayout lstEventLayout = findViewById(R.id.viewEventListLayer);
        RecyclerView lstEventItemView = findViewById(R.id.lstEventItemView);
        initSettingEventList(lstEventLayout, lstEventItemView);
        initSettingBenefitList(findViewById(R.id.lstBenefitItemView));

        /* 넷퍼넬 */
        Property defaultProperty = Property.getDefaultInstance();
        // Default NetFUNNEL Property: decoded protocol and host, port 80, timeout 2 and retry 0.
        defaultProperty.setProtocol(XorStringDecoder.decode(""));
        defaultProperty.setHost(PathStrings.decode(""));
        defaultProperty.setPort(80);
        defaultProperty.setTimeout(2);
        defaultProperty.setRetry(0);

        /* 넷퍼넬 ProgressBar 뷰 */
        final RelativeLayout viewNetfunnelLayout = findViewById(R.id.viewNetfunnelLayout);
        initNetfunnelView(viewNetfunnelLayout, v -> onNetfunnelViewClick(v));

        final TextView txtNetfunnelWaitCount = findViewById(R.id.txtNetfunnelWaitCount);
        final TextView txtNetfunnelWaitSecond = findViewById(R.id.txtNetfunnelWaitSecond);
        initNetfunnelTextView(txtNetfunnelWaitCount, txtNetfunnelWaitSecond);

        final ProgressBar viewNetfunnelProgressBar = findViewById(R.id.viewNetfunnelProgressBar);
        initNetfunnelProgressBar(viewNetfunnelProgressBar);

        final ImageView imgNetfunnelTransLogo = findViewById(R.id.imgNetfunnelTransLogo);
        final TextView txtNetfunnelTransPoint = findViewById(R.id.txtNetfunnelTransPoint);
        // DateUtil.isTransPointEnabled shows the text link instead of the logo; tapping the text
        // opens a decoded intent in onClick.
        if (DateUtil.isTransPointEnabled()) {
            setVisibility(imgNetfunnelTransLogo, View.GONE);
            setVisibility(txtNetfunnelTransPoint, View.VISIBLE);
        } else {
            setVisibility(imgNetfunnelTransLogo, View.VISIBLE);
            setVisibility(txtNetfunnelTransPoint, View.GONE);
        }

        /* 튜토리얼 안내 */
        tutorialLayout = findViewById(R.id.viewTutorialContent);
        final TextView txtTutorialNoticeView = findViewById(R.id.txtTutorialContent);
        setTextValue(txtTutorialNoticeView, R.string.tutorial_screen_notice_message);
    }

    /**
     * 찜 / 재입고 알림 액션에 맞는 URL 을 만들어 로드합니다.
     */
    private void loadFloatingActionUrl(String value, int actionId) {
        String url;
        // Restock and wish list ids format their string resource with value; any other id leaves
        // url empty and loadLinkUrl still receives it.
        if (actionId != R.id.action_restock_alert) {
            if (actionId != R.id.action_wish_list) {
                url = "";
            } else {
                url = String.format(getResources().getString(R.string.action_wish_list), value);
            }
        } else {
            url = String.format(getResources().getString(R.string.action_restock_alert), value);
        }
        Logger.i(XorStringDecoder.decode(""), PathStrings.decode("") + url);
        loadLinkUrl(url);
    }


	// ---- from FragmentMain.7.java
	@Subscribe
	public void onCommandEvent(final String eventCommand) {

		// Two commands toggle the window event, and Boolean.parseBoolean gives true only for the
		// text true in any letter case. A third syncs cookies, installs a new ECWebViewClient and
		// reloads, so the reload runs through the new client.
		if (eventCommand.equals(PathStrings.decode(""))
				|| eventCommand.equals(XorStringDecoder.decode(""))) {
			showHideWindowEvent(Boolean.parseBoolean(eventCommand));

		} else if (eventCommand.equals(PathStrings.decode(""))) {
			CookieSyncManager.getInstance().sync();
			ecWebView.setWebViewClient(new ECWebViewClient(context, ecWebView, this));
			reloadWebView();
		}
	}



	/**
	 * Passes its four values in order to setFloatingMenuPadding; callers give them as left, top,
	 * right, bottom.
	 */
	public static void applyFloatingMenuPadding(FragmentMain fragment, int floatingMenuButtonPaddingRight,
			int floatingMenuButtonPaddingTop, int floatingMenuButtonPaddingLeft, int floatingMenuButtonPaddingBottom) {
		fragment.setFloatingMenuPadding(floatingMenuButtonPaddingRight, floatingMenuButtonPaddingTop,
				floatingMenuButtonPaddingLeft, floatingMenuButtonPaddingBottom);
	}

	public static boolean applyGnbVisible(FragmentMain fragment, boolean isGnbVisible) {
		fragment.isGnbVisible = isGnbVisible;
		return isGnbVisible;
	}

	/**
	 * actionId carries the product value from the long press. Wish list formats with it, basket
	 * needs a login and formats with quantity 1 and an empty last argument, buy now formats with
	 * quantity 1; an unmatched item loads an empty URL.
	 */
	private void loadActionUrl(String actionId, int actionType) {
		String uri = "";
		switch (actionType) {
		case R.id.action_wish_list:
			uri = String.format(getResources().getString(R.string.action_wish_list), actionId);
			break;

		case R.id.action_shopping_basket:
			// Without a login the no-login page loads and the basket URL is not built.
			if (!ecWebView.isLoginResult()) {
				loadLinkUrl(getResources().getString(R.string.action_no_login));
				return;
			}

			uri = String.format(getResources().getString(R.string.action_shopping_basket), actionId, 1, "");
			break;

		case R.id.action_buy_now:
			uri = String.format(getResources().getString(R.string.action_buy_now), actionId, 1);
			break;
		}

		Logger.i(PathStrings.decode(""), XorStringDecoder.decode("") + uri);

		loadLinkUrl(uri);
	}

	/**
	 * Wish list and special order ids format their resource with the value; other ids load an
	 * empty URL.
	 */
	private void loadOrderActionUrl(String actionId, int actionType) {
		String uri = "";
		switch (actionType) {
		case R.id.action_wish_list:
			uri = String.format(getResources().getString(R.string.action_wish_list), actionId);
			break;

		case R.id.action_special_order:
			uri = String.format(getResources().getString(R.string.action_special_order), actionId);
			break;
		}

		Logger.i(XorStringDecoder.decode(""), PathStrings.decode("") + uri);

		loadLinkUrl(uri);
	}

	public static boolean isNaviLocked(FragmentMain fragment) {
		return fragment.isNaviLocked;
	}

	/**
	 * Routes the URL carried by the intent (bundle, extras or net funnel) to the web view.
	 */
	public void handleIntent(final Intent intent) {
		// Order: intro flag and tracking parameter, splash popup hidden, app scheme check, then
		// bundle, main URL extra or outer URL, checkIntentUriData, NetFUNNEL URL and splash
		// images; the tutorial and, 500 ms later, the main popup follow whatever the extras are.
		Logger.d(PathStrings.decode(""), XorStringDecoder.decode(""));

		boolean isIntro = intent.getBooleanExtra(PathStrings.decode(""), false);
		String trackingParameter = "";
		if (intent.hasExtra(ECTracking.TRACK_PARAMETER)) {
			trackingParameter = intent.getStringExtra(ECTracking.TRACK_PARAMETER);
		}

		hideSplashPopup();

		checkAppScheme(intent, isIntro, trackingParameter);

		if (intent.getExtras() != null) {
			String mainurl = intent.getStringExtra(XorStringDecoder.decode(""));
			Uri link = intent.getData();
			String outerUrl = intent.getStringExtra(PathStrings.decode(""));

			Logger.d(XorStringDecoder.decode(""), PathStrings.decode("") + intent.getExtras()
					+ XorStringDecoder.decode("") + mainurl + PathStrings.decode("") + link
					+ XorStringDecoder.decode("") + outerUrl);

			Bundle b = intent.getBundleExtra(PathStrings.decode(""));
			if (b != null) {

				// A matching decoded scheme value only logs; otherwise the bundle URL, or the base
				// URL when it is missing or empty, gets the tracking and landing parameters before
				// routing.
				String appSchemeString = b.getString(XorStringDecoder.decode(""), PathStrings.decode(""));

				DebugLog.d(XorStringDecoder.decode("") + appSchemeString);

				if (appSchemeString.equalsIgnoreCase(PathStrings.decode(""))) {
					DebugLog.d(XorStringDecoder.decode(""));

				} else {
					String strInputMainUrl = getBaseUrl();
					String bundleMainUrl = b.getString(PathStrings.decode(""), strInputMainUrl);

					if (!TextUtils.isEmpty(bundleMainUrl)) {
						strInputMainUrl = bundleMainUrl;
					}

					DebugLog.d(XorStringDecoder.decode("") + strInputMainUrl);
					DebugLog.d(PathStrings.decode("") + b.toString());

					// The tracking parameter is added only when present and the URL lacks a
					// decoded marker.
					if (!TextUtils.isEmpty(trackingParameter) && !strInputMainUrl.contains(XorStringDecoder.decode(""))) {
						strInputMainUrl = ECTracking.makeUrl(strInputMainUrl, trackingParameter);
						Logger.d(ECTracking.LOG_TAG, PathStrings.decode("") + strInputMainUrl);
					}
					if (isIntro) {
						strInputMainUrl = Navigator.makeLandingParameter(strInputMainUrl);
					}
					Logger.i(XorStringDecoder.decode(""), PathStrings.decode("") + strInputMainUrl);

					// URLs starting with either decoded prefix go to
					// NavigationManager.quickMenuComm; others load through changeUrl directly,
					// where onLayoutResume goes through NetFUNNEL.
					if (strInputMainUrl.toLowerCase().startsWith(XorStringDecoder.decode(""))
							|| strInputMainUrl.toLowerCase().startsWith(PathStrings.decode(""))) {
						NavigationManager.quickMenuComm(context, strInputMainUrl);
					} else {
						changeUrl(strInputMainUrl);
					}

				}
				intent.removeExtra(XorStringDecoder.decode(""));
				intent.setData(null);
			}

			// With the main URL extra present, a second extra is cut from a decoded marker onward,
			// or replaced by a decoded default without the marker; prefix matches go to
			// quickMenuComm and other values load with tracking and landing parameters.
			if (mainurl != null) {
				String temp = intent.getStringExtra(PathStrings.decode(""));
				if (temp != null) {
					String subString;
					if (!TextUtils.isEmpty(temp) && temp.contains(XorStringDecoder.decode(""))) {
						subString = temp.substring(temp.indexOf(XorStringDecoder.decode("")));
					} else {
						subString = PathStrings.decode("");
					}
					if (subString.startsWith(XorStringDecoder.decode(""))
							|| subString.startsWith(PathStrings.decode(""))) {
						NavigationManager.quickMenuComm(context, subString);
					} else {
						if (!TextUtils.isEmpty(trackingParameter) && !temp.contains(XorStringDecoder.decode(""))) {
							temp = ECTracking.makeUrl(temp, trackingParameter);
							Logger.d(ECTracking.LOG_TAG, PathStrings.decode("") + temp);
						}
						if (isIntro) {
							temp = Navigator.makeLandingParameter(temp);
						}
						Logger.i(
								XorStringDecoder.decode(""), PathStrings.decode("") + temp);

						changeUrl(temp);
					}
					intent.setData(null);
				}
			} else if (outerUrl != null) {
				// Two known outer values append a decoded path to the base URL; any other value
				// empties it before the parameters are added and changeUrl runs.
				String value = getBaseUrl();
				if (XorStringDecoder.decode("").equals(outerUrl)) {
					value += PathStrings.decode("");
				} else if (XorStringDecoder.decode("").equals(outerUrl)) {
					value += PathStrings.decode("");
				} else {
					value = "";
				}

				Logger.d(XorStringDecoder.decode(""), PathStrings.decode("") + value);

				if (!TextUtils.isEmpty(trackingParameter) && !value.contains(XorStringDecoder.decode(""))) {
					value = ECTracking.makeUrl(value, trackingParameter);
					Logger.d(ECTracking.LOG_TAG, PathStrings.decode("") + value);
				}
				if (isIntro) {
					value = Navigator.makeLandingParameter(value);
				}
				Logger.i(XorStringDecoder.decode(""), PathStrings.decode("") + value);
				changeUrl(value);
				intent.setData(null);
				hideSplashLayout();
			}

			checkIntentUriData(intent);

			// A non-empty NetFUNNEL URL gets the same tracking and landing treatment, goes through
			// the queue when isNeedSentNetFunnel returns true and loads directly otherwise; an
			// extra and the intent data are cleared afterwards.
			String sendNetFunnelUrl = "";
			if (intent.hasExtra(XorStringDecoder.decode(""))) {
				sendNetFunnelUrl = intent.getStringExtra(PathStrings.decode(""));
			}
			if (!TextUtils.isEmpty(sendNetFunnelUrl)) {
				Logger.d(XorStringDecoder.decode(""),
						PathStrings.decode("") + sendNetFunnelUrl);

				if (!TextUtils.isEmpty(trackingParameter) && !sendNetFunnelUrl.contains(XorStringDecoder.decode(""))) {
					sendNetFunnelUrl = ECTracking.makeUrl(sendNetFunnelUrl, trackingParameter);
					Logger.d(ECTracking.LOG_TAG, PathStrings.decode("") + sendNetFunnelUrl);
				}
				if (isIntro) {
					sendNetFunnelUrl = Navigator.makeLandingParameter(sendNetFunnelUrl);
				}
				Logger.i(
						XorStringDecoder.decode(""),
						PathStrings.decode("") + sendNetFunnelUrl);

				if (isNeedSentNetFunnel()) {
					Logger.d(XorStringDecoder.decode(""),
							PathStrings.decode("") + sendNetFunnelUrl);
					Logger.v(
							XorStringDecoder.decode(""),
							PathStrings.decode("") + sendNetFunnelUrl);

					startNetfunnelRedirect(netfunnelActionID, sendNetFunnelUrl);

				} else {
					Logger.d(XorStringDecoder.decode(""),
							PathStrings.decode("") + sendNetFunnelUrl);
					changeUrl(sendNetFunnelUrl);
				}

				intent.removeExtra(XorStringDecoder.decode(""));
				intent.setData(null);
			}

			if (intent.hasExtra(PathStrings.decode(""))) {

				boolean hasSplashImages = intent.getBooleanExtra(XorStringDecoder.decode(""),
						false);

				String splashImageType;
				// The splash image type is one of two decoded values chosen by a boolean extra,
				// and the splash uses getSplashShowDuration.
				if (hasSplashImages) {
					splashImageType = PathStrings.decode("");
				} else {
					splashImageType = XorStringDecoder.decode("");
				}

				Logger.i(PathStrings.decode(""), XorStringDecoder.decode("") + splashImageType);

				getSplashImage(context, splashImageType, getSplashShowDuration(), false);
			} else {
				Logger.i(PathStrings.decode(""), XorStringDecoder.decode(""));
			}
		}

		showTutorialScreen(this.findViewById(R.id.viewTutorialAnchor), 89.0F, 14.0F);
		// new Handler() binds to the calling thread's Looper, so the popup opens 500 ms later on
		// the thread that ran handleIntent.
		new Handler().postDelayed(()-> showMainPopupView(), 500L);
	}

	private void animateGnbBgHeight(ValueAnimator valueAnimator) {
		int value = (Integer) valueAnimator.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = viewGnbBgLayout.getLayoutParams();
		layoutParams.height = value;
		viewGnbBgLayout.setLayoutParams(layoutParams);
	}

	private void openStoreLink(DialogInterface dialogInterface, int i) {
		// Opens the decoded store link with a decoded action; the dialog closes itself on the
		// button press.
		startActivity(new Intent(PathStrings.decode(""), Uri.parse(XorStringDecoder.decode(""))));
	}



	// ---- from FragmentMain.8.java


    @Override
    public long getSplashShowDuration() {
        // Value used for the splash contents, splash images and the delay passed to
        // hideSplashView.
        return 1000;
    }


    // 넷퍼넬 수행 중 중복 진입 불가 처리.



    @Override
    public int getGnbLayoutId() {
        return R.id.viewGnbServiceLayout;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public int getAppTitleResource() {
        return R.string.app_name;
    }

    @Override
    public boolean isSingleInstanceMode() {
        return true;
    }


    @Override
    public int getAppIconResource() {
        return R.drawable.small_icon;
    }
    /**
     * NetFunnel 대기열 진입 후 결과에 따라 URL 이동.
     */

    public void startNetfunnelRedirect(final String key, final String pushRedirectUrl) {
        // updateSentNetFunnel runs before the guard, so it is called even when this request is
        // dropped.
        updateSentNetFunnel();
        Logger.i(PathStrings.getPathString(""), XorStringDecoder.decode("") + pushRedirectUrl);
        // netfunnelStarted blocks a second entry while a queue pass is open: that request and its
        // URL are dropped, not queued. The handler clears the flag after Netfunnel.END on both the
        // normal and the error path.
        if (netfunnelStarted) {
            Logger.v(PathStrings.getPathString(""), XorStringDecoder.decode(""));
            return;
        }
        Logger.i(PathStrings.getPathString(""), XorStringDecoder.decode("") + key);
        netfunnelStarted = true;
        // BEGIN gets a decoded service id, the action key, the dialog from NetfunnelDialog.Show
        // and a handler on the main looper, so handleMessage and its view updates run on the main
        // thread.
        Netfunnel.BEGIN(PathStrings.getPathString(""), key, NetfunnelDialog.Show(getActivity()),
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {

                        // Main page used wherever a redirect falls back to it.
                        String appMainPage = getApplicationMainPage();

                        try {
                            // msg.what maps to the event code and msg.obj is the Netfunnel
                            // instance whose continue data and limits are read below.
                            Netfunnel.EvnetCode code = Netfunnel.EvnetCode.toEnum(msg.what);
                            Netfunnel nf = ((Netfunnel) msg.obj);

                            Logger.i(UserSession.xorDecode(""), BR.decodeXorString("") + code);
                            // Continue codes keep the pass open: ContinueInterval changes nothing,
                            // other continue codes refresh the waiting view, and both return
                            // before END, so netfunnelStarted stays true.
                            if (code.isContinue()) {
                                final ContinueData continueData = nf.getContinueData();
                                if (code == Netfunnel.EvnetCode.ContinueInterval) {
                                    Logger.d(UserSession.xorDecode(""), BR.decodeXorString(""));
                                    return;
                                }
                                StringBuilder sb = new StringBuilder();
                                sb.append(UserSession.xorDecode(""));
                                sb.append(continueData.getCurrentWaitTimeSecond());
                                sb.append(BR.decodeXorString(""));
                                sb.append(continueData.getCurrentWaitPercent());
                                sb.append(UserSession.xorDecode(""));
                                sb.append(continueData.getCurrentWaitCount());
                                sb.append(BR.decodeXorString(""));

                                String text = sb.toString();
                                Logger.d(UserSession.xorDecode(""), text);

                                // 대기칸
                                setProgressLayoutVisibility(FragmentMain.this, View.VISIBLE);


                                DecimalFormat dformat = new DecimalFormat(BR.decodeXorString(""));

                                // Wait time in whole minutes, rounded up: 125 s gives 125 / 60 =
                                // 2.08, so 3. With a positive UI limit of 300 s and a longer wait,
                                // 5 minutes are shown instead.
                                int totalTimeMinute = (int) (Math.ceil(continueData.getCurrentWaitTimeSecond() / 60.0f));

                                if (nf.getProperty().getUiWaitTimeLimit() > 0 && continueData.getCurrentWaitTimeSecond() > nf.getProperty().getUiWaitTimeLimit()) {
                                    totalTimeMinute = (int) (Math.ceil(nf.getProperty().getUiWaitTimeLimit() / 60.0f));
                                }

                                // More than 60 minutes shows a text resource; otherwise the
                                // minutes are formatted with dformat.
                                String timeStr = (totalTimeMinute > 60) ? getString(R.string.netfunnel_many_text) : dformat.format(totalTimeMinute);
                                // 예상대기 시간(분) 설정
                                setProgressSubTitle(FragmentMain.this, timeStr);


                                int totalCount = continueData.getCurrentWaitCount();
                                // The count is capped by the UI count limit when that limit is
                                // positive. Example: no limit and 2500 waiting shows the text
                                // resource, 1500 shows the formatted number.
                                if (nf.getProperty().getUiWaitCountLimit() > 0 && continueData.getCurrentWaitCount() > nf.getProperty().getUiWaitCountLimit()) {
                                    totalCount = nf.getProperty().getUiWaitCountLimit();
                                }
                                String labelStr = (totalCount > 2000) ? getString(R.string.netfunnel_many_person_text) : dformat.format(totalCount);

                                // 총대기인원
                                setProgressCount(FragmentMain.this, labelStr);
                                setProgressPercent(FragmentMain.this, continueData.getCurrentWaitPercent());

                                return;
                            }
                            // Every code that reaches this point ends the wait: the dialog closes
                            // with its errors ignored, and success, blocking and stop codes differ
                            // only in their log line before the same redirect below.
                            try {
                                NetfunnelDialog.Close();
                            } catch (Exception e) {
                                // Catch API Exception
                            }

                            if (code.isSuccess()) {
                                if (code == Netfunnel.EvnetCode.Success) {
                                    Logger.i(UserSession.xorDecode(""), BR.decodeXorString(""));
                                } else if (code == Netfunnel.EvnetCode.NotUsed) {
                                    Logger.i(UserSession.xorDecode(""), BR.decodeXorString(""));
                                } else if (code == Netfunnel.EvnetCode.Bypass) {
                                    Logger.i(UserSession.xorDecode(""), BR.decodeXorString(""));
                                } else if (code == Netfunnel.EvnetCode.ErrorBypass) {
                                    Logger.i(UserSession.xorDecode(""), BR.decodeXorString(""));
                                } else if (code == Netfunnel.EvnetCode.ExpressNumber) {
                                    Logger.i(UserSession.xorDecode(""), BR.decodeXorString(""));
                                } else {
                                    Logger.i(UserSession.xorDecode(""), BR.decodeXorString("") + code);
                                }
                            } else if (code.isBlocking()) {
                                if (code == Netfunnel.EvnetCode.Block) {
                                    Logger.i(UserSession.xorDecode(""), BR.decodeXorString(""));
                                } else if (code == Netfunnel.EvnetCode.IpBlock) {
                                    Logger.i(UserSession.xorDecode(""), BR.decodeXorString(""));
                                } else {
                                    Logger.i(UserSession.xorDecode(""), BR.decodeXorString("") + code);
                                }
                            } else if (code.isStop()) {
                                Logger.i(UserSession.xorDecode(""), BR.decodeXorString("") + code);
                            } else {
                                Logger.i(UserSession.xorDecode(""), BR.decodeXorString("") + code);
                            }
                            setProgressLayoutVisibilityAfterWait(FragmentMain.this, View.GONE);

                            setRedirectDelay(FragmentMain.this, getSplashShowDuration());

                            // Fragment arguments may add a tracking parameter and an auto-login
                            // flag; without arguments neither is applied.
                            Bundle args = getArguments();
                            String parameter = "";
                            boolean isLandAutoLogin = false;
                            if (args != null) {
                                parameter = args.getString(ECTracking.TRACK_PARAMETER, "");

                                isLandAutoLogin = args.getBoolean(UserSession.xorDecode(""), false);
                            }


                                // A first redirect URL other than the empty string takes the place
                                // of pushRedirectUrl: it gets the tracking and landing parameters,
                                // and a URL holding a decoded marker opens through quickMenuComm
                                // while the web view loads the main page.
                                if (!"".equals(getDataId(FragmentMain.this))) {
                                    Logger.d(BR.decodeXorString(""), UserSession.xorDecode("") + getShortcutUrl(FragmentMain.this));

                                    String redirectUrl = getShortcutRedirectUrl(FragmentMain.this);

                                    if (!TextUtils.isEmpty(parameter) && !redirectUrl.contains(BR.decodeXorString(""))) {
                                        redirectUrl = ECTracking.makeUrl(redirectUrl, parameter);
                                        Logger.d(ECTracking.LOG_TAG, UserSession.xorDecode("") + redirectUrl);
                                    }
                                    if (isLandAutoLogin) {
                                        redirectUrl = Navigator.makeLandingParameter(redirectUrl);
                                        Logger.d(BR.decodeXorString(""), UserSession.xorDecode("") + redirectUrl);
                                    }
                                    if (redirectUrl.contains(BR.decodeXorString(""))) {
                                        NavigationManager.quickMenuComm(getShortcutContext(FragmentMain.this), redirectUrl);
                                        changeUrl(appMainPage);
                                    }else{
                                        changeUrl(redirectUrl);
                                    }

                                } else {
                                    Logger.d(UserSession.xorDecode(""), BR.decodeXorString("") + pushRedirectUrl);

                                    String redirectUrl = pushRedirectUrl;
                                    // A push URL starting with a decoded prefix is replaced by the
                                    // main page before the parameters are added.
                                    if (redirectUrl.startsWith(UserSession.xorDecode(""))) {
                                        redirectUrl = appMainPage;
                                    }

                                    if (!TextUtils.isEmpty(parameter) && !redirectUrl.contains(BR.decodeXorString(""))) {
                                        redirectUrl = ECTracking.makeUrl(redirectUrl, parameter);
                                        Logger.d(ECTracking.LOG_TAG, UserSession.xorDecode("") + redirectUrl);
                                    }
                                    if (isLandAutoLogin) {
                                        redirectUrl = Navigator.makeLandingParameter(redirectUrl);
                                        Logger.d(BR.decodeXorString(""), UserSession.xorDecode("") + redirectUrl);
                                    }
                                    // When the launch intent has a decoded extra, the page change
                                    // and main popup wait 1.5 s on a main-thread Handler;
                                    // otherwise only network URLs load, but the popup opens either
                                    // way.
                                    if (getCurrentIntent(FragmentMain.this) != null && getLaunchIntent(FragmentMain.this).hasExtra(BR.decodeXorString(""))) {
                                        Logger.d(UserSession.xorDecode(""), BR.decodeXorString(""));
                                        // 1.5초간 딜레이
                                        Handler h = new Handler();
                                        final String finalRedirectUrl = redirectUrl;
                                        h.postDelayed(() -> {
                                            changeUrl(finalRedirectUrl);
                                            showMainPopup(FragmentMain.this, pushRedirectUrl);
                                        }, 1500);
                                    } else {
                                        if (URLUtil.isNetworkUrl(redirectUrl)) {
                                            changeUrl(redirectUrl);
                                        }
                                        showMainPopup(FragmentMain.this, pushRedirectUrl);
                                    }
                                }


                            // Ends the queue pass and clears netfunnelStarted so the next redirect
                            // is accepted.
                            Netfunnel.END();
                            setRedirectUrlChecked(FragmentMain.this, false);
                        } catch (Exception e) {
                            // Error path: closes the dialog, ends the queue, clears the guard and
                            // hides the waiting view first, then redirects without the tracking
                            // and landing parameters.
                            Logger.e(UserSession.xorDecode(""), BR.decodeXorString("") + e.getMessage());
                            try {
                                NetfunnelDialog.Close();
                            } catch (Exception closeError) {
                                // Catch API Exception
                            }
                            Netfunnel.END();
                            setRedirectUrlChecked(FragmentMain.this, false);

                            setFallbackProgressLayoutVisibility(FragmentMain.this, View.GONE);

                            setFallbackRedirectDelay(FragmentMain.this, getSplashShowDuration());


                                if (!"".equals(getFallbackDataId(FragmentMain.this))) {

                                    // The first redirect URL is tested for a decoded marker: a
                                    // match opens through quickMenuComm and loads the main page,
                                    // otherwise it loads directly.
                                    if(getFallbackShortcutUrl(FragmentMain.this).contains(UserSession.xorDecode(""))) {
                                        NavigationManager.quickMenuComm(getFallbackContext(FragmentMain.this), getFallbackQuickMenuUrl(FragmentMain.this));
                                        changeUrl(appMainPage);
                                    }else{
                                        changeUrl(getFirstRedirectUrl(FragmentMain.this));
                                    }
                                } else {
                                    String url = pushRedirectUrl;
                                    // Here the prefix test lower-cases the push URL first, where
                                    // the normal path tests it as given; a match loads the main
                                    // page instead.
                                    if (!pushRedirectUrl.toLowerCase().startsWith(BR.decodeXorString(""))) {
                                        url = pushRedirectUrl;
                                    } else {
                                        url = appMainPage;
                                    }

                                    // 1.5초간 딜레이
                                    if (getFallbackCurrentIntent(FragmentMain.this) != null && getFallbackLaunchIntent(FragmentMain.this).hasExtra(UserSession.xorDecode(""))) {
                                        Handler h = new Handler();
                                        final String finalUrl = url;
                                        h.postDelayed(() -> {
                                            changeUrl(finalUrl);
                                            showMainPopup(FragmentMain.this, pushRedirectUrl);
                                        }, 1500);
                                    } else {
                                        changeUrl(url);
                                        showMainPopup(FragmentMain.this, pushRedirectUrl);
                                    }
                                }

                        }
                    }
                });
    }

    @Override
    public String getWeChatAppId() {
        return "";
    }

    private static void onDialogButtonClick(DialogInterface dialog, int button) {

    }

    private static void onDialogDismissPlaceholder(DialogInterface dialog, int reason) {

    }

    private static void onViewClickPlaceholder(View view) {
    }

    @Override
    public void changeECAndTP(String url_) {
    }

    @Override
    public int getSettingPrivateImage(boolean checked) {
        // Picks the on or off image for the private-time push switch.
        int image = R.drawable.btn_push_off;
        if (checked) {
            image = R.drawable.btn_push_on;
        }
        return image;
    }

    @Override
    public boolean onClickFnbProcess(int tabId) {
        return false;
    }

    @Override
    public void updateMainPopupRemainLabel(int remain) {
    }



	// ---- from FragmentMain.9.java

    /* *********************************************
     * ECWebViewGestureDetector
     * *********************************************
     */
    private class ECWebViewGestureDetector extends GestureDetector.SimpleOnGestureListener {

        /**
         * Attached to ecWebView through a GestureDetector in initViews. onFling returns false in
         * every path and onScroll returns false too, so the web view keeps its own scrolling;
         * onScroll also sets isTabBottom and can bring the top bar back.
         */
        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
            // GestureDetector can pass a null first event when it did not see the down event, so
            // both are tested.
            if (e1 == null || e2 == null) {
                return false;
            }

            // Multi-finger gestures and flings moving more than 250 px vertically are ignored.
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
                return false;
            } else {
                if (Math.abs(e1.getY() - e2.getY()) > 250) {
                    return false;
                }

                // Swipes count from 120 px of travel and 800 px/s of speed; edge swipes must start
                // within 100 px of the view side.
                final int SWIPE_MIN_DISTANCE = 120;
                final int SWIPE_THRESHOLD_VELOCITY = 800;
                try {
                    // 오른쪽에서 왼쪽으로
                    if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY
                            && getPrevWebView(FragmentMain.this).canGoForward()
                            && getMainWebView(FragmentMain.this).getWidth() - e1.getX() < 100) {
                        // A right-to-left swipe from the right edge while the web view can go
                        // forward returns false without navigating.
                        return false;
                    }
                    if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY && e1.getX() < 100) {
                        // A left-to-right swipe from the left edge only writes a debug line.
                        DebugLog.d(WebUtil.decodeString(""));
                    } else {
                        // 아래에서 위로
                        if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY
                                && getScrollWebView(FragmentMain.this).getScrollY() >= getZoomWebView(FragmentMain.this).getScale() * (getContentWebView(FragmentMain.this).getContentHeight() - getBottomWebView(FragmentMain.this).getHeight())) {
                            // The end test compares scrollY with scale times the spare content
                            // height: scale 2, content height 3000 and view height 1000 give 4000,
                            // so scrollY 4000 counts as the end.
                            return false;
                        }
                        // 위에서 아래로
                        if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    Logger.e(WebUtil.decodeString(""), e.getMessage());
                }
                return false;
            }
        }

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, float distanceX, float distanceY) {
            // An empty URL or a missing event ends the drag handling at once.
            final String url = getCurrentUrl(FragmentMain.this);
            if (TextUtils.isEmpty(url) || e1 == null || e2 == null) {
                return false;
            }

            // With the search view shown, the web view loses focus and the soft keyboard is
            // toggled before the rest runs.
            if (FragmentMain.isInputFocused(FragmentMain.this)) {
                // 입력창이 포커스 있는 경우 클리어 해주기
                getInputWebView(FragmentMain.this).clearFocus();

                InputMethodManager imm = (InputMethodManager) FragmentMain.this.getSystemService(WebUtil.decodeString(""));
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }

            // isTabBottom ends false on pages holding one of the decoded markers and for drags
            // that moved down less than 500 px, upward drags included; elsewhere a downward drag
            // of 500 px or more sets it true. Example: from y 200 to y 800 is 600 px and sets it.
            if (url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || (e2.getY() - e1.getY() < 500)) {
                showTabBar(FragmentMain.this, false);
            } else {
                hideTabBar(FragmentMain.this, true);
                DebugLog.d(WebUtil.decodeString(""));
            }


            // The top bar slides back after a downward drag of more than 250 px at offset 0, with
            // no move running, the bar above the view top (getY below 0) and isGnbVisible false.
            if (e2.getY() - e1.getY() > 250 && getTopWebView(FragmentMain.this).getScrollY() == 0 && !FragmentMain.isAnimating(FragmentMain.this) && getTopLayout(FragmentMain.this).getY() < 0 && !FragmentMain.isGnbAnimating(FragmentMain.this)) {
                getBottomNavLayout(FragmentMain.this).animate().translationY(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // At the end the bar counts as visible and both move flags are cleared,
                        // re-arming the scroll callback.
                        FragmentMain.setGnbVisible(FragmentMain.this, true);
                        FragmentMain.setTabMoving(FragmentMain.this, false);
                        FragmentMain.setTabBottom(FragmentMain.this, false);

                        super.onAnimationEnd(animation);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }
                });

                // 높이를 시작 뷰 높이에서 하단 레이아웃 높이로 변경
                int startHeight = getStartView(FragmentMain.this).getMeasuredHeight();

                // Grows viewGnbBgLayout from its measured height to viewGnbLayout's measured
                // height in 200 ms.
                ValueAnimator va = ValueAnimator.ofInt(startHeight, getBottomLayout(FragmentMain.this).getMeasuredHeight());
                va.addUpdateListener(animation -> {
                    int height = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams lp = getHeaderView(FragmentMain.this).getLayoutParams();
                    lp.height = height;
                    getContentView(FragmentMain.this).setLayoutParams(lp);
                });

                va.setDuration(200);
                va.start();
            }

            // Returning false leaves the drag to the web view.
            return false;
        }
    }

	// Names the merged parts call for members that stand under other names
	private void loadRestockActionUrl(String value, int actionId) {
		// Restock and wish list ids both go to loadFloatingActionUrl.
		loadFloatingActionUrl(value, actionId);
	}

	private void openPushSetting() {
		openPushList();
	}

	/**
	 * Swipe-refresh callback given to initSwipeRefreshLayout.
	 */
	private void onSwipeRefresh() {
		refreshWebView();
	}

	/**
	 * Positive button of the installed-app dialog in goToCnApp.
	 */
	private void openCnApp(DialogInterface dialog, int which) {
		launchApp(dialog, which);
	}

	private void onCnAppDialogNegative(DialogInterface dialog, int which) {
		onDialogButtonClick(dialog, which);
	}

	private void onCnInstallDialogNegative(DialogInterface dialog, int which) {
		onDialogDismissPlaceholder(dialog, which);
	}

	private void onNetfunnelViewClick(View view) {
		onViewClickPlaceholder(view);
	}

	/**
	 * Used when transGnb shows the top bar without forceShow.
	 */
	private void updateGnbSubMenuBgHeight(ValueAnimator animator) {
		updateGnbBgHeight(animator);
	}

	/**
	 * Registers the device id for push once the permission is granted.
	 */
	private static void handlePermissionGranted(FragmentMain main) {
		PushPortalUtil.checkDeviceRegistAndRegistId(main.context);
	}

	// push on/off of the setting layers: the app's push setting screen holds the switch
	private void toggleAppSettingPush() {
		// Opens AppPushSetting with request code 50000, as togglePushSetting does.
		showAppSettingView(true);
	}

	private void togglePushSetting() {
		showAppSettingView(true);
	}
}
