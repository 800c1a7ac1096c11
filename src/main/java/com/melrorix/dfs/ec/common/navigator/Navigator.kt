/*
 * Keeps one app-wide stack of NavigatorValue entries that records which screen is showing. It also
 * adds and strips a query marker on URLs that asks for a jump to the top page. The companion's
 * static methods are the entry points: each fetches the lazily built singleton through getInstance
 * and delegates to the private push, pop, current and empty methods, which all act on the shared
 * historyList whose last element is the current location. The is...Content checks compare a given
 * value, or the current top when none is given, against fixed enum values, while the is...Empty
 * checks search the whole history. The URL helpers don't touch the stack: makeLandingParameter
 * appends the marker plus a timestamp, and removeLandingParameter drops both again.
 */
package com.melrorix.dfs.ec.common.navigator

import android.net.Uri
import android.text.TextUtils
import com.melrorix.dfs.ec.common.ECUtil
import com.melrorix.dfs.ec.common.util.Logger
import java.net.URL
import java.util.Calendar

@Suppress("MemberVisibilityCanBePrivate", "unused")
class Navigator private constructor() {

    companion object {
        /**
         * Query key shared by makeLandingParameter, both hasLandingParameter overloads and
         * removeLandingParameter; the marker counts only with the value true.
         */
        private const val KEY_LANDING_TOP = "LANDING_TOP"

        const val EXTRA_LANDING_PAGE = "EXTRA_LANDING_PAGE"
        const val EXTRA_EXCLUDE = "EXTRA_EXCLUDE"
        const val EXTRA_RELOAD_PAGE = "EXTRA_RELOAD_PAGE"

        const val LOG_TAG = "Navigator"
        /**
         * Singleton holding the shared history; only its creation in getInstance is synchronized,
         * and the list operations themselves take no lock.
         */
        private var navigator: Navigator? = null

        /**
         * Creates the instance on first call and also restores an empty list if historyList is
         * null, so the instance methods can rely on a list existing. The lock is the companion
         * object.
         */
        @Synchronized
        fun getInstance(): Navigator? {
            if (navigator == null) {
                navigator = Navigator()
            }

            if (navigator?.historyList == null) {
                navigator?.historyList = arrayListOf()
            }

            return navigator
        }

        /**
         * [현재위치]를 리턴한다.
         */
        @JvmStatic
        fun getCurrentNavigatorValue(): NavigatorValue {
            // An empty history reads as GATE here, because current() returns GATE when the list
            // has no elements.
            return getInstance()?.current() ?: NavigatorValue.GATE
        }

        /**
         * NavigatorValue를 History List에 추가한다.
         */
        @JvmStatic
        fun pushNavigatorValue(newValue: NavigatorValue) : Boolean {
            // Returns true only when push actually added the value; see push for the IGNORE and
            // same-as-top cases.
            return getInstance()?.push(newValue) ?: false
        }

        /**
         * 직전 페이지로 Pop한다.
         */
        @JvmStatic
        fun popNavigatorValue(): NavigatorValue {
            // Returns the location left on top after removal. When the history held one entry or
            // none, pop returns IGNORE rather than GATE, so IGNORE is what callers get when
            // nothing is left.
            return getInstance()?.pop() ?: NavigatorValue.GATE
        }

        @JvmStatic
        fun showNavigatorList() {
            getInstance()?.showList()
        }

        /**
         * [최상단]으로 이동하기 위한 추가 정보 셋팅
         */
        @JvmStatic
        fun makeLandingParameter(urlParam: String?): String {
            // Null or empty input yields an empty string rather than a string holding only the
            // marker.
            if (TextUtils.isEmpty(urlParam)) {
                return ""
            }

            val url = urlParam ?: ""
            // An already-marked URL is returned as is, so a second call neither duplicates the
            // marker nor refreshes the timestamp.
            if (hasLandingParameter(url)) {
                return url
            }

            // The millisecond timestamp makes each marked URL distinct; removeLandingParameter
            // strips this ts key together with the marker.
            val timeTag = "&ts=" + Calendar.getInstance().timeInMillis
            val idx = if (hasQueryParameter(url)) "&" else "?"
            // Example: page becomes page?LANDING_TOP=true&ts=<millis>, while page?x=1 becomes
            // page?x=1&LANDING_TOP=true&ts=<millis>, because hasQueryParameter finds the existing
            // query x=1.
            val newUrl = "$url${idx}${KEY_LANDING_TOP}=true$timeTag"

            return newUrl
        }

        /**
         * [최상단]으로 이동하기 위한 추가정보가 있는지를 검증한다.
         */
        @JvmStatic
        fun hasLandingParameter(uri: Uri?): Boolean {
            // Reads the parsed query value, so only LANDING_TOP=true counts; a null uri, a missing
            // key or any other value gives false. getQueryParameter throws for opaque
            // (non-hierarchical) URIs, which lands in the catch and also gives false.
            try {
                val landingTop = uri?.getQueryParameter(KEY_LANDING_TOP)

                return "true" == landingTop

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        /**
         * [최상단]으로 이동하기 위한 추가 정보가 있는지를 검증한다.
         */
        @JvmStatic
        fun hasLandingParameter(urlParam: String?): Boolean {
            val url = urlParam ?: ""
            if (TextUtils.isEmpty(url)) {
                return false
            }

            try {
                // Plain substring test on the raw string, unlike the Uri overload: it matches the
                // text anywhere, including a path or fragment, and also inside a longer key ending
                // in LANDING_TOP.
                return url.contains("$KEY_LANDING_TOP=true")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        /**
         * [최상단]으로 이동하기 위해 추가된 정보를 제거한다.
         */
        @JvmStatic
        fun removeLandingParameter(urlParam: String?) : String {
            val url = urlParam ?: ""
            if (TextUtils.isEmpty(url)) {
                return ""
            }

            if (!hasLandingParameter(url)) {
                return url
            }

            // Without a question mark there is no query to rebuild, even if the marker text
            // appears elsewhere in the string.
            if (!url.contains("?")) {
                return url
            }

            var newUrl = url
            try {
                val idx = url.indexOf("?")
                // Everything before the first question mark is kept verbatim as the base of the
                // result.
                val baseUrl = if (idx > 0) url.substring(0, idx) else url
                val queryString = StringBuilder()

                var idx2 = ""
                // java.net.URL needs an absolute URL with a known protocol; a relative string
                // throws here, the empty catch swallows it, and the original url is returned
                // unchanged.
                val query = ECUtil.splitQuery(URL(url))
                for (key in query.keys) {
                    val value = query[key]
                    // Drops the marker and any ts key, including a ts the URL carried before it
                    // was marked. Example: keys a, LANDING_TOP and ts give base?a=value; if those
                    // two were the only keys, the result ends in a bare question mark.
                    if (!KEY_LANDING_TOP.equals(key) && !"ts".equals(key)) {
                        queryString.append(idx2)
                            .append(key).append("=").append(value)

                        // idx2 starts empty, so the first kept pair has no leading ampersand and
                        // every later pair is prefixed with one.
                        if (TextUtils.isEmpty(idx2)) {
                            idx2 = "&"
                        }
                    }
                }

                newUrl = "${baseUrl}?$queryString"

            } catch (e: Exception) {
            }

            return newUrl
        }

        /**
         * 쿼리 파라미터가 있는지를 검증한다.
         */
        private fun hasQueryParameter(urlParam: String?): Boolean {
            val url = urlParam ?: ""

            if (TextUtils.isEmpty(url)) {
                return false
            }

            try {
                // True only when the parsed URI has a non-empty query part; this chooses between ?
                // and & when the marker is appended.
                val uri = Uri.parse(url) ?: return false
                return !TextUtils.isEmpty(uri.query)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        /**
         * History List 를 비운다. (싱글톤 패턴 사용에 따라 신중히 사용해야 한다.)
         */
        @JvmStatic
        fun clearNavigatorList() {
            // Empties the one shared list, so afterwards every caller sees GATE as the current
            // location and every is...Empty check returns true.
            val list = getInstance()?.historyList
            list?.clear()
        }

        /**
         * 현재(또는 전달된) 위치가 E&C 웹 컨텐츠인지를 확인한다.
         */
        @JvmStatic
        fun isEcWebContent(newValue: NavigatorValue? = null): Boolean {
            val current = newValue ?: getCurrentNavigatorValue()
            // Five values count as E&C web content: EC_WEB, ONLINE, TIPPING, PAY and GAME. With no
            // argument the top of the history is used, which is GATE when empty and so gives
            // false.
            return (current == NavigatorValue.EC_WEB) ||
                    (current == NavigatorValue.ONLINE) ||
                    (current == NavigatorValue.TIPPING) ||
                    (current == NavigatorValue.PAY) ||
                    (current == NavigatorValue.GAME)
        }

        /**
         * 현재(또는 전달된) 위치가 INFO 인지를 확인한다.
         */
        @JvmStatic
        fun isInfoWebContent(newValue: NavigatorValue? = null): Boolean {
            // An explicit argument wins over the stack; null falls back to the current top, the
            // same rule every single-value check below follows.
            return (newValue ?: getCurrentNavigatorValue()) == NavigatorValue.INFO
        }

        /**
         * 현재(또는 전달된) 위치가 CS 인지를 확인한다.
         */
        @JvmStatic
        fun isCsWebContent(newValue: NavigatorValue? = null): Boolean {
            return (newValue ?: getCurrentNavigatorValue()) == NavigatorValue.CS
        }

        /**
         * 현재(또는 전달된) 위치가 SPOT 인지를 확인한다.
         */
        @JvmStatic
        fun isSpotWebContent(newValue: NavigatorValue? = null): Boolean {
            return (newValue ?: getCurrentNavigatorValue()) == NavigatorValue.SPOT
        }

        /**
         * 현재(또는 전달된) 위치가 TALK 인지를 확인한다.
         */
        @JvmStatic
        fun isTalkWebContent(newValue: NavigatorValue? = null): Boolean {
            return (newValue ?: getCurrentNavigatorValue()) == NavigatorValue.TALK
        }

        /**
         * 현재(또는 전달된) 위치가 SRewards 인지를 확인한다.
         */
        @JvmStatic
        fun isSRewardContent(newValue: NavigatorValue? = null): Boolean {
            return (newValue ?: getCurrentNavigatorValue()) == NavigatorValue.SREWARD
        }

        /**
         * 현재(또는 전달된) 위치가 SRewardsActivity 인지를 확인한다.
         */
        @JvmStatic
        fun isSRewardActivityContent(newValue: NavigatorValue? = null): Boolean {
            return (newValue ?: getCurrentNavigatorValue()) == NavigatorValue.SREWARD_ACTIVITY
        }

        /**
         * 현재(또는 전달된) 위치가 Star 인지를 확인한다.
         */
        @JvmStatic
        fun isStarWebContent(newValue: NavigatorValue? = null): Boolean {
            return (newValue ?: getCurrentNavigatorValue()) == NavigatorValue.STAR
        }

        /**
         * 현재(또는 전달된) 위치가 BeautyFinder WebView 인지를 확인한다.
         */
        @JvmStatic
        fun isBeautyWebContent(newValue: NavigatorValue? = null): Boolean {
            return (newValue ?: getCurrentNavigatorValue()) == NavigatorValue.BF_WEB
        }

        /**
         * 현재(또는 전달된) 위치가 BeautyFinder Photo 인지를 확인한다.
         */
        @JvmStatic
        fun isBeautyPhotoContent(newValue: NavigatorValue? = null): Boolean {
            return (newValue ?: getCurrentNavigatorValue()) == NavigatorValue.BF_PHOTO
        }

        /**
         * 현재(또는 전달된) 위치가 BeautyFinder Video 인지를 확인한다.
         */
        @JvmStatic
        fun isBeautyVideoContent(newValue: NavigatorValue? = null): Boolean {
            return (newValue ?: getCurrentNavigatorValue()) == NavigatorValue.BF_VIDEO
        }

        /**
         * 현재(또는 전달된) 위치가 BeautyFinder Magazine 인지를 확인한다.
         */
        @JvmStatic
        fun isBeautyMagazineContent(newValue: NavigatorValue? = null): Boolean {
            return (newValue ?: getCurrentNavigatorValue()) == NavigatorValue.BF_MAGAZINE
        }

        /**
         * 현재(또는 전달된) 위치가 BeautyFinder ListView 인지를 확인한다.
         */
        @JvmStatic
        fun isBeautyListViewContent(newValue: NavigatorValue? = null): Boolean {
            return (newValue ?: getCurrentNavigatorValue()) == NavigatorValue.BF_LIST
        }

        /**
         * 현재(또는 전달된) 위치가 BeautyFinder Detail 인지를 확인한다.
         */
        @JvmStatic
        fun isBeautyDetailContent(newValue: NavigatorValue? = null): Boolean {
            return (newValue ?: getCurrentNavigatorValue()) == NavigatorValue.BF_DETAIL
        }

        /**
         * 현재(또는 전달된) 위치가 BeautyFinder 컨텐츠인지를 확인한다.
         */
        @JvmStatic
        fun isBeautyFinderContent(newValue: NavigatorValue? = null): Boolean {
            val current = newValue ?: getCurrentNavigatorValue()
            // Groups the six BF_* values, so this is true whenever any of the individual
            // isBeauty...Content checks above would be.
            return (current == NavigatorValue.BF_WEB) ||
                    (current == NavigatorValue.BF_PHOTO) ||
                    (current == NavigatorValue.BF_VIDEO) ||
                    current == NavigatorValue.BF_DETAIL ||
                    (current == NavigatorValue.BF_LIST) ||
                    current == NavigatorValue.BF_MAGAZINE
        }

        /**
         * 히스토리가 비었는지의 상태를 public 하게 확인한다.
         */
        @JvmStatic
        fun isNavigatorEmpty(): Boolean {
            val navigator = getInstance()
            val size = navigator?.historyList?.size
            // True only for exactly zero entries; isNavigatorTop, by contrast, also accepts one
            // entry.
            return size != null && size == 0
        }

        /**
         * 히스토리의 최상단 상태를 public 하게 확인한다.
         */
        @JvmStatic
        fun isNavigatorTop(): Boolean {
            val navigator = getInstance()
            // True when the history has at most one entry, meaning there is nothing below the top
            // to return to; an empty history also counts as top.
            return (navigator?.historyList?.size ?: 0) <= 1
        }

        @JvmStatic
        fun isCsWebEmpty(): Boolean {
            // The is...Empty checks ask whether the value appears anywhere in the history, not
            // just on top. For example, with history [CS, INFO], isCsWebEmpty is false even though
            // INFO is current.
            return isEmptyContent(NavigatorValue.CS)
        }

        @JvmStatic
        fun isInfoWebEmpty(): Boolean {
            return isEmptyContent(NavigatorValue.INFO)
        }

        @JvmStatic
        fun isSpotWebEmpty(): Boolean {
            return isEmptyContent(NavigatorValue.SPOT)
        }

        @JvmStatic
        fun isTalkWebEmpty(): Boolean {
            return isEmptyContent(NavigatorValue.TALK)
        }

        @JvmStatic
        fun isSRewardEmpty(): Boolean {
            return isEmptyContent(NavigatorValue.SREWARD)
        }

        @JvmStatic
        fun isSRewardActivityEmpty(): Boolean {
            return isEmptyContent(NavigatorValue.SREWARD_ACTIVITY)
        }

        @JvmStatic
        fun isStarWebEmpty(): Boolean {
            return isEmptyContent(NavigatorValue.STAR)
        }

        @JvmStatic
        fun isTvWebContent(newValue: NavigatorValue? = null): Boolean {
            return (newValue ?: getCurrentNavigatorValue()) == NavigatorValue.TV
        }

        @JvmStatic
        fun isTvWebEmpty(): Boolean {
            return isEmptyContent(NavigatorValue.TV)
        }

        /**
         * 히스토리에 해당 값이 없으면 true 를 리턴한다.
         */
        @JvmStatic
        private fun isEmptyContent(newValue: NavigatorValue): Boolean {
            val navigator = getInstance()

            // Delegates to empty(), which scans the full list; a missing instance is treated as
            // empty.
            return navigator?.empty(newValue) ?: true
        }

        @JvmStatic
        fun isTripWebEmpty(): Boolean {
            return isEmptyContent(NavigatorValue.TRIP)
        }

        @JvmStatic
        fun isTripWebContent(newValue: NavigatorValue? = null): Boolean {
            return (newValue ?: getCurrentNavigatorValue()) == NavigatorValue.TRIP
        }
    }

    /**
     * Stack of visited locations with the newest last; current(), push and pop all work on its
     * tail.
     */
    private var historyList: ArrayList<NavigatorValue>? = null

    init {
        initList()
    }

    /**
     * 현재 페이지의 값을 리턴한다.
     */
    private fun current(): NavigatorValue {
        initList()

        // GATE is the fallback when the list is empty.
        var current = NavigatorValue.GATE
        historyList?.let { history ->
            val lastIdx = history.size - 1
            if (lastIdx >= 0) {
                current = history[lastIdx]
            }
        }

        return current
    }

    /**
     * 등록된 open 항목이 있는지를 점검한다.
     */
    private fun empty(newValue: NavigatorValue): Boolean {
        // Linear scan over every entry; true means no entry currently equals the value, whether it
        // was never pushed or every copy has been popped.
        initList()
        historyList?.let {
            for (value in it) {
                if (value == newValue) {
                    return false
                }
            }
        }
        return true
    }

    private fun initList() {
        if (historyList == null) {
            historyList = arrayListOf()
        }
    }

    /**
     * 스택의 최상단 값을 제거하고, 그 직전 값을 리턴한다.
     */
    private fun pop(): NavigatorValue {
        initList()

        val history = historyList ?: run {
            Logger.w(LOG_TAG, "Pop fail :: Empty List ~~~~~")
            return NavigatorValue.IGNORE
        }
        var current = NavigatorValue.IGNORE
        // Trace: [A, B] removes B and returns A; [A] removes A and returns IGNORE because nothing
        // remains below it; an empty list removes nothing and returns IGNORE.
        val validIndex = history.size - 1

        val pop: NavigatorValue
        if (validIndex >= 0) {
            pop = history[validIndex]
            history.removeAt(validIndex)

            if (validIndex >= 1) {
                current = history[validIndex - 1]
            }
        } else {
            pop = current
        }

        if (current == NavigatorValue.GATE) {
            Logger.w("NavigatorList", "History Pop : $pop (History is Empty)")
        } else {
            Logger.w("NavigatorList", "History Pop : $pop => $current")
            showList()
        }

        return current
    }

    /**
     * NavigatorValue를 History List에 추가한다.
     */
    private fun push(newValue: NavigatorValue): Boolean {
        initList()

        // IGNORE is never stored; it returns false at once.
        if (newValue == NavigatorValue.GATE) {
            Logger.w(LOG_TAG, "PUSH - Invalid value :: $newValue")
        } else if (newValue == NavigatorValue.IGNORE) {
            Logger.w(LOG_TAG, "PUSH - No need :: IGNORE")

            return false
        }

        val current = current()
        // Only a repeat of the current top is skipped: pushing A twice stores one A, while A, B, A
        // stores three entries. The result reports whether the value differed from the top.
        val isHistoryAdd = current != newValue

        if (isHistoryAdd) {
            val history = historyList
            if (history == null) {
                Logger.w(LOG_TAG, "Push fail :: Empty List ~~~~~")
            } else {
                history.add(newValue)
                Logger.w("NavigatorList", "History Push :: $current => $newValue")
                showList()
            }
        } else {
            Logger.w("NavigatorList", "No need to push :: $newValue (Current :: $current)")
        }

        return isHistoryAdd
    }

    private fun showList() {
        historyList?.let {
            // size holds the last index, and the loop logs from the top of the stack down to index
            // 0, so the current location is printed first.
            val size = it.size - 1
            if (size < 0) {
                Logger.w("NavigatorList", "Navigator is empty")
                return
            }

            Logger.ww("NavigatorList", "-------------------------------------------")
            for (i in size downTo 0) {
                Logger.ww("NavigatorList", "[$i] ${it[i]}")
            }
            Logger.ww("NavigatorList", "-------------------------------------------")
        }
    }
}
