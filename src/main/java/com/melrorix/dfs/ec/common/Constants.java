/*
 * Collects fixed values the app shares: debug switches, asset names for the splash and the close
 * popup, request and result codes, HTTP character set, timeouts and content types, per-language
 * API base addresses for the live and QUA servers, per-language package names, airport open API
 * endpoints and key, a push redirect parameter name and activity ids.
 */
package com.melrorix.dfs.ec.common;

public class Constants {
    
    /**
     * Being compile-time constants, these are copied into every class that reads them, so a change
     * takes effect only once those classes are rebuilt.
     */
    public static final boolean DEBUG                        = true;
    public static final boolean DEBUG_DATABASE               = false;      // DB 실행 시 debug.
    public static final boolean DEBUG_REQUEST                = false;      // debug.
    

    //Splash animation
    public static final String SPLASH_BG_FILE_PATH = "SplashBg";
    public static final String SPLASH_TXT_FILE_PATH = "SplashTxt";
    public static final String CLOSE_POPUP_FILE_PATH = "ClosePopup";

    /**
     * Codes must stay distinct from each other and from the result codes below, since callers tell
     * them apart only by value.
     */
    public static final int REQUEST_FAILED             = 9002;
    public static final int REQUEST_IS_LOGIN_USER      = 9000;
    public static final int REQUEST_RECOMM_PRODUCT      = 9001;
    public static final int REQUEST_AIRPORT_INFO      = 9003;

    public static final int RESULT_AIRPORT_3HOUR_SHOP      = 9103;
    public static final int RESULT_AIRPORT_EVENT      = 9203;

    

    public static final String SERVICE_CHAR_SET                = "UTF-8";
    public static final int TIMEOUT_HTTP_CONNECTION            = 30000;
    public static final int TIMEOUT_HTTP_SOCKET                = 30000;
    
    public static final String HEADER_CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    public static final String HEADER_CONTENT_TYPE_MULTIPART = "multipart/form-data";

    //API SERVER URL
    public static final String API_POST_KR		= "https://m.dfs-shop.example/estore/kr/ko/app/api/";
    public static final String API_POST_EN      = "https://m.dfs-shop.example/estore/kr/en/app/api/";
    public static final String API_POST_JP      = "https://m.dfs-shop.example/estore/kr/ja/app/api/";
    public static final String API_POST_CN      = "https://m.dfs-shop.example/estore/kr/zh/app/api/";
    
    //API QUA SERVER URL
    public static final String API_POST_KR_QUA	= "http://stage1.dfs-shop.example/estore/kr/ko/app/api/";
    public static final String API_POST_EN_QUA	= "http://stage1.dfs-shop.example/estore/kr/en/app/api/";
    public static final String API_POST_JP_QUA	= "http://stage1.dfs-shop.example/estore/kr/ja/app/api/";
    public static final String API_POST_CN_QUA	= "http://stage1.dfs-shop.example/estore/kr/zh/app/api/";

    public static final String PACKAGE_NAME_EN = "com.zenridor.melrorixEnMobile";
    public static final String PACKAGE_NAME_CN = "com.zenridor.melrorixCnMobile";
    public static final String PACKAGE_NAME_JP = "com.zenridor.melrorixJpMobile";
    public static final String PACKAGE_NAME_KR = "com.ixnodex";


    //Airport API Url
    public static final String API_AIRPORT_GATE_INFO_URL = "http://openapi.airport.kr/openapi/service/StatusOfDepartures/getDeparturesCongestion";
    public static final String API_AIRPORT_PASSENGER_INFO_URL = "http://openapi.airport.kr/openapi/service/PassengerNoticeKR/getfPassengerNoticeIKR";
    public static final String API_AIRPORT_SERVICE_KEY = "YOUR_AIRPORT_SERVICE_KEY";


    //Push Web View
    public static final String SH_PARAM_REDIRECT_URL = "sh.param.redirect_url";


    //Activity ID
    public static final int ACTIVITY_EC_MAIN                   = 1000;
    public static final int ACTIVITY_WHOLESALE                 = 1001;


}
