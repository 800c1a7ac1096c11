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

public class FragmentMain extends BaseFragmentMain implements
	View.OnClickListener, CommunicationBetweenActivity.OnCustomStateListener, IOnHandlerMessage {

	private static final int DELAY_LONG_MS = 800;
	private static final int DELAY_MEDIUM_MS = 250;
	private static final int DELAY_SHORT_MS = 120;
	private LoadingDialog loadingDialog;
	private BubbleActions bubbleActions;
	private final String lastUrl = "";
	private int popupWidth = 0;
	private int popupHeight = 0;

	private final ECWebView.IScrollChangedCallback scrollCallback = new ECWebView.IScrollChangedCallback() {
		@Override
		public void onScroll(int l, int t, int oldl, int oldt) {
			try {
				if (!isScrollLocked(FragmentMain.this)) {
					FragmentMain.this.setFloatingMenuVisible();

					if (t <= 1) {
						if (isBottomBarVisible(FragmentMain.this) && isFloatingVisible(FragmentMain.this)) {
							applyBottomBarPadding(FragmentMain.this,
									getLeftPaddingB2(FragmentMain.this),
									0,
									getLeftPaddingE2(FragmentMain.this),
									getBottomPaddingA2(FragmentMain.this)
											+ getFloatingMenuContainer(FragmentMain.this).getHeight());
						}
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

					if (!getContentWebView(FragmentMain.this).canScrollVertically(1)
							&& !isContentLoading(FragmentMain.this)) {
						if (!isNaviLocked(FragmentMain.this)) {
							applyTabBottomVisible(FragmentMain.this, true);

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

							getSideBarView(FragmentMain.this).animate().translationY(0.0F).setDuration(200L).setListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animation) {
									getScrollView(FragmentMain.this).scrollTo(0,
											getScrollContent(FragmentMain.this).getScrollY()
													+ getTabBarView(FragmentMain.this).getHeight());
									super.onAnimationEnd(animation);
								}
							});

							applyNavVisibleFlag(FragmentMain.this, true);
						}
					} else if (oldt + 25 < t) {
						if (!isMenuAnimating(FragmentMain.this) && !isMenuLocked(FragmentMain.this)) {
							if (isFloatingMenuEnabled(FragmentMain.this) && !isNaviHidden(FragmentMain.this)) {
								applyTabMovingFlag(FragmentMain.this, true);

								ValueAnimator valueAnimator;
								int y;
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
									ViewGroup.LayoutParams lp = getSubMenuView(FragmentMain.this).getLayoutParams();
									lp.height = value;
									getSubMenuContainer(FragmentMain.this).setLayoutParams(lp);
								});
								valueAnimator.setDuration(200L);
								valueAnimator.start();

								getBottomMenuView(FragmentMain.this).animate().translationY(finalY).setDuration(200L).setListener(new AnimatorListenerAdapter() {
									@Override
									public void onAnimationEnd(Animator animation) {
										applyGnbVisibleFlag(FragmentMain.this, false);
										super.onAnimationEnd(animation);
									}
								});
							}

							if (isSideBarOpen(FragmentMain.this) && !isSideBarLocked(FragmentMain.this)) {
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

								getSideMenuContainer(FragmentMain.this).animate().translationY(getSideBarTranslation(FragmentMain.this)).setDuration(200L).setListener(new AnimatorListenerAdapter() {
									@Override
									public void onAnimationEnd(Animator animation) {
										setSideBarVisible(FragmentMain.this, false);
										super.onAnimationEnd(animation);
									}
								});
							} else if (isSubBarOpen(FragmentMain.this) && isSubBarEnabled(FragmentMain.this)
									&& (isHeaderVisible(FragmentMain.this) || isHeaderLocked(FragmentMain.this))) {
								applyFloatingPadding(FragmentMain.this,
										getLeftPaddingG2(FragmentMain.this),
										0,
										getLeftPaddingC(FragmentMain.this),
										getBottomPaddingK(FragmentMain.this)
												+ getTabBarSpacer(FragmentMain.this).getHeight());
							}
						}
					} else if (oldt > t + 25 && t != 0) {
						applyTabBottomActive(FragmentMain.this, false);

						if (!isTabMovingState(FragmentMain.this)) {
							if (!isHeaderHidden(FragmentMain.this) && !isTabBarShown(FragmentMain.this)) {
								applyTabMovingActive(FragmentMain.this, true);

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

							if (!isFooterVisible(FragmentMain.this) && !isFooterLocked(FragmentMain.this)) {
								getFooterView(FragmentMain.this).animate().translationY(0.0F).setDuration(200L).setListener(new AnimatorListenerAdapter() {
									@Override
									public void onAnimationEnd(Animator animation) {
										applyNavVisible(FragmentMain.this, true);
										super.onAnimationEnd(animation);
									}
								});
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
								applyTabContentPadding(FragmentMain.this,
										getLeftPaddingD(FragmentMain.this),
										0,
										getLeftPaddingL(FragmentMain.this),
										getBottomPaddingE(FragmentMain.this)
												+ getPopupView(FragmentMain.this).getHeight());
							}
						}
					} else if (getSelectedItem(FragmentMain.this) == null
							|| DeviceUtil2.decode("").equalsIgnoreCase(getSelectedProduct(FragmentMain.this).getUseYn())) {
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
				Logger.e(PathStrings.decode(""), e.getMessage());
			}

			FragmentMain.this.setFloatingMenuVisible();
		}

		@Override
		public void onScrollActionUp() {
			getHandlerView(FragmentMain.this).postDelayed(() -> applyTabMoving(FragmentMain.this, false), 500L);
		}
	};

	private boolean isPending = false;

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

	public static int getContentHeight(FragmentMain main) {
        return main.getGnbContentHeight();
    }

	public static int getBottomPaddingK2(FragmentMain main) {
        return main.paddingBottomFloatingMenu;
    }

	public static int getBottomPaddingM2(FragmentMain main) {
        return main.paddingBottomFloatingMenu;
    }

	public static boolean isGnbLockedState(FragmentMain main) {
        return main.isGnbLocked;
    }

	public static boolean isFloatingGoTopVisibleState(FragmentMain main) {
        return main.isVisibleFloatingGoTop();
    }

	@Override
	public NavigatorValue getNavigatorValue() {
		return NavigatorValue.EC_WEB;
	}

	private void initViews() {
		initSplashPopup(findViewById(R.id.viewSplashPopup));
		checkGoGateScreen();
        loadingDialog = new LoadingDialog(context, 0);
		checkParamScheme(getIntent());
		CookieSyncManager.createInstance(context);
		initBottomBar();
		initSideMenu();
		initScrollCallbacks();
		initFooter();
		initPushSettings();
		initFloatingMenu();
		onStartAction();
		String url = getCurrentLoadingUrl();
		if (url.contains(XorStringDecoder.decode("")) || url.contains(PathStrings.decode(""))) {
			hideBottomMenu();
			isECWebGnbVisible(false);
		}
		BusProvider.getInstance().register(this);
	}

	@Override
	@SuppressLint("NonConstantResourceId")
	public void callLongPressMenu(String imageUrl, int arg1) {
		Logger.i(XorStringDecoder.decode(""), PathStrings.decode("") + imageUrl + XorStringDecoder.decode("") + arg1);
		View view = findViewById(android.R.id.content);
		if (bubbleActions != null) {
			bubbleActions = null;
		}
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
		return AppConfig.SECURE_BASE_URL;
	}

	@Override
	public String getLocaleString(String s) {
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
}
