/*
 * Main web-shell screen that turns launch Intents and WebView events into navigation and UI state.
 * On resume it reads the Intent's landing bundle, forced mobile URL and push URL, then either
 * sends the URL to NavigationManager.quickMenuComm or loads it through startNetfunnelRedirect. It
 * clears the Intent data afterwards so the same launch is not replayed on a later resume.
 * onStartAction chooses the first page to load, and onRefreshComplete selects the GNB menu item
 * matching the loaded path. setFloatingMenuVisible recomputes popup and GoTop visibility, floating
 * padding and swipe-refresh offsets from mCurrentUrl, scroll position and the open setting
 * layouts.
 */
package com.zenridor.melrorixEnMobile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieSyncManager;
import com.melrorix.dfs.ec.common.ECConstants;
import com.melrorix.dfs.ec.common.data.GnbMenuItem;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.handler.IOnHandlerMessage;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;
import com.zenridor.melrorixEnMobile.push.apppushsetting.AppPushSetting;
import com.unionpay.UPPayAssistEx;
import java.util.List;
import codec.KeyStrings;
import app.common.PathStrings;
import ixnodex.common.setting.DebugLog;
import ixnodex.osd.common.activity.NavigationManager;
import ixnodex.osd.common.view.BaseFragmentMain;
import ixnodex.osd.common.zxing.ec.CommunicationBetweenActivity;

public class FragmentMain extends BaseFragmentMain implements View.OnClickListener, CommunicationBetweenActivity.OnCustomStateListener, IOnHandlerMessage 
{
	/*===================== LIFECYCLE START ======================*/

    @Override
    public void onLayoutResume() {
    	super.onLayoutResume();
    	
        // The callback can arrive while the fragment has no Activity; getIntent and context-based
        // navigation below need one, so nothing is done then.
        if(getActivity() == null) return;
        
        // Restarts cookie syncing so cookies set by the WebView are persisted while the screen is
        // visible.
        CookieSyncManager.getInstance().startSync();

        Intent intent = getIntent();
        if(intent != null && intent.getExtras() != null) {
            String forceMobileUrl	= intent.getStringExtra(KeyStrings.decode(""));
            Uri uriOpenUrl			= intent.getData();
            String pushUrl			= intent.getStringExtra(PathStrings.decode(""));
            String TAG				= KeyStrings.decode("");
            
            Logger.d(TAG, new StringBuilder().append(PathStrings.decode(""))
            		.append(intent.getExtras()).append(KeyStrings.decode("")).append(forceMobileUrl)
            		.append(PathStrings.decode("")).append(uriOpenUrl)
            		.append(KeyStrings.decode("")).append(pushUrl).toString());
            
            // A landing bundle suppresses the default main page. Its URL falls back to
            // getBaseUrl() when the key is missing, and also when the stored value is empty.
            Bundle extras = intent.getBundleExtra(PathStrings.decode(""));
			if(extras != null) {
				isInitMainPage = false;
				String link	= getBaseUrl();
				String landing = extras.getString(KeyStrings.decode(""), link);
				if(!TextUtils.isEmpty(landing)) link = landing;
				DebugLog.d(new StringBuilder().append(PathStrings.decode("")).append(link).toString());
				DebugLog.d(new StringBuilder().append(KeyStrings.decode("")).append(extras.toString()).toString());

				// Links with either decoded prefix open natively, and the extra is removed so a
				// later resume does not open them again. Any other link stops the current load and
				// goes through the netfunnel redirect with the push action.
				if(link.toLowerCase().startsWith(PathStrings.decode("")) || link.toLowerCase().startsWith(KeyStrings.decode(""))) {
					NavigationManager.quickMenuComm(context, link);
					intent.removeExtra(PathStrings.decode(""));
				} else {
					stopWebLoading();
					startNetfunnelRedirect(netfunnelActionPush, link);
				}
				// Clearing the data keeps checkIntentUriData and later resumes from acting on the
				// same URI again.
				intent.setData(null);
			}
        	if(forceMobileUrl != null) {
        		isInitMainPage = false;
        		String mobileUrl = intent.getStringExtra(KeyStrings.decode(""));
        		if(mobileUrl != null) {
	            	String zenridor	= KeyStrings.decode("");
	            	// The prefix test uses only the part of mobileUrl from the first marker
	            	// onward, or the decoded default when there is no marker. The web redirect
	            	// still receives the full mobileUrl.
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
				// Each recognised push value becomes the base URL plus a decoded suffix. Any other
				// value leaves an empty link for changeUrl.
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
				// The splash is hidden here because the page is replaced directly instead of
				// through the normal start flow.
				hideSplashLayout();
			}
        	// Runs for every Intent with extras, after the branches above. Any branch that called
        	// setData(null) has already left it no URI.
        	checkIntentUriData(intent);
        }
    }

    @Override
    public void onRefreshComplete(String sUrl) {
        resetCategoryWebView();
        // The GNB selection is synced only when the WebView reports progress 100. Earlier refresh
        // callbacks only reset the category WebView.
        if(ecWebView.getProgress() == 100) {
        	isTabMoving = false;
        	isTabBottom = false;
        	try {
        		List gnbMenuItemList = getGnbMenuItemList();
        		if(gnbMenuItemList != null && gnbMenuItemList.size() > 0) {
        			// 현재 URL 경로로 GNB 메뉴 위치 찾기
        			String path = Uri.parse(sUrl).getPathSegments().toString().replace(PathStrings.decode(""), KeyStrings.decode(""));
        			// Cuts the path at the first marker so trailing parts do not affect matching.
        			if(path.contains(PathStrings.decode(""))) path = path.substring(0, path.indexOf(KeyStrings.decode("")));
        			if(!path.contains(PathStrings.decode(""))) {
        				DebugLog.d(new StringBuilder().append(KeyStrings.decode("")).append(path).toString());
        				if(PathStrings.decode("").equals(path)) path = KeyStrings.decode("");
        				// Stays -1 when no item matches. A match needs the item link's segments,
        				// rendered by List.toString, to equal the transformed path text exactly.
        				int position = -1;
        				for(GnbMenuItem item : (List<GnbMenuItem>) gnbMenuItemList) {
        					if(path.equals(Uri.parse(item.getLink()).getPathSegments().toString())) {
        						position = item.getPosition();
        						break;
        					}
        				}
        				// With no match, changeGnbMenu(-1) is still called whenever the current
        				// position is not already -1.
        				if(getCurrentGnbPosition() != position) {
        					changeGnbMenu(position);
        				}
        			}
        		}
        	} catch(Exception e) {
        		// Any failure, such as an unparsable item link, is only logged and the menu is
        		// left as it was.
        		Logger.e(PathStrings.decode(""), e.getMessage());
        	}
        }
    }

    @Override
	public void onStart() {
	   super.onStart();

	}
	@Override
    public void onStartAction() {
    	super.onStartAction();
    	// A non-empty url in the bundle replaces this default. An empty or missing url keeps the
    	// application main page.
    	String mainUrl	= getApplicationMainPage();	// 메인 URL
	 	// 앱과 연결 Netfunnel 값 처리
	 	Intent intent	= getIntent();
    	if(intent != null && intent.getExtras() != null) {
    		Bundle extras = intent.getBundleExtra(PathStrings.decode(""));     	
    		if(extras != null) {
    			String action	= extras.getString(KeyStrings.decode(""), PathStrings.decode(""));
    			String url	= extras.getString(KeyStrings.decode(""), mainUrl);
    			if(!TextUtils.isEmpty(url))	mainUrl = url;
    			// With the matching action only a log is written, and no redirect starts from
    			// here.
    			if(action.equalsIgnoreCase(PathStrings.decode(""))) {
    				DebugLog.d(KeyStrings.decode(""));
	    		} else {
	    			startNetfunnelRedirect(netfunnelActionID, mainUrl);
	    		}
    		} else {
    			if(intent.hasExtra(PathStrings.decode(""))) {    				
    				// Without a bundle, this extra shows the tutorial anchored at
    				// viewTutorialAnchor and loads its URL. The extra and data are then removed so
    				// this happens once per Intent.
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
    		// An Intent without extras, or no Intent at all, loads the main page directly.
    		DebugLog.d(KeyStrings.decode(""));
    		startNetfunnelRedirect(netfunnelActionID, mainUrl);
    	}
     }

    @Override
    public void onStop() {
    	super.onStop();
    }

	/*===================== LIFECYCLE END ========================*/

	/*===================== WEBVIEW START =======================*/

	/**
	 * 검색 플래그에 따라 플로팅 버튼과 하단 메뉴 노출 처리
	 */
	@Override
	public void searchDetail(String mCurrentUrl) {
		Uri uri = Uri.parse(mCurrentUrl);
		// A null or unrecognised flag matches neither decoded value, so visibility is left
		// unchanged.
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
    	// Marks the user as logged in and reloads the category WebView so it reflects the login.
    	// It then checks the device's push registration.
    	setUserLoginStatus(true);
		reloadCategoryWebView();
		PushPortalUtil.checkDeviceRegistAndRegistId(context);
    }

	@Override
	public void setFloatingMenuVisible() {
		String url = getCurrentLoadingUrl();
		Uri uLoadingUrl = null;
		// uLoadingUrl stays null for an empty loading URL, and a null value satisfies the
		// query-parameter clause below.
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
			if(mainPopupResource != null && (KeyStrings.decode("")).equalsIgnoreCase(mainPopupResource.getUseYn())) {
				// The popup button is shown only at the top of the page (scrollY ≤ 1) and while
				// GoTop is hidden. GoTop needs scrollY > 1, so the two never appear together from
				// this method.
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
			// Outside the allowed pages the popup is hidden only when the resource flag matches.
			// Otherwise its visibility is left as it was.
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
			if(mCurrentUrl.contains(PathStrings.decode(""))) {
				setVisibilityFloatingGoTop(View.GONE);
			} else {
				setVisibilityFloatingGoTop(View.VISIBLE);
			}
		} else {
			setVisibilityFloatingGoTop(View.GONE);
		}
		// Bottom padding keeps the floating menu above the navigation bar. A locked visible bar
		// uses the background layout's height, a visible bar uses its own height, and a hidden bar
		// adds 0. For example, padding 20 plus a 56-pixel bar gives 76.
		if(isNavVisible && isNaviLocked) {
			setFloatingMenuPadding(paddingLeftFloatingMenu, 0, paddingLeftFloatingMenu, paddingBottomFloatingMenu + viewFnbBgLayout.getHeight());
		} else {
			int barHeight = isNavVisible ? viewFnbLayout.getHeight() : 0;
			setFloatingMenuPadding(paddingLeftFloatingMenu, 0, paddingLeftFloatingMenu, paddingBottomFloatingMenu + barHeight);
		}
		// URL 에 따라 새로고침 오프셋 조절
		if (mCurrentUrl.contains(KeyStrings.decode(""))) {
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
    	// Only requests coming from the main screen open push settings.
    	if (!isFromMain) return;
		openPushSetting();
    }

    /**
     * 앱 푸시 설정 화면 호출
     */
    @Override
    public void showAppSettingView(boolean isFromMain){
    	if(isFromMain) { 		
    		hideCategory();
    		// Hides the category panel first, then opens the app push settings with request code
    		// 50000 so the result returns to this fragment.
    		startActivityForResult(new Intent(getActivity(), AppPushSetting.class), 50000);
    		overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_alpha100);
    	}

    }
    
    @Override
    public int startUnionPayment(Context context, String tn, String serverMode){
    	// Starts a UnionPay payment for transaction number tn in the given server mode and returns
    	// the code from UPPayAssistEx.
    	return UPPayAssistEx.startPay(context, null, null, tn, serverMode);   			
    }

	@Override
	public void showTPLayout(boolean isShow){
		// Hiding does not hide the bottom layouts; only the search result UI is refreshed.
		if(isShow){
			setVisibility(viewFnbBgLayout, View.VISIBLE);
			setVisibility(viewFnbLayout, View.VISIBLE);
			setFloatingMenuVisible();
			setSearchResultUI();
		}
		setSearchResultUI();
	}
}
