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

public class WebUtil<Content> {
    public static Activity currentActivity;

    public static String getDeviceId2(Context context) {
        return ((TelephonyManager) context.getSystemService(UserSession.xorDecode(""))).getDeviceId();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean zIsInstalled;
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            zIsInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            zIsInstalled = false;
            e.printStackTrace();
        }
        return zIsInstalled;
    }

    public static String getNetworkType(Context context) {
        boolean z;
        boolean z2;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(XorStringDecoder.decode(""));
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(0);
        NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(1);
        if (networkInfo.isConnectedOrConnecting()) {
            z = true;
            z2 = false;
        } else {
            z = false;
            z2 = false;
        }
        if (networkInfo2.isConnectedOrConnecting()) {
            z2 = true;
        }
        return z ? UserSession.xorDecode("") : z2 ? XorStringDecoder.decode("") : UserSession.xorDecode("");
    }

    public static void setCookie(Context context, String str, String str2, String str3) {
        CookieSyncManager.createInstance(context);
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        instance.setCookie(str, new StringBuilder().insert(0, str2).append(XorStringDecoder.decode("")).append(str3).toString());
        CookieSyncManager.getInstance().sync();
    }

    public static String getAppVersion(Context context) {
        String str = "";
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
            return str;
        }
    }

    public static void showAlert(Context context, String str) {
        new AlertDialog.Builder(context).setMessage(str).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    public static Bitmap downloadBitmap(String str) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            return BitmapFactory.decodeStream(httpURLConnection.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void showAlertWithTitle(Context context, String str, String str2) {
        new AlertDialog.Builder(context).setTitle(str).setMessage(str2).setIcon(R.drawable.ic_launcher).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    public static String getCookieValue(Context context, String str, String str2) {
        CookieSyncManager.createInstance(context);
        String cookie = CookieManager.getInstance().getCookie(str);
        if (cookie == null) {
            return null;
        }
        String[] strArr = cookie.split(XorStringDecoder.decode(""));
        str = null;
        for (String str3 : strArr) {
            if (str3.contains(str2)) {
                String[] split = str3.split(UserSession.xorDecode(""));
                if (split.length > 1) {
                    str = split[1];
                }
            }
        }
        return str;
    }

    // XORs the characters from the end, alternating the two masks
    public static String decodeString(String str) {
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
