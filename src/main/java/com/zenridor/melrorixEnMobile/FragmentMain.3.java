/*
 * Fragment behind the app's main web view that routes activity results, handles clicks for the
 * settings, push, private-time and license panels, the floating menu and the popups, and picks
 * which page to load when the layout is created or restarted. File-picker results go to the talk
 * web view's chrome client while its layout is visible and to the main web view's client
 * otherwise. Each pending picker callback is answered and then set to null. Most navigation goes
 * through changeUrl with the base URL plus a path from the string helpers.
 */
package com.zenridor.melrorixEnMobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.melrorix.dfs.ec.common.BusProvider;
import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.handler.IOnHandlerMessage;
import com.melrorix.dfs.ec.common.webview.ECTalkWebChromeClient;

import app.common.AppConfig;
import app.common.XorStringDecoder;
import app.common.PathStrings;
import ixnodex.common.setting.DebugLog;
import ixnodex.osd.common.activity.NavigationManager;
import ixnodex.osd.common.view.BaseFragmentMain;
import ixnodex.osd.common.zxing.ec.CommunicationBetweenActivity;

public class FragmentMain	extends		BaseFragmentMain
	implements
		View.OnClickListener
	, CommunicationBetweenActivity.OnCustomStateListener
	, IOnHandlerMessage
{
	/**
	 * Not assigned in this class body. The push-setting click passes whatever it holds to
	 * TedPermission, so it has to be set before that button can be tapped.
	 */
	public PermissionListener permissionListener;

	@Override
	@SuppressLint("NewApi")
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		DebugLog.d(PathStrings.getPath("") + requestCode + XorStringDecoder.decode("") + resultCode+ PathStrings.getPath("")+ intent);

		// The branches are checked in a fixed order: request 10, then 9003, then the talk layout,
		// then the main web view. Any other request code reaching the talk branch is treated as a
		// cancel there and is never passed to super.
		if (requestCode == 10) {//start UP upl payment
			requestUnionPayResult(intent);
		}else if (requestCode == 9003) {
			// For request 9003, only result codes 9103 and 9203 lead anywhere; any other result
			// code is dropped silently.
			if (resultCode == 9103) {
				changeUrl(getBaseUrl() + XorStringDecoder.decode(""));
			}else if (resultCode == 9203) {
				NavigationManager.quickMenuComm(context,PathStrings.getPath("") + AppConfig.SECURE_PATH + XorStringDecoder.decode(""));
			}
		}
		else if (isVisibleConsultingTalkLayout()) {
			ECTalkWebChromeClient consultingTalkWebViewClient = getConsultingTalkWebViewClient();
			// get web view client

			if (consultingTalkWebViewClient == null) {
				// With the talk layout visible but no client, the result is dropped without
				// calling super.
				return;
			}

			// -1 is Activity.RESULT_OK. Request 111 feeds the single-Uri callback and 112 feeds
			// the Uri-array callback.
			if (requestCode == 111 && resultCode == -1) {
				if (consultingTalkWebViewClient.filePathCallbackNormal == null) return;
				// A null intent hands null to the page, which the page reads as no file picked.
				Uri result = intent == null ? null : intent.getData();

				consultingTalkWebViewClient.filePathCallbackNormal.onReceiveValue(result);
				// Cleared after use so a later file input does not reuse a callback that has
				// already been answered.
				consultingTalkWebViewClient.filePathCallbackNormal = null;
			} else if (requestCode == 112 && resultCode == -1) {
				// Both SDK branches send the same one-element array. They differ only when the
				// array callback is missing: newer devices just return, while older ones pass the
				// result to super.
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
				// Covers a cancelled pick (result not -1) and any unmatched request code. Every
				// pending callback receives null, which ends the page's wait and lets the next
				// chooser open.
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
			ValueCallback<Uri[]> filePathCallbackLollipop = ecWebView.ecWebCromeClient.filePathCallbackLollipop;
			// Unlike the talk branch, the result code is not checked here, so a cancelled 111 pick
			// still passes intent data or null.
			if (requestCode == 111) {
				if (filePathCallbackNormal == null) return;
				Uri result = intent == null ? null : intent.getData();

				ecWebView.ecWebCromeClient.filePathCallbackNormal.onReceiveValue(result);
				ecWebView.ecWebCromeClient.filePathCallbackNormal = null;
				return;
			} else if (requestCode == 112) {
				if (filePathCallbackLollipop == null) return;
				// parseResult reads the result code and intent itself, and yields null for a
				// cancelled pick.
				filePathCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
				ecWebView.ecWebCromeClient.filePathCallbackLollipop = null;
				return;
			}
			// Only request codes other than 111 and 112 reach the base class on this path. For
			// example, the settings screens started with request 0 end up here when the talk
			// layout is hidden.
			super.onActivityResult(requestCode, resultCode, intent);
		}

	}


	@Override
	public boolean onBackPressed() {
		boolean isBack = super.onBackPressed();
		// Only logs; the returned value is always the same as super's.
		if (isBack == true) {
			DebugLog.d(PathStrings.getPath(""));
			return true;
		} else {
			return false;
		}
	}
	/**
	 * zxing scan result callback
	 */
	@Override
	public void onCaptureActivityResult(Intent intent) {
		if (intent == null) return;

		String CaptureActivityResultStr  = intent.getStringExtra(PathStrings.getPath(""));
		// A missing or empty scan string is ignored, so nothing is loaded.
		if(CaptureActivityResultStr!=null &&!CaptureActivityResultStr.isEmpty())
		{
			changeUrl(XorStringDecoder.decode("")+ CaptureActivityResultStr);
		}
	}


	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(View view) {

		// Read once per click, even by cases that never use it.
		String mainUrl = getBaseUrl();

		// A view id with no matching case does nothing.
		switch(view.getId()) {
			case R.id.app_settiing_navi_back_imagebutton:
				// Slide Setting Layout Close
				showAppSettingView(false);
				break;

			case R.id.app_setting_go_app_setting_btn:
				// App Setting Activity Display
				Intent intent = new Intent(XorStringDecoder.decode(""));
				intent.setData(Uri.parse(PathStrings.getPath("") + getPackageName()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Request 0 matches no explicit branch in onActivityResult. While the talk layout
				// is visible it clears the talk client's pending picker callbacks; otherwise it
				// goes to super.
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

			case R.id.app_settiing_push_onoff_imagebutton:
			// Both ids toggle the same push setting.
			case R.id.appSettingLoginOutTxt:
				toggleAppSettingPush();
				break;

			case R.id.appSettingCallPhone:
				// Call Phone
				Uri callUri = Uri.parse(XorStringDecoder.decode(""));
				Intent phoneIntent = new Intent(PathStrings.getPath(""), callUri);
				startActivity(phoneIntent);
				break;

			case R.id.appSettingGoMobileHelpDesk:
				showAppSettingView(false);
				String excepPage = PathStrings.getPath("") ;
				changeUrl(mainUrl + excepPage);
				break;

			case R.id.appSettingGoPushSetting:
				// The outcome of the permission check reaches permissionListener, not this method.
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
				Intent intent_Update = new Intent(XorStringDecoder.decode(""), Uri.parse(PathStrings.getPath("") + context.getPackageName()));
				context.startActivity(intent_Update);
				// Closes the hosting activity right after the launch.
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
				// A logged-in user gets a single path appended; otherwise two path segments are
				// joined onto the base URL.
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

			case R.id.viewFloatingMenuDimming:
				// Menu Layer Dimming
				hideFloatingMenu();
				break;

			case R.id.viewGnbDimming:
				// Menu Layer Dimming
				hideGnbCustomMenu();
				break;
			case R.id.viewMainPopupClose:
			case R.id.viewMainPopupCloseNd:
				// The two close-range ids pass true and the other close ids pass false; tapping
				// the popup layout itself behaves like the plain close.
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
		// Order: super first, then the project values, then initAppValues, so those values are
		// already set when initAppValues runs.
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
		// Stops this fragment from receiving bus events once its layout is gone.
		BusProvider.getInstance().unregister(this);
	}

	@Override
	public void onLayoutRestart(Bundle mixedDataPullBundle) {
		// A null bundle leaves the current page as it is.
		if(mixedDataPullBundle == null) { return; }

		// Both URLs are read before branching; the main page is fetched again further down before
		// the redirect.
		String storedURL 			= getCurrentLoadingUrl();
		String shoppingAccessURL	= getApplicationMainPage();

		boolean isUseIntentMix		= mixedDataPullBundle.getBoolean(PathStrings.getPath(""), false);

		// With the mix flag set, an empty current URL loads the main page and any other value
		// reloads what is already there.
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
			// When set, the landing flag passes whichever URL is chosen below through
			// Navigator.makeLandingParameter.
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

			// A stored page wins over an extra page and is loaded without any URL check.
			if (!TextUtils.isEmpty(storedLandingPage)) {
				if (isLanding) {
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
					Logger.i(PathStrings.getPath(""), XorStringDecoder.decode("") + extraLandingPage);
					changeUrl(extraLandingPage);
				}
				else {
					Logger.i(PathStrings.getPath(""), XorStringDecoder.decode("") + extraLandingPage);
				}
			}
			else {
				// With no landing page, this flag decides the outcome. If the page was already
				// loaded and a current URL exists, the top menu is shown and the page reloaded. If
				// it was loaded but there is no URL, a redirect to the main page starts. If it was
				// not loaded, the event is only logged.
				boolean isAlreadyLoaded = mixedDataPullBundle.getBoolean(PathStrings.getPath(""), false);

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
					// Uses the push action id set in onLayoutCreate, so a restart before that call
					// would pass an unset value.
					startNetfunnelRedirect(netfunnelActionPush, shoppingAccessURL);
				} else {
					Logger.i(XorStringDecoder.decode(""), PathStrings.getPath(""));
				}
			}
		}
	}


}
