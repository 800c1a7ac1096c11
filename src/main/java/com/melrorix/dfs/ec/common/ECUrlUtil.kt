/*
 * Classifies URL strings, page names and scheme names for navigation decisions by comparing them
 * with ECConst values. The comparisons use equality, prefix, suffix or substring tests. Null input
 * returns false, and methods that need the site's address take a base URL or host from the caller
 * and prepend it to a relative constant. No state is kept between calls. `@JvmStatic` lets Java
 * code call each method as a plain static.
 */
package com.melrorix.dfs.ec.common

import android.net.Uri
import android.webkit.URLUtil
import com.melrorix.dfs.ec.common.util.Logger

object ECUrlUtil {
    @JvmStatic
    fun isLoginWithTipping(url: String?): Boolean {
        return if (url?.let { URLUtil.isNetworkUrl(it) } == true) {
            try {
                val uri = Uri.parse(url)
                val page = uri.lastPathSegment

                page == ECConst.Value.LOGIN_PAGE &&
                        uri.getQueryParameter(ECConst.Query.IS_TP_YN) == ECConst.Value.YES &&
                        uri.getQueryParameter(ECConst.Query.SITE_CD) == ECConst.Value.TPP_LOGIN
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
    }

    @JvmStatic
    fun isSpecialScheme(scheme: String?): Boolean {
        scheme ?: return false
        return scheme == ECConst.Scheme.MENU_VISIBLE || scheme == ECConst.Scheme.SHOW_MAKEUP_VIEW
    }

    @JvmStatic
    fun isMelrorixTermsUrl(baseUrl:String, url: String?): Boolean {
        url ?: return false
        return if (url.startsWith("${baseUrl}${ECConst.MelrorixPay.TERMS_URL}")) true
        else {
            (url.startsWith(baseUrl)
                    && url.contains(ECConst.MelrorixPay.TERMS_URL_FOR_TRIP))
        }
    }

    @JvmStatic
    fun isAuthUrl(url: String?): Boolean {
        url ?: return false
        return url.contains(ECConst.MelrorixPay.TERMS_REGISTER)
                || url.contains(ECConst.MelrorixPay.PAY_REQUEST_FOR_TRIP)
    }

    @JvmStatic
    fun isTripRegPayUrl(baseEc:String, baseTrip:String, urlCurrent: String?, urlHistory: String?): Boolean {
        return if (urlCurrent != null && urlHistory != null) {
            if (urlCurrent.startsWith("${baseTrip}${ECConst.MelrorixPay.TRIP_CHECKOUT}")
                && (urlHistory.startsWith("${baseEc}${ECConst.MelrorixPay.TERMS_REGISTER_RETURN}")
                        || isEasyPayInputPassword(urlHistory))) true
            else false
        } else false
    }

    @JvmStatic
    fun isRedirectPage(page: String?): Boolean {
        page ?: return false
        return page == ECConst.MelrorixPay.METHOD_REGISTER
                || page == ECConst.MelrorixPay.PASSWORD_MODIFY
                || page == ECConst.MelrorixPay.METHOD_REG_FOR_TRIP
    }

    @JvmStatic
    fun isNeedCheckOpenTag(page: String?): Boolean {
        page ?: return false
        return page == ECConst.MelrorixPay.METHOD_REGISTER
                || page == ECConst.MelrorixPay.PASSWORD_MODIFY
    }

    @JvmStatic
    fun isContainOpenTag(url: String?): Boolean
        = if (url != null) url.endsWith(ECConst.Value.MELRORIX_PAY_MENU_OPEN) else false

    @JvmStatic
    fun isExternalServiceUrl(url:String?):Boolean {
        url ?: return false

        return url.contains(ECConst.EasyPay.HOST_URL) || url.contains(ECConst.SafeName.HOST_URL)
    }

    @JvmStatic
    fun isMelrorixPayUrl(baseUrl: String, url: String?): Boolean {
        val melrorixPayBaseUrl = "${baseUrl}${ECConst.MelrorixPay.BASE_URL}"
        return url?.startsWith(melrorixPayBaseUrl) ?: false
    }

    @JvmStatic
    fun isNeedGoBackTwice(url:String?):Boolean {
        Logger.d("Navigator", "URL is $url")
        return false
    }

    @JvmStatic
    fun isRedirectUrl(url:String?):Boolean {
        Logger.d("Navigator", "URL is $url")
        return false
    }

    @JvmStatic
    fun isCheckAbnormalFinish(url:String?):Boolean
        = if (url != null) (url.endsWith(ECConst.Url.MY_PAGE) || url.endsWith(ECConst.Url.CART)) else false

    @JvmStatic
    fun isNeedInitGnbUrl(host:String, url:String?):Boolean {
        url ?: return false

        return if (url.startsWith("$host${ECConst.Url.MY_MELRORIX_ORDER_AVAIL}")) true
        else if (url.startsWith("$host${ECConst.Url.MY_MELRORIX_MEMBERSHIP}")) true
        else if (url.startsWith("$host${ECConst.Url.MY_MELRORIX_GUIDE_RECEIVE}")) true
        else url.startsWith("$host${ECConst.Url.MY_MELRORIX_SPECIAL_ORDER}")
    }

    /**
     * Used only by isTripRegPayUrl.
     */
    private fun isEasyPayInputPassword(url: String): Boolean {
        return url.contains(ECConst.EasyPay.INPUT_PASSWORD) &&
                (url.startsWith(ECConst.EasyPay.HOST_URL_REAL) || url.startsWith(ECConst.EasyPay.HOST_URL_TEST))
    }
}
