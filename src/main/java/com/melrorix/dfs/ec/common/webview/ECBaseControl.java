/*
 * Declares the native operations that web-page handlers ask the hosting screen to perform: popups
 * and loading dialogs, cart and GNB updates, splash and menu visibility, search, settings and
 * media screens, login and tab-bar state, moves between services, and Activity launches.
 * ECCategoryClient keeps one implementation in its act field and calls it from its app-scheme
 * dispatch, so each method runs in response to a page event and the implementer owns all resulting
 * state. Some calls arrive in fixed order from that client: on readiness, setDelayCartCount (only
 * when cart data came along) then hideSplashRelativeLayout; when a UID arrives, the staff flag,
 * then the tab-bar update with setDelayCartCount, then loginResultOnPageFinished.
 */
package com.melrorix.dfs.ec.common.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 *
 * <pre>
 * App에서 웹으로 사용하는 Interface 모음
 * </pre>
 */
public interface ECBaseControl {

    /**
     *
     * 메인 팝업 화면을 생성한다.
     *
     * @param status		- 팝업 생성 여부('close' 일 경우 팝업을 띄우지 않는다.)
     */
    public void setLayerPopup(String status);

    /**
     *
     * N형 고객 여부를 Y로 세팅한다.
     */
    public void loginY(String userID);

    /**
     *
     * N형 고객 여부를 N으로 셋팅한다.
     */
    public void loginN();

    /**
     *
     * 유통망을 통한 구매 상품 정보를 세팅한다.
     *
     * @param orderID		- 주문 번호
     * @param price			- 결제 금액
     */
    public void setBuyProduct(String orderID, Double price);

    /**
     *
     * 스플래쉬 화면을 제거한다.
     */
    public void hideSplashRelativeLayout();

    /**
     *
     * 카테고리를 숨긴다.
     */
    public void hideCategory();

    /**
     *
     * 상단 카트 아이콘 수량 조정.
     *
     * @param cartCount		- 카트 아이콘에 표시할 수량
     */
    public void setCartCount(int cartCount);

    /**
     *
     * 상단 카트 아이콘 수량 조정 (지연될때 처리)
     *
     *
     */
    public void setDelayCartCount();
    /**
     * Dialog 호출
     *
     * @param loadingType		- 대화 상자 형태
     */
    public void loadingCustomDialogShow(int loadingType);

    /**
     * Dialog 사라짐
     *
     * @param loadingType		- 대화 상자 형태
     */
    public void loadingCustomDialogDismiss(int loadingType);

    /**
     * CountryUrl에 설정되어있는 locale에 따라 해당 문자열을 반환한다.
     *
     * @param key				- COUNTRY_URL
     * @return					- 로케일에 따른 문자열
     */
    public String getLocaleString(String key);

    /**
     * PIPIA에 로그인 체크 후 Talk을 연결한다.
     */
    public void checkAfterLoginTalk();

    /**
     * 계좌번호를 클립보드에 말풍선 팝업을 띄운다.
     *
     * @param bankNum			- 계좌번호
     */
    public void copyBankNumToClipboard(String bankNum);

    /**
     * Voice Search View 를 출력.
     */
    public void showVoiceSearchView();

    /**
     * Barcode Search View 를 출력.
     */
    public void showBarcodeSearchView();

    /**
     * 연관 검색 상품 결과를 자바스크립트로 넘긴다.
     *
     */
    public void searchDetail(String keyword);

    /**
     * 전체 검색 결과를 자바스크립트로 넘긴다.
     *
     */
    public void searchGood();

    /**
     * 검색 화면 이동
     */
    public void goSearch();

    /**
     * WeChatAppID 문자열 반환.
     *
     * @return 				- WeChatAppID 문자열
     */
    public String getWeChatAppId();

    /**
     * 서비스 서브 메뉴(History)를 화면에 반영
     */
    public void showTpTopMenu(String url);


    /**
     * 이미지 로딩 스피너 돌기
     */
    public void startLoadingSpinner();

    /**
     * 이미지 로딩 스피너 멈추기
     */
    public void stopLoadingSpinner();


    /**
     * 서비스 Bottom 메뉴 숨기기(Bottom TP 숨기기)
     */
    public void hideTPBottomMenu();

    /**
     * 서비스 Bottom 메뉴(Bottom TP) 메뉴 표시/감춤
     *
     * @param (string)floatingMenu (on/off)
     */
    public void setTPFloatingMenu(String floatingMenu);

    /**
     * TP 메뉴 숨기기
     */
    public void hideTPMenu();

    /**
     * 가이드 레이어 데이터 설정
     *
     * @param data
     */
    public void setLayerEventListData(String data);

    /**
     * 오늘의혜택 레이어 데이터 설정
     *
     * @param data
     */
    public void setLayerTodayBenefitListData(String data);


    /**
     * 푸시알람 설정 Webview or Activity
     */
    public void getPushSettingView();

    /**
     * 푸시알람 설정 화면 표시
     */
    public void showPushSettingView(boolean show);

    /**
     * App Setting 화면 표시
     */
    public void showAppSettingView(boolean login);

    /**
     * App Setting 화면 표시, 화면전환 선택
     */
    public void showAppSettingView(boolean login, boolean switchPage);

    /**
     * GNB 타이틀 설정한다.
     * @param url (string)타이틀 클릭시 url
     */
    public void setGnbSearchTxt(String text, String url);

    /**
     * Dev log
     *
     * @param msg (from JS)
     */
    public void addStringForDevLogView(String msg);

    /**
     * TP 상단 메뉴 표시
     */
    public void showTPTopMenu();

    /**
     * TP 레이아웃 표시/감춤
     */
    public void showTPLayout(boolean show);

    /**
     * 추천 매장 이미지 설정
     *
     * @param (int) secUnderNo
     */
    public void showRecommendShop(int secUnderNo);

    /**
     * 푸시설정 플래그 설정
     *
     * @param need
     */
    public void setNeedCheckBackPress(boolean need);

    /**
     * 카테고리 히스토리 백
     */
    public void executeHistoryBack();

    /**
     * WebView Refresh
     *
     * @param (boolean) isVisible = true : gnb show, false : gnb hide;
     */
    public void webviewRefreshEnabled(boolean isVisible);

    /**
     * 감춤 웹뷰 팝업
     *
     * @param (boolean) hide = true : 감춤 webview hide;
     */
    public void showHideWindowEvent(boolean isVisible);

    /**
     * ECWebView 새로고침 종료
     */
    public void webviewRefreshFinish();

    /**
     * map을 앱에서 직접 컨트롤한다.
     */
    public void ecCommonCallback(String functionName, String jsonMap);

    /**
     * map을 앱에서 직접 컨트롤한다.
     */
    public String ecCommonGetString(String key);


    /**
     * activity의 전체 팝업 화면 on/off 상태 설정
     *
     * @param visible true or false
     */
    public void setProgressVisible(boolean visible);

    /**
     * SPlash 상태 반환
     *
     *
     */
    public boolean getSplashFlag();

    /**
     * ECWebViewClient에서 직접 open popup webview
     *
     * @param (string)targetUrl
     */
    public void showPopupWebview(String targetUrl);

    /**
     * ECWebViewClient에서 직접 close popup webview
     * @param targetUrl = SUCCESS or FAIL
     */
    public void closePopupWebview(String targetUrl);

    /**
     * ECWebViewClient에서 직접 openPostingToEC
     *
     * @param (string)targetUrl
     */
    public void openPostingToEC(String targetUrl);

    /**
     * 다른 서비스에서 돌아가기
     */
    public void gobackOtherService(String service, String url, String addInfo);

    /**
     * 메인 팝업 콘텐츠 높이 설정
     */
    public void setMainPopupContentHeight(int top, int bottom);

    /**
     * TP 레이어팝업 on/off
     */
    public void showFilterLayout(boolean webPageLoadFinished);

    /**
     * Gnb 상단 layer 버튼, 카트 카운트 업데이트.
     *
     * @param showSearch = 검색 true or false, showCart = 장바구니 true or false,
     *            showMenu = 메뉴 true or false
     */
    public void transGnb(String gnbType, boolean showSearch, boolean showCart, boolean showMenu, boolean showHome, boolean showBack);

    /**
     * 환율정보 갱신
     **/
    public void setExchangeRate();

    /**
     * 게이트를 보여준다.
     */
    public void showGateMenu();

    /**
     * 메뉴 열기
     */
    public void openMenu();

    /**
     * 상단 메뉴탭 숨기기/보이기
     *
     * @param on/off 단 , off는 메인만 적용.
     */
    public void showBottomMenu(String bottomMenu);

    /**
     * 하단 메뉴 숨기기
     */
    public void hideBottomMenu();

    /**
     * 네이티브 플레이어 표시
     */
    public void showNativePlayer(String url);

    /**
     * 미디어 플레이어 표시
     */
    public void showMediaPlayer(String url);

    /**
     * 시설물 정보를 위한 스킴
     */
    public void showAirportInfo();

    /**
     * 사진/서비스 약관 동의
     */
    public void showContentCopyAgreeGuide();

    /**
     * 사진 접근 설정
     */
    public void showContentCopyAgreeSettings();

    /**
     * 사진 라이브러리 이동
     */
    public void showPhotoLibrary(String idx);

    /**
     * 동영상 라이브러리 이동
     */
    public void showVideoLibrary(String idx);

    /**
     * 면세 쇼핑 화면 이동
     */
    public void goToECView();

    /**
     * 도매 화면 이동
     */
    public void goToWholesaleView();

    /**
     * 상품 상세 화면 이동
     */
    public void goDetailGoodToEC(String data);

    /**
     * platform에서 back pressed가 일어났을 시 수행.
     */
    public void goBack();

    /**
     * 블랙컨슈머 페이지 호출
     */
    public void blackCustomer(String targetUrl);

    /**
     * 게이트웨이 화면 이동
     */
    public void goToGateWay();

    /**
     * Wi-Fi 업로드 설정 저장
     */
    public void setIsUploadToWifi(String param);

    /**
     * Uploading video, photos preference
     */
    public void getIsUploadToWifi();

    /**
     * Contents Sharing
     */
    public void contentsSharing(String targetUrl);


    /**
     * SNS Login
     */
    public void snsLogin(String targetUrl);

    /**
     * WebApp의 URL을 바꾼다.
     *
     * @param  String url     - 변경할 url.
     */
    public void changeUrl(String url);

    /**
     * 게이트 메인 랜딩 이동
     */
    public void goGateMainLanding();

    /**
     * Post 작성
     */
    public void openPosting(String data);

    /**
     * PostContent
     */

    public void openPopUpWebViewTop(String data);

    /**
     * TP 상단 메뉴 닫기
     */
    public void closeTpTopMenu();


    /**
     * back popup open
     */
    public void backPopupWebview();



    /**
     * 외부 결제 요청 시, 다른 앱 호출한다.
     *
     * @param param    - 호출할 앱 리스트
     */
    public void showBankingApp(String param);




    /**
     * getMQVerifyCheck
     */
    public void onVerifyChecked(boolean result, String data);


    /**
     * 화면 증거용 동영상에서 목록 페이지 이동
     */
    public void watchLalaTv(android.net.Uri uri);

    /**
     * Webview 새로고침
     */
    public void onRefreshComplete(String url);

    /**
     * Activity 유형 반환
     */
    public int getActivityType();

    /**
     * Web Mainpagev BFCM
     */
    public void webBfcmStart(String targetUrl);

    /**
     * Web to App Link go CnApp 호출
     */
    public void goToCnApp();

    /**
     * loadUrlAdditionalHttpHeaders
     */
    public void loadUrlAdditionalHttpHeaders(String url);

    /**
     * 3cons Chat status
     */
    public void setMelrorixStaff(boolean enable);

    /**
     * 라이브 채팅 작동시작
     */
    public void toggleConsultingTalkView(boolean enable);

    /**
     * 라이브 채팅 신규 아이콘 on/off
     */
    public void toggleConsultingTalkNewIC(boolean enable);

    /**
     * // 메인팝업 on/off
     */
    public void hideMainPopup(boolean enable);

    /**
     * bottom tab bar update after login 기존 적재된 상품이 있으면 bottomtabbar 디스플레이
     */
    public void setBottomTabbarLogin();

    /**
     * // bottom tab bar hide
     */
    public void setBottomTabbarLogout();

    /**
     * 로그인 결과 처리
     */
    public void loginResultOnPageFinished(String uid, String dgUuid);

    /**
     * // Link.web2app_showSRewardsActivity
     */
    public void showSRewardsActivity(String data);

    /**
     * // Link.web2app_goOtherService
     */
    public void goOtherService(String targetUrl,String service,String addInfo);

    /**
     * // Talk에서 네이티브 채널링
     */
    public void goConsultingTalk(String targetUrl, String data);

    /**
     * 스킴 실행
     */
    public void executeScheme(String scheme, String data);

    /**
     * nativeLink
     */
    public void bridgeNativeLink(String data);

    /**
     * 상태바 투명 설정
     */
    public void setStatusBarTransparent(boolean enable);


    /**
     * EC 웹 GNB 표시 여부
     */
    public void isECWebGnbVisible(boolean enable);


    /**
     * EC와 TP 전환
     */
    public void changeECAndTP(String param);

    /**
     * TP 카트 수량 전달
     */
    public void countCartToTp(String data);

    /**
     * 새 소식 수 갱신
     */
    public void updateMyNewsNum(String data);

    /**
     * 화면 위치 이동
     */
    public void viewPosition(String data);

    /**
     * 스크롤 및 키 입력 중지
     */
    public void stopScrollNKeyDown(boolean stop);

    /**
     * 토스트 메시지 표시
     */
    public void toastMsg(String msg);

    /**
     * ECCategoryClient reaches this from a scheme URL split on colons. It passes the third segment
     * as url and the fourth, parsed with Integer.valueOf, as position, so a URL ending ':a.jpg:42'
     * gives ("a.jpg", 42). The call is made only when both segments are non-empty. A non-numeric
     * fourth segment, or fewer than four segments, ends in the caller's catch before this method
     * is reached.
     */
    public void callLongPressMenu(String url, int position);

    /**
     *
     * @param data
     */
    public void fnTipping(String data);

    /**
     * Routes an Intent launch with a request code through the implementing screen and hands a
     * boolean outcome back to the caller. Like the two methods below, it lets objects that hold
     * only this interface start activities without holding an Activity of their own.
     */
    public boolean startActivityIfNeededEx(Intent intent, int requestCode);

    /**
     * Launches with a request code and returns nothing. This interface has no result callback, so
     * any result for that code goes to the implementer's screen and not to the caller.
     */
    public void startActivityForResultEx(Intent intent, int requestCode);

    /**
     * Plain launch with no request code. ECCategoryClient uses it to open URLs carrying
     * uiel=desktop as an ACTION_VIEW Intent whose data is the URL, then returns true so the
     * category WebView does not load that page itself.
     */
    public void startActivityEx(Intent intent);

    /**
     * Gives callers that hold only this interface access to the implementer's Activity when they
     * need a Context or Activity-level APIs.
     */
    public Activity getSelfActivity();
}
