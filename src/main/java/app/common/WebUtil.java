/*
 * Groups static helpers for device and network info, WebView cookies, simple OK dialogs and image
 * download. Decoded strings supply the system service names, network labels and cookie separators
 * used here. The cookie helpers create the CookieSyncManager instance before touching
 * CookieManager. The public currentActivity field is not read by any method shown.
 */
package app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import ixnodex.osd.common.R;

public class WebUtil {
    public static Activity currentActivity;

    public static String getDeviceId2(Context context) {
        // The system service name is decoded at run time. The result is cast to TelephonyManager,
        // so the name must refer to that service.
        return ((TelephonyManager) context.getSystemService(UserSession.xorDecode(""))).getDeviceId();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled;
        try {
            // A NameNotFoundException means the package is absent; it is printed and false is
            // returned.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
            e.printStackTrace();
        }
        return isInstalled;
    }

    public static String getNetworkType(Context context) {
        boolean isMobile;
        boolean isWifi;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(XorStringDecoder.decode(""));
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Mobile wins: if both mobile and Wi-Fi are connected or connecting, the mobile label is
        // returned. A missing NetworkInfo counts as not connected.
        if (mobileInfo != null && mobileInfo.isConnectedOrConnecting()) {
            isMobile = true;
            isWifi = false;
        } else {
            isMobile = false;
            isWifi = false;
        }
        if (wifiInfo != null && wifiInfo.isConnectedOrConnecting()) {
            isWifi = true;
        }
        // The third label covers the case of no active connection.
        return isMobile ? UserSession.xorDecode("") : isWifi ? XorStringDecoder.decode("") : UserSession.xorDecode("");
    }

    public static void setCookie(Context context, String url, String name, String value) {
        // createInstance runs before the later getInstance call so that call does not fail in a
        // fresh process. The cookie is stored as name, a decoded separator, then value.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, new StringBuilder().insert(0, name).append(XorStringDecoder.decode("")).append(value).toString());
        CookieSyncManager.getInstance().sync();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
            // An unknown package name yields an empty string rather than null.
            return "";
        }
    }

    public static void showAlert(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    public static Bitmap downloadBitmap(String url) {
        try {
            // The connection blocks, so this must run off the main thread. It returns null on
            // IOException, and BitmapFactory also returns null when the stream cannot be decoded.
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            return BitmapFactory.decodeStream(httpURLConnection.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void showAlertWithTitle(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(R.drawable.ic_launcher).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    public static String getCookieValue(Context context, String url, String name) {
        CookieSyncManager.createInstance(context);
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie == null) {
            return null;
        }
        // Each entry that contains name anywhere is split again, and its second part becomes the
        // value. Later matches overwrite earlier ones, so the last match wins. A missing cookie
        // header returns null.
        String[] cookies = cookie.split(XorStringDecoder.decode(""));
        String value = null;
        for (String nameAndValue : cookies) {
            if (nameAndValue.contains(name)) {
                String[] split = nameAndValue.split(UserSession.xorDecode(""));
                if (split.length > 1) {
                    value = split[1];
                }
            }
        }
        return value;
    }

    // XORs the characters from the end, alternating the two masks
    public static String decodeString(String str) {
        // Masks alternate from the last character backwards. Length 3 uses 42, 2, 42 at indices 2,
        // 1, 0, and length 2 uses 42 then 2. Empty input returns an empty string.
        char[] cArr = new char[str.length()];
        int length = str.length();
        length--;
        while (true) {
            if (length >= 0) {
                length--;
                cArr[length + 1] = (char) (str.charAt(length + 1) ^ (char) 42);
                if (length < 0) {
                    break;
                }
                length--;
                cArr[length + 1] = (char) (str.charAt(length + 1) ^ (char) 2);
            } else {
                break;
            }
        }
        return new String(cArr);
    }
}
