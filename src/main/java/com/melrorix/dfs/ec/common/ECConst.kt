/*
 * Groups the app's fixed strings and numbers into nested objects by role: key names, page scheme
 * commands, script names, query parameter names, request codes, result keys, literal values,
 * relative paths, payment and identity hosts, feature switches and gate labels. ECUrlUtil checks
 * URLs, page names and scheme names against many of them, often after prefixing a caller-supplied
 * base URL or host. All are `const val`, so each value is inlined where it is used and a change
 * only takes effect once callers are rebuilt.
 */
package com.melrorix.dfs.ec.common

object ECConst {
    /**
     * URL and REDIRECT_URL hold the same string, so a value stored under one key is read back
     * under the other.
     */
    object Extra {
        const val URL = "url"
        const val REDIRECT_URL = "url"
        const val FROM_PUSH = "push"
        const val FROM_SPLASH = "fromSplash"
        const val NEED_LOAD_DEFAULT = "needLoadDefault"
    }

    /**
     * ECUrlUtil.isSpecialScheme compares a scheme to MENU_VISIBLE and SHOW_MAKEUP_VIEW with
     * case-sensitive equality, so the exact spelling here matters.
     */
    object Scheme {
        const val SHOW_PUSH_LIST = "showPushView"
        const val SHOW_SEARCH_VOICE = "showVoiceSearchView"
        const val SHOW_SEARCH_BARCODE = "showBarcodeSearchView"
        const val SHOW_SETTING_VIEW = "showSettingView"
        const val GO_HISTORY_BACK = "goHistoryBack"
        const val GO_HISTORY_BACK_STAR = "goStarHistoryBack"
        const val MENU_VISIBLE = "menuvisible"
        const val SHOW_MAKEUP_VIEW = "vtoMakeup"
        const val POPUP_CHECK = "popupChk"
        const val DEEP_LINK = "deepLink"
        const val TIPPING_LOGIN = "tippingLogin"
    }

    object Script {
        const val MOVE_TO_URL = "moveToUrlForApp"
        const val POPUP_CLOSE = "popupCloseChk"
    }

    /**
     * ECUrlUtil.isLoginWithTipping reads the IS_TP_YN and SITE_CD parameters from a URL's query.
     */
    object Query {
        const val GNB = "gnb"
        const val FNB = "fnb"
        const val SEARCH = "search"
        const val MAKEUP_STORE_CODE = "storeCode"
        const val MAKEUP_BRAND_CODE = "brandCode"
        const val MAKEUP_PRODUCT_CODE = "productCode"
        const val IS_TP_YN = "isTPYn"
        const val SITE_CD = "fsitecd"
    }

    object RequestCode {
        const val REQUEST_CODE_UNION_PAY = 10
        const val REQUEST_MAKEUP_SCREEN = 9975
    }

    /**
     * SUCCESS is a result value rather than a key; it is held as the string "0000", so it must be
     * compared as a string, not as a number.
     */
    object VtoKey {
        const val SHADE_INFO = "shadeArray"
        const val RESULT = "result"
        const val SUCCESS = "0000"
        const val PRODUCTS = "products"
        const val COLOR_ALPHA = "color_a"
        const val COLOR_RED = "color_r"
        const val COLOR_BLUE = "color_b"
        const val COLOR_GREEN = "color_g"
        const val COLOR_NAME = "colorNm"
        const val INTENSITY = "intensity"
    }

    object Value {
        const val RIGHT = "right"
        const val LEFT = "left"
        const val VTO_USE = "VTO_USE"
        const val VTO_END = "VTO_END"
        const val VTO_START = "VTO_START"
        /**
         * isLoginWithTipping compares the SITE_CD query parameter with this value after Uri
         * decoding, so "TPP%40LOGIN" in a URL also matches.
         */
        const val TPP_LOGIN = "TPP@LOGIN"
        const val MOBILE_APP_PARAM = "uiel=Mobile"
        const val APP_CONNECT_PARAM = "isAppConnect=Y"
        /**
         * Expands at compile time to "?uiel=Mobile&isAppConnect=Y"; the leading "?" means it only
         * fits a URL that has no query yet.
         */
        const val APP_URL_PARAMETER = "?$MOBILE_APP_PARAM&$APP_CONNECT_PARAM"
        const val YES = "Y"
        const val NO = "N"
        const val TRUE = "true"
        const val FALSE = "false"
        const val TRIP_GNB_THEME_WHITE = "TRIP_GNB_THEME_WHITE"
        const val TRIP_GNB_THEME_TRANS = "TRIP_GNB_THEME_TRANS"
        /**
         * isContainOpenTag requires a URL to end with this fragment, so any text after it prevents
         * a match.
         */
        const val MELRORIX_PAY_MENU_OPEN = "#menu_open"
        /**
         * Compared with a URL's last path segment, which has no slashes, so a path ending in
         * "/login" matches.
         */
        const val LOGIN_PAGE = "login"
        const val OWNER_EC = "OWNER_EC"
        const val OWNER_TRIP = "OWNER_TRIP"
    }

    /**
     * Relative paths. isNeedInitGnbUrl prefixes the four customer-center paths with a host and
     * uses startsWith. isCheckAbnormalFinish tests MY_PAGE and CART with endsWith, so a trailing
     * slash or query stops a match.
     */
    object Url {
        const val MY_PAGE = "/myshilla/main"
        const val CART = "/cart"
        const val MY_MELRORIX_MEMBERSHIP = "/shilladfscustomercenter/centermembership"
        const val MY_MELRORIX_GUIDE_RECEIVE = "/shilladfscustomercenter/centerguidereceive"
        const val MY_MELRORIX_SPECIAL_ORDER = "/shilladfscustomercenter/specialorderInfo"
        const val MY_MELRORIX_ORDER_AVAIL = "/shilladfscustomercenter/orderAvailable"
        const val CATEGORY = "/category"
        const val UPDATE_MY_INFO = "/myshilla/user/regular/info"
        const val EVENT = "/event"
        const val EXHIBITION = "/ex"
    }

    /**
     * The result strings and server-mode strings are plain values. PLUGIN_NOT_INSTALLED and
     * PLUGIN_NEED_UPGRADE are integer codes.
     */
    object UnionPay {
        const val KEY_PAY_RESULT_DATA = "result_data"
        const val KEY_PAY_RESULT = "pay_result"
        const val KEY_TRAN_NUMBER = "upAppTxtNo";
        const val PAY_RESULT_SUCCESS = "success"
        const val PAY_RESULT_FAILURE = "fail"
        const val PAY_RESULT_CANCEL = "cancel"
        const val SCHEME_UNION_PAY = "eximupay";
        const val DEV_SERVER_MODE = "01"
        const val REAL_SERVER_MODE = "00"
        const val PLUGIN_NOT_INSTALLED = -1;
        const val PLUGIN_NEED_UPGRADE = 2;
    }

    /**
     * isEasyPayInputPassword requires a URL to start with HOST_URL_REAL or HOST_URL_TEST and to
     * contain INPUT_PASSWORD. isExternalServiceUrl matches the bare HOST_URL anywhere in a URL.
     */
    object EasyPay {
        const val HOST_URL_TEST = "https://testsp.easypay.co.kr" //테스트 결제 서버
        const val HOST_URL_REAL = "https://sp.easypay.co.kr" //실제 결제 서버
        const val INPUT_ACTION = "/EasyPayCardInfoInputAction.do"
        const val INPUT_COMPLETE = "/EasyPayPaymentCompleteAction.do"
        const val PAY_MANAGEMENT = "/paymentMethodManagement.do"
        const val INPUT_PASSWORD = "/EasyPayInputPasswordAction"
        const val HOST_URL = "easypay.co.kr"
    }

    object SafeName {
        /**
         * isExternalServiceUrl matches this bare host as a substring, so it matches regardless of
         * scheme or path.
         */
        const val HOST_URL = "safe.ok-name.co.kr"
    }

    /**
     * Compile-time switches; code guarded by them is fixed when the app is built.
     */
    object Feature {
        const val USE_SHOW_QUALITY_INFO = false
        const val USE_SLIDE_UP_CATEGORY = true
        const val USE_TIME_STAMP_LOG = false
        const val USE_NAV_GNB_LOG = false
        const val USE_NAV_FNB_LOG = false
        const val USE_GNB_MENU_SCRIPT = false
    }

    object GateService {
        const val GNB_SERVICE_ITEM = "KOREA"
        const val GATE_LEFT_ITEM = "GATE LEFT"
        const val GATE_LEFT_ICON = "GATE LEFT ICON"
        const val GATE_RIGHT_ITEM = "GATE RIGHT"
        const val GATE_RIGHT_ICON = "GATE RIGHT ICON"
        const val NO_GATE = "NO GATE"
    }

    /**
     * The entries are used in three ways: BASE_URL and TERMS_URL are appended to a base URL and
     * tested as prefixes; TERMS_URL_FOR_TRIP, TERMS_REGISTER and PAY_REQUEST_FOR_TRIP are tested
     * as substrings; METHOD_REGISTER, PASSWORD_MODIFY and METHOD_REG_FOR_TRIP are compared whole
     * against page names.
     */
    object MelrorixPay {
        const val BASE_URL = "/lalapay"
        const val METHOD_REGISTER = "kiccShillapayPaymentMethodReg"
        const val METHOD_REG_FOR_TRIP = "smilepayPaymentMethodReg"
        const val PASSWORD_MODIFY = "kiccShillapayPasswordModi"
        /**
         * Ends with an empty nextUrl= parameter; the check is a prefix test, so any value after it
         * still matches.
         */
        const val TERMS_URL = "/lalapay/terms?nextUrl="
        const val TERMS_URL_FOR_TRIP = "/lalaSmilepay/terms?nextUrl="
        const val TERMS_REGISTER = "kiccShillapay/auth"
        const val TERMS_REGISTER_RETURN = "/lalapay/kiccShillapay/authReturn?"
        const val PAY_REQUEST_FOR_TRIP = "/kiccShillapay/pay/request"
        const val TRIP_CHECKOUT = "/shop/kr/ko/checkout?"
    }
}
