/*
 * Static helpers with two process-wide fields, the cart count and the rate, which last only as
 * long as the process. The language checks all read the resources' configuration locale, and
 * getContextPath builds on them. The gate helpers turn fixed arrays into the VO lists the gate
 * screens use; getGateSettingVOList is derived from getGateVOList, so the two stay in step. The
 * web helpers fill the request headers and cookie store of the web views.
 */
package com.melrorix.dfs.ec.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.melrorix.dfs.ec.common.recyclerview.vo.EventLayerVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.CookieManager;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.melrorix.dfs.ec.common.gate.GateNewSettingVO;
import com.melrorix.dfs.ec.common.gate.GateVO;

/**
 * Helpers of the shop library: locale, cookies and headers for its web views, the cart count and
 * the exchange rate that the pages report.
 */
public class ECUtil {
	/**
	 * Starts at -1, which readCartCount returns until writeCartCount runs.
	 */
	private static int cartCount = -1;
	private static String rate = "";

	/** The file path behind a picked file's URI: the media store's path for a content URI, else the URI's own path. */
	public static String getRealPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("content".equals(uri.getScheme())) {
			// Queries only the DATA column. try-with-resources closes the cursor, and any failure
			// is ignored so that the URI's path below is used instead.
			try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
				if (cursor != null && cursor.moveToFirst()) {
					return cursor.getString(0);
				}
			} catch (Exception ignored) {
			}
		}
		// Reached for non-content schemes and for content URIs the query could not resolve; for a
		// content URI this path need not name a real file.
		return uri.getPath();
	}

	public static boolean isEmpty(String str) {
		// trim makes whitespace-only strings count as empty, unlike the TextUtils.isEmpty used
		// elsewhere in this class.
		return str == null || str.trim().length() == 0;
	}

	private static String getLanguage(Context context) {
		// Only the language part is compared, so ko-KR and ko count alike.
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	public static boolean isKr(Context context) {
		return Locale.KOREAN.getLanguage().equals(getLanguage(context));
	}

	public static boolean isCn(Context context) {
		return Locale.CHINESE.getLanguage().equals(getLanguage(context));
	}

	/** The shop's path for the app's language, "estore/kr/<ko|ja|en|zh>/". */
	public static String getContextPath(Context context) {
		// Checked in the order Korean, Japanese, English; every other language maps to zh.
		// Example: a Japanese device gives estore/kr/ja/.
		String lang = isKr(context) ? "ko" : isJp(context) ? "ja" : isEn(context) ? "en" : "zh";
		return "estore/kr/" + lang + "/";
	}

	/** The icon shown for a gate service until its own image is loaded: one default icon for every service. */
	public static int getDefaultServiceIcon(int serviceIndex) {
		return R.drawable.gate_service_default;
	}

	public static boolean isJp(Context context) {
		return Locale.JAPANESE.getLanguage().equals(getLanguage(context));
	}

	public static boolean isEn(Context context) {
		return Locale.ENGLISH.getLanguage().equals(getLanguage(context));
	}

	public static void writeCartCount(int count) {
		cartCount = count;
	}

	public static int readCartCount() {
		return cartCount;
	}

	public static void setRate(String value) {
		rate = value;
	}

	/** The query of a URL as decoded name/value pairs, in their order. */
	public static Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
		Map<String, String> pairs = new LinkedHashMap<>();
		// A URL without a query yields an empty map, not null.
		if (url.getQuery() == null) {
			return pairs;
		}
		// Splits on every &. For each pair, the text before the first = is the key and the rest is
		// the value, both URL-decoded. Example: a=1&b&c=x%3Dy gives a=1, b="", c="x=y".
		for (String pair : url.getQuery().split("&")) {
			int idx = pair.indexOf('=');
			// idx > 0 excludes a leading =, so "=v" is kept whole as a key with an empty value.
			String key = URLDecoder.decode(idx > 0 ? pair.substring(0, idx) : pair, "UTF-8");
			// A repeated key keeps its first position in the LinkedHashMap but takes the last
			// value.
			pairs.put(key, idx > 0 ? URLDecoder.decode(pair.substring(idx + 1), "UTF-8") : "");
		}
		return pairs;
	}

	/** Pages where the shop's own header (GNB) is hidden: the pay service, its terms and the outside payment and name-check pages. */
	public static boolean isGnbHidePage(String url) {
		// True when any one of the three checks matches; the pay check is given the shop's https
		// host.
		return ECUrlUtil.isMelrorixPayUrl(ECConstants.MELRORIX_DOMAIN_S, url) || ECUrlUtil.isAuthUrl(url) || ECUrlUtil.isExternalServiceUrl(url);
	}

	/** The device id cookie that the shop sets for the given URL. */
	public static String getDgUuid(Context context, String url) {
		String cookies = CookieManager.getInstance().getCookie(url);
		if (cookies != null) {
			// The cookie string has the form "name=value; name=value". Each piece is trimmed and
			// split at the first = only, so a value containing = stays whole. The result is ""
			// when no cookies are set or dgUuid is missing.
			for (String cookie : cookies.split(";")) {
				String[] pair = cookie.trim().split("=", 2);
				if (pair.length == 2 && "dgUuid".equals(pair[0])) {
					return pair[1];
				}
			}
		}
		return "";
	}

	/** The URL that another service opens for a link of this one. */
	public static String getOtherServiceUrl(String from, String to, String url) {
		return url;
	}

	/** Headers sent with every load in the shop's web views: the app's marks and its WeChat id. */
	public static void getWebviewDefaultHeader(Context context, Map<String, String> header, String weChatAppId) {
		// Fills the caller's map in place, overwriting entries with these names.
		header.put("isAppConnect", "Y");
		header.put("appOs", "android");
		// isEmpty trims, so a blank id is left out.
		if (!isEmpty(weChatAppId)) {
			header.put("weChatAppId", weChatAppId);
		}
	}

	/** Copies the app's cookies into the web views' cookie store for the shop's domain. */
	public static void appDefaultCookieCopyToWebview(Context context, String weChatAppId, String domain) {
		CookieManager cookieManager = CookieManager.getInstance();
		// Cookies must be accepted before setCookie; flush then writes them to persistent storage
		// right away.
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(domain, "isAppConnect=Y");
		cookieManager.setCookie(domain, "appOs=android");
		if (!TextUtils.isEmpty(weChatAppId)) {
			cookieManager.setCookie(domain, "weChatAppId=" + weChatAppId);
		}
		cookieManager.flush();
	}

	public static boolean checkKo(Context context) {
		return isKr(context);
	}

	public static boolean checkCN(Context context) {
		return isCn(context);
	}

	public static float convertDpToPixel(float dp) {
		// Uses the system display metrics, so no Context is needed: 10 dp at density 2.75 gives
		// 27.5 px.
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}

	public static int convertPixelToDp(int px, Context context) {
		// The cast truncates: 45 px at density 2.0 gives 22 dp.
		return (int) (px / context.getResources().getDisplayMetrics().density);
	}

	public static CharSequence fromHtml(String html) {
		// The two-argument Html.fromHtml needs API 24 or later.
		return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
	}

	/** Opens the installed app of the package, else its store page. */
	public static void openApp(Context context, String packageName) {
		// getLaunchIntentForPackage returns null when the package is not installed or has no
		// launcher activity; the market URI then opens its store listing. NEW_TASK lets this start
		// from a non-activity Context.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** The shopping locations the gate offers: 1 online, 2 downtown store, 3 airport store. */
	private static final String[] LOCATIONS = {"online", "downtown", "airport"};
	/**
	 * Index i holds location type i + 1, in the same order as LOCATIONS.
	 */
	private static final String[] LOCATION_NAMES = {"Online", "Downtown store", "Airport store"};

	/** The code of a shopping location for the gate's web logs; "" for none. */
	public static String getLocationValue(int locationTypeValue) {
		// Types are 1-based: 1 gives online and 3 gives airport, while 0, negatives and anything
		// above 3 give an empty string.
		return locationTypeValue >= 1 && locationTypeValue <= LOCATIONS.length ? LOCATIONS[locationTypeValue - 1] : "";
	}

	public static List<GateNewSettingVO> getGateLocationSettingVOList(Context context) {
		// A new list on every call, in type order 1 to 3; the context is not used.
		return new ArrayList<>(getLocationMap().values());
	}

	public static Map<Integer, GateNewSettingVO> getLocationMap() {
		// The LinkedHashMap keeps keys 1, 2, 3 in order. Each call builds new VO objects, so a
		// change to one map's entries never reaches another's.
		Map<Integer, GateNewSettingVO> map = new LinkedHashMap<>();
		for (int i = 0; i < LOCATION_NAMES.length; i++) {
			map.put(i + 1, new GateNewSettingVO(LOCATION_NAMES[i], i + 1));
		}
		return map;
	}

	public static Map<Integer, GateNewSettingVO> getLocationMapKo() {
		// Returns exactly what getLocationMap returns, with the same names.
		return getLocationMap();
	}

	/**
	 * The gate's service icons: gate type, name, and the shopping locations (digits) where each is
	 * offered. The link is empty, so each service opens its own home.
	 */
	public static List<GateVO> getGateVOList(Context context) {
		List<GateVO> list = new ArrayList<>();
		// The digit string lists the locations by their 1-based type: "123" means all three, "23"
		// downtown and airport only, and "1" online only.
		list.add(new GateVO(R.drawable.gate_service_default, "", "Online shop", 1, "123", ""));
		list.add(new GateVO(R.drawable.gate_service_default, "", "Bidding", 2, "1", ""));
		list.add(new GateVO(R.drawable.gate_service_default, "", "Rewards", 8, "123", ""));
		list.add(new GateVO(R.drawable.gate_service_default, "", "Information", 9, "123", ""));
		list.add(new GateVO(R.drawable.gate_service_default, "", "Customer center", 11, "23", ""));
		return list;
	}

	/** The services that can be chosen as the first screen, keyed by gate type. */
	public static List<GateNewSettingVO> getGateSettingVOList(Context context) {
		List<GateNewSettingVO> list = new ArrayList<>();
		for (GateVO gateVO : getGateVOList(context)) {
			// One setting entry per gate entry, in the same order, copying the image, name, gate
			// type and type.
			list.add(new GateNewSettingVO(gateVO.getImgResId(), gateVO.getName(), gateVO.getGateType(), gateVO.getType()));
		}
		return list;
	}

	/** Shows the given alert when the device has no network connection. */
	public static void checkNetworkStatus(Context context, String title, String message, String button, int iconResId) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated like no network, so the alert shows.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			// A positive button with a null listener just dismisses the dialog.
			new AlertDialog.Builder(context).setIcon(iconResId).setTitle(title).setMessage(message)
					.setPositiveButton(button, null).show();
		}
	}

	/** Goes one page back in the web view's history; false when there is none. */
	public static boolean fnWebviewHistoryBack(WebView webView) {
		// webView must not be null; unlike ECBackPressHandler.handle, nothing checks it here.
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	/** The entries of an event or benefit layer from the page's "images" array. */
	public static List<EventLayerVO> jsonArrayToEventLayerVOList(JSONArray array) throws JSONException {
		List<EventLayerVO> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			// getJSONObject throws JSONException when an element is not an object. optString gives
			// "" for a missing field, except textColor, which stays null.
			JSONObject item = array.getJSONObject(i);
			list.add(new EventLayerVO(item.optString("title1"), item.optString("title2"), item.optString("subTitle1"),
					item.optString("subTitle2"), item.optString("date"), item.optString("link"), item.optString("textColor", null)));
		}
		return list;
	}

	/** Opens the page in a new window: the phone's browser, in a task of its own. */
	public static void openNewWindowWeb(Context context, String url) {
		// ACTION_VIEW goes to whichever app handles the URL's scheme; NEW_TASK is needed when the
		// context is not an Activity.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
