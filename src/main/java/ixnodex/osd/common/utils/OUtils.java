/*
 * Static Android helpers grouped by concern: bitmap scaling and conversion, resource lookups,
 * foreground and background task checks, network and Wi-Fi state, device identifier caching,
 * push-consent toasts and locale switching. The stateful part is the exit-popup setup.
 * setOSDGuideBackPress stores its context in a static field and starts a background fetch that
 * writes close-popup dates, image paths and URLs to shared preferences. It then immediately builds
 * a back-press handler from whatever those preferences already hold. handleOSDGuideBackPress uses
 * that static handler, so setOSDGuideBackPress must run first. The other methods read system
 * services through the Context they are given.
 */
package ixnodex.osd.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.webkit.WebView;
import android.widget.Toast;

import com.melrorix.dfs.ec.common.ECBackPressHandler;
import com.melrorix.dfs.ec.common.FinishConfirmDialog;
import com.melrorix.dfs.ec.common.protocol.HPRequest;
import com.melrorix.dfs.ec.common.protocol.POSTException;
import com.melrorix.dfs.ec.common.protocol.data.ClosePopupDataItem;
import com.melrorix.dfs.ec.common.protocol.data.ImageDataItem;
import com.melrorix.dfs.ec.common.protocol.data.MainPopupRes;
import com.melrorix.dfs.ec.common.protocol.network.RequestException;
import com.melrorix.dfs.ec.common.util.DateUtil;
import com.melrorix.dfs.ec.common.util.SPUtil;
import com.melrorix.dfs.ec.common.webview.ECWebView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import ixnodex.common.setting.DebugLog;
import ixnodex.common.setting.OLog;
import ixnodex.osd.common.R;
import ixnodex.osd.common.activity.OApplication;
import ixnodex.osd.common.sharedpre.File_Setting;

public class OUtils {

    ///////////////////////////////////////////////////////////////////////////
    // create scaled Bitmap
    ///////////////////////////////////////////////////////////////////////////
    public static Bitmap createScaledBitmap(Bitmap bitmap, int bound) {
        float width, height;

        width = bitmap.getWidth();
        height = bitmap.getHeight();
        OLog.ntlog("bitmapH : " + height);
        float ratio = 0;

        // Only images taller than bound shrink. The ratio reduces to bound / height and is applied
        // to both sides to keep the aspect. Example: with height 2000 and bound 500, the ratio is
        // 500 / 20 / 100 = 0.25, so an 800x2000 bitmap becomes 200x500. Shorter images keep their
        // size.
        if (height > bound) {
            ratio = (float) bound / (height / (float) 100) / (float) 100;
            width = width * ratio;
            height = height * ratio;
        }

        OLog.ntlog("bitmapW : " + width);
        OLog.ntlog("bitmapH : " + height);

        // The float sizes are truncated toward zero by the int casts, and filtering is on for
        // smoother scaling.
        return Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable hands back its own bitmap rather than a copy, so changes to the
            // result show in the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Other drawables are rendered onto a new ARGB_8888 bitmap at their intrinsic size.
        // Drawables without an intrinsic size report -1, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(bitmap);
        // Bounds must cover the whole canvas before draw, otherwise the drawable paints into
        // whatever bounds it already had.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Resolves a drawable name in this app's package to its resource id, or 0 when no such
     * drawable exists.
     */
    public static int getIdentifierDrawable(Context context, String resIdentifier) {
        return context.getResources().getIdentifier(resIdentifier, "drawable", context.getPackageName());
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Reads the platform's status_bar_height dimension; 0 is returned if the id lookup fails.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Context for the popup fetch thread. setOSDGuideBackPress assigns it before starting that
     * thread, and each call replaces it.
     */
    static Context con = null;
    /**
     * Built by setOSDGuideBackPress and used by handleOSDGuideBackPress.
     */
    private static ECBackPressHandler mBackPressHandler;
    /**
     * Last popup response, written only by the fetch thread.
     */
    private static MainPopupRes mMainPopupRes;

    @SuppressLint("NewApi")
    public static boolean chkGpsService(Context context) {

        String gps = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        // True only when the allowed-providers setting lists both gps and network, matched as
        // substrings anywhere in the value.
        return gps.matches(".*gps.*") && gps.matches(".*network.*");
    }

    @SuppressLint("NewApi")
    public static void chromeDebug(Context context) {

        try {
            // WebView debugging is turned on only for builds whose manifest marks them debuggable,
            // and only on KitKat or later, where the call exists.
            boolean isDebuggable = (0 != (context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(), 0).flags & ApplicationInfo.FLAG_DEBUGGABLE));
            if (isDebuggable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String countBadgeDigit(String strCnt) {
        String strRtnCnt = "0";

        // Blank or whitespace-only input returns "0". Otherwise the untrimmed text is parsed, so
        // non-numeric or space-padded input makes Integer.valueOf throw. Example: "150" gives
        // "99+" and "42" gives "42".
        if (strCnt.trim().getBytes().length > 0) {
            int bageCnt = Integer.valueOf(strCnt);

            if (bageCnt > 99) {
                strRtnCnt = "99+";
            } else {
                strRtnCnt = String.valueOf(bageCnt);
            }
        }

        return strRtnCnt;
    }

    public static String getAppVer(Context con) {
        // Returns an empty string when the package lookup fails, unlike getVersionName, which
        // returns null.
        String strAppVersion = "";

        try {
            strAppVersion = con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        return strAppVersion;
    }

    /**
     * Runs on the thread started by setOSDGuideBackPress and reads the static con field. If the
     * request fails it returns without touching preferences, so earlier values stay.
     */
    private static Runnable getMainPopupThread = new Runnable() {
        public void run() {
            HPRequest mainPopupDataRequest = null;
            mainPopupDataRequest = new HPRequest(con);
            try {
                mMainPopupRes = mainPopupDataRequest.getMainPopup();
                DebugLog.d("getintent mMainPopupRes : " + mMainPopupRes.toString());
            } catch (RequestException | POSTException e) {
                return;
            }
            try {
                // Only items whose format equals appClose, ignoring case, are kept, and the three
                // lists stay index-aligned. They are stored with List.toString, for example [a,
                // b], which setOSDGuideBackPress later strips of brackets and splits on commas.
                ClosePopupDataItem mClosePopupDataItem = mMainPopupRes.getClosePopupDataItem();
                SPUtil.setSharedPreference(con, "CLOSE_POPUP_START_DATE", mClosePopupDataItem.getStartDate());
                SPUtil.setSharedPreference(con, "CLOSE_POPUP_END_DATE", mClosePopupDataItem.getEndDate());

                ArrayList<ImageDataItem> arrImageDataItems = mClosePopupDataItem.getArrImageDataItem();
                List<String> arrImages     = new ArrayList<String>();
                List<String> arrImageSizes = new ArrayList<String>();
                List<String> arrUrls       = new ArrayList<String>();

                for (int i = 0; i < arrImageDataItems.size(); i++) {
                    if ("appClose".equalsIgnoreCase(arrImageDataItems.get(i).getFormat())) {
                        arrImages.add(arrImageDataItems.get(i).getImage());
                        arrImageSizes.add(arrImageDataItems.get(i).getImageSize());
                        arrUrls.add(arrImageDataItems.get(i).getUrl());
                    }
                }

                SPUtil.setSharedPreference(con, "CLOSE_POPUP_IMAGE_PATH", arrImages.toString());
                SPUtil.setSharedPreference(con, "CLOSE_POPUP_IMAGE_SIZE", arrImageSizes.toString());
                SPUtil.setSharedPreference(con, "CLOSE_POPUP_URL", arrUrls.toString());

            } catch (Exception e) {
                // Any failure while reading the response blanks all five keys. Long.valueOf then
                // throws on the empty dates in setOSDGuideBackPress, whose catch adds the default
                // images.
                SPUtil.setSharedPreference(con, "CLOSE_POPUP_START_DATE", "");
                SPUtil.setSharedPreference(con, "CLOSE_POPUP_END_DATE", "");
                SPUtil.setSharedPreference(con, "CLOSE_POPUP_IMAGE_PATH", "");
                SPUtil.setSharedPreference(con, "CLOSE_POPUP_IMAGE_SIZE", "");
                SPUtil.setSharedPreference(con, "CLOSE_POPUP_URL", "");
            }
        }
    };

    public static void setOSDGuideBackPress(Context con, WebView webView) {
        OUtils.con = con;
        // The fetch runs asynchronously, so the preference reads below may see what an earlier
        // fetch stored rather than this one's result.
        Thread thread = new Thread(getMainPopupThread);
        thread.start();

        // The cast requires con to be an Activity.
        mBackPressHandler = new ECBackPressHandler((Activity) con, con.getString(R.string.app_name), "", "", "", "", R.drawable.small_icon);

        mBackPressHandler.setPromotionResource(R.drawable.promotion_text, R.drawable.promotion_confirm, R.drawable.promotion_cancel);

        try {
            // Dates compare as yyyyMMdd numbers, which sort in calendar order. With nothing
            // stored, both dates default to 0, the end date falls before today, and the default
            // images are used. Unparseable values throw and reach the catch, which adds the same
            // defaults.
            long startDate = Long.valueOf(SPUtil.getSharedPreference(con, "CLOSE_POPUP_START_DATE", "0"));
            long endDate = Long.valueOf(SPUtil.getSharedPreference(con, "CLOSE_POPUP_END_DATE", "0"));
            long currentDate = Long.valueOf(DateUtil.getCurrentDate("yyyyMMdd"));
            String mClosePopupImagePath = SPUtil.getSharedPreference(con, "CLOSE_POPUP_IMAGE_PATH", "");
            String mClosePopupURL = SPUtil.getSharedPreference(con, "CLOSE_POPUP_URL", "");
            if (startDate <= currentDate && endDate >= currentDate && !"".equals(mClosePopupImagePath) && !"".equals(mClosePopupURL)) {
                mClosePopupImagePath = mClosePopupImagePath.replace("[", "").replace("]", "");
                List<String> imagePathList = Arrays.asList(mClosePopupImagePath.split(","));

                mClosePopupURL = mClosePopupURL.replace("[", "").replace("]", "");
                DebugLog.d("close popup " + mClosePopupURL);
                List<String> urlList = Arrays.asList(mClosePopupURL.split(","));

                for (int i = 0; i < imagePathList.size(); i++) {
                    // Only the file name after the last slash is used, looked up in the app's
                    // private ClosePopup directory. An entry is added only if that file already
                    // exists there and the URL at the same index is non-empty. If the URL list is
                    // shorter than the image list, get throws and the catch appends the default
                    // images.
                    String mFileName = imagePathList.get(i).substring(imagePathList.get(i).lastIndexOf('/') + 1);

                    String mFilePath = con.getDir("ClosePopup", Context.MODE_PRIVATE).getAbsolutePath() +
                            "/" + mFileName;

                    if (new File(mFilePath).exists() && !"".equals(urlList.get(i))) {
                        mBackPressHandler.setPromoURI(Uri.parse(mFilePath), urlList.get(i));
                    }
                }
                mBackPressHandler.setPromoURL("");
            } else {
                mBackPressHandler.addPromotionLocalImage(R.drawable.promotion_image_1, "");

                // 해당 패키지일 때 OSD 푸쉬 안하도록
                if (!con.getPackageName().contains("melrorixEnMobile")) {
                    mBackPressHandler.addPromotionLocalImage(R.drawable.promotion_image_2, "push");
                }

                // The extra promotion image with a web URL is added only for package names
                // containing the checked substring.
                if (con.getPackageName().contains("ixnodex")) {
                    mBackPressHandler.addPromotionLocalImage(R.drawable.promotion_image_4, "http://m.shop.example/estore/kr/ko/prepick?uiel=Mobile&isAppConnect=Y");
                }
            }
        } catch (Exception e) {
            // Same defaults as the else branch, used when the stored dates or lists cannot be read
            // or parsed.
            mBackPressHandler.addPromotionLocalImage(R.drawable.promotion_image_1, "");

            // 해당 패키지일 때 OSD 푸쉬 안하도록
            if (!con.getPackageName().contains("melrorixEnMobile")) {
                mBackPressHandler.addPromotionLocalImage(R.drawable.promotion_image_2, "push");
            }

            if (con.getPackageName().contains("ixnodex")) {
                mBackPressHandler.addPromotionLocalImage(R.drawable.promotion_image_4, "http://m.shop.example/estore/kr/ko/prepick?uiel=Mobile&isAppConnect=Y");
            }
        }

        mBackPressHandler.setPromoURL("");

        // On an image tap, the action URL with spaces removed must be non-empty and neither _blank
        // nor push before the WebView loads it. The push and empty values match the actions given
        // to addPromotionLocalImage above.
        mBackPressHandler.setListener((dialog, result) -> {
            FinishConfirmDialog leftHandAppExitDialog = (FinishConfirmDialog) dialog;
            if (result == FinishConfirmDialog.dialog_result_image) {
                String refinedUrl = leftHandAppExitDialog.getActionUrl();
                if (refinedUrl != null) {
                    refinedUrl = refinedUrl.replaceAll(" ", "");
                }
                if (refinedUrl != null && !refinedUrl.isEmpty() && !refinedUrl.equals("") && !refinedUrl.equals("_blank") && !refinedUrl.equals("push")) {
                    webView.loadUrl(leftHandAppExitDialog.getActionUrl());
                }
            }
        });
    }

    public static void handleOSDGuideBackPress(Context con ) {
        // Requires setOSDGuideBackPress to have run first, since mBackPressHandler is null until
        // then. A new ECWebView is created for each call and passed to handle.
        ECWebView mWebView = new ECWebView(con);
        mBackPressHandler.handle(mWebView, "");
    }

    public static boolean isForegroundActivity(Context context, String cls) {
        // cls is a class name relative to the package, for example MainActivity, and an empty name
        // returns false. The top task's package is prefixed, so for package a.b it must equal
        // a.b.MainActivity, and that package must also be this app's.
        if ("".equals(cls)) return false;

        boolean isRst = false;

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
            ComponentName componentName = runningTaskInfo.get(0).topActivity;
            cls = componentName.getPackageName() + "." + cls;

            OLog.applog("componentName.getPackageName() : " + componentName.getPackageName());
            OLog.applog("context.getPackageName() : " + context.getPackageName());
            OLog.applog("cls.getName() : " + cls);
            OLog.applog("componentName.getClassName() : " + componentName.getClassName());

            if ((componentName.getPackageName().equals(context.getPackageName()))
                    && cls.equals(componentName.getClassName())) {
                isRst = true;
            }
        }

        return isRst;
    }

    public static boolean isForegroundTask(Context context, String cls) {
        if ("".equals(cls)) return false;

        boolean isRst = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Same test as isForegroundActivity, but over the top activities of up to two running
        // tasks, stopping at the first match.
        List<ActivityManager.RunningTaskInfo> appTasks = activityManager.getRunningTasks(2);

        for (ActivityManager.RunningTaskInfo task : appTasks) {
            ComponentName componentName = task.topActivity;
            String clsName = componentName.getPackageName() + "." + cls;
            if ((componentName.getPackageName().equals(context.getPackageName())
                    && clsName.equals(componentName.getClassName()))) {
                isRst = true;
                break;
            }
        }

        return isRst;
    }

    public static boolean isBackgroundActivity(Context context) {
        boolean isRst = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);

        // True only when the topmost task belongs to another package; an empty task list gives
        // false.
        if (!runningTaskInfo.isEmpty()) {
            ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
            if (!componentInfo.getPackageName().equals(context.getPackageName())) {
                isRst = true;
            }
        }
        return isRst;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online, so this can be true before data
        // actually flows.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public static void writeToFile(Context context, String data, String fileName) {
        try {
            // MODE_PRIVATE replaces any existing file of that name, and the text is encoded with
            // the platform default charset.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            OLog.e("File write failed: " + e.toString());
        }
    }

    /**
     * Each byte becomes two characters picked from table, the high nibble first and then the low
     * nibble. The mask after the shift keeps negative bytes in 0..15, so table needs at least 16
     * characters. Example: byte 0x3C appends table.charAt(3), then table.charAt(12).
     */
    public static String toHexString(String table, byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            sb.append(table.charAt(b[i] >> 4 & 0x0f));
            sb.append(table.charAt(b[i] & 0x0f));
        }
        return sb.toString();
    }

    @SuppressLint("NewApi")
    public static String getUUid(Context context) {
        String strDeviceUuid = File_Setting.getDeviceUUid(context);

        // A non-empty stored value is returned as is, so the identifier is built once and then
        // reused.
        if (!"".equals(strDeviceUuid)) {
            return strDeviceUuid;
        }

        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String tmDevice, androidId;

            // String.valueOf and the empty-string prefix turn a null device id or Android id into
            // the text null instead of failing.
            tmDevice = String.valueOf(tm.getDeviceId());
            androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The Android id hash fills the high 64 bits, and the device id hash shifted left by
            // 16 fills the low 64 bits.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 16));
            strDeviceUuid = deviceUuid.toString();

            OLog.e("strDeviceUuid before change: " + strDeviceUuid);
            // For non-Korean locales the first hyphen is replaced, with 2 for Japanese and 1
            // otherwise; Korean keeps the standard form.
            if(strDeviceUuid.indexOf("-") >=0) {
                if(!OApplication.getInstance().checkKo()) {
                    if(OApplication.getInstance().checkJp()) {//jp
                        strDeviceUuid = strDeviceUuid.replaceFirst("-", "2");
                    } else { //en, cn...
                        strDeviceUuid = strDeviceUuid.replaceFirst("-", "1");
                    }
                }
            }
            File_Setting.putDeviceUUid(context, strDeviceUuid);
        } catch(SecurityException e) {
            // Without phone-state permission, getDeviceId throws SecurityException, nothing is
            // stored, and the empty cached value is returned.
            OLog.ntlog(e.getMessage());
        } finally {
            OLog.e("strDeviceUuid: " + strDeviceUuid);
            // any other failure is swallowed and the current value returned
            return strDeviceUuid;
        }
    }

    public static void showPushToast(Context con, boolean isPush) {
        OLog.applog("showAgreeAlert : " + isPush);

        final int yy = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the + 1. The resource strings receive year, month
        // and day in that order.
        final int mm = Calendar.getInstance().get(Calendar.MONTH) + 1;
        final int dd = Calendar.getInstance().get(Calendar.DATE);

        try {
            Toast.makeText(con,
                isPush
                    ? String.format(OApplication.getInstance().getResources().getString(R.string.toast_push_on), yy, mm, dd)
                    : String.format(OApplication.getInstance().getResources().getString(R.string.toast_push_off), yy, mm, dd),
                Toast.LENGTH_SHORT).show();
        } catch (Exception e) {}
    }

    public static void showPushToastCN(Context con, boolean isPush) {
        // Fixed Chinese text with the date filled in by Android's DateFormat pattern. Unlike
        // showPushToast, exceptions here are not caught.
        CharSequence strDate = DateFormat.format("以yyyy年M月d日", new Date().getTime());
        Toast.makeText(con
                , isPush ? strDate + "为准同意接受APP通知服务。" : strDate + "为准拒绝接受APP通知服务。", Toast.LENGTH_SHORT).show();
    }

    public static void showPushToastEN(Context con, boolean isPush) {
        // Fixed English text with the date as yyyy-MM-dd.
        CharSequence strDate = DateFormat.format("yyyy-MM-dd", new Date().getTime());
        Toast.makeText(con
                , isPush ? "As of "+strDate+", you agreed to receive notifications." : "As of "+strDate+", you disagreed to receive notifications.", Toast.LENGTH_SHORT).show();
    }

    public static void showPushToastJP(Context con, boolean isPush) {
        // Fixed Japanese text with zero-padded month and day.
        CharSequence strDate = DateFormat.format("yyyy年MM月dd日", new Date().getTime());
        Toast.makeText(con
                , isPush ? "お知らせサービスの受信同意が。"+strDate+"で正常に処理されました。" : "お知らせサービスの受信拒否が。"+strDate+"で正常に処理されました。", Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("NewApi")
    public static boolean isRunningProcess(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> services = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo service : services) {
            // Process names must match exactly, so a process running under a suffixed name such as
            // package:remote is not counted.
            if (service.processName.equals(packageName)) {
                return true;
            }
        }

        return false;
    }

    public static String getCurrentWifi(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        boolean flag = false;

        // Wi-Fi is switched on just for the read when it was off, and flag switches it off again
        // afterwards.
        if (!wm.isWifiEnabled()) {
            wm.setWifiEnabled(true);
            flag = true;
        }

        // The address int holds the first octet in its lowest byte, so the bytes are read from low
        // to high. Example: 0x0100A8C0 becomes 192.168.0.1. With no connection the value is 0,
        // which gives 0.0.0.0.
        int ipAddress = wm.getConnectionInfo().getIpAddress();
        String ip = String.format("%d.%d.%d.%d",
                (ipAddress & 0xff),
                (ipAddress >> 8 & 0xff),
                (ipAddress >> 16 & 0xff),
                (ipAddress >> 24 & 0xff));

        if (flag) {
            wm.setWifiEnabled(false);
        }

        return ip;
    }

    public static boolean networkCheck(Context con) {
        ConnectivityManager manager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isWifiConn = false;
        boolean isMobileConn = false;

        // Only Wi-Fi and mobile connections count; other network types such as Ethernet give
        // false.
        NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null) {
            isWifiConn = networkInfo.isConnected();
        }

        networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null) {
            isMobileConn = networkInfo.isConnected();
        }

        return isWifiConn || isMobileConn;
    }

    public static void setLocale(Context con, String lang) {
        // Sets both the process default locale and this Context's resource configuration. The
        // fresh Configuration carries only the locale, and its other fields stay at their
        // defaults.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        con.getResources().updateConfiguration(config, con.getResources().getDisplayMetrics());
    }

    public static String getString(Context con, int resId) {
        return con.getResources().getString(resId);
    }

    public static Resources getResource(Context context, Locale locale) {
        Resources original = context.getResources();
        // The configuration is copied so the original Resources keep their locale. The result is a
        // separate Resources object over the same assets.
        Configuration configuration = new Configuration(original.getConfiguration());
        configuration.locale = locale;

        Resources resources = new Resources(
                original.getAssets(),
                original.getDisplayMetrics(),
                configuration
        );

        return resources;
    }

    public static String getApiKeyFromManifest(Context con, String name) {
        String apiKey = null;
        try {
            String packageName = con.getPackageName();
            // Meta-data is only filled in when GET_META_DATA is requested. The result is null when
            // the key is absent, when metaData is null or when the lookup throws.
            ApplicationInfo appInfo = con.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle metaObject = appInfo.metaData;

            if (metaObject != null) {
                apiKey = metaObject.getString(name);
            }
        } catch (Exception e) {
            OLog.d("Caught non-fatal exception while retrieving apiKey: " + e);
        }

        OLog.applog("apiKey : " + apiKey);

        return apiKey;
    }

    public static String getVersionName(Context context) {
        OLog.i("here in getVersionName");
        String versionName = null;
        try {
            // Returns null on failure, unlike getAppVer.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException E) {
            OLog.e("err NameNotFoundException -> " + E.toString());
        }

        return versionName;
    }

    public static boolean isPackageInstalled(Context con, String packagename) {
        PackageManager pm = con.getPackageManager();
        try {
            // Any package the manager can find counts as installed. The GET_ACTIVITIES flag only
            // enlarges the returned info, which is discarded.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setLocale(Context con, Locale locale) {
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // With a null context only the default locale changes.
        if (con != null) {
            con.getResources().updateConfiguration(config, con.getResources().getDisplayMetrics());
        }
    }
}
