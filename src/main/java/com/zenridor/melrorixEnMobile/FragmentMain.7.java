/*
 * Drives the main screen's embedded web view from three inputs: intents passed to handleIntent,
 * string commands delivered through the Otto bus to onCommandEvent, and action-button ids resolved
 * by loadActionUrl and loadOrderActionUrl. Most paths turn their input into a URL, optionally
 * decorated with the tracking parameter and a landing parameter. That URL then ends in changeUrl,
 * loadLinkUrl, NavigationManager.quickMenuComm or a net-funnel redirect. Intent extras and data
 * are removed once consumed, so the intent object itself records what has already been routed.
 * Static helpers let holders of an instance read or set a few fields and the floating-menu
 * padding.
 */
package com.zenridor.melrorixEnMobile;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import com.melrorix.dfs.ec.common.ECTracking;
import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.handler.IOnHandlerMessage;
import com.melrorix.dfs.ec.common.webview.ECWebViewClient;
import com.squareup.otto.Subscribe;
import app.common.PathStrings;
import app.common.XorStringDecoder;
import ixnodex.common.setting.DebugLog;
import ixnodex.osd.common.activity.NavigationManager;
import ixnodex.osd.common.view.BaseFragmentMain;
import ixnodex.osd.common.zxing.ec.CommunicationBetweenActivity;

public class FragmentMain extends BaseFragmentMain
		implements View.OnClickListener, CommunicationBetweenActivity.OnCustomStateListener, IOnHandlerMessage {

	/**
	 * Returns the stored field as is; a null fragment throws NullPointerException.
	 */
	public static String readFirstRedirectUrl(FragmentMain fragment) {
		return fragment.firstRedirectUrl;
	}

	@Subscribe
	public void onCommandEvent(final String eventCommand) {

		// Both decoded commands are parsed as booleans, so only a command equal to "true" in any
		// case shows the window and every other matching command passes false.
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
	 * Works as an animator update callback, so the animator must emit Integer values or the cast
	 * throws ClassCastException. Reassigning the layout params triggers the relayout; changing the
	 * height field alone would not resize the view.
	 */
	private void updateGnbBgHeight(ValueAnimator animation) {
		int value = (Integer) animation.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = viewGnbBgLayout.getLayoutParams();
		layoutParams.height = value;
		viewGnbBgLayout.setLayoutParams(layoutParams);
	}

	/**
	 * Passes the four paddings through in the same right, top, left, bottom order, which differs
	 * from Android's usual left, top, right, bottom.
	 */
	public static void applyFloatingMenuPadding(FragmentMain fragment, int floatingMenuButtonPaddingRight,
			int floatingMenuButtonPaddingTop, int floatingMenuButtonPaddingLeft, int floatingMenuButtonPaddingBottom) {
		fragment.setFloatingMenuPadding(floatingMenuButtonPaddingRight, floatingMenuButtonPaddingTop,
				floatingMenuButtonPaddingLeft, floatingMenuButtonPaddingBottom);
	}

	/**
	 * Stores the flag and echoes it back, so a caller can set and test it in one expression.
	 */
	public static boolean applyGnbVisible(FragmentMain fragment, boolean isGnbVisible) {
		fragment.isGnbVisible = isGnbVisible;
		return isGnbVisible;
	}

	/**
	 * Fills a string-resource template with actionId and hands the result to loadLinkUrl. An
	 * action type not matched below leaves uri empty, and that empty string is still logged and
	 * loaded.
	 */
	private void loadActionUrl(String actionId, int actionType) {
		String uri = "";
		switch (actionType) {
		case R.id.action_wish_list:
			uri = String.format(getResources().getString(R.string.action_wish_list), actionId);
			break;

		case R.id.action_shopping_basket:
			// Adding to the basket needs a logged-in web view. Without one, the no-login link
			// loads and no basket URL is built.
			if (!ecWebView.isLoginResult()) {
				loadLinkUrl(getResources().getString(R.string.action_no_login));
				return;
			}

			// Template arguments fill in order: actionId, a quantity of 1, then an empty string.
			// For actionId "A100" and slots %s, %d, %s, they receive A100, 1 and nothing.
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
	 * Same flow as loadActionUrl for the two order actions, with no login check; unmatched types
	 * again load an empty uri.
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
		Logger.d(PathStrings.decode(""), XorStringDecoder.decode(""));

		// The tracking parameter stays empty unless the intent carries ECTracking.TRACK_PARAMETER.
		// On intro launches, every URL built below gets a landing parameter after tracking.
		boolean isIntro = intent.getBooleanExtra(PathStrings.decode(""), false);
		String trackingParameter = "";
		if (intent.hasExtra(ECTracking.TRACK_PARAMETER)) {
			trackingParameter = intent.getStringExtra(ECTracking.TRACK_PARAMETER);
		}

		// Popup hiding and the app-scheme check run before extras are inspected, even when the
		// intent has none.
		hideSplashPopup();

		checkAppScheme(intent, isIntro, trackingParameter);

		// Without extras, all routing is skipped, but the tutorial and popup steps at the end
		// still run.
		if (intent.getExtras() != null) {
			String mainurl = intent.getStringExtra(XorStringDecoder.decode(""));
			Uri link = intent.getData();
			String outerUrl = intent.getStringExtra(PathStrings.decode(""));

			Logger.d(XorStringDecoder.decode(""), PathStrings.decode("") + intent.getExtras()
					+ XorStringDecoder.decode("") + mainurl + PathStrings.decode("") + link
					+ XorStringDecoder.decode("") + outerUrl);

			Bundle b = intent.getBundleExtra(PathStrings.decode(""));
			if (b != null) {

				String appSchemeString = b.getString(XorStringDecoder.decode(""), PathStrings.decode(""));

				DebugLog.d(XorStringDecoder.decode("") + appSchemeString);

				// A matching scheme only logs; any other scheme loads the bundle's URL.
				if (appSchemeString.equalsIgnoreCase(PathStrings.decode(""))) {
					DebugLog.d(XorStringDecoder.decode(""));

				} else {
					String strInputMainUrl = getBaseUrl();
					// The URL falls back to getBaseUrl() when the key is absent and, through the
					// check below, when it is present but empty.
					String bundleMainUrl = b.getString(PathStrings.decode(""), strInputMainUrl);

					if (!TextUtils.isEmpty(bundleMainUrl)) {
						strInputMainUrl = bundleMainUrl;
					}

					DebugLog.d(XorStringDecoder.decode("") + strInputMainUrl);
					DebugLog.d(PathStrings.decode("") + b.toString());

					// Tracking is added only when a parameter arrived and the URL lacks the
					// decoded marker; every URL branch below repeats this guard.
					if (!TextUtils.isEmpty(trackingParameter) && !strInputMainUrl.contains(XorStringDecoder.decode(""))) {
						strInputMainUrl = ECTracking.makeUrl(strInputMainUrl, trackingParameter);
						Logger.d(ECTracking.LOG_TAG, PathStrings.decode("") + strInputMainUrl);
					}
					if (isIntro) {
						strInputMainUrl = Navigator.makeLandingParameter(strInputMainUrl);
					}
					Logger.i(XorStringDecoder.decode(""), PathStrings.decode("") + strInputMainUrl);

					// URLs starting with either decoded prefix, checked in lower case, go to the
					// quick-menu handler instead of the web view.
					if (strInputMainUrl.toLowerCase().startsWith(XorStringDecoder.decode(""))
							|| strInputMainUrl.toLowerCase().startsWith(PathStrings.decode(""))) {
						NavigationManager.quickMenuComm(context, strInputMainUrl);
					} else {
						changeUrl(strInputMainUrl);
					}

				}
				// Consumed bundle data is cleared so a later pass over the same intent does not
				// route it again.
				intent.removeExtra(XorStringDecoder.decode(""));
				intent.setData(null);
			}

			// mainurl only gates this branch; the URL loaded comes from a separate extra. outerUrl
			// is considered only when mainurl is null.
			if (mainurl != null) {
				String temp = intent.getStringExtra(PathStrings.decode(""));
				if (temp != null) {
					String subString;
					// subString starts at the first occurrence of the marker, so the prefix check
					// below sees only that tail.
					if (!TextUtils.isEmpty(temp) && temp.contains(XorStringDecoder.decode(""))) {
						subString = temp.substring(temp.indexOf(XorStringDecoder.decode("")));
					} else {
						subString = PathStrings.decode("");
					}
					if (subString.startsWith(XorStringDecoder.decode(""))
							|| subString.startsWith(PathStrings.decode(""))) {
						NavigationManager.quickMenuComm(context, subString);
					} else {
						// Tracking and landing parameters go onto the full temp, not onto
						// subString.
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
				// outerUrl selects one of two decoded suffixes for the base URL. Any other value
				// yields an empty string, which still passes through tracking, landing and
				// changeUrl.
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
				// Only this branch also hides the splash layout.
				hideSplashLayout();
			}

			// Runs after the main-URL branches, whichever of them fired.
			checkIntentUriData(intent);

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

				// When a net funnel is needed, the URL goes through startNetfunnelRedirect under
				// netfunnelActionID; otherwise it loads directly.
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

			// A boolean extra, defaulting to false, picks the splash image type. Without the
			// trigger extra nothing is fetched and only a log line is written.
			if (intent.hasExtra(PathStrings.decode(""))) {

				boolean hasSplashImages = intent.getBooleanExtra(XorStringDecoder.decode(""),
						false);

				String splashImageType;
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
		// The Handler binds to the calling thread's looper, so the main popup appears 500 ms after
		// this method returns.
		new Handler().postDelayed(()-> showMainPopupView(), 500L);
	}

	private void animateGnbBgHeight(ValueAnimator valueAnimator) {
		int value = (Integer) valueAnimator.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = viewGnbBgLayout.getLayoutParams();
		layoutParams.height = value;
		viewGnbBgLayout.setLayoutParams(layoutParams);
	}

	/**
	 * Shaped as a dialog button callback whose dialog and button index are ignored; it starts an
	 * activity for a decoded action and URI.
	 */
	private void openStoreLink(DialogInterface dialogInterface, int i) {
		startActivity(new Intent(PathStrings.decode(""), Uri.parse(XorStringDecoder.decode(""))));
	}

	/**
	 * Compares the given scheme with the one in the activity intent's bundle. A match removes a
	 * decoded extra, and when both are empty the application main page loads. The checks are
	 * independent, so two empty values trigger both.
	 */
	private void handleBundleExtra(String appSchemeString) {
		Intent intent = getIntent();

		if (intent != null && intent.getExtras() != null) {
			Bundle b = intent.getBundleExtra(XorStringDecoder.decode(""));
			if (b != null) {

				String appSchemeName = b.getString(PathStrings.decode(""), XorStringDecoder.decode(""));
				DebugLog.d(PathStrings.decode("") + appSchemeName);

				if (appSchemeString.equals(appSchemeName)) {
					intent.removeExtra(XorStringDecoder.decode(""));
				}

				if (TextUtils.isEmpty(appSchemeName) && TextUtils.isEmpty(appSchemeString)) {

					changeUrl(getApplicationMainPage());
				}
			}
		}
	}
}
