/*
 * Guards one Android activity against screen capture and data leaks. A single shared instance lays
 * a full-screen cover image and a tiled watermark over the activity and registers a screenshot
 * receiver. On request it starts or stops Wi-Fi, USB, mirroring, Bluetooth and app-blacklist
 * guards. getInstance builds the instance, reads config.json from assets, rejects emulators and
 * rooted devices, then starts StartupThread and ConfigWaitThread. Once configState leaves -1,
 * ConfigWaitThread saves the merged lists and sends code 3000, which MessageHandler answers by
 * hiding the cover and restoring saved flags. MessageHandler also forwards guard codes to the
 * app's handler and shows the cover while any leak is active.
 */
package com.talsara.safer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * You can configure these actions through a JSON file named "config.json" (in /asset
 * folder).
 *
 * There are two fields used in config.json.
 * One, under the field name: "mcs_config_url" means a network url to check for updates.
 * The file at that url is an XML document whose <version>, <ssid> and <packageName>
 * elements are read.
 *
 * Two, under the field name: "determined_app_blacklist", you might add package names you
 * want.
 * It should be like; { "mcs_config_url" : "...",
 * "determined_app_blacklist" : [ "packagename1", "packagename2" ] }
 *
 * This class monitors screen capture, capture apps, USB, WIFI, mirroring and
 * bluetooth, and shows a watermark.
 */

public final class SAFER {

    /**
     * Asset holding a JSON object. Its mcs_config_url string becomes mconfigUrl, and its
     * determined_app_blacklist array is appended to appBlacklist. A missing file or key is logged
     * through BlacklistMonitor.writeErrorLog and ends the parse, keeping whatever was set before
     * the failure.
     */
    private static String ASSET_CONFIG_FILE_NAME = "config.json";
    /**
     * Name of the file in the app's files directory; writeConfigToStorage spells the same name
     * out, so both must change together.
     */
    private static String MCS_CONFIG_FILE_NAME = "MCS_config";
    /**
     * These two key strings match the field names writeConfigToStorage writes into MCS_config.
     */
    private static String WIFI_WHITELIST_KEY = "wifi_whitelist";
    private static String APP_BLACKLIST_KEY = "app_blacklist";
    private static String VERSION_KEY = "app_version";

    /**
     * Private so that instances come only from getInstance. Builds the views and state but starts
     * no guard. started and available stay false here, so isRunning() is false until a startup
     * path finishes.
     */
    private SAFER(final Activity activity, Handler parentHandler, boolean persist) {
        started = false;
        available = false;
        ready = true;
        packageAllowed = false;
        configVersion = null;
        serverSsids = null;
        serverPackageNames = null;
        wifiWhitelist = null;
        appBlacklist = null;
        // -1 marks the remote config as unresolved. ConfigWaitThread polls until another value
        // appears, and writeConfigToStorage merges server lists only when the value is 1.
        configState = -1;
        persistFlags = false;
        watermarkBitmap = null;
        watermarkView = null;

        // The activity doubles as the context, so the overlays, asset reads and SharedPreferences
        // are all tied to it.
        this.activity = activity;
        this.context = activity;
        this.handler = parentHandler;
        this.persistFlags = persist;
        // Starts with no features enabled; setSecureFlag, addSecureFlag and restoreSecureFlags
        // fill it.
        this.secureFlags = EnumSet.noneOf(SECURE_FLAGS.class);

        String pkgName = context.getPackageName();

        // The allow list holds Base64 forms of package names rather than plain names. A new entry
        // must be the NO_WRAP Base64 encoding of the exact package name.
        ArrayList<String> allowedPackages = new ArrayList<String>();
        allowedPackages.add("Y29tLm1hcmthbnkuYXBw");
        allowedPackages.add("Y29tLm1hcmthbnkuc2VjdXJlcGRmdmlld2Vy");
        allowedPackages.add("a3Iub3Iubmhpcy5teWhlYWx0aGJhbms=");
        allowedPackages.add("a3Iub3Iubmhpcy5mb2xsb3dVcENhcmU=");
        allowedPackages.add("ZG9jdmlldy5rc3N0YW5kYXJkLmtzZG9jdmlldw==");
        allowedPackages.add("a3IuZ28uaXJvcw==");
        allowedPackages.add("a3IuZ28ua2NzLm1vYmlsZS5wdWJsaWM=");
        allowedPackages.add("a3IuZ28ua2NzLm1vYmlsZS5jaXJjZGNscg==");
        allowedPackages.add("a3IuZ28ua2NzLm1vYmlsZS5zbWdsZGNscg==");
        allowedPackages.add("a3IuZ28ua2NzLm1vYmlsZS5jaXJjaW52Zw==");
        allowedPackages.add("a3IuZ28ua2NzLm1vYmlsZS5mbGRhZG0=");
        allowedPackages.add("a3IuY28uanVpcy5hbmRyb2lkLmhvbWV0ZXg=");
        allowedPackages.add("a3IuZ28ubnRzLmFuZHJvaWQy");
        allowedPackages.add("a3IuZ28ubnRzLmFuZHJvaWQ=");
        allowedPackages.add("Y29tLnNjaWMzLmNpdy5zbHA=");
        allowedPackages.add("bmV0LmVkdXR0by5tb2JpbGUy");
        // A package name containing this fixed substring is accepted directly, independent of the
        // encoded list.
        if (pkgName != null && pkgName.contains("com.scic3.ciw")) {
            packageAllowed = true;
        }
        allowedPackages.add("Y29tLmFjdW9uc2F2aW5nc2JhbmsuYWN1b25zYg==");
        allowedPackages.add("Y29tLnNhbXN1bmcuZmFtaWx5bmV0bWFsbA==");
        allowedPackages.add("Y29tLnNhbXN1bmcuc29scG9wbWFsbA==");
        allowedPackages.add("a3IuZ28uc2VvdWwubW9iaWxlc2VvdWxqb2I=");
        allowedPackages.add("Y29tLmhpZ2hvbmUuaGlnaG9uZXJlc29ydA==");
        allowedPackages.add("Y29tLm1ldGxpZmUua29yZWEuaW50ZXJuYWwubWV0ZG8uYW5kcm9pZA==");
        allowedPackages.add("Y29tLnNraHkubGltZS5ncm91cHdhcmU=");
        allowedPackages.add("Y29tLnNraHkubGltZS5ncm91cHdhcmVfdA==");
        allowedPackages.add("Y29tLnNraHkubGltZS5hcHByb3ZhbA==");
        allowedPackages.add("Y29tLnNraHkubGltZS5hcHByb3ZhbF90");
        allowedPackages.add("Y29tLnNraHkuY29tbW9uLmZ0dw==");
        allowedPackages.add("Y29tLnNraHkuY29tbW9uLmZ0d190");
        allowedPackages.add("Y29tLnNoaWxsYWR1dHlmcmVl");
        allowedPackages.add("Y29tLnNoaWxsYWRmcy5zaGlsbGFDbk1vYmlsZQ==");
        allowedPackages.add("Y29tLnNoaWxsYWRmcy50Z3M=");
        allowedPackages.add("Y29tLm1ldGxpZmUua29yZWEuaW50ZXJuYWwucXVpY2t3aW4uYW5kcm9pZA==");
        allowedPackages.add("Y29tLm1ldGxpZmUua29yZWEuaW50ZXJuYWwubWV0ZG8uYW5kcm9pZA==");

        // The package name is encoded with NO_WRAP so no line break is appended, then matched as a
        // whole string. The bytes come from the platform default charset, and a name that differs
        // even in case encodes differently and is rejected.
        if (pkgName != null && allowedPackages.contains(Base64.encodeToString(pkgName.getBytes(), Base64.NO_WRAP))) {
            packageAllowed = true;
        }

        // A rejected package still gets full views and a visible cover. getInstance skips
        // initialization, so started stays false and every flag call answers SAFER_UNAVAILABLE.
        // The app's handler receives NOT_SUPPORT_APP (1077), and UnsupportedAppTask runs on its
        // own thread.
        if (!packageAllowed) {
            BlacklistMonitor.sendStateMessage(handler, NOT_SUPPORT_APP, null);
            Thread unsupportedAppThread = new Thread(new UnsupportedAppTask());
            unsupportedAppThread.start();
        }

        AssetManager am = context.getResources().getAssets();
        InputStream inStream = null;
        InputStream inStreamBG = null;
        // Set only when opening either image fails; the finally block uses it to choose between
        // decoding the streams and building plain bitmaps.
        boolean isImgFileException = false;

        try {
            // Both cover images must be present; a failure on either reports FILE_NOT_EXIST (3005)
            // to the app's handler.
            inStream = am.open("secure_landscape.png");
            inStreamBG = am.open("secure_portrait.png");

        } catch (IOException e) {

            isImgFileException = true;
            BlacklistMonitor.writeErrorLog(context.getPackageName(), ":SAFER:SAFER (There is no \"secure image file\" file in Asset) " + e.getMessage());
            BlacklistMonitor.sendStateMessage(handler, SAFER.FILE_NOT_EXIST, null);

        } finally {
            // The finally block assigns both bitmaps in every case, so addOverlays never gets a
            // null cover image.
            if (isImgFileException == false) {
                landscapeBitmap = BitmapFactory.decodeStream(inStream);
                portraitBitmap = BitmapFactory.decodeStream(inStreamBG);
                try {
                    inStream.close();
                    inStreamBG.close();
                } catch (IOException ioe) {
                    BlacklistMonitor.writeErrorLog(context.getPackageName(), ":SAFER:SAFER (InputStream close failed) " + ioe.getMessage());
                }
            }
            else {
                /* if image file Exception is occured then use black background */
                landscapeBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                // The fallback bitmaps are 1×1 pixels filled black; FIT_XY in addOverlays
                // stretches that pixel across the whole screen.
                portraitBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(landscapeBitmap);
                canvas.drawColor(Color.BLACK);
                canvas.save();

                canvas = new Canvas(portraitBitmap);
                canvas.drawColor(Color.BLACK);
                canvas.save();
            }
        }

        // Must follow the bitmap loading, because addOverlays puts the orientation-matching bitmap
        // into the new cover view.
        addOverlays();

        started = false;
        available = false;

        // On a model DeviceCompat reports as unsupported, ready turns false and the app's handler
        // gets NOT_SUPPORT_MODEL (1073). getInstance then skips initialization, and reinitialize
        // keeps the cover visible.
        if (DeviceCompat.isUnsupportedModel() == true) {
            ready = false;
            BlacklistMonitor.sendStateMessage(handler, NOT_SUPPORT_MODEL, null);
        }
        else {
            ready = true;
        }

        // The cover starts visible and stays so until the READY_MESSAGE_CODE branch of
        // MessageHandler hides it. Content therefore stays hidden while startup runs, and also
        // when startup never completes.
        overlayView.setVisibility(View.VISIBLE);
    }

    /**
     * Leak codes are LEAK_CODE_BASE plus an offset, e.g. WIFI_LEAK_APPEARED = 1000 + 1 = 1001 and
     * BLUETOOTH_LEAK_APPEARED = 1000 + 51 = 1051. The qualified forward reference to
     * LEAK_CODE_BASE compiles because it is a static final compile-time constant. That also lets
     * these values serve as case labels in MessageHandler.
     */
    public final static int WIFI_LEAK_APPEARED = (SAFER.LEAK_CODE_BASE + 1); //Wifi 누설
    public final static int WIFI_DEACTIVATED = (SAFER.LEAK_CODE_BASE + 2); //Wifi 비활성화
    public final static int WIFI_LEAK_DISAPPEARED = (SAFER.LEAK_CODE_BASE + 3); //Wifi 누설
    public final static int USB_LEAK_APPEARED = (SAFER.LEAK_CODE_BASE + 11); //USB 누설
    public final static int USB_LEAK_DISAPPEARED = (SAFER.LEAK_CODE_BASE + 12); //USB 누설
    private final static int LEAK_CODE_BASE = 1000;
    public final static int MIRRORING_LEAK_APPEARED = (SAFER.LEAK_CODE_BASE + 21); //미러링 누설
    public final static int MIRRORING_LEAK_DISAPPEARED = (SAFER.LEAK_CODE_BASE + 22); //미러링 누설
    public final static int SCREENCAPTUREAPP_LEAK_APPEARED = (SAFER.LEAK_CODE_BASE + 41); //캡처 어플리케이션 누설
    public final static int SCREENCAPTUREAPP_LEAK_DISAPPEARED = (SAFER.LEAK_CODE_BASE + 42); //캡처 어플리케이션 누설
    public final static int SCREENCAPTUREAPP_LEAK_APPEARED_RUNNING = (SAFER.LEAK_CODE_BASE + 43); //캡처 어플리케이션 누설
    public final static int EMULATOR_LEAK_APPEARED = (SAFER.LEAK_CODE_BASE + 31); //에뮬레이터 감지
    public final static int ROOTING_LEAK_APPEARED = (SAFER.LEAK_CODE_BASE + 32); //루팅 감지
    public final static int BLUETOOTH_DEACTIVATED = (SAFER.LEAK_CODE_BASE + 52); //Bluetooth 비활성화 감지
    public final static int BLUETOOTH_LEAK_APPEARED = (SAFER.LEAK_CODE_BASE + 51); //Bluetooth 누설
    public final static int BLUETOOTH_LEAK_DISAPPEARED = (SAFER.LEAK_CODE_BASE + 53); //Bluetooth 누설
    public final static int SCREENSHOT_PROTECTED = (SAFER.LEAK_CODE_BASE + 61); //화면 스크린샷 보호
    public final static int SCREENSHOT_NOT_PROTECTED = (SAFER.LEAK_CODE_BASE + 62); //화면 스크린샷 미 보호
    public final static int LICENSE_CHECK_FAILED = (SAFER.LEAK_CODE_BASE + 75); // License Check Failed
    public final static int NOT_LATEST_LIBRARY = (SAFER.LEAK_CODE_BASE + 74); // SAFER 라이브러리 최신 버전 아님 (업데이트 필요)
    public final static int NOT_SUPPORT_MODEL = (SAFER.LEAK_CODE_BASE + 73); // 미지원 단말 로딩
    /**
     * The codes in the 1070s that this class sends (1071, 1073, 1077) go straight to the app's
     * handler. MessageHandler has no case for any of them and would not forward them.
     */
    public final static int SAFER_AVAILABLE = (SAFER.LEAK_CODE_BASE + 71); // SAFER 사용 가능 상태로 변환
    public final static int NOT_SUPPORT_APP = (SAFER.LEAK_CODE_BASE + 77); // 미지원 App 로딩
    /**
     * Internal codes handled by MessageHandler itself: 2000 forces a cover redraw and 3000
     * completes startup. ConfigWaitThread sends 3000 as a literal, so that value must stay in
     * step.
     */
    private final static int REFRESH_MESSAGE_CODE = 2000;
    private final static int READY_MESSAGE_CODE = 3000;
    /**
     * Network and parse failure codes sent by startNetworkTask2 to messageHandler, which forwards
     * them unchanged to the app's handler. FILE_NOT_EXIST is sent straight from the constructor
     * instead.
     */
    public final static int NETWORK_IO_EXCEPTION = 3001;
    public final static int SOCKET_TIMEOUT_EXCEPTION = 3002;
    public final static int MALFORMED_URL_EXCEPTION = 3003;
    public final static int XML_PULLPARSER_EXCEPTION = 3004;
    public final static int FILE_NOT_EXIST = 3005;                //asset에 보안 이미지 파일이 없음
    /**
     * The SharedPreferences file name is this prefix plus the host package name, so each app keeps
     * its own saved feature states.
     */
    private final static String STARTED_FUNCTIONS_PREFIX = "com.talsara.capture_safer.started_functions.";
    /**
     * Keys for the saved on/off state of each feature. setSecureFlag writes them from live guard
     * state when persistFlags is true, and restoreSecureFlags reads them back.
     */
    private final static String WIFI_START_KEY = "SAFER.WIFI_START";
    private final static String BLUETOOTH_START_KEY = "SAFER.BLUETOOTH_START";
    private final static String MIRRORING_START_KEY = "SAFER.MIRRORING_START";
    private final static String WATERMARK_START_KEY = "SAFER.WATERMARK_START";
    private final static String USB_START_KEY = "SAFER.USB_START";
    /**
     * The one shared instance; volatile so a thread other than the creating one sees the fully
     * assigned reference.
     */
    private static volatile SAFER instance = null;
    private Activity activity = null;
    /**
     * Package-private so ConfigWaitThread can read the package name for its error log.
     */
    Context context = null;
    /**
     * The app's handler, which receives every state code this class reports; isReady() requires it
     * to be non-null.
     */
    private Handler handler = null;
    /**
     * Full-screen cover drawn above the watermark and the content. It is shown while protection is
     * not confirmed or while a leak is active.
     */
    private ImageView overlayView = null;
    private MonitorWifi wifiGuard = null;
    private PowerStateReceiver usbGuard = null;
    private MirroringGuard mirroringGuard = null;
    private MonitorWifiDirect screenCaptureGuard = null;
    private ScreenshotReceiver keyCaptureGuard = null;
    private BlacklistMonitor appGuard = null;
    private BluetoothGuard bluetoothGuard = null;
    /**
     * Live set of enabled features. setSecureFlag keeps the caller's set object itself and removes
     * from it any feature that failed to start.
     */
    private EnumSet<SECURE_FLAGS> secureFlags = null;
    /**
     * URL read from config.json; startNetworkTask2 stores parsed values only when its url argument
     * equals this string.
     */
    String mconfigUrl = null;
    /**
     * started and available must both be true for isRunning(). started marks that startup passed
     * the environment checks; available marks that the screenshot receiver registered.
     */
    private boolean started;
    private boolean available;
    /**
     * Records device support and is distinct from isReady(), which only checks context and
     * handler.
     */
    private boolean ready;
    private boolean packageAllowed;
    String configVersion;
    /**
     * serverSsids and serverPackageNames collect values parsed by startNetworkTask2;
     * writeConfigToStorage merges them into wifiWhitelist and appBlacklist.
     */
    ArrayList<String> serverSsids;
    ArrayList<String> serverPackageNames;
    ArrayList<String> wifiWhitelist;
    ArrayList<String> appBlacklist;
    /**
     * Shared with ConfigWaitThread, which reads it from another thread in a polling loop.
     */
    int configState;
    /**
     * When true, setSecureFlag saves guard states to SharedPreferences, and restoreSecureFlags
     * restarts them on ready and on resume.
     */
    private boolean persistFlags;
    private Bitmap landscapeBitmap;
    private Bitmap portraitBitmap;
    /**
     * Field initializers run before the constructor body, so this handler exists throughout
     * construction. Handler's no-argument constructor binds to the creating thread's Looper, so
     * getInstance must run on a thread that has one, such as the main thread.
     */
    MessageHandler messageHandler = new MessageHandler(this);
    /**
     * The tile painted by initWatermark. When it is null at addOverlays time, a watermark with a
     * fixed default text is generated.
     */
    private Bitmap watermarkBitmap = null;
    private ImageView watermarkView = null;
    private String spareString;

    /**
     * Creates both overlay views and adds them to the activity's content. A later call from
     * reinitialize adds a fresh pair to the new activity rather than moving the old views.
     */
    private void addOverlays() {

        overlayView = new ImageView(activity);
        // The watermark view must exist before initWatermark runs, since that method sets its
        // alpha and background.
        watermarkView = new ImageView(activity);
        watermarkView.setScaleType(ImageView.ScaleType.FIT_XY);
        watermarkView.setClickable(false);
        watermarkView.setFocusable(false);
        if (watermarkBitmap == null) {
            this.initWatermark("EXAMPLECO");

        } else {
            applyWatermarkBackground();
        }

        // The cover image is picked from the orientation at the time of this call only.
        Configuration config = context.getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            overlayView.setImageBitmap(landscapeBitmap);
        } else {
            overlayView.setImageBitmap(portraitBitmap);
        }

        overlayView.setScaleType(ImageView.ScaleType.FIT_XY);


        // The watermark view is added first, so the cover view added after it is drawn above it;
        // both fill the parent.
        activity.addContentView(watermarkView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        activity.addContentView(overlayView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Both views start hidden; the constructor then shows the cover, and showWatermark shows
        // the watermark.
        if (watermarkView != null) {
            watermarkView.setVisibility(View.INVISIBLE);
        }

        if (overlayView != null) {
            overlayView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * showOverlays uses VISIBLE and hideOverlays uses GONE, which also drops the views from
     * layout. INVISIBLE, used elsewhere, keeps them laid out but undrawn.
     */
    private void showOverlays() {
        if (watermarkView != null) { watermarkView.setVisibility(View.VISIBLE); }
        if (overlayView != null) { overlayView.setVisibility(View.VISIBLE); }
    }

    private void hideOverlays() {
        if (watermarkView != null) { watermarkView.setVisibility(View.GONE); }
        if (overlayView != null) { overlayView.setVisibility(View.GONE); }
    }

    /**
     * Paints one line of fixed text at size 10 as the watermark tile. The bitmap is the measured
     * text width plus 20 pixels wide, giving a 10 pixel margin each side, and 170 pixels tall with
     * the baseline at 160. For example, text measuring 300 px gives a 320×170 tile.
     */
    private void createDefaultWatermark() {
        Typeface font = Typeface.create("Serif", Typeface.NORMAL);
        Paint textPaint = new Paint();
        textPaint.setTypeface(font);
        textPaint.setColor(Color.BLUE);
        textPaint.setTextSize(10);
        textPaint.setShadowLayer(1f, 0f, 1f, Color.GRAY);

        String str = "화면 캡쳐 방지 모듈의 데모 사용기간이 만료되었습니다.";
        int watermarkWidth = (int)textPaint.measureText(str) + 20;
        int watermarkHeight = 170;
        this.watermarkBitmap = Bitmap.createBitmap(watermarkWidth, watermarkHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(watermarkBitmap);
        Rect bounds = new Rect();
        textPaint.getTextBounds(str, 0, str.length(), bounds);
        canvas.drawText(str, 10.0f, watermarkHeight - 10.0f, textPaint);

        applyWatermarkBackground();
    }

    /**
     * Sets watermarkBitmap as a tiled background of watermarkView, repeating in both directions so
     * a small tile covers the whole screen. Does nothing while either is null, which leaves any
     * earlier background in place.
     */
    @TargetApi(16)
    private void applyWatermarkBackground() {
        if (watermarkBitmap == null || watermarkView == null) {
            return;
        }

        BitmapDrawable drawable = new BitmapDrawable(null, watermarkBitmap);
        drawable.setTileModeX(Shader.TileMode.REPEAT);
        drawable.setTileModeY(Shader.TileMode.REPEAT);

        // setBackground exists only from API 16. On older runtimes the call raises
        // NoSuchMethodError, and setBackgroundDrawable is used instead.
        try {
            watermarkView.setBackground(drawable);
        } catch (NoSuchMethodError e) {
            watermarkView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Runs on every getInstance call after the first. It rebinds to a new activity or handler and
     * re-registers the screenshot receiver. It also clears the feature set, so callers must set
     * flags again or rely on restoreSecureFlags, and rereads config.json.
     */
    private void reinitialize(final Activity activity, Handler parentHandler, boolean persist) {
        // Only a different activity gets new overlays; the same activity keeps its existing views.
        if (!activity.equals(this.activity)) {
            this.activity = activity;
            this.context = activity;
            addOverlays();
        }
        if (!parentHandler.equals(this.handler)) { this.handler = parentHandler; }
        this.persistFlags = persist;
        this.secureFlags = EnumSet.noneOf(SECURE_FLAGS.class);

        // available follows the screenshot registration result. The cover is hidden and
        // SAFER_AVAILABLE (1071) sent only if started was already true from the first startup.
        if (this.ready) {
            if (startKeyCapture() == true) {
                this.available = true;
            }
            else {
                this.available = false;
                // Without screenshot protection the cover stays up, and the app's handler gets
                // SCREENSHOT_NOT_PROTECTED (1062).
                this.overlayView.setVisibility(View.VISIBLE);
                BlacklistMonitor.sendStateMessage(handler, SCREENSHOT_NOT_PROTECTED, null);
            }
            if (isRunning() == true) {
                this.overlayView.setVisibility(View.INVISIBLE);
                BlacklistMonitor.sendStateMessage(handler, SAFER_AVAILABLE, null);
            }
        }
        else {
            // On an unsupported device the cover stays visible.
            this.overlayView.setVisibility(View.VISIBLE);
        }

        try {
            // Asset entries are appended to the existing list rather than replacing it.
            if (appBlacklist == null) {
                appBlacklist = new ArrayList<String>();
            }

            AssetManager am = context.getResources().getAssets();
            AssetManager.AssetInputStream ais = (AssetManager.AssetInputStream) am.open(ASSET_CONFIG_FILE_NAME);
            // The buffer is sized from available() and filled by one read; the bytes become a
            // String in the platform default charset.
            byte[] buffer = new byte[ais.available()];
            ais.read(buffer);
            ais.close();
            String jsonString = new String(buffer);
            JSONObject jo = new JSONObject(jsonString);

            // getString and getJSONArray throw JSONException when a key is missing, ending the
            // parse; mconfigUrl stays set if only the array is missing.
            mconfigUrl = jo.getString("mcs_config_url");
            StringBuilder sb = new StringBuilder("mconfigURL : ").append(mconfigUrl);
            JSONArray ja = jo.getJSONArray("determined_app_blacklist");
            int size = ja.length();

            for (int i = 0; i < size; i++) {
                StringBuilder sb1 = new StringBuilder("blacklist(asset): ").append(ja.getString(i));
                appBlacklist.add(ja.getString(i));
            }

        } catch (IOException ioex) {
            StringBuilder sb = new StringBuilder("SAFER:init:IOException").append(ioex.getMessage());
            BlacklistMonitor.writeErrorLog(context.getPackageName(), String.format("SAFER:init IOException: %s", ioex.getMessage()));
        } catch (JSONException  jex) {
            StringBuilder sb = new StringBuilder("SAFER:init:JSONException").append(jex.getMessage());
            BlacklistMonitor.writeErrorLog(context.getPackageName(), String.format("SAFER:init JSONException: %s", jex.getMessage()));
        } catch(Exception exx) {
            StringBuilder sb = new StringBuilder("SAFER:init:Exception").append(exx.getMessage());
            BlacklistMonitor.writeErrorLog(context.getPackageName(), String.format("SAFER:init Exception: %s", exx.getMessage()));
        }
    }

    /**
     * WIFI 보안 기능을 실시
     *
     * @return WIFI 보안 기능이 정상동작 여부
     */
    private boolean startWifi() {
        // Works only while running and ready. The MonitorWifi guard is created once with
        // wifiWhitelist and reused afterwards. A guard that is already monitoring counts as
        // success without being reopened.
        boolean isRetValue = false;

        if (isRunning() && isReady()) {
            if (wifiGuard == null) {
                wifiGuard = new MonitorWifi(wifiWhitelist);
            }

            if (wifiGuard != null) {
                if (wifiGuard.isMonitoring() == false) {
                    isRetValue = wifiGuard.open(context, messageHandler);
                } else {
                    isRetValue = true;
                }
            }
        }
        return isRetValue;
    }

    /**
     * MirroringCHECK 보안 기능을 실시
     *
     * @return MirroringCHECK 보안 기능이 정상동작 여부
     */

    private boolean startMirroring() {
        // Starts the mirroring guard and, where available, the Wi-Fi Direct guard. If
        // MonitorWifiDirect cannot be built on this runtime (UnsupportedClassVersionError),
        // mirroring runs alone and its start result is returned.
        boolean isRetValue = false;
        boolean isWifiDirectReady = false;

        if (isRunning() && isReady()) {
            if (mirroringGuard == null) {
                mirroringGuard = new MirroringGuard();
            }

            if (screenCaptureGuard == null) {
                try {
                    screenCaptureGuard = new MonitorWifiDirect();
                    isWifiDirectReady = true;
                } catch (UnsupportedClassVersionError uerr) {
                    uerr.printStackTrace();
                    isWifiDirectReady = false;
                }
            } else {
                isWifiDirectReady = true;
            }

            // Passes when Wi-Fi Direct is unavailable or its guard exists. When the Wi-Fi Direct
            // guard is opened here, its result replaces the mirroring result; e.g. mirroring true
            // and Wi-Fi Direct false returns false.
            if (mirroringGuard != null && (isWifiDirectReady == false || screenCaptureGuard != null)) {
                if (mirroringGuard.isActive() == false) {
                    isRetValue = mirroringGuard.start(context, messageHandler);
                } else {
                    isRetValue = true;
                }

                if (screenCaptureGuard != null && screenCaptureGuard.isOpen() == false) {
                    isRetValue = screenCaptureGuard.open(context, messageHandler);
                }
            } else {
                mirroringGuard = null;
                screenCaptureGuard = null;
            }
        }
        return isRetValue;
    }

    /**
     * screenCAPTURE 보안 기능을 실시
     *
     * @return screenCAPTURE 보안 기능이 정상동작 여부
     */
    private boolean startKeyCapture() {
        // Registers ScreenshotReceiver against the activity's window. Unlike the other start
        // methods it needs only isReady(), not isRunning(), because its result is what sets
        // available. A receiver that is already registered counts as success, and any exception
        // yields false.
        boolean result = true;

        try {
            if (isReady() == false) {
                return false;
            }

            if (keyCaptureGuard == null) {
                keyCaptureGuard = new ScreenshotReceiver();
            }

            if (keyCaptureGuard == null) {
                result = false;
            }
            else if (keyCaptureGuard.isRegistered() == false) {
                result = keyCaptureGuard.register(context, messageHandler, this.activity.getWindow());
            }
        }
        catch (Exception exx) {
            // An exception here is swallowed and the method returns false.
            exx.getMessage();
            result = false;
        }

        return result;
    }

    /**
     * 화면키 보안 기능을 모니터링을 중지
     */
    private void stopKeyCapture() {

        // Unregisters the screenshot receiver if it is registered. The receiver object is kept for
        // the next startKeyCapture, and any exception is swallowed.
        try {
            if (this.keyCaptureGuard == null) {
                return;
            }

            if (this.keyCaptureGuard.isRegistered()) {
                this.keyCaptureGuard.unregister();
            }
        }
        catch (Exception exx) {
            String errorMsg = exx.getMessage();
        }
    }

    /**
     * app blacklist 보안 기능을 실시
     *
     * @return app blacklist 보안 기능이 정상동작 여부
     */
    private boolean startAppCheck() {
        // Needs isRunning() and isReady(). The BlacklistMonitor is built once from the context,
        // and startMonitoring is called on every invocation, not only the first.
        boolean isRetValue = false;

        try {
            if (isRunning() == false || isReady() == false) {
                return false;
            }

            if (appGuard == null) {
                appGuard = new BlacklistMonitor(context);
            }

            if (appGuard != null) {
                isRetValue = appGuard.startMonitoring(context, messageHandler);
            }
        } catch (Exception exx) {
            String errorMsg = exx.getMessage();
            isRetValue = true;
        }

        return isRetValue;
    }

    /**
     * BLUETOOTH 가드 모니터링을 시작
     *
     * @return 상태. true이면 정상적으로 동작중임
     */
    private boolean startBluetooth() {
        // Follows the startWifi pattern for BluetoothGuard: false unless running and ready,
        // created once, and true without restarting when already active.
        boolean isRetValue = false;

        if (isRunning() && isReady()) {
            if (bluetoothGuard == null) {
                bluetoothGuard = new BluetoothGuard();
            }

            if (bluetoothGuard != null) {
                if (bluetoothGuard.isActive() == false) {
                    isRetValue = bluetoothGuard.start(context, messageHandler);
                } else {
                    isRetValue = true;
                }
            }
        }

        return isRetValue;
    }

    /**
     * 워터마크 보안 기능을 실시
     *
     * @return 워터마크 보안 기능이 정상동작 여부
     */
    private boolean showWatermark() {
        // Shows the watermark and the cover together and always reports true. setSecureFlag then
        // calls refreshOverlayVisibility, which hides the cover again while running with no active
        // leak, leaving only the watermark.
        if (watermarkView != null) {
            watermarkView.setVisibility(View.VISIBLE);
        }

        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }

        return true;
    }

    private void hideWatermark() {

        // Uses GONE for both views. After setSecureFlag, refreshOverlayVisibility brings the cover
        // back to VISIBLE or INVISIBLE while running; on pause both stay GONE.
        try {
            if (watermarkView != null) { watermarkView.setVisibility(View.GONE); }
            if (overlayView != null) { overlayView.setVisibility(View.GONE); }
        } catch (Exception exx) {
            String errorMsg = exx.getMessage();
        }
    }

    private boolean isReady() {
        // Checks only that context and handler are set and does not read the ready field, so the
        // guards depend on both isReady() and isRunning().
        if (context == null || handler == null) {
            return false;
        }
        return true;
    }

    private void refreshOverlayVisibility() {
        // While running, the cover follows isAnyLeakActive(); when not running, visibility is left
        // as it is.
        if (isRunning()) {
            if (isAnyLeakActive()) {
                overlayView.setVisibility(View.VISIBLE);
            } else {
                overlayView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private static Boolean isLicenseValid() {

        // Formats the current time as yyyyMMddHHmmss in the Korean locale and parses it and the
        // fixed limit as float. Returns true while the limit is larger.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        Date currentTime = new Date(System.currentTimeMillis());
        String licenseTime = "99991231235959";

        String current = dateFormat.format(currentTime);
        float expiredLicenseTime = Float.parseFloat(licenseTime);
        float currentTime1 = Float.parseFloat(current);

        if (expiredLicenseTime > currentTime1) {
            return true;
        }

        return false;
    }

    private boolean checkEnvironment() {
        // Makes the same emulator and root tests that getInstance and initInstance make inline. A
        // manufacturer of unknown or a model of sdk reports EMULATOR_LEAK_APPEARED (1031); a
        // positive RootDetector result reports ROOTING_LEAK_APPEARED (1032). Either returns false.
        if (Build.MANUFACTURER.equalsIgnoreCase("unknown") || Build.MODEL.equalsIgnoreCase("sdk")) {
            BlacklistMonitor.sendStateMessage(handler, EMULATOR_LEAK_APPEARED, null);
            return false;
        }

        if (RootDetector.isRooted()) {
            BlacklistMonitor.sendStateMessage(handler, ROOTING_LEAK_APPEARED, null);
            return false;
        }

        return true;
    }

    @SuppressLint("InlinedApi")
    private boolean isAdbEnabled() {
        // Reads the ADB_ENABLED setting through Settings.Secure with a default of 0, so a missing
        // value counts as disabled; the result is logged under the MCS-A tag.
        boolean isADBEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0;
        Log.i("MCS-A", "USB Debugging Mode : " + isADBEnabled);

        return isADBEnabled ? true : false;
    }

    /**
     * SAFER 객체를 생성
     *
     * @param activity        화면 캡쳐를 막으려는 activity
     * @param parentHandler   화면 캡쳐 발생시 메시지를 담을 handler
     * @param persist         앱 개발자가 설정한 보안 플래그 값을 유지할 것인지 여부 If true, use persistence
     *                        feature of the boolean type SAFER flag
     * @return SAFER 객체
     */

    public static SAFER getInstance(Activity activity, Handler parentHandler, boolean persist) {
        // Returns the shared instance. The first call constructs it and runs startup only when
        // ready and packageAllowed are both true. Every later call goes through reinitialize with
        // the new activity, handler and persist value.
        Log.i("MCS-A", "Start instance creation...");
        getVersion();

        if (instance == null) {
            synchronized (SAFER.class) {
                SAFER safer = new SAFER(activity, parentHandler, persist);
                instance = safer;

                if (instance.ready == true && instance.packageAllowed == true) {
                    Log.i("MCS-A", "Start instance initialization...");

                    // Fresh lists and configState -1 are set before the threads start, because
                    // ConfigWaitThread polls configState and startNetworkTask2 appends to the
                    // server lists.
                    instance.wifiWhitelist = new ArrayList<String>();
                    instance.serverSsids = new ArrayList<String>();
                    instance.serverPackageNames = new ArrayList<String>();
                    instance.appBlacklist = new ArrayList<String>();
                    instance.configState = -1;

                    try {
                        AssetManager am = instance.context.getResources().getAssets();

                        AssetManager.AssetInputStream ais = (AssetManager.AssetInputStream) am.open(ASSET_CONFIG_FILE_NAME);

                        byte[] buffer = new byte[ais.available()];
                        ais.read(buffer);
                        ais.close();

                        String jsonString = new String(buffer);
                        JSONObject jo = new JSONObject(jsonString);
                        // Only IOException and JSONException are caught here, unlike reinitialize,
                        // which also catches any other exception.
                        instance.mconfigUrl = jo.getString("mcs_config_url");
                        StringBuilder sb = new StringBuilder("mconfigURL : ").append(instance.mconfigUrl);
                        JSONArray ja = jo.getJSONArray("determined_app_blacklist");

                        int size = ja.length();

                        for (int i = 0; i < size; i++) {
                            StringBuilder sb1 = new StringBuilder("blacklist(asset): ").append(ja.getString(i));
                            instance.appBlacklist.add(ja.getString(i));
                        }

                    } catch (IOException ioex) {
                        StringBuilder sb = new StringBuilder("SAFER:init:IOException").append(ioex.getMessage());
                        BlacklistMonitor.writeErrorLog(instance.context.getPackageName(), String.format("SAFER:init IOException: %s", ioex.getMessage()));
                    } catch (JSONException jex) {
                        StringBuilder sb = new StringBuilder("SAFER:init:JSONException").append(jex.getMessage());
                        BlacklistMonitor.writeErrorLog(instance.context.getPackageName(), String.format("SAFER:init JSONException: %s", jex.getMessage()));
                    }

                    // Both threads are created up front but started only after the environment
                    // checks and screenshot registration succeed.
                    Thread configThread = new ConfigWaitThread(instance);

                    Thread monitorThread = new StartupThread(instance);

                    boolean confirm = true;

                    // An emulator or a rooted device leaves started false, so the instance never
                    // runs and its cover stays visible. The app's handler receives 1031 or 1032.
                    if (Build.MANUFACTURER.equalsIgnoreCase("unknown") || Build.MODEL.equalsIgnoreCase("sdk")) {
                        BlacklistMonitor.sendStateMessage(instance.handler, LEAK_CODE_BASE + 31, null);
                        confirm = false;
                    } else if (RootDetector.isRooted()) {
                        BlacklistMonitor.sendStateMessage(instance.handler, LEAK_CODE_BASE + 32, null);
                        confirm = false;
                    }

                    if (confirm) {
                        // started is set before startKeyCapture, so that once available follows,
                        // isRunning() holds for the threads and the ready message.
                        instance.started = true;
                        if (instance.startKeyCapture() == true) {
                            instance.available = true;
                            // StartupThread starts before ConfigWaitThread. If screenshot
                            // registration fails, neither starts, available stays false, and the
                            // app gets SCREENSHOT_NOT_PROTECTED (1062).
                            monitorThread.start();
                            configThread.start();
                        }
                        else {
                            BlacklistMonitor.sendStateMessage(instance.handler, SAFER.SCREENSHOT_NOT_PROTECTED, null);
                        }
                    }
                    Log.i("MCS-A", "Instance initialization ended.");
                }
            }
        } else {
            instance.reinitialize(activity, parentHandler, persist);
        }

        Log.i("MCS-A", "Instance creation ended.");

        return instance;
    }

    public static String getVersion() {
        // Fixed version string; writeConfigToStorage compares it with the version read from the
        // remote XML.
        return "CaptureSAFER v1.2.35";
    }

    private boolean isRunning() {
        // Both flags must hold. started comes from startup or the ready message; available comes
        // from screenshot registration and is cleared on pause.
        return started && available;
    }

    /**
     * 화면 캡쳐를 막고자 하는 애플리케이션의 event를 SAFER에게 전달
     *
     * @param appEvent 애플리케이션 event
     */
    public final void setEvent(APPLICATION_EVENT appEvent) {
        // Ignored until startup has set started. Resume re-registers the screenshot receiver
        // first, because startAppCheck and restoreSecureFlags both require isRunning(), which
        // depends on available.
        if (!this.started) {
            return;
        }

        if (APPLICATION_EVENT.APP_RESUME == appEvent) {
            this.available = this.startKeyCapture();
            this.startAppCheck();
            this.restoreSecureFlags();

            // When DeviceCompat asks for a recheck, the cover is shown and RecheckThread runs in
            // the background.
            if (DeviceCompat.needsRecheck() == true) {
                this.overlayView.setVisibility(View.VISIBLE);
                Thread asyncEnvironmentCheck = new RecheckThread(this);
                asyncEnvironmentCheck.start();
            }
        } else if (APPLICATION_EVENT.APP_PAUSE == appEvent) {
            // Pause stops every guard and the screenshot receiver but keeps the guard objects and
            // the feature set. It then clears available, so isRunning() is false until the next
            // resume.
            this.stopWifi();
            this.stopUsb();
            this.stopMirroring();
            this.stopBluetooth();

            try {
                if (this.appGuard != null) {
                    if (this.appGuard.isMonitoring()) {
                        this.appGuard.stopMonitoring();
                    }
                }
            } catch (Exception exx) {
                String errorMsg = exx.getMessage();
            }

            this.hideWatermark();

            try {
                if (this.keyCaptureGuard != null) {
                    if (this.keyCaptureGuard.isRegistered()) {
                        this.keyCaptureGuard.unregister();
                    }
                }
            } catch (Exception exx) {
                String errorMsg = exx.getMessage();
            }

            this.available = false;
        }
    }

    public final RETURN_CODES addSecureFlag(SECURE_FLAGS flag) {
        // Adds one feature by passing the current set, with the flag added, to setSecureFlag. A
        // flag already in the set returns SUCCESS without restarting anything. When not running,
        // the cover is shown and SAFER_UNAVAILABLE returned.
        if (isRunning() == false) {
            this.overlayView.setVisibility(View.VISIBLE);
            return RETURN_CODES.SAFER_UNAVAILABLE;
        }
        if (!this.secureFlags.contains(flag)) {
            this.secureFlags.add(flag);
            // setSecureFlag removes a feature that failed to start from this same set, so after a
            // FAIL the flag is absent again.
            EnumSet<RETURN_CODES> rets = this.setSecureFlag(secureFlags);
            if (rets.contains(RETURN_CODES.SUCCESS) == true) {
                return RETURN_CODES.SUCCESS;
            } else {
                return RETURN_CODES.FAIL;
            }
        }

        return RETURN_CODES.SUCCESS;
    }

    public final void initWatermark(String text) {
        // Default styling: Serif bold italic, size 12, gray, at half opacity.
        initWatermark(text, Typeface.create("Serif", Typeface.BOLD_ITALIC), 12, Color.GRAY, 0.5f);
    }

    public final EnumSet<SECURE_FLAGS> getSecureFlags() {

        // Returns the live set object, so changes made by the caller affect the instance directly.
        return this.secureFlags;
    }

    public final RETURN_CODES removeSecureFlag(SECURE_FLAGS flag) {
        // Mirror of addSecureFlag: removes the flag and reapplies the whole set, which stops that
        // feature's guard. An absent flag returns SUCCESS without changes.
        if (isRunning() == false) {
            this.overlayView.setVisibility(View.VISIBLE);
            return RETURN_CODES.SAFER_UNAVAILABLE;
        }
        if (this.secureFlags.contains(flag)) {
            this.secureFlags.remove(flag);
            EnumSet<RETURN_CODES> rets = this.setSecureFlag(secureFlags);
            if (rets.contains(RETURN_CODES.SUCCESS) == true) {
                return RETURN_CODES.SUCCESS;
            } else {
                return RETURN_CODES.FAIL;
            }
        }

        return RETURN_CODES.SUCCESS;
    }

    /**
     * SAFER 에 보안 기능 전체를 재설정함 보안기능 설정시 모든 기능을 설정?Enumset를 이용
     *
     * @param flags 보안기능 세트
     * @return 보안 기능 설정 결과 set
     */

    public final EnumSet<RETURN_CODES> setSecureFlag(EnumSet<SECURE_FLAGS> flags) {
        // Applies a full feature set in a fixed order (Wi-Fi, USB, mirroring, Bluetooth,
        // watermark), starting features in the set and stopping the rest, then refreshes the
        // cover. The result holds SUCCESS when no step failed, otherwise FAIL plus one error per
        // failed feature. For example, {SAFER_WIFI, SAFER_USB} with Wi-Fi failing returns {FAIL,
        // WIFI_START_ERROR} and leaves the set as {SAFER_USB}.
        EnumSet<RETURN_CODES> rets = EnumSet.noneOf(RETURN_CODES.class);
        if (isRunning() == false) {
            this.overlayView.setVisibility(View.VISIBLE);
            rets.add(RETURN_CODES.FAIL);
            rets.add(RETURN_CODES.SAFER_UNAVAILABLE);
            return rets;
        }
        if (flags == null) {
            rets.add(RETURN_CODES.FAIL);
            rets.add(RETURN_CODES.SECURE_FLAGS_NULL);
            return rets;
        }
        // The caller's set object is kept as the live set, not copied, and is edited below when a
        // feature fails to start.
        this.secureFlags = flags;

        if (this.secureFlags.contains(SECURE_FLAGS.SAFER_WIFI)) {
            if (this.startWifi() == false) {
                rets.add(RETURN_CODES.WIFI_START_ERROR);
                this.secureFlags.remove(SECURE_FLAGS.SAFER_WIFI);
            }
        } else {
            this.stopWifi();
        }

        if (this.secureFlags.contains(SECURE_FLAGS.SAFER_USB)) {
            if (this.startUsb() == false) {
                rets.add(RETURN_CODES.USB_START_ERROR);
                this.secureFlags.remove(SECURE_FLAGS.SAFER_USB);
            }
        } else {
            this.stopUsb();
        }

        if (this.secureFlags.contains(SECURE_FLAGS.SAFER_MIRRORING)) {
            if (this.startMirroring() == false) {
                rets.add(RETURN_CODES.MIRRORING_START_ERROR);
                this.secureFlags.remove(SECURE_FLAGS.SAFER_MIRRORING);
            }
        } else {
            this.stopMirroring();
        }


        if (this.secureFlags.contains(SECURE_FLAGS.SAFER_BLUETOOTH)) {
            if (this.startBluetooth() == false) {
                rets.add(RETURN_CODES.BLUETOOTH_START_ERROR);
                this.secureFlags.remove(SECURE_FLAGS.SAFER_BLUETOOTH);
            }
        } else {
            this.stopBluetooth();
        }

        // The watermark never adds an error code, since showWatermark always succeeds.
        if (this.secureFlags.contains(SECURE_FLAGS.SAFER_WATERMARK)) {
            this.showWatermark();
        } else {
            this.hideWatermark();
        }

        // Must run after showWatermark or hideWatermark, both of which change the cover's
        // visibility.
        this.refreshOverlayVisibility();

        if (rets.isEmpty()) {
            rets.add(RETURN_CODES.SUCCESS);
        } else {
            rets.add(RETURN_CODES.FAIL);
        }

        // Saved states come from the guards themselves rather than from the set, and commit writes
        // synchronously before returning.
        if (this.persistFlags == true) {
            SharedPreferences prefs = context.getSharedPreferences(STARTED_FUNCTIONS_PREFIX + context.getPackageName(), 0);
            prefs.edit()
                    .putBoolean(WIFI_START_KEY, this.wifiGuard != null && this.wifiGuard.isMonitoring())
                    .putBoolean(BLUETOOTH_START_KEY, this.bluetoothGuard != null && this.bluetoothGuard.isActive())
                    .putBoolean(MIRRORING_START_KEY, this.mirroringGuard != null && this.mirroringGuard.isActive())
                    .putBoolean(USB_START_KEY, this.usbGuard != null && this.usbGuard.isRegistered())
                    .commit();
        }

        return rets;
    }

    /**
     * Renders wmText as a rotated line on a tile bitmap and installs it as the watermark
     * background. The font size is tripled from API 26 (O) on, then scaled by display density;
     * e.g. size 12 at density 2.0 gives 12 × 3 × 2 = 72 px. A null text clears watermarkBitmap and
     * returns, leaving the view's current background unchanged.
     */
    @TargetApi(16)
    public final void initWatermark(String wmText, Typeface typeface, int fontSize, int color, float opacity) {
        if (wmText == null || wmText == "") {
            watermarkBitmap = null;
            return;
        }

        int adjustedFontSize = fontSize;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final float DISPLAY_RESOLUTION_RATIO = 3.0f;
            // The compound assignment multiplies as float and narrows back to int, e.g. 12 × 3.0 =
            // 36.
            adjustedFontSize *= DISPLAY_RESOLUTION_RATIO;
        }

        final float density = context.getResources().getDisplayMetrics().density;
        float fontSizePixels = adjustedFontSize * density;

        // View.setAlpha(float) takes 0 to 1. If it is missing at runtime, the int variant on
        // ImageView takes 0 to 255, e.g. 0.5 becomes 127.
        try {
            watermarkView.setAlpha(opacity);
        } catch (java.lang.NoSuchMethodError e) {
            watermarkView.setAlpha((int)(opacity * 255));
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setColor(color);
        paint.setTextSize(fontSizePixels);

        paint.measureText(wmText);
        float width = paint.measureText(wmText);
        // Text narrower than 250 px is treated as 250 px, so the tile has a minimum size.
        if (width < 250.0f) {
            width = 250.0f;
        }

        // The tile is the text width plus 280 px wide and plus 150 px tall; e.g. 400 px of text
        // gives a 680×550 bitmap.
        float watermarkWidth = width + 280.0f;
        float watermarkHeight = width + 150.0f;

        {
            /* create cache bitmap */
            watermarkBitmap = Bitmap.createBitmap((int) watermarkWidth, (int) watermarkHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(watermarkBitmap);
            Rect bounds = new Rect();
            paint.getTextBounds(wmText, 0, wmText.length(), bounds);

            // Placement comes from the tile and text bounds. With a 680×550 tile and bounds of
            // 400×50, x = (280 / 10) + 30 = 58, negated to -58, and y = 600 / 3 = 200.
            int x = ((watermarkBitmap.getWidth() - bounds.width()) / 10) + 30; //positive x,y
            int y = (watermarkBitmap.getHeight() + bounds.height()) / 3;
            x = -x;


            // The canvas rotates -30 degrees about its top-left corner, so the text slopes upward.
            // The start point is x scaled by density and a y of 200 + y + three font heights; e.g.
            // at density 2 and 72 px text, that is (-116, 616) in the rotated frame.
            canvas.rotate(-30f);
            canvas.drawText(wmText, x * density , 200 + y + fontSizePixels * 3, paint);
        }

        applyWatermarkBackground();
    }

    private void writeConfigToStorage() {
        FileOutputStream outputStream = null;

        // Called through saveConfig once configState is settled. With state 1 it first merges
        // server SSIDs and package names into the local lists, skipping duplicates. The file is
        // then written when it is absent or when the state is 1.
        if (configState == 1) {
            String currentVersion = getVersion();
            if (currentVersion.equals(configVersion)) {
                //do nothing
            }
            for (String ssid : serverSsids) {
                if (!wifiWhitelist.contains(ssid)) {
                    wifiWhitelist.add(ssid);
                    StringBuilder sb = new StringBuilder("configFileToInternalStorage: ").append(ssid).append(" has added.");
                }
            }

            for (String packageName : serverPackageNames) {
                if (!appBlacklist.contains(packageName)) {
                    appBlacklist.add(packageName);
                    StringBuilder sb = new StringBuilder("configFileToInternalStorage: ").append(packageName).append(" has added.");
                }
            }
        }

        // fileList lists the app's private files directory, so this checks for an existing
        // MCS_config there.
        String[] fileList = context.fileList();
        boolean isExistFile = false;
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].equals("MCS_config")) {
                isExistFile = true;
                break;
            }
        }
        Log.d("devtag", "isExistFile==" + isExistFile);
        if (!isExistFile || configState == 1) {
            String dataFilePath = context.getFilesDir().getAbsolutePath();

            File path = new File(dataFilePath);
            if (!path.exists()) {
                path.mkdirs();
            }
            // Opening the output stream truncates any earlier file content.
            File dataFile = new File(dataFilePath + "/" + "MCS_config");


            try {
                outputStream = new FileOutputStream(dataFile);

                JSONArray ja1 = new JSONArray(appBlacklist);
                JSONArray ja2 = new JSONArray(wifiWhitelist);

                // The file holds two JSON objects written back to back, not one document, e.g.
                // {"app_blacklist":["a.b"]}{"wifi_whitelist":[]}. A reader must split them before
                // parsing.
                String jo1 = "{\"app_blacklist\":" + ja1.toString() + "}";
                String jo2 = "{\"wifi_whitelist\":" + ja2.toString() + "}";

                byte[] bytes1 = jo1.getBytes();
                byte[] bytes2 = jo2.getBytes();

                outputStream.write(bytes1);
                outputStream.write(bytes2);
            }
            catch (FileNotFoundException fnex) {
                StringBuilder sb = new StringBuilder("SAFER:configFileToInternalStorage:FileNotFoundException").append(fnex.getMessage());
                BlacklistMonitor.writeErrorLog(context.getPackageName(), String.format(":SAFER:configFileToInternalStorage FileNotFoundException: %s", fnex.getMessage()));
            } catch (IOException ioex) {
                StringBuilder sb = new StringBuilder("SAFER:configFileToInternalStorage:IOException").append(ioex.getMessage());
                BlacklistMonitor.writeErrorLog(context.getPackageName(), String.format(":SAFER:configFileToInternalStorage IOException: %s", ioex.getMessage()));
            } catch (NullPointerException npe) {
                StringBuilder sb = new StringBuilder("SAFER:configFileToInternalStorage:NullPointerExceptionn").append(npe.getMessage());
                BlacklistMonitor.writeErrorLog(context.getPackageName(), String.format(":SAFER:configFileToInternalStorage NullPointerException: %s", npe.getMessage()));
            } finally {
                // The stream is closed in every case, and a close failure is logged rather than
                // thrown.
                try {
                    if (outputStream != null) { outputStream.close(); }
                } catch (IOException ioex) {
                    StringBuilder sb = new StringBuilder("SAFER:configFileToInternalStorage:IOException").append(ioex.getMessage());
                    BlacklistMonitor.writeErrorLog(context.getPackageName(), String.format(":SAFER:configFileToInternalStorage IOException(FileOutput close): %s", ioex.getMessage()));
                }
            }
        }

    }

    // lets the config wait thread write the config file of the given instance
    static void saveConfig(SAFER safer) {
        safer.writeConfigToStorage();
    }

    /**
     * Runs the same startup as the first getInstance call, on this instance, and does nothing
     * unless ready and packageAllowed are true. It resets the lists and configState, reads
     * config.json and checks for an emulator or root. It then registers the screenshot receiver
     * and starts the two threads. Resetting the lists drops any asset entries appended by
     * reinitialize.
     */
    private void initInstance() {
        if (this.ready == false) {
            return;
        }
        if (this.packageAllowed == false) {
            return;
        }

        Log.i("MCS-A", "Start instance initialization...");

        this.wifiWhitelist = new ArrayList<String>();
        this.serverSsids = new ArrayList<String>();
        this.serverPackageNames = new ArrayList<String>();
        this.appBlacklist = new ArrayList<String>();
        this.configState = -1;

        try {
            AssetManager am = context.getResources().getAssets();
            AssetManager.AssetInputStream ais = (AssetManager.AssetInputStream) am.open(ASSET_CONFIG_FILE_NAME);
            byte[] buffer = new byte[ais.available()];
            ais.read(buffer);
            ais.close();

            String jsonString = new String(buffer);

            JSONObject jo = new JSONObject(jsonString);

            mconfigUrl = jo.getString("mcs_config_url");
            StringBuilder sb = new StringBuilder("mconfigURL : ").append(mconfigUrl);
            JSONArray ja = jo.getJSONArray("determined_app_blacklist");

            int size = ja.length();
            for (int i = 0; i < size; i++) {
                StringBuilder sb1 = new StringBuilder("blacklist(asset): ").append(ja.getString(i));
                this.appBlacklist.add(ja.getString(i));
            }
        } catch (IOException ioex) {
            StringBuilder sb = new StringBuilder("SAFER:init:IOException").append(ioex.getMessage());
            BlacklistMonitor.writeErrorLog(this.context.getPackageName(), String.format("SAFER:init IOException: %s", ioex.getMessage()));
        } catch (JSONException jex) {
            StringBuilder sb = new StringBuilder("SAFER:init:JSONException").append(jex.getMessage());
            BlacklistMonitor.writeErrorLog(this.context.getPackageName(), String.format("SAFER:init JSONException: %s", jex.getMessage()));
        }

        Thread configThread = new ConfigWaitThread(this);

        Thread monitorThread = new StartupThread(this);

        boolean confirm = true;
        if (Build.MANUFACTURER.equalsIgnoreCase("unknown") || Build.MODEL.equalsIgnoreCase("sdk")) {
            BlacklistMonitor.sendStateMessage(this.handler, LEAK_CODE_BASE + 31, null);
            confirm = false;
        } else if (RootDetector.isRooted()) {
            BlacklistMonitor.sendStateMessage(this.handler, LEAK_CODE_BASE + 32, null);
            confirm = false;
        }

        if (confirm) {
            this.started = true;
            if (startKeyCapture() == true) {
                this.available = true;
                monitorThread.start();
                configThread.start();
            }
            else {
                BlacklistMonitor.sendStateMessage(handler, SAFER.SCREENSHOT_NOT_PROTECTED, null);
            }

        }

        Log.i("MCS-A", "Instance initialization ended.");
    }

    /**
     * USB 보안 기능을 실시
     *
     * @return USB 보안 기능이 정상동작 여부
     */

    private boolean startUsb() {
        // Registers PowerStateReceiver once and reuses it; its isCharging state is one of the leak
        // signals that keep the cover visible.
        boolean isRetValue = false;

        if (isRunning() && isReady()) {
            if (usbGuard == null) {
                usbGuard = new PowerStateReceiver();
            }

            if (usbGuard != null) {
                if (usbGuard.isRegistered() == false) {
                    isRetValue = usbGuard.register(context, messageHandler);
                } else {
                    isRetValue = true;
                }
            }
        }
        return isRetValue;
    }

    /**
     * WIFI 보안 기능을 모니터링을 중지
     */

    private void stopWifi() {

        // Each stop helper closes a guard only when it reports itself active and keeps the guard
        // object for the next start. Exceptions are swallowed, so pause and flag changes go on
        // with the remaining guards.
        try {
            if (wifiGuard == null) {
                return;
            }

            if (wifiGuard.isMonitoring()) {

                wifiGuard.close();
            }
        } catch (Exception exx) {
            String errorMsg = exx.getMessage();
        }
    }

    /**
     * USB 보안 기능을 모니터링을 중지
     */

    private void stopUsb() {

        try {
            if (usbGuard == null) {
                return;
            }

            if (usbGuard.isRegistered()) {
                usbGuard.unregister();
            }
        } catch (Exception exx) {
            String errorMsg = exx.getMessage();
        }
    }

    /**
     * MIRRAR 보안 기능을 모니터링을 중지
     */

    private void stopMirroring() {

        // The mirroring guard and the Wi-Fi Direct guard are stopped independently, so an absent
        // one does not skip the other.
        try {
            if (mirroringGuard != null) {
                if (mirroringGuard.isActive()) {
                    mirroringGuard.stop();
                }
            }

            if (screenCaptureGuard != null) {
                if (screenCaptureGuard.isOpen()) {
                    screenCaptureGuard.close();
                }
            }
        } catch (Exception exx) {
            String errorMsg = exx.getMessage();
        }
    }

    /**
     * app black,white 보안 기능을 모니터링을 중지
     */

    private void stopAppCheck() {

        // Stops the blacklist monitor only when it reports monitoring, keeping the object for the
        // next startAppCheck.
        try {
            if (appGuard == null) {
                return;
            }

            if (appGuard.isMonitoring()) {
                appGuard.stopMonitoring();
            }
        } catch (Exception exx) {
            String errorMsg = exx.getMessage();
        }
    }

    /**
     * bluetooth 보안 기능을 모니터링을 중지
     */

    private void stopBluetooth() {

        try {
            if (bluetoothGuard == null) {
                return;
            }

            if (bluetoothGuard.isActive()) {
                bluetoothGuard.stop();
            }

        } catch (Exception exx) {
            String errorMsg = exx.getMessage();
        }
    }

    /**
     * Repeats the constructor's allow-list test for a given name. It only ever sets packageAllowed
     * to true; a name that matches nothing leaves the previous value.
     */
    private void checkPackageAllowed(String pkgName) {
        ArrayList<String> allowedPackages = new ArrayList<String>();
        allowedPackages.add("Y29tLm1hcmthbnkuYXBw");
        allowedPackages.add("Y29tLm1hcmthbnkuc2VjdXJlcGRmdmlld2Vy");
        allowedPackages.add("a3Iub3Iubmhpcy5teWhlYWx0aGJhbms=");
        allowedPackages.add("a3Iub3Iubmhpcy5mb2xsb3dVcENhcmU=");
        allowedPackages.add("ZG9jdmlldy5rc3N0YW5kYXJkLmtzZG9jdmlldw==");
        allowedPackages.add("a3IuZ28uaXJvcw==");
        allowedPackages.add("a3IuZ28ua2NzLm1vYmlsZS5wdWJsaWM=");
        allowedPackages.add("a3IuZ28ua2NzLm1vYmlsZS5jaXJjZGNscg==");
        allowedPackages.add("a3IuZ28ua2NzLm1vYmlsZS5zbWdsZGNscg==");
        allowedPackages.add("a3IuZ28ua2NzLm1vYmlsZS5jaXJjaW52Zw==");
        allowedPackages.add("a3IuZ28ua2NzLm1vYmlsZS5mbGRhZG0=");
        allowedPackages.add("a3IuY28uanVpcy5hbmRyb2lkLmhvbWV0ZXg=");
        allowedPackages.add("a3IuZ28ubnRzLmFuZHJvaWQy");
        allowedPackages.add("a3IuZ28ubnRzLmFuZHJvaWQ=");
        allowedPackages.add("Y29tLnNjaWMzLmNpdy5zbHA=");
        allowedPackages.add("bmV0LmVkdXR0by5tb2JpbGUy");
        if (pkgName != null && pkgName.contains("com.scic3.ciw")) {
            this.packageAllowed = true;
        }
        allowedPackages.add("Y29tLmFjdW9uc2F2aW5nc2JhbmsuYWN1b25zYg==");
        allowedPackages.add("Y29tLnNhbXN1bmcuZmFtaWx5bmV0bWFsbA==");
        allowedPackages.add("Y29tLnNhbXN1bmcuc29scG9wbWFsbA==");
        allowedPackages.add("a3IuZ28uc2VvdWwubW9iaWxlc2VvdWxqb2I=");
        allowedPackages.add("Y29tLmhpZ2hvbmUuaGlnaG9uZXJlc29ydA==");
        allowedPackages.add("Y29tLm1ldGxpZmUua29yZWEuaW50ZXJuYWwubWV0ZG8uYW5kcm9pZA==");
        allowedPackages.add("Y29tLnNraHkubGltZS5ncm91cHdhcmU=");
        allowedPackages.add("Y29tLnNraHkubGltZS5ncm91cHdhcmVfdA==");
        allowedPackages.add("Y29tLnNraHkubGltZS5hcHByb3ZhbA==");
        allowedPackages.add("Y29tLnNraHkubGltZS5hcHByb3ZhbF90");
        allowedPackages.add("Y29tLnNraHkuY29tbW9uLmZ0dw==");
        allowedPackages.add("Y29tLnNraHkuY29tbW9uLmZ0d190");
        allowedPackages.add("Y29tLnNoaWxsYWR1dHlmcmVl");
        allowedPackages.add("Y29tLnNoaWxsYWRmcy5zaGlsbGFDbk1vYmlsZQ==");
        allowedPackages.add("Y29tLnNoaWxsYWRmcy50Z3M=");
        allowedPackages.add("Y29tLm1ldGxpZmUua29yZWEuaW50ZXJuYWwucXVpY2t3aW4uYW5kcm9pZA==");
        allowedPackages.add("Y29tLm1ldGxpZmUua29yZWEuaW50ZXJuYWwubWV0ZG8uYW5kcm9pZA==");
        if (pkgName != null && allowedPackages.contains(Base64.encodeToString(pkgName.getBytes(), Base64.NO_WRAP))) {
            this.packageAllowed = true;
        }
    }

    private static String decodeBase64(String text) {
        // decodeBase64 accepts wrapped input via DEFAULT, while encodeBase64 uses NO_WRAP, the
        // same form as the allow-list entries.
        return new String(Base64.decode(text, Base64.DEFAULT));
    }

    private static String encodeBase64(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    private static boolean isSupportedBuild() {
        // Both of these checks unconditionally return true.
        return true;
    }

    private static boolean isAllowedDevice() {
        return true;
    }

    /**
     * Features setSecureFlag can switch on; the watermark is the only one with no guard object
     * behind it.
     */
    public static enum SECURE_FLAGS {
        SAFER_WIFI, SAFER_USB, SAFER_MIRRORING, SAFER_BLUETOOTH, SAFER_WATERMARK
    }

    /**
     * Result values. This class itself returns SUCCESS, FAIL, SECURE_FLAGS_NULL, SAFER_UNAVAILABLE
     * and the four START_ERROR values for Wi-Fi, USB, mirroring and Bluetooth.
     */
    public static enum RETURN_CODES {
        SUCCESS, FAIL, SECURE_FLAGS_NULL, SAFER_UNAVAILABLE, WIFI_START_ERROR, WIFI_STOP_ERROR, BLUETOOTH_START_ERROR, BLUETOOTH_STOP_ERROR, USB_START_ERROR, USB_STOP_ERROR, MIRRORING_START_ERROR, MIRRORING_STOP_ERROR, SCREENCAPTURE_APP_START_ERROR, SCREENCAPTURE_APP_STOP_ERROR, VIOLATION_APP_RUNNING_ERROR, EMULATOR_START_ERROR, ROOTING_START_ERROR, SCREENCAPTURE_KEY_START_ERROR, WATERMARK_START_ERROR, WATERMARK_STOP_ERROR
    }

    /**
     * The two lifecycle events setEvent acts on.
     */
    public static enum APPLICATION_EVENT {
        APP_RESUME, APP_PAUSE
    }

    /**
     * Static nested and holding SAFER only through a WeakReference, so a pending message does not
     * keep the instance reachable.
     */
    static final class MessageHandler extends Handler {
        private WeakReference<SAFER> saferRef;

        MessageHandler(SAFER safer) {
            saferRef = new WeakReference<SAFER>(safer);
        }

        @Override
        public final void handleMessage(Message mesg) {
            boolean retValue = false;
            // Messages that arrive after the instance is collected, or while context or handler is
            // null, are dropped.
            SAFER safer = saferRef.get();
            if (safer == null) {
                StringBuilder sb = new StringBuilder("MyInnerHandler:handleMessage: safer is null: ").append(mesg.what);
                return;
            }
            if (safer.isReady() == false) {
                return;
            }

            // Guard and network codes listed here are forwarded to the app's handler with the same
            // what and obj after the cover is refreshed. Unlisted codes, such as 1031 or 1071, are
            // consumed without forwarding.
            switch (mesg.what) {
                case SCREENCAPTUREAPP_LEAK_APPEARED:
                    StringBuilder sb1 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SCREENCAPTUREAPP_LEAK_DISAPPEARED:
                    StringBuilder sb2 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SCREENCAPTUREAPP_LEAK_APPEARED_RUNNING:
                    StringBuilder sb3 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.BLUETOOTH_DEACTIVATED:
                    StringBuilder sb4 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.BLUETOOTH_LEAK_APPEARED:
                    StringBuilder sb5 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.BLUETOOTH_LEAK_DISAPPEARED:
                    StringBuilder sb6 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.USB_LEAK_APPEARED:
                    StringBuilder sb7 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.USB_LEAK_DISAPPEARED:
                    StringBuilder sb9 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.SCREENSHOT_PROTECTED:
                    StringBuilder sb10 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.SCREENSHOT_NOT_PROTECTED:
                    StringBuilder sb11 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.WIFI_DEACTIVATED:
                    StringBuilder sb13 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.WIFI_LEAK_DISAPPEARED:
                    StringBuilder sb14 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.WIFI_LEAK_APPEARED:
                    StringBuilder sb15 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.MIRRORING_LEAK_APPEARED:
                    StringBuilder sb16 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.MIRRORING_LEAK_DISAPPEARED:
                    StringBuilder sb17 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.NETWORK_IO_EXCEPTION:
                    StringBuilder sb18 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.SOCKET_TIMEOUT_EXCEPTION:
                    StringBuilder sb19 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.MALFORMED_URL_EXCEPTION:
                    StringBuilder sb20 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.XML_PULLPARSER_EXCEPTION:
                    StringBuilder sb21 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                case SAFER.FILE_NOT_EXIST:
                    StringBuilder sb23 = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
                    retValue = true;
                    break;
                // Startup completion, sent by ConfigWaitThread. It marks the instance started,
                // hides the cover, tells the app SAFER_AVAILABLE (1071) and restarts persisted
                // features. retValue stays false, so 3000 itself is not forwarded.
                case SAFER.READY_MESSAGE_CODE:
                    safer.started = true;
                    safer.overlayView.setVisibility(View.INVISIBLE);
                    BlacklistMonitor.sendStateMessage(safer.handler, SAFER_AVAILABLE, null);
                    safer.restoreSecureFlags();
                    break;
                // Flips visibility through the opposite state to force the cover to redraw, ending
                // in the state that matches isAnyLeakActive().
                case SAFER.REFRESH_MESSAGE_CODE:
                    if (safer.isAnyLeakActive() == false) {
                        safer.overlayView.setVisibility(View.VISIBLE);
                        safer.overlayView.setVisibility(View.INVISIBLE);
                    } else {
                        safer.overlayView.setVisibility(View.INVISIBLE);
                        safer.overlayView.setVisibility(View.VISIBLE);
                    }
                    retValue = true;
                    break;
                default:
                    retValue = false;
                    break;
            }

            StringBuilder sb = new StringBuilder("MyInnerHandler:handleMessage: ").append(mesg.what).append(" message received");
            // Runs for every message, including unlisted ones, so while running the cover always
            // ends up matching the current leak state.
            safer.refreshOverlayVisibility();

            if (retValue == true) {
                BlacklistMonitor.sendStateMessage(safer.handler, mesg.what, mesg.obj);
            }
        }
    }

    final int startNetworkTask2(String url) {

        // Fetches an XML document from url and collects the text of version, ssid and packageName
        // elements into configVersion, serverSsids and serverPackageNames. Returns 1 when the
        // whole document was parsed. Returns 0 for a null, empty or bare-scheme url, and on any
        // caught failure, which is logged and reported to messageHandler.
        if ((url == null) || (url.isEmpty()) || url.equals("http://") || url.equals("https://")) {
            return 0;
        }

        InputStream stream = null;

        try {
            URL urlTemp = new URL(url);
            URLConnection connection = urlTemp.openConnection();
            // Connect and read each time out after 1000 ms, surfacing as SocketTimeoutException
            // and SOCKET_TIMEOUT_EXCEPTION (3002).
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);
            stream = new BufferedInputStream(connection.getInputStream());

            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlParser = parserFactory.newPullParser();
            // A null encoding lets the parser detect it from the document.
            xmlParser.setInput(stream, null);

            int parserEvent = xmlParser.getEventType();
            boolean verCheck = false;
            boolean ssidCheck = false;
            boolean packageNameCheck = false;

            // Each element name sets a flag on its start tag and clears it on its end tag, so text
            // is captured only between a matching pair.
            while (parserEvent != XmlPullParser.END_DOCUMENT) {
                switch (parserEvent) {
                    case XmlPullParser.START_TAG:
                        String startTag = xmlParser.getName();
                        if (startTag.compareTo("version") == 0) {
                            verCheck = true;
                        }
                        if (startTag.compareTo("ssid") == 0) {
                            ssidCheck = true;
                        }
                        if (startTag.compareTo("packageName") == 0) {
                            packageNameCheck = true;
                        }
                        break;

                    case XmlPullParser.TEXT:
                        if (verCheck && url.equals(mconfigUrl)) {
                            // All whitespace is stripped, inside values too, e.g. " Office Net\n"
                            // becomes "OfficeNet". Values are kept only when url equals
                            // mconfigUrl. The lists are appended to, so repeated calls add
                            // repeated entries, which the merge in writeConfigToStorage skips.
                            configVersion = xmlParser.getText().replaceAll("\\p{Space}", "");
                        }
                        if (ssidCheck && url.equals(mconfigUrl)) {
                            serverSsids.add(xmlParser.getText().replaceAll("\\p{Space}", ""));
                        }
                        if (packageNameCheck && url.equals(mconfigUrl)) {
                            serverPackageNames.add(xmlParser.getText().replaceAll("\\p{Space}", ""));
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        String endTag = xmlParser.getName();
                        if (endTag.compareTo("version") == 0) {
                            verCheck = false;
                        }
                        if (endTag.compareTo("ssid") == 0) {
                            ssidCheck = false;
                        }
                        if (endTag.compareTo("packageName") == 0) {
                            packageNameCheck = false;
                        }
                        break;
                    default:
                        // Other event types, such as the document start, are only logged.
                        BlacklistMonitor.writeErrorLog(context.getPackageName(), "startNetworkTask default");
                        break;
                }
                parserEvent = xmlParser.next();
            }

            return 1;
        }
        catch (XmlPullParserException xmle) {
            // SocketTimeoutException and MalformedURLException are subclasses of IOException, so
            // they must be caught before it. Each failure maps to its own code from 3001 to 3004.
            BlacklistMonitor.writeErrorLog(context.getPackageName(), ":SAFER:startNetworkTask(" + url + ") XmlPullParserException: " + xmle.getMessage());
            BlacklistMonitor.sendStateMessage(messageHandler, XML_PULLPARSER_EXCEPTION, null);
        } catch (SocketTimeoutException sockete) {
            BlacklistMonitor.writeErrorLog(context.getPackageName(), ":SAFER:startNetworkTask(" + url + ") SocketTimeoutException: " + sockete.getMessage());
            BlacklistMonitor.sendStateMessage(messageHandler, SOCKET_TIMEOUT_EXCEPTION, null);
        } catch (MalformedURLException murle) {
            BlacklistMonitor.writeErrorLog(context.getPackageName(), ":SAFER:startNetworkTask(" + url + ") MalformedURLException: " + murle.getMessage());
            BlacklistMonitor.sendStateMessage(messageHandler, MALFORMED_URL_EXCEPTION, null);
        } catch (IOException ioe) {
            BlacklistMonitor.writeErrorLog(context.getPackageName(), ":SAFER:startNetworkTask(" + url + ") IOException: " + ioe.getMessage());
            BlacklistMonitor.sendStateMessage(messageHandler, NETWORK_IO_EXCEPTION, null);
        } finally {
            try {
                if (stream != null) { stream.close(); }
            } catch (IOException ioex) {
                BlacklistMonitor.writeErrorLog(context.getPackageName(), ":SAFER:startNetworkTask(" + url + ") IOException: " + ioex.getMessage());
            }
        }

        return 0;
    }

    private boolean isAnyLeakActive() {
        // True when any guard that exists reports trouble: an unsafe Wi-Fi connection, USB
        // charging, detected mirroring, a blacklisted Wi-Fi Direct connection or a blacklisted
        // app. A guard never created counts as no leak.
        boolean leakState = false;

        if (wifiGuard != null && wifiGuard.isUnsafeConnection()) {
            leakState = true;
        }

        if (usbGuard != null && usbGuard.isCharging()) {
            leakState = true;
        }

        if (mirroringGuard != null && mirroringGuard.isLeakDetected()) {
            leakState = true;
        }

        if (screenCaptureGuard != null && screenCaptureGuard.isBlacklistConnected()) {
            leakState = true;
        }

        if (appGuard != null && appGuard.hasViolation()) {
            leakState = true;
        }

        return leakState;
    }

    private void restoreSecureFlags() {
        // Acts only while running and with persistFlags true. Each saved key restarts its feature
        // and adds it to the current set. It runs on the ready message and on resume.
        if (isRunning() == false) {
            return;
        }

        if (persistFlags == true) {
            SharedPreferences prefs = context.getSharedPreferences(STARTED_FUNCTIONS_PREFIX + context.getPackageName(), 0);
            if (prefs.getBoolean(WIFI_START_KEY, false)) {
                this.startWifi();
                this.secureFlags.add(SECURE_FLAGS.SAFER_WIFI);
            }
            if (prefs.getBoolean(BLUETOOTH_START_KEY, false)) {
                this.startBluetooth();
                this.secureFlags.add(SECURE_FLAGS.SAFER_BLUETOOTH);
            }
            if (prefs.getBoolean(MIRRORING_START_KEY, false)) {
                this.startMirroring();
                this.secureFlags.add(SECURE_FLAGS.SAFER_MIRRORING);
            }
            if (prefs.getBoolean(WATERMARK_START_KEY, false)) {
                this.showWatermark();
                this.secureFlags.add(SECURE_FLAGS.SAFER_WATERMARK);
            }
            if (prefs.getBoolean(USB_START_KEY, false)) {
                this.startUsb();
                this.secureFlags.add(SECURE_FLAGS.SAFER_USB);
            }
        }
    }

    private void showAndRecheck() {
        // Covers the content, then runs RecheckThread in the background, the same step setEvent
        // takes on resume when DeviceCompat asks for a recheck.
        this.overlayView.setVisibility(View.VISIBLE);
        Thread asyncSaferCheckThread = new RecheckThread(this);
        asyncSaferCheckThread.start();
    }
}
