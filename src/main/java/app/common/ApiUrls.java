/*
 * Holds base addresses and observed page addresses as string constants. Each one is computed once,
 * when its class initializes, by passing a literal through a static helper from another class.
 */
package app.common;

import com.melrorix.dfs.ec.common.BR;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;

public class ApiUrls {


    public static final String BASE_URL_A = BR.f("");

    public static final String BASE_URL_E = BR.f("");

    public static final String BASE_URL_C = BR.f("");

    public static final String BASE_URL_B = XorStringDecoder.decode("");

    public static final String BASE_URL_D = XorStringDecoder.decode("");

    public static final String BASE_URL_F = XorStringDecoder.decode("");

    /**
     * This nested holder initializes separately from the outer class, so its value is computed the
     * first time the nested class is used.
     */
    public static class ServerApiCall {

        public static final String dg_cache_auth = UserSession.xorDecode("");


    }

    public static class ObservingUrl {

        public static final String LOGIN = BR.f("");

        public static final String LOGIN_RESULT = PushPortalUtil.f("");

        public static final String LOGOUT_SUCCESS = BR.f("");
    }
}
