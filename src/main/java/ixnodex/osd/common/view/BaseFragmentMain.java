/*
 * Hosts the main shopping web view and the native chrome around it: a top bar with a scrolling
 * sub-menu strip and an expandable grid, a five-button bottom bar, floating buttons, a sliding
 * category menu, a consulting talk web view, splash and main popup layers, settings layers and
 * event lists, and it answers the page bridge through ECBaseControl. Subclasses hand over their
 * views through the init methods after onLayoutCreate has set the base URL, main page, Glide
 * manager, context and handler that the rest reads. Page loads funnel through changeUrl, which
 * adds default headers and copies cookies before loadLinkUrl, and scripts go through loadScript. A
 * back press first closes the topmost open layer in isCloseOpenScreen, then tries
 * checkBackwardUrl, the navigator service and web history. Popup resources are fetched on a worker
 * thread and the UI is told through weakRefHandler messages, which also carry the step-by-step
 * highlight moves built in changeGnbMenu.
 */
package ixnodex.osd.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.melrorix.dfs.ec.common.AirportInfoActivity;
import com.melrorix.dfs.ec.common.Constants;
import com.melrorix.dfs.ec.common.ECConstants;
import com.melrorix.dfs.ec.common.ECTracking;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.data.GnbMenuItem;
import com.melrorix.dfs.ec.common.dynamicgrid.DynamicGridView;
import com.melrorix.dfs.ec.common.dynamicgrid.GnbGridAdapter;
import com.melrorix.dfs.ec.common.eventlayer.BenefitLayerRecyclerviewAdapter;
import com.melrorix.dfs.ec.common.eventlayer.EventLayerRecyclerviewAdapter;
import com.melrorix.dfs.ec.common.fab.FloatingActionMenu;
import com.melrorix.dfs.ec.common.gate.GateVO;
import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.melrorix.dfs.ec.common.protocol.HPRequest;
import com.melrorix.dfs.ec.common.protocol.data.MainPopupRes;
import com.melrorix.dfs.ec.common.recyclerview.vo.EventLayerVO;
import com.melrorix.dfs.ec.common.slidingmenu.SlidingMenu;
import com.melrorix.dfs.ec.common.util.CommonUtil;
import com.melrorix.dfs.ec.common.util.DateUtil;
import com.melrorix.dfs.ec.common.util.DeviceUtil;
import com.melrorix.dfs.ec.common.util.ECCommDialog;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.ProgressBarAnimation;
import com.melrorix.dfs.ec.common.util.SPUtil;
import com.melrorix.dfs.ec.common.util.TimePickerDialogFixedNougatSpinner;
import com.melrorix.dfs.ec.common.util.handler.WeakRefHandler;
import com.melrorix.dfs.ec.common.view.gnbservice.IGnbServiceListener;
import com.melrorix.dfs.ec.common.webview.CommonServiceNavigator;
import com.melrorix.dfs.ec.common.webview.ECBaseControl;
import com.melrorix.dfs.ec.common.webview.ECTalkWebChromeClient;
import com.melrorix.dfs.ec.common.webview.ECWebView;
import com.tsengvn.typekit.Typekit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixnodex.common.retrofit.AdminDownloadUtil;
import ixnodex.common.retrofit.vo.GnbInfoHeader;
import ixnodex.common.retrofit.vo.splash.SplashImageVO;
import ixnodex.common.setting.DebugLog;
import ixnodex.osd.common.R;
import ixnodex.osd.common.activity.NavigationManager;
import ixnodex.osd.common.activity.NavigatorManager;
import ixnodex.osd.common.activity.OApplication;
import ixnodex.osd.common.sharedpre.File_Setting;
import ixnodex.osd.common.utils.OBtnUtils;

public abstract class BaseFragmentMain extends BaseNativeFragment implements ECBaseControl {

	protected final String TAG = "FragmentMain";

	public final String SEARCH_URL = "/search/forApp?os=and&type=voice&text=";

	/**
	 * Message codes for weakRefHandler. SHOW_POPUP is sent once popup resources are fetched and
	 * also from showMainPopupView. MOVE_POSITION messages are built in changeGnbMenu and carry the
	 * target index under the bundle key "TARGET", in the form that moveGnbMenuPosition reads.
	 */
	public final int HANDLE_MESSAGE_SHOW_POPUP = 1000;
	public final int HANDLE_MESSAGE_MOVE_POSITION = 2000;

	public final int REQUEST_PHOTO_GALLERY 			 = 20001;
	public final int REQUEST_VIDEO_GALLERY 			 = 20002;
	public final int REQUEST_SEARCH_GOOD 			 = 20003;
	public final int REQUEST_SEARCH_GOOD_TO_POPUP 	 = 20004;
	public final int REQUEST_POSTING_REVIEW 		 = 20005;
	public final int REQUEST_POSTING_REVIEW_TO_EC 	 = 20006;
	public final int REQUEST_MEDIA_PLAYER 			 = 20007;
	public final int REQUEST_MEDIA_PLAYER_TO_POPUP 	 = 20008;
	public final int REQUEST_WEBVIEW_TO_POPUP 		 = 20009;
	public final int REQUEST_WEBVIEW_GAME_REFRESH 	 = 20010;

	public final int ARC_MENU_TYPE_NORMAL 	 		 = 0;
	public final int ARC_MENU_TYPE_RESTOCK_ALERT 	 = 1;
	public final int ARC_MENU_TYPE_SPECIAL_ORDER 	 = 2;

	protected String pushAppID;
	protected String netfunnelActionID;
	protected String netfunnelActionPush;

	protected String applicationScheme;
	private String applicationBaseUrl;
	private String applicationMainPage;

	/**
	 * Set by checkGoGateScreen and read by onStartAction. A splash image is tried only when one of
	 * them is true, and the direct-link case also turns on the once-only splash rule in
	 * getSplashImage.
	 */
	private boolean isCreateFromGate = false;
	private boolean isCreateFromDirectLink = false;

	private boolean userLoginStatus = false;
	private boolean isZenriDorStaff = false;

	/**
	 * Backing list for both the horizontal sub-menu strip and the grid adapter, filled by
	 * setGnbMenuItemList. The header list keeps at most one left entry and one right entry, picked
	 * in initGnbView.
	 */
	private ArrayList<GnbMenuItem> arrGnbMenuItems;
	private List<GnbInfoHeader> gnbHeaderLinkList;
	
	/**
	 * Index of the highlighted sub-menu item, with -1 for none. changeGnbMenu stores it in its
	 * finally block and uses the old value as the start of its stepwise highlight move.
	 */
	private int currentGnbPosition = -1;

	private RequestManager glideRequestManager;
	private WeakRefHandler weakRefHandler;

	/* Splash Main View */
	private boolean isInitSplashLayout = false;
	/**
	 * Becomes true once hideSplashLayout has swapped the splash for the body. getSplashFlag
	 * reports it, and setContentsVisibility uses it to keep the splash from showing again.
	 */
	private boolean isHideSplashLayout = false;
	private RelativeLayout viewSplashContent;
	private ImageView imgSplashLogo;
	private ImageView imgSplashText;
	private View viewSplashPopup;

	/* PopUp */
	protected boolean isShowLayerPopup = false;
	protected RelativeLayout viewMainPopupLayout;
	protected LinearLayout viewMainPopupContent;

	/*GNB View */
	protected LinearLayout viewGnbLayout = null;
	protected View viewGnbBgLayout = null;
	private View viewGnbDimming = null;
	private LinearLayout viewGnbContent = null;
	private ImageView imgGnbLogo = null;
	private ImageView btnGnbServiceMenu = null;
	private HorizontalScrollView viewGnbSubMenuLayout = null;
	private LinearLayout viewGnbSubMenuGroup = null;
	private ImageView imgGnbSpreadButton = null;
	private LinearLayout viewGnbSpreadLayout = null;
	private DynamicGridView gridGnbSubMenuView = null;

	/* FnB Layout attribute */
	protected LinearLayout viewFnbLayout = null;
	protected View viewFnbBgLayout = null;
	private LinearLayout viewFnbContent = null;
	/**
	 * Each list is index-aligned with bottom buttons 0 to 4, the same numbers passed to the click
	 * handlers, so the update methods can address a button by its position.
	 */
	private List<ImageView> fnbButtonImageList;
	private List<ImageView> fnbTpButtonImageList;
	private List<TextView> fnbButtonLabelList;
	private List<TextView> fnbTpButtonLabelList;

	/* TIPPING View */
	private RelativeLayout viewTpGnbLayout;
	private ImageView btnGnbServiceMenuTipping = null;
	/**
	 * Path appended to the base URL when the search button is tapped. It stays empty until
	 * setGnbSearchTxt receives a non-empty keyword, and empty means the plain search page is
	 * opened.
	 */
	private String gnbSearchLinkUrl = "";
	private TextView txtTpNumberNewsCount;
	private TextView txtGnbSearchKeyword = null;
	protected LinearLayout viewTpFnbLayout;

	/* Search Layout attribute */
	private LinearLayout viewSearchFnbLayout;

	/* Category Layout attribute */
	private SlidingMenu viewSlidingCategory;
	private ECWebView categoryWebView;

	protected ECWebView ecWebView;
	protected Context context;
	protected Activity mActivity;
	protected boolean isClosingPopup = false;
	private View viewFloatingMenuDimming;
	private FloatingActionMenu btnFloatingMenuClose = null;
	private FloatingActionMenu btnFloatingTalk = null;
	private FloatingActionMenu btnFloatingGoTop = null;
	private FloatingActionMenu btnFloatingShowPopup = null;
	private FloatingActionMenu btnFloatingTalkAlarm = null;
	protected ECWebView tippingPopupWebview;
	protected ECWebView mainPopupWebView;
	private TextView txtShoppingCartCount;
	 
	protected int paddingLeftFloatingMenu;
	protected int paddingBottomFloatingMenu;

	/* Consulting Talk View */
	private ECWebView webViewConsultingTalk;
	private RelativeLayout viewConsultingTalkLayout;

	protected RelativeLayout viewBodyContent;
	protected RelativeLayout viewPromotionLayout;
	protected View viewAllPromotion;

	private SwipeRefreshLayout viewSwipeRefreshLayout;

	/* SettingView Push */
	private RelativeLayout viewSettingPushLayout;

	/* SettingView AppMain */
	private RelativeLayout viewSettingAppMainLayout;
	private TextView txtAppSettingPrivateTime;

	/* SettingView Private */
	private RelativeLayout viewSettingPrivateLayout;
	private ImageView imgPrivateSettingPushOnOff;
	private LinearLayout viewPrivateSettingTimeStart;
	private LinearLayout viewPrivateSettingTimeEnd;
	private TextView txtPrivateSettingStartLabel;
	private TextView txtPrivateSettingStartValue;
	private TextView txtPrivateSettingEndLabel;
	private TextView txtPrivateSettingEndValue;
	private TimePickerDialog settingStartTimePickerDialog;
	private TimePickerDialog settingEndTimePickerDialog;
	/**
	 * Raised by a time-set listener when the chosen time equals the other boundary of the quiet
	 * period. The matching dismiss listener reads it to reopen the picker, then lowers it again.
	 */
	private boolean isPrivateTimeSameTime = false;

	/* SettingView License */
	private RelativeLayout viewSettingLicenseLayout;
	/**
	 * The license text is read from resources only on the first display of the license layer; the
	 * text view keeps it after that.
	 */
	private boolean isLoadTxtFile;
	private TextView txtSettingLicenseTxt;

	/* Upload image view */
	private RelativeLayout viewUploadProgress;
	private TextView txtUploadSize;

	/* EventList view */
	private RelativeLayout viewEventListLayer;

	/* Netfunnel Layer*/
	private RelativeLayout viewNetfunnelLayout;
	private ProgressBar viewNetfunnelProgressBar;
	private TextView txtNetfunnelWaitCount;
	private TextView txtNetfunnelWaitSecond;

	/* Connect Net Layer View */
	private RelativeLayout viewNoNetworkTip;

	/* Attribute event list */
	private List<EventLayerVO> eventItemList;
	private List<EventLayerVO> benefitItemList;
	private EventLayerRecyclerviewAdapter adapterEventItem;
	private BenefitLayerRecyclerviewAdapter adapterBenefitItem;
	private RecyclerView lstEventItemView;
	private RecyclerView lstBenefitItemView;

	protected String defaultUserAgentString;

	protected String m_cert_no;
	protected String cno;

	protected String tpUid = "";
	protected String tApiKey = "";

	protected String mTransName;
	protected String mTransType = "profileImg";
	protected String mPathOrigin;
	protected String mBottomIndex = "";
	protected String mCurrentUrl = "";

	protected int currentViewState;
	protected boolean isECommerce;
	/**
	 * Stays true until checkParamScheme records a different first screen. Outside the CN locale,
	 * the main popup is armed only while this is true.
	 */
	protected boolean isInitMainPage = true;

	/**
	 * Visibility state for the top and bottom bars. showFilterLayout clears the visible flags when
	 * its hide animations end, and a locked flag keeps that bar from being hidden there.
	 */
	protected boolean isTabMoving = false;
	protected boolean isTabBottom = false;
	protected boolean isGnbVisible = true;
	protected boolean isNavVisible = true;
	
	protected boolean isGnbShow = true;
	protected boolean isGnbLocked = false;
	
	protected boolean isNaviShow = true;
	protected boolean isNaviLocked = false;
	
	/**
	 * First-launch actions requested by the incoming scheme in checkParamScheme.
	 * hideSplashRelativeLayout runs one of them on its first call and clears that flag.
	 */
	protected boolean isFirstVoiceRecording = false;
	protected boolean isFirstBarcodeRecording = false;
	protected boolean isFirstPush = false;
	protected boolean isFirstSetting = false;
	protected String firstRedirectUrl = "";

	/**
	 * Written by the global layout listener in initSearchKeypadVisibility when it judges the soft
	 * keyboard to be shown or hidden.
	 */
	protected boolean keyboardVisibility = false;

	/**
	 * Created with no looper argument, so it posts to the looper of the thread that constructs the
	 * fragment. Delayed UI steps, such as list item clicks and the end of popup closing, go
	 * through it.
	 */
	protected final Handler uiHandler = new Handler();

	/**
	 * Must run before the init and navigation methods, because they read these fields; CallSuper
	 * keeps subclasses calling it. The main page is the base URL with a fixed query, so a base B
	 * gives B + "?uiel=Mobile&isAppConnect=Y".
	 */
	@CallSuper
	@Override
	protected void onLayoutCreate() {
		applicationBaseUrl = getBaseUrl();
		applicationMainPage = applicationBaseUrl + "?uiel=Mobile&isAppConnect=Y";
		// Glide.with(this) ties every later image load to this fragment's lifecycle. initGnbView
		// and getSplashImage treat a null manager as "no image".
		glideRequestManager = Glide.with(this);
		context = getContext();
		mActivity = getActivity();
		weakRefHandler = makeWeakRefHandler();
	}
 
	@Override
	public void onLayoutPause() {
		super.onLayoutPause();

		// Cookie syncing stops while paused. Any exception, such as the sync manager never having
		// been created, is swallowed so that the pause itself never fails.
		try {
			CookieSyncManager.getInstance().stopSync();
		} catch(Exception e) { }
	}

	/**
	 * Posted on viewBodyContent by hideSplashView after the splash duration. Errors are printed
	 * instead of thrown because it runs from the message queue.
	 */
	private final Runnable runnableMainSplashView = () -> {
		try {
			Logger.v("SPLASH_VISIBLE", "HIDE - runnableMainSplashView");
			hideSplashLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	};

    /* Setting Private */
	private final TimePickerDialog.OnTimeSetListener settingStartTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			int savedEndHour = SPUtil.getIntSharedPreference(context, "PUSH_PRIVATE_END_HOUR");
			int savedEndMinute = SPUtil.getIntSharedPreference(context, "PUSH_PRIVATE_END_MINUTE");
			// A start time equal to the saved end time would give an empty quiet period, so it is
			// refused with a toast and not saved. For example, with an end of 08:00, choosing
			// 08:00 is refused, while 22:30 is stored and shown.
			boolean isSameTime = ((savedEndHour == hourOfDay) && (savedEndMinute == minute));
			if (isSameTime) {
				isPrivateTimeSameTime = true;
				Toast toast = Toast.makeText(context, getSettingPrivateErrorMessage(), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 300);
				toast.show();
			} else {
				isPrivateTimeSameTime = false;
				SPUtil.setSharedPreference(context, "PUSH_PRIVATE_START_HOUR", hourOfDay);
				SPUtil.setSharedPreference(context, "PUSH_PRIVATE_START_MINUTE", minute);
				updatePrivateSettingTimeUI();
			}
		}
	};
	/**
	 * TimePickerDialog calls onTimeSet before it dismisses, so when the last choice was refused
	 * this reopens the same start picker. The flag is lowered first so that a later ordinary
	 * dismiss does not reopen it.
	 */
	private final DialogInterface.OnDismissListener settingStartTimeDismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			if (isPrivateTimeSameTime) {
				isPrivateTimeSameTime = false;
				if (settingStartTimePickerDialog != null) {
					settingStartTimePickerDialog.show();
				}
			}
		}
	};
	/**
	 * Mirror of the start listener. An end time equal to the saved start is refused; any other
	 * value is saved under the end keys and the labels are refreshed.
	 */
	private final TimePickerDialog.OnTimeSetListener settingEndTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			int savedStartHour = SPUtil.getIntSharedPreference(context, "PUSH_PRIVATE_START_HOUR");
			int savedStartMinute = SPUtil.getIntSharedPreference(context, "PUSH_PRIVATE_START_MINUTE");
			boolean isSameTime = ((savedStartHour == hourOfDay) && (savedStartMinute == minute));
			if (isSameTime) {
				isPrivateTimeSameTime = true;
				Toast toast = Toast.makeText(context, getSettingPrivateErrorMessage(), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 300);
				toast.show();
			} else {
				isPrivateTimeSameTime = false;
				SPUtil.setSharedPreference(context, "PUSH_PRIVATE_END_HOUR", hourOfDay);
				SPUtil.setSharedPreference(context, "PUSH_PRIVATE_END_MINUTE", minute);
				updatePrivateSettingTimeUI();
			}
		}
	};
	private final DialogInterface.OnDismissListener settingEndTimeDismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			if (isPrivateTimeSameTime) {
				isPrivateTimeSameTime = false;
				if (settingEndTimePickerDialog != null) {
					settingEndTimePickerDialog.show();
				}
			}
		}
	};

	/* MainPopup View */
	protected final Handler popupTimeLimitHandler = new Handler();
	/**
	 * Filled from a worker thread by getPopupResourceRunnable and read on the UI thread. Null
	 * means not fetched yet or the fetch failed, and in that case both the floating popup button
	 * and showMainPopupView start a new fetch.
	 */
	protected MainPopupRes mainPopupResource;
	protected MainPopupRes tippingPopupResource;

	protected Handler webviewVisibilityHandler = new Handler();
	protected boolean isECPopupClosed;
	protected boolean isTpPopupClosed;
	protected boolean isInitECView;
	protected boolean isInitTPView;

	/* Barcode 검색 카메라 권한 처리 */
	private final PermissionListener barcodePermissionListener = new PermissionListener() {
		@Override
		public void onPermissionGranted() {
			startBarcodeSearchView();
		}

		@Override
		public void onPermissionDenied(List<String> deniedPermissions) {
			ECCommDialog.failCameraPermissionkDialog(context, getAppIconResource());
		}
	};

	/**
	 * Constructor
	 */
	public BaseFragmentMain() {
		super();

		isLoadTxtFile = false;

		isECPopupClosed = false;
		isInitECView = false;

		isTpPopupClosed = false;
		isInitTPView = false;

		// Defaults: view state 1, commerce mode on, and the popup-closed, popup-init and
		// license-loaded flags all cleared.
		currentViewState = 1;

		isECommerce = true;
	}

	/**
	 * WebChromeClient 객체 반환
	 * @return ECTalkWebChromeClient
	 */
	@Nullable
	protected ECTalkWebChromeClient getConsultingTalkWebViewClient() {
		// Exposes the talk view's chrome client so that getResultUri can reach the
		// mCameraPhotoPath it holds. Returns null when no talk web view was set.
		return (webViewConsultingTalk == null) ? null : webViewConsultingTalk.ecTalkWebCromeClient;
	}

	@Override
	public void updateMyNewsNum(String num) { }

	@Override
	public int getActivityType() {
		return 1000;
	}

	public String getApplicationMainPage() {
		return applicationMainPage;
	}

	/**
	 * get Camera Photo Uri
	 * @return Uri
	 */
	protected Uri getResultUri(Intent intent) {
		// Picks the file URI for a picker result. An intent with a data string wins; otherwise the
		// camera photo path held by the talk chrome client is used; null comes back when neither
		// exists.
		Uri result = null;
		
		if(intent != null && !TextUtils.isEmpty(intent.getDataString())) {
			// from dataString
			String dataString = intent.getDataString();
			// From Lollipop on, the data string is used as is. Older versions resolve the content
			// URI to a real path and prefix it with "file:".
			result = Uri.parse(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? dataString : "file:" + ECUtil.getRealPath(getActivity(), intent.getData()));
		} else {
			/* Camera로 사진 Select시 선택된 사진의 URI(mCameraPhotoPath)를 Result로 변경 처리 */
			ECTalkWebChromeClient webChromeClient = getConsultingTalkWebViewClient();
			if (webChromeClient != null && webChromeClient.mCameraPhotoPath != null) {
				return Uri.parse(webChromeClient.mCameraPhotoPath);
			}
		}

		return result;
	}

	@Nullable
	protected Intent getIntent() {
		return (getActivity() == null) ? null : getActivity().getIntent();
	}

	protected abstract int getAppIconResource();
	protected abstract int getAppTitleResource();
	protected abstract String getAppTitleLabel();

	/**
	 * Wires the five alternate bottom buttons to onClickTpFnbProcess with their index, and
	 * collects their images and labels in index order. Does nothing when no view is given.
	 */
	protected void initTpFnbView(View view) {

		if (view == null) return;

		txtTpNumberNewsCount = view.findViewById(R.id.txtTpNumberNewsCount);

		setClickListener(view.findViewById(R.id.viewTpFnbButton0), v -> {
			onClickTpFnbProcess(0);
		});

		setClickListener(view.findViewById(R.id.viewTpFnbButton1), v -> {
			onClickTpFnbProcess(1);
		});

		setClickListener(view.findViewById(R.id.viewTpFnbButton2), v -> {
			onClickTpFnbProcess(2);
		});

		setClickListener(view.findViewById(R.id.viewTpFnbButton3), v -> {
			onClickTpFnbProcess(3);
		});

		setClickListener(view.findViewById(R.id.viewTpFnbButton4), v -> {
			onClickTpFnbProcess(4);
		});

		fnbTpButtonImageList = new ArrayList<>();
		fnbTpButtonImageList.clear();
		fnbTpButtonImageList.add((ImageView)view.findViewById(R.id.imgTpFnbButton0));
		fnbTpButtonImageList.add((ImageView)view.findViewById(R.id.imgTpFnbButton1));
		fnbTpButtonImageList.add((ImageView)view.findViewById(R.id.imgTpFnbButton2));
		fnbTpButtonImageList.add((ImageView)view.findViewById(R.id.imgTpFnbButton3));
		fnbTpButtonImageList.add((ImageView)view.findViewById(R.id.imgTpFnbButton4));

		fnbTpButtonLabelList = new ArrayList<>();
		fnbTpButtonLabelList.clear();
		fnbTpButtonLabelList.add((TextView) view.findViewById(R.id.txtTpFnbButton0));
		fnbTpButtonLabelList.add((TextView) view.findViewById(R.id.txtTpFnbButton1));
		fnbTpButtonLabelList.add((TextView) view.findViewById(R.id.txtTpFnbButton2));
		fnbTpButtonLabelList.add((TextView) view.findViewById(R.id.txtTpFnbButton3));
		fnbTpButtonLabelList.add((TextView) view.findViewById(R.id.txtTpFnbButton4));

	}

	/**
	 * Keeps the alternate top bar. When it is null, the service button is not stored either, so
	 * initGnbServiceView then has no tipping button to wire.
	 */
	protected void initTpGnbView(RelativeLayout viewTpGnbLayout, ImageView btnGnbServiceMenuTipping) {
		this.viewTpGnbLayout = viewTpGnbLayout;
		if(this.viewTpGnbLayout == null) return;

		this.btnGnbServiceMenuTipping = btnGnbServiceMenuTipping;

		DebugLog.d("INIT TP GNB VIEW");
	}

	protected void onClickTpFnbProcess(int position) { }

	/**
	 * Negative resource ids and positions outside 0..size-1 are ignored, so a call made before
	 * initTpFnbView does nothing.
	 */
	protected void updateTpFnbImage(int position, int resourceId) {
		if (resourceId < 0) return;
		if (fnbTpButtonImageList != null && position >= 0 && position < fnbTpButtonImageList.size()) {
			setImageResource(fnbTpButtonImageList.get(position), resourceId);
		}
	}

	protected void updateTpFnbLabel(int position, String label) {
		if (label == null) return;
		if (fnbTpButtonLabelList != null && position >= 0 && position < fnbTpButtonLabelList.size()) {
			setTextValue(fnbTpButtonLabelList.get(position), label);
		}
	}

	/**
	 * Marks only the button at position as selected and clears the rest; -1 or any out-of-range
	 * value clears them all.
	 */
	protected void updateTpFnbSelected(int position) {
		if (fnbTpButtonImageList == null) return;

		int count = fnbTpButtonImageList.size();
		for (int i = 0; i < count; i++) {
			fnbTpButtonImageList.get(i).setSelected(i == position);
		}
	}

	protected void setVisibilityTpGnbView(int visibility) {
		setVisibility(viewTpGnbLayout, visibility);
	}

	/**
	 * Each bottom button first offers the tap to the subclass through onClickFnbProcess, and runs
	 * the built-in action only when that returns false. The built-in actions are: 0 loads the main
	 * page, 1 goes back, 2 opens the cart, 3 slides in the category menu, and 4 opens the floating
	 * menu.
	 */
	protected void initFnbView(View view) {
		if(view == null) return;

		viewFnbContent = view.findViewById(R.id.viewFnbContent);
		setVisibility(viewFnbContent, View.VISIBLE);

		txtShoppingCartCount = view.findViewById(R.id.txtShoppingCartCount);

		setClickListener(view.findViewById(R.id.viewFnbButton0), v -> {
			if(!onClickFnbProcess(0)) {
				hideAllSettingLayout();
				changeUrl(applicationMainPage);
			}
		});

		setClickListener(view.findViewById(R.id.viewFnbButton1), v -> {
			if(!onClickFnbProcess(1)) {
				onBackPressed();
			}
		});

		setClickListener(view.findViewById(R.id.viewFnbButton2), v -> {
			if(!onClickFnbProcess(2)) {
				hideAllSettingLayout();
				// The cart is not a sub-menu entry, so the highlight is cleared with -1 before the
				// cart loads.
				changeGnbMenu(-1);
				changeUrl(applicationBaseUrl  + "/cart");
			}

		});

		setClickListener(view.findViewById(R.id.viewFnbButton3), v -> {
			if(!onClickFnbProcess(3)) {
				showCategory();
			}

		});

		setClickListener(view.findViewById(R.id.viewFnbButton4), v -> {
			if(!onClickFnbProcess(4)) {
				showFloatingMenu();
			}
		});


		fnbButtonImageList = new ArrayList<>();
		fnbButtonImageList.add((ImageView)view.findViewById(R.id.imgFnbButton0));
		fnbButtonImageList.add((ImageView)view.findViewById(R.id.imgFnbButton1));
		fnbButtonImageList.add((ImageView)view.findViewById(R.id.imgFnbButton2));
		fnbButtonImageList.add((ImageView)view.findViewById(R.id.imgFnbButton3));
		fnbButtonImageList.add((ImageView)view.findViewById(R.id.imgFnbButton4));

		fnbButtonLabelList = new ArrayList<>();
		fnbButtonLabelList.add((TextView) view.findViewById(R.id.txtFnbButton0));
		fnbButtonLabelList.add((TextView) view.findViewById(R.id.txtFnbButton1));
		fnbButtonLabelList.add((TextView) view.findViewById(R.id.txtFnbButton2));
		fnbButtonLabelList.add((TextView) view.findViewById(R.id.txtFnbButton3));
		fnbButtonLabelList.add((TextView) view.findViewById(R.id.txtFnbButton4));
	}

	/**
	 * Return true to consume the tap and skip the built-in action for that position.
	 */
	protected abstract boolean onClickFnbProcess(int position); // position = 0 ~ 4

	protected void updateFnbImage(int position, int resourceId) {
		if (resourceId < 0) return;
		if (fnbButtonImageList != null && position >= 0 && position < fnbButtonImageList.size()) {
			setImageResource(fnbButtonImageList.get(position), resourceId);
		}
	}

	protected void updateFnbLabel(int position, String label) {
		if (label == null) return;
		if (fnbButtonLabelList != null && position >= 0 && position < fnbButtonLabelList.size()) {
			setTextValue(fnbButtonLabelList.get(position), label);
		}
	}
		
	/**
	 * Builds the top bar. It keeps the first left and first right header links, shows their icon
	 * buttons only once an icon is loaded, and wires the spread arrow, the search field and the
	 * search button. It reads glideRequestManager, so before onLayoutCreate no header icons load.
	 */
	protected void initGnbView(View view) {
		if(view == null) return;

		OApplication instance = OApplication.getInstance();
		
		viewGnbContent = view.findViewById(R.id.viewGnbContent);

		imgGnbLogo = view.findViewById(R.id.imgGnbLogo);		//GNB 로고
		btnGnbServiceMenu = view.findViewById(R.id.btnGnbServiceMenu);
		
		GnbInfoHeader header;
		String type;
		String iconImg;
		String urlLink;

		// The list is reused and cleared so that repeated calls do not pile up headers.
		if(gnbHeaderLinkList == null) gnbHeaderLinkList = new ArrayList<>();
		gnbHeaderLinkList.clear();

		boolean isAddLeftMenu = false;
		boolean isAddRightMenu = false;

		// Only the first header of each side is kept, so headers [left A, left B, right C] give
		// [A, C]. Other types are ignored.
		for (GnbInfoHeader headerItem : instance.getGnbHeaderList()) {
			header = headerItem;

			type = header.getType();
			if("left".equals(type)) {
				if(!isAddLeftMenu) {
					gnbHeaderLinkList.add(header);
				}
				isAddLeftMenu = true;
			} else if ("right".equals(type)) {
				if(!isAddRightMenu) {
					gnbHeaderLinkList.add(header);
				}
				isAddRightMenu = true;
			}
		}


		// Both header buttons start hidden. Taps pass through OBtnUtils.setDelayClick with 1000
		// ms, then close settings and the spread menu, clear the highlight, and load that side's
		// link if it has one.
		View btnGnbMenuLeft = view.findViewById(R.id.btnGnbMenuLeft);		//GNB 헤더 좌측
		setVisibility(btnGnbMenuLeft, View.GONE);
		setClickListener(btnGnbMenuLeft, v -> OBtnUtils.setDelayClick(1000L, () -> {
				hideAllSettingLayout();
				hideGnbCustomMenu();
				changeGnbMenu(-1);

				String gnbLinkUrl = getGnbHeaderLinkUrl("left");
				if(!TextUtils.isEmpty(gnbLinkUrl)) {
					changeUrl(gnbLinkUrl);
				}

				return Boolean.TRUE;
			})
		);
		ImageView imgGnbMenuLeft = view.findViewById(R.id.imgGnbMenuLeft);		//GNB 헤더 좌측


		View btnGnbMenuRight = view.findViewById(R.id.btnGnbMenuRight);
		setVisibility(btnGnbMenuRight, View.GONE);
		setClickListener(btnGnbMenuRight, v -> OBtnUtils.setDelayClick(1000L, () -> {
					hideAllSettingLayout();
					hideGnbCustomMenu();
					changeGnbMenu(-1);

					String gnbLinkUrl = getGnbHeaderLinkUrl("right");
					if(!TextUtils.isEmpty(gnbLinkUrl)) {
						changeUrl(gnbLinkUrl);
					}

					return Boolean.TRUE;
				})
		);
		ImageView imgGnbMenuRight = view.findViewById(R.id.imgGnbMenuRight);		//GNB 헤더 우측



		// A header with no icon or no link is skipped, and its button stays hidden. Otherwise the
		// icon is loaded with Glide and the button is shown; a missing manager or a load exception
		// hides it again.
		for (GnbInfoHeader headerItem : gnbHeaderLinkList) {
			header = headerItem;

			type = header.getType();
			iconImg = header.getIcoImg();
			urlLink = header.getUrlLink();

			if ("left".equals(type)) {

				if(TextUtils.isEmpty(iconImg) || TextUtils.isEmpty(urlLink)) {
					continue;
				}

				try {
					if (glideRequestManager == null) {
						setVisibility(btnGnbMenuLeft, View.GONE);
					} else if (imgGnbMenuLeft != null) {
						glideRequestManager.load(iconImg).dontAnimate().into(imgGnbMenuLeft);
						setVisibility(btnGnbMenuLeft, View.VISIBLE);
					}
				} catch (Exception e) {
					setVisibility(btnGnbMenuLeft, View.GONE);
				}

			} else if ("right".equals(type)) {

				if(TextUtils.isEmpty(iconImg) || TextUtils.isEmpty(urlLink)) {
					continue;
				}

				try {
					if (glideRequestManager == null) {
						setVisibility(btnGnbMenuRight, View.GONE);
					} else if (imgGnbMenuRight != null) {
						glideRequestManager.load(iconImg).dontAnimate().into(imgGnbMenuRight);
						setVisibility(btnGnbMenuRight, View.VISIBLE);
					}
				} catch (Exception e) {
					setVisibility(btnGnbMenuRight, View.GONE);
				}
			}
		}

		viewGnbSubMenuLayout = view.findViewById(R.id.viewGnbSubMenuLayout);
		viewGnbSubMenuGroup = view.findViewById(R.id.viewGnbSubMenuGroup);

		View viewGnbSubMenuIndicator = view.findViewById(R.id.viewGnbSubMenuIndicator);
		setVisibility(viewGnbSubMenuIndicator, View.GONE);

		/* 하위 메뉴 화살표 버튼 */
		View viewGnbSpreadButton = view.findViewById(R.id.viewGnbSpreadButton);
		// The arrow toggles on the spread layout's current visibility, so each tap reverses
		// whatever state the menu is in.
		setClickListener(viewGnbSpreadButton, v -> {
			if(!isViewVisible(viewGnbSpreadLayout)) {
				showGnbCustomMenu();
			} else {
				hideGnbCustomMenu();
			}
		});

		imgGnbSpreadButton = view.findViewById(R.id.imgGnbSpreadButton);
		/* 하위 메뉴 펼쳐짐 레이아웃 */
		viewGnbSpreadLayout = view.findViewById(R.id.viewGnbSpreadLayout);

		/* 하위 메뉴 리스트 Grid View */
		gridGnbSubMenuView = view.findViewById(R.id.gridGnbSpreadList);

		View viewGnbSearch = view.findViewById(R.id.viewGnbSearch);
		// The search field opens the empty search page and ignores the keyword link.
		setClickListener(viewGnbSearch, v -> {
			hideGnbCustomMenu();
			changeUrl(applicationBaseUrl + "/search/forApp?uiel=Mobile&text=");
		});

		/* 통합검색어 표시 */
		txtGnbSearchKeyword = view.findViewById(R.id.txtGnbSearchKeyword);

		View viewGnbSearchBtn = view.findViewById(R.id.viewGnbSearchBtn);
		// The search button opens the link stored by setGnbSearchTxt, or the empty search page
		// when none has been set.
		setClickListener(viewGnbSearchBtn, v -> {
			hideGnbCustomMenu();
			if(TextUtils.isEmpty(gnbSearchLinkUrl)) {
				changeUrl(applicationBaseUrl + "/search/forApp?uiel=Mobile&text=");
			} else {
				changeUrl(applicationBaseUrl + gnbSearchLinkUrl);
			}
		});
	}

	/**
	 * The dimming view is shown and hidden together with the spread menu by showGnbCustomMenu and
	 * hideGnbCustomMenu.
	 */
	protected void initGnbDimmingView(View view) {
		this.viewGnbDimming = view;
	}

	/**
	 * GNB 헤더 좌/우 메뉴의 링크 URL 반환
	 * @param type left / right
	 * @return 링크 URL, 없으면 ""
	 */
	protected String getGnbHeaderLinkUrl(String type) {
		// Returns the link of the first stored header whose type equals type. Returns "" when that
		// link is empty or when no header matches.
		if (gnbHeaderLinkList != null) {
			for (GnbInfoHeader header : gnbHeaderLinkList) {
				if (header.getType().equals(type)) {
					String urlLink = header.getUrlLink();
					return TextUtils.isEmpty(urlLink) ? "" : urlLink;
				}
			}
		}
		return "";
	}

	/**
	 * Creates the backing list on first use and empties it otherwise, so setGnbMenuItemList always
	 * starts from an empty list.
	 */
	private void initGnbMenuItemList() {
		if (arrGnbMenuItems == null) {
			arrGnbMenuItems = new ArrayList<>();
		}
		arrGnbMenuItems.clear();
	}

	protected ArrayList<GnbMenuItem> getGnbMenuItemList() {
		return arrGnbMenuItems;
	}

	/**
	 * Copies the items into the backing list, inflates one strip entry per item in order, and
	 * installs a grid adapter over the same list, so both views share positions. list must not be
	 * null, and the strip group and grid view from initGnbView must already exist.
	 */
	@SuppressLint("InflateParams")
	protected void setGnbMenuItemList(List<GnbMenuItem> list) {
		initGnbMenuItemList();

		arrGnbMenuItems.addAll(list);

		Context applicationContext = getApplicationContext();
		// The application context is preferred for inflation, with the fragment's context as a
		// fallback; with neither, nothing is inflated.
		if(applicationContext == null) applicationContext = context;

		if(applicationContext != null) {
			LayoutInflater inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			for (int i = 0; i < arrGnbMenuItems.size(); i++) {

				GnbMenuItem gnbMenuItem = arrGnbMenuItems.get(i);

				View temp = inflater.inflate(R.layout.gnb_common_menu_item, null);
				// The first entry hides its leading spacer so the strip starts flush with its
				// edge.
				if (i == 0) {
					View viewGnbMenuItemSpace = temp.findViewById(R.id.viewGnbMenuItemSpace);
					setVisibility(viewGnbMenuItemSpace, View.GONE);
	
				}
	
				TextView txtGnbMenuItem = temp.findViewById(R.id.txtGnbMenuItem);
				setTextValue(txtGnbMenuItem, gnbMenuItem.getText());
				if (txtGnbMenuItem != null) {
                    txtGnbMenuItem.setTypeface(Typekit.createFromAsset(context,"fonts/Roboto-Regular.ttf"));
				}
	
				// Position and link travel as view tags, so one click lambda serves every entry
				// and reads the values from the tapped view.
				temp.setTag(R.id.gnb_menu_position, gnbMenuItem.getPosition());
				temp.setTag(R.id.gnb_menu_link, gnbMenuItem.getLink());
	
				setViewClickable(temp, true);
				setClickListener(temp, v -> {

					hideGnbCustomMenu();
					
					int position = (int) v.getTag(R.id.gnb_menu_position);
					String link = (String) v.getTag(R.id.gnb_menu_link);
					
					onClickGnbSubMenu(link, position);
				});
	
				// Each entry is added at index i so that strip order matches list order.
				viewGnbSubMenuGroup.addView(temp, i, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}

			// Grid taps read the item from the adapter and pass the adapter position. A tap is
			// ignored when the adapter returns null for that position.
			setGnbSubMenuGridView(new GnbGridAdapter(applicationContext, arrGnbMenuItems, 3, -1), (parent, v, position, id) -> {
				hideGnbCustomMenu();

				GnbMenuItem gnbMenuItem = (GnbMenuItem) parent.getAdapter().getItem(position);
				if (gnbMenuItem != null) {
					onClickGnbSubMenu(gnbMenuItem.getLink(), position);
				}
			});
		}
	}
	
	/**
	 * Two keyword links open native screens instead of a page, compared ignoring case:
	 * "notification" shows push settings and "airportInfo" shows airport info. Any other link
	 * moves the highlight to position and loads the link. A null link is ignored.
	 */
	protected void onClickGnbSubMenu(String url, int position) {
		if(url == null) return;
		if("notification".equalsIgnoreCase(url)) {
			showPushSettingView(true);
		} else if("airportInfo".equalsIgnoreCase(url)) {
			showAirportInfo();
		} else {
			changeGnbMenu(position);
			changeUrl(url);
		}
	}
	
	/**
	 * Needs the grid view found by initGnbView.
	 */
	protected void setGnbSubMenuGridView(ListAdapter adapter, AdapterView.OnItemClickListener listener) {
		gridGnbSubMenuView.setAdapter(adapter);
		gridGnbSubMenuView.setOnItemClickListener(listener);
	}

	@Nullable
	protected ListAdapter getGridViewAdapter() {
		return (gridGnbSubMenuView == null) ? null : gridGnbSubMenuView.getAdapter();
	}

	/**
	 * Sets only the shown keyword and leaves the search link unchanged. Empty text is ignored.
	 */
	protected void setGnbSearchDefaultLabel(String text) {
		if(!TextUtils.isEmpty(text)) {
			setTextValue(txtGnbSearchKeyword, text);
		}
	}
	
	/**
	 * Keyword and link change together, and only for non-empty text, so an empty keyword keeps the
	 * previous link.
	 */
	@Override
	public void setGnbSearchTxt(String text, String linkUrl) {
		if(!TextUtils.isEmpty(text)) {
			setTextValue(txtGnbSearchKeyword, text);
			gnbSearchLinkUrl = linkUrl;
		}
	}

	/**
	 * Stores the staff flag, passes it to the grid adapter, and re-applies the current selection,
	 * because the highlight color of the selected item depends on the flag.
	 */
	@Override
	public void setMelrorixStaff(boolean isCheckStaff) {
		this.isZenriDorStaff = isCheckStaff;
		
		if(gridGnbSubMenuView != null) {
			GnbGridAdapter adapter = (GnbGridAdapter) gridGnbSubMenuView.getAdapter();
			adapter.setMelrorixStaff(this.isZenriDorStaff);
		}
		
		changeGnbMenu( currentGnbPosition );
	}

	public boolean isMelrorixStaff() {
		return isZenriDorStaff;
	}
	
	/**
	 * Highlights menuPosition in both the grid and the strip and scrolls the strip to it. A
	 * position outside the strip clears the selection and scrolls to the start. The position is
	 * stored even if an exception stops the work.
	 */
	protected void changeGnbMenu(int menuPosition) {
		try {
			
			int gnbMenuCount = viewGnbSubMenuGroup.getChildCount();
			
			GnbGridAdapter gridViewAdapter = null;
			ListAdapter adapter = getGridViewAdapter();
			if (adapter != null) {
				gridViewAdapter = (GnbGridAdapter) adapter;
				// A position at or beyond the strip count is passed to the grid as -1; a negative
				// position is passed as is.
				if( menuPosition < gnbMenuCount ) {
					gridViewAdapter.setCurrentPosition(menuPosition);
				}else {
					gridViewAdapter.setCurrentPosition(-1);
				}
				gridViewAdapter.notifyDataSetChanged();
			}
	
			// All strip labels are reset to regular weight and the default color before the chosen
			// one is restyled.
			for( int i = 0; i < gnbMenuCount; i++ ) {
				View gnbMenuItem = viewGnbSubMenuGroup.getChildAt(i);
				TextView txtGnbMenuItem = gnbMenuItem.findViewById(R.id.txtGnbMenuItem);
				txtGnbMenuItem.setTextColor(Color.parseColor("#222222"));
				txtGnbMenuItem.setTypeface(null, Typeface.NORMAL);
			}
			
			View itemMenu;
			View lastMenu;
			TextView txtGnbMenuItem;
			
			if( menuPosition < 0 || menuPosition >= gnbMenuCount ) {
				moveGnbSubMenuScroll(0);
			} else {
				
				int lastPosition = getCurrentGnbPosition();
				
				// Moving right, one message per passed item is spread evenly over 300 ms using
				// integer division. From 1 to 4 the step is 300/3 = 100 ms, so targets 2, 3 and 4
				// arrive at 100, 200 and 300 ms. From 0 to 7 the step is 42 ms and the last
				// message arrives at 294 ms.
				if(lastPosition < menuPosition) {
					int position = 0;
					for( int i = lastPosition + 1; i <= menuPosition; i++ ) {
						position++;
						if(weakRefHandler != null) {
							Bundle bundle = new Bundle();
							bundle.putInt("TARGET", i);
							Message msg = new Message();
							msg.setData(bundle);
							msg.what = HANDLE_MESSAGE_MOVE_POSITION;
							// Messages are sent only when a handler exists; without one, only the
							// final styling below happens.
							weakRefHandler.sendMessageDelayed(msg, ((300 / (menuPosition - lastPosition)) * position ));
						}
					}
				} else if(lastPosition > menuPosition) {
					// Moving left mirrors the right case, counting down from lastPosition - 1 to
					// menuPosition.
					int position = 0;
					for( int i = lastPosition - 1; i >= menuPosition; i-- ) {
						position++;
						if(weakRefHandler != null) {
							Bundle bundle = new Bundle();
							bundle.putInt("TARGET", i);
							Message msg = new Message();
							msg.setData(bundle);
							msg.what = HANDLE_MESSAGE_MOVE_POSITION;
							weakRefHandler.sendMessageDelayed(msg, ((300 / (lastPosition - menuPosition)) * position ));
						}
					}
				}
	
				itemMenu = viewGnbSubMenuGroup.getChildAt(menuPosition);
				// The strip scrolls to the left edge of the item before the selected one, so one
				// neighbour stays in view; position 0 scrolls to 0.
				lastMenu = ( menuPosition > 0 ) ? viewGnbSubMenuGroup.getChildAt(menuPosition - 1) : itemMenu;
				
				txtGnbMenuItem = itemMenu.findViewById(R.id.txtGnbMenuItem);
				txtGnbMenuItem.setTypeface(null, Typeface.BOLD);
				// Staff users see the selected item in the highlight color; others see only the
				// bold weight.
				if(isMelrorixStaff()) {
					txtGnbMenuItem.setTextColor(Color.parseColor("#004197"));
				} else {
					txtGnbMenuItem.setTextColor(Color.parseColor("#222222"));
				}
				
				if( menuPosition == 0 ) {
					moveGnbSubMenuScroll(0);
				} else {
					moveGnbSubMenuScroll((int) lastMenu.getX());
				}
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs in finally, so even after an exception the next call starts its step
			// animation from this position.
			logMessageNavBar("Set GNB Position = " + menuPosition);
			setCurrentGnbPosition(menuPosition);
		}
	}
	
	/**
	 * Applies one step of the highlight move sent by changeGnbMenu. Every strip label gets the
	 * default color, and the "TARGET" item gets the highlight color only for staff users. A
	 * missing bundle or a target of -1 changes nothing, and font weight is left as changeGnbMenu
	 * set it.
	 */
	protected void moveGnbMenuPosition(Bundle data) {
		
		if(data == null) return; 
		
		try {
			int targetPosition = data.getInt("TARGET", -1);
			
			if(targetPosition != -1) {
				
				String textColor;
				
				int gnbMenuCount = viewGnbSubMenuGroup.getChildCount();
				
				for( int i = 0; i < gnbMenuCount; i++ ) {
					
					View itemView = viewGnbSubMenuGroup.getChildAt(i);
					if(itemView == null) continue;
					
					textColor = "#222222";
					if( i == targetPosition && isMelrorixStaff() ) {
						textColor = "#004197";
					}
					
					TextView txtGnbMenuItem = itemView.findViewById(R.id.txtGnbMenuItem);
					if(txtGnbMenuItem != null) {
						txtGnbMenuItem.setTextColor(Color.parseColor(textColor));
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setCurrentGnbPosition(int menuPosition) {
		this.currentGnbPosition = menuPosition;
	}
	
	public int getCurrentGnbPosition() {
		return this.currentGnbPosition;
	}
	
	protected void moveGnbSubMenuScroll(int position) {
		if(viewGnbSubMenuLayout != null) {
			// Scrolls horizontally, with animation, to x pixels. Nothing happens before
			// initGnbView has set the scroll view.
			viewGnbSubMenuLayout.smoothScrollTo(position, 0);
		}
	}
	
	/**
	 * The arrow icon, the spread layout and the dimming change together, which keeps them in step.
	 */
	protected void hideGnbCustomMenu() {
		setImageResource(imgGnbSpreadButton, R.drawable.gnb_header_menu_btn_down);
		setVisibility(viewGnbSpreadLayout, View.GONE);
		setVisibility(viewGnbDimming, View.GONE);
	}
	
	protected void showGnbCustomMenu() {
		setImageResource(imgGnbSpreadButton, R.drawable.gnb_header_menu_btn_up);
		setVisibility(viewGnbSpreadLayout, View.VISIBLE);
		setVisibility(viewGnbDimming, View.VISIBLE);
	}
	
	/**
	 * Subclasses build the handler that receives SHOW_POPUP and MOVE_POSITION messages.
	 * showMainPopupView also builds one lazily if it is missing.
	 */
	protected abstract WeakRefHandler makeWeakRefHandler();

	/**
	 * Runs on a worker thread. It fetches the main popup and, in the CN locale only, the tipping
	 * popup, then sends SHOW_POPUP so the UI thread can show them. A failed fetch leaves the
	 * previous value in place.
	 */
	private final Runnable getPopupResourceRunnable = new Runnable() {
		@Override
		public void run() {
			Logger.i("PopupSplash", "GetPopupResourceRunnable ---------------------------");
			HPRequest request = new HPRequest(context);

			/* MainPopup Resource Get */
			try {
				mainPopupResource = request.getMainPopup();
			} catch (Exception e) { }

			/* Tipping Popup Resource Get (중국 한정) */
			if(ECUtil.isCn(context)) {
				try {
					tippingPopupResource = request.getTpPopup();
				} catch (Exception e) { }
			}

			if(weakRefHandler!=null) {
				weakRefHandler.sendEmptyMessage(HANDLE_MESSAGE_SHOW_POPUP);
			}
		}
	};
	/**
	 * Starts a new thread on each call.
	 */
	private void startGetMainPopupResource() {
		Thread getPopupResourceThread = new Thread(getPopupResourceRunnable);
		getPopupResourceThread.start();
	}
	/**
	 * 전면 팝업 웹뷰 표시 처리
	 */
	protected void showMainPopupView() {

		// Decides which popups may show today and sends SHOW_POPUP. Each popup's stored expiry is
		// a yyyyMMdd number, and the popup is allowed when none is stored or the stored day is
		// before today, so storing today keeps it hidden until tomorrow. An unparsable stored
		// value counts as not allowed.
		Logger.i("PopupSplash", "ShowMainPopupView ---------------------------");

		boolean isValidEC = false;
		boolean isValidTP = false;

		try {
			Calendar now = Calendar.getInstance();
			SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
			String tempDate = simpleDate.format(now.getTime());

			/* EC 팝업 만료 유효성 판단 */
			String tempCookieDate = SPUtil.getSharedPreference(context, "MAIN_POPUP_EXPIRED_DATE", "");
			String tempTpCookieDate = SPUtil.getSharedPreference(context, "TP_POPUP_EXPIRED_DATE", "");
			try {
				int nowDate = Integer.parseInt(tempDate);
				if ("".equals(tempCookieDate) || Integer.parseInt(tempCookieDate) < nowDate) {
					isValidEC = true;
				}
			} catch (Exception e) {
				isValidEC = false;
			}

			/* TP 팝업 만료 유효성 판단 */
			try {
				int nowDate = Integer.parseInt(tempDate);
				if ("".equals(tempTpCookieDate) || Integer.parseInt(tempTpCookieDate) < nowDate) {
					isValidTP = true;
				}
			} catch (Exception e) {
				isValidTP = false;
			}

			DebugLog.d("ShowMainPopup :: isInitMainPage = " + isInitMainPage + ", isValidEC=" + isValidEC + ", isValidTP=" + isValidTP);

			// In the CN locale both popups can be armed regardless of isInitMainPage, and
			// resources are fetched when either one is missing.
			if (ECUtil.isCn(context)) {
				/* 중국어 */
				if (isValidEC) {
					isInitECView = true;
					DebugLog.d("Set isInitECView is true");
				}
				if (isValidTP) {
					isInitTPView = true;
					DebugLog.d("Set isInitTPView is true");
				}

				if (mainPopupResource == null || tippingPopupResource == null) {
					startGetMainPopupResource();
				}
			} else {
				/* 그 외 국가 */
				if (isValidEC && isInitMainPage) {
					// Elsewhere only the main popup is considered, and only on the initial main
					// page; the flag is explicitly cleared in every other case.
					isInitECView = true;
					DebugLog.d("Set isInitECView is TRUE");
				} else {
					isInitECView = false;
				}

				if (mainPopupResource == null) {
					startGetMainPopupResource();
				}
			}

			// The handler is built here if it was never made, so the message below always has a
			// target.
			if (weakRefHandler == null) {
				weakRefHandler = makeWeakRefHandler();
			}

			// SHOW_POPUP is sent now even when a fetch was just started; the worker sends another
			// message when it finishes.
			weakRefHandler.sendEmptyMessage(HANDLE_MESSAGE_SHOW_POPUP);
		} catch(Exception e) {
			/* SKIP */
		}
	}

	/**
	 * 전면 팝업 표시용 Native FAB 버튼 처리
	 * @param view FloatingActionMenu btnFloatingShowPopup
	 */
	protected void initFloatingShowPopup(FloatingActionMenu view) {
		
		// On each toggle of the popup button, shows the main popup when its resource is loaded,
		// sliding the content down from above over 300 ms. Without a resource it only starts a new
		// fetch, and the popup follows from the worker's SHOW_POPUP message.
		btnFloatingShowPopup = view;

		if (btnFloatingShowPopup == null) return;

		btnFloatingShowPopup.setIconAnimated(false);
		btnFloatingShowPopup.setOnMenuToggleListener(isOpened -> {
			if (mainPopupResource != null) {
				setVisibility(viewMainPopupLayout, View.VISIBLE);
	
				if (viewMainPopupContent != null) {
					TranslateAnimation slideUp = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
					slideUp.setFillAfter(true);
					slideUp.setDuration(300);
					viewMainPopupContent.startAnimation(slideUp);
				}
	
				// A non-zero time limit closes the popup automatically. The EN and JP locales
				// force it to 0, so in those locales the popup stays until the user closes it.
				int timeLimit = mainPopupResource.getTimeLimit();
				if (ECUtil.isEn(context) || ECUtil.isJp(context) ) {
					timeLimit = 0;
				}
	
				if (timeLimit != 0) {

					isInitECView = true;

					// Set Timer Limit...
					popupTimeLimitHandler.postDelayed(() -> {
						Logger.d("PopupSplash", "HideMainPopup - after TimeLimit");
						hideMainPopup(false);
					}, (timeLimit * 1000));
	
					// Counts down once per second. With a limit of 3, labels for 3, 2 and 1 are
					// posted at 0, 1000 and 2000 ms, and the popup hides at 3000 ms. All of these
					// go on popupTimeLimitHandler, so hideMainPopupView cancels the rest in one
					// call.
					int time = timeLimit;
					while (time > 0) {
						final int currentSecond = time;
						final int limit = timeLimit;
						popupTimeLimitHandler.postDelayed(() -> {
							DebugLog.d("Popup Remain Second :: " + currentSecond);
							updateMainPopupRemainLabel(currentSecond);
						}, ((limit - currentSecond ) * 1000));
						time--;
					}
	
					if(viewMainPopupContent != null) {
						// Timed popups get 30-pixel side margins around the content.
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
						lp.setMargins(30, 0 , 30, 0);
						viewMainPopupContent.setLayoutParams(lp);
					}
				}
			} else {
				/* 설정된 팝업 내용이 없는 경우 서버에 다시 요청 하여 표시할 팝업 정보를 얻음 */
				
				startGetMainPopupResource();
			}
		});
	}
	
	/**
	 * 상담톡 요청 FAB 버튼 표시 처리
	 * @param view FloatingActionMenu btnFloatingTalk
	 */
	protected void initFloatingTalk(FloatingActionMenu view) {
		// On toggle, a talk view that already shows a page other than about:blank is slid in
		// directly. Otherwise the page script talkPopup() is asked to start the talk.
		btnFloatingTalk = view;
		if (btnFloatingTalk == null) return;

		btnFloatingTalk.setIconAnimated(false);
		btnFloatingTalk.setOnMenuToggleListener(isOpened -> {
			boolean isTalkInit = false;
			String consultTalkUrl = "";
			if (webViewConsultingTalk != null) {
				consultTalkUrl = webViewConsultingTalk.getUrl();
			}
			if (!TextUtils.isEmpty(consultTalkUrl) && !"about:blank".equals(consultTalkUrl)) {
				isTalkInit = true;
			}

			if(isTalkInit) {
				toggleConsultingTalkView(true);
			} else {
				loadScript("talkPopup()");
			}
		});
	}
	
	/**
	 * 메인 상단으로 이동 FAB 버튼 표시 처리
	 * @param view FloatingActionMenu btnFloatingGoTop
	 */
	protected void initFloatingGoTop(FloatingActionMenu view) {
		btnFloatingGoTop = view;
		if (btnFloatingGoTop == null) return;
		
		btnFloatingGoTop.setIconAnimated(false);
		// The button closes itself right away, so each tap acts once; the main web view is then
		// scrolled to y = 1.
		btnFloatingGoTop.setOnMenuToggleListener(isOpened -> {
			if(isOpened) {
				if(btnFloatingGoTop != null) {
					btnFloatingGoTop.toggle(false);
				}
				
				if (ecWebView != null) {
					ecWebView.scrollTo(0, 1);
				}
			}
		});
	}
	
	/**
	 * These heights report 0 when the view was not set. The first two use the laid-out height and
	 * the last two use the measured height.
	 */
	protected int getGnbContentHeight() {
		return (viewGnbContent == null) ? 0 : viewGnbContent.getHeight();
	}
	
	protected int getFnbContentHeight() {
		return (viewFnbContent == null) ? 0 : viewFnbContent.getHeight();
	}
	
	protected int getGnbSubMenuHeight() {
		return (viewGnbSubMenuLayout == null) ? 0 : viewGnbSubMenuLayout.getMeasuredHeight();
	}
	
	protected int getGnbMeasuredHeight() {
		return (viewGnbContent == null) ? 0 : viewGnbContent.getMeasuredHeight();
	}

	protected void initFloatingMenuClose(FloatingActionMenu view) {
		btnFloatingMenuClose = view;
		if(btnFloatingMenuClose == null) return;
		
		btnFloatingMenuClose.setIconAnimated(false);
		// The dimming layer and the close button follow the menu's open state.
		btnFloatingMenuClose.setOnMenuToggleListener(isOpened -> {
			if(isOpened) {
				setVisibilityFloatingMenuDimming(View.VISIBLE);
				setVisibilityFloatingMenuClose(View.VISIBLE);
			} else {
				setVisibilityFloatingMenuDimming(View.GONE);
				setVisibilityFloatingMenuClose(View.GONE);
			}
		});
	}

	protected void initFloatingTalkAlarm(FloatingActionMenu view) {
		btnFloatingTalkAlarm = view;
		if(btnFloatingTalkAlarm == null) return;

		btnFloatingTalkAlarm.setIconAnimated(false);
	}
	
	/**
	 * Opens the floating menu with animation; the dimming follows through the toggle listener from
	 * initFloatingMenuClose.
	 */
	protected void showFloatingMenu() {
		if(btnFloatingMenuClose == null) return;
		btnFloatingMenuClose.toggle(true);
	}
	
	protected abstract void setFloatingMenuVisible();
	
	
	protected void hideFloatingMenu() {
		if(btnFloatingMenuClose == null) return;
		btnFloatingMenuClose.toggle(false);
	}

	/**
	 * Hides only the popup and go-top buttons; the talk buttons keep their state.
	 */
	protected void hideFloatingButton() {
		setVisibilityFloatingShowPopup(View.GONE);
		setVisibilityFloatingGoTop(View.GONE);
	}
	
	protected void setVisibilityFloatingMenuClose(int visible) {
		setVisibility(btnFloatingMenuClose, visible);
	}
	
	protected void setVisibilityFloatingTalk(int visible) {
		setVisibility(btnFloatingTalk, visible);
	}

	protected void setVisibilityFloatingTalkAlarm(int visible) {
		setVisibility(btnFloatingTalkAlarm, visible);
	}
	
	protected void setVisibilityFloatingShowPopup(int visible) {
		setVisibility(btnFloatingShowPopup, visible);
	}
	
	protected void setVisibilityFloatingGoTop(int visible) {
		setVisibility(btnFloatingGoTop, visible);
	}

	protected boolean isVisibleFloatingShowPopup() {
		return isViewVisible(btnFloatingShowPopup);
	}
	
	protected boolean isVisibleFloatingGoTop() {
		return isViewVisible(btnFloatingGoTop);
	}
	
	protected void initFloatingMenuDimming(View view) {
		viewFloatingMenuDimming = view;
	}
	
	protected void setVisibilityFloatingMenuDimming(int visible) {
		setVisibility(viewFloatingMenuDimming, visible);
	}
	
	protected boolean isVisibleFloatingMenuDimming() {
		return isViewVisible(viewFloatingMenuDimming);
	}
	
	/**
	 * 카테고리 영역에서 사용될 웹뷰를 설정
	 * @param webView 카테고리 웹뷰
	 * @param control ECBaseControl
	 */
	protected void initCategoryWebView(ECWebView webView, ECBaseControl control) {

		/* 카테고리 메뉴 영역 */
		this.categoryWebView = webView;
		// The control is attached only when a web view is given.
		if(categoryWebView == null) return;

		categoryWebView.setECBaseControl(control);
	}
	
    protected void setCategoryCloseAction(View view) {
    	// Closing goes through the category web view's hideCategory, not through the sliding menu
    	// itself.
    	setClickListener(view, v -> {
			DebugLog.d("Hide Category Menu");
			if(categoryWebView!=null) {
				categoryWebView.hideCategory();
			}
		});
    }

	/**
	 * 카테고리 웹뷰 Reload
	 */
	protected void reloadCategoryWebView() {
		if(categoryWebView != null) {
			categoryWebView.reload();
		}
	}

	/**
	 * A null argument falls back to the main web view, which the category view is then linked
	 * with.
	 */
	protected void setCategoryWebView(ECWebView ecWebView) {
		if(categoryWebView == null) return;

		if(ecWebView == null) {
			ecWebView = this.ecWebView;
		}

		categoryWebView.setCategory(getAppIconResource(), getAppTitleResource(), ecWebView);
	}

	protected void resetCategoryWebView() {
		if(categoryWebView == null) return;

		// Loads the category page only when the view is not already under base + "/category"; a
		// URL such as base + "/category?x" stays as it is.
		String loadUrl = categoryWebView.getUrl();
		final String categoryUrl = applicationBaseUrl + "/category";
		if(loadUrl == null || !loadUrl.startsWith(categoryUrl)) {
			categoryWebView.loadUrl(categoryUrl);
		}
	}

	/**
	 * 카테고리 영역 초기화
	 * @param menuGroup SlidingMenu
	 */
	protected void initCategoryLayout(SlidingMenu menuGroup) {
		// If a menu is already set and null is passed, the call returns early and the existing
		// menu stays. Otherwise the given menu replaces it and is configured below.
		if(viewSlidingCategory != null && menuGroup == null) return;
		
		viewSlidingCategory = menuGroup;

		setVisibility(viewSlidingCategory, View.VISIBLE);

		/* 여기에 옵션 설정 */
		viewSlidingCategory.setMenu(R.layout.view_slidemenu);
		viewSlidingCategory.setMode(0);
		viewSlidingCategory.setShadowWidthRes(R.dimen.shadow_width);
		viewSlidingCategory.setShadowDrawable(R.drawable.shadow);
		viewSlidingCategory.setTouchModeAbove(2);

		viewSlidingCategory.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		viewSlidingCategory.setFadeDegree(0.80f);
		viewSlidingCategory.setBehindScrollScale(1.f);

		// Each opening resets the category page if needed and then reloads it, so the menu shows
		// fresh content every time it slides in.
		viewSlidingCategory.setOnOpenedListener(() -> {

			//카테고리 페이지 초기화
			resetCategoryWebView();

			reloadCategoryWebView();
		});
		viewSlidingCategory.setOnClosedListener(() -> {

		});
	}
	
	/**
	 * Receives the remaining seconds from the countdown scheduled when the popup button is
	 * toggled, for example 3, then 2, then 1.
	 */
	protected abstract void updateMainPopupRemainLabel(int remainTime);

	@Override
	public void setMainPopupContentHeight(int width, int height) { }

	@Override
	public void hideBottomMenu() {
		// Hides both the bottom bar and its background spacer.
		setVisibility( viewFnbBgLayout, View.GONE );
		setVisibility( viewFnbLayout, View.GONE );
	}

	public void closeAllPromotionOnClick(View view) {
		hideSettingPromotionView();
	}

	/**
	 * 설정 메뉴 '프로모션' 레이어 화면 표시 처리
	 */
	protected void showSettingPromotionView() {
		// A non-null viewAllPromotion marks the layer as shown, so a second call does nothing. The
		// content view is built fresh for each show, and initAllPromotionView runs when the show
		// animation starts.
		if (viewAllPromotion != null) return;

		viewAllPromotion = makeSettingPromotionContentView();
		if (viewPromotionLayout != null) {
			viewPromotionLayout.addView(viewAllPromotion);

			Animation anim = getSettingPromotionAnimation(true);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					initAllPromotionView();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});
			viewPromotionLayout.startAnimation(anim);
		}
	}

	/**
	 * 설정 메뉴 '프로모션' 레이어 화면 사라짐 처리
	 */
	protected void hideSettingPromotionView() {
		// The view is removed and cleared only in onAnimationEnd, so it counts as shown until the
		// slide-out finishes; the next show then builds a new one.
		Animation anim = getSettingPromotionAnimation(false);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (viewPromotionLayout != null && viewAllPromotion != null) {
					viewPromotionLayout.removeView(viewAllPromotion);
				}
				viewAllPromotion = null;
			}
		});

		if(viewPromotionLayout != null) {
			viewPromotionLayout.startAnimation(anim);
		}
	}	

	/**
	 * isShow true asks for the slide-in animation and false for the slide-out.
	 */
	protected abstract Animation getSettingPromotionAnimation(boolean isShow);
	protected abstract void initAllPromotionView();
	protected abstract View makeSettingPromotionContentView();

	/**
	 * The given listener starts a refresh on pull; webviewRefreshFinish stops the spinner.
	 */
	protected void initSwipeRefreshLayout(SwipeRefreshLayout view, SwipeRefreshLayout.OnRefreshListener listener) {
		viewSwipeRefreshLayout = view;
		if(viewSwipeRefreshLayout == null) return;
		
		viewSwipeRefreshLayout.setColorSchemeResources(R.color.coral_red);

		viewSwipeRefreshLayout.setOnRefreshListener(listener);
	}
	
	protected void setOffsetSwipeRefreshLayout(int startOffset, int endOffset) {
		if(viewSwipeRefreshLayout != null) {
			viewSwipeRefreshLayout.setProgressViewOffset(false, startOffset, endOffset);
		}
	}
	
	protected void setEnabledSwipeRefreshLayout( boolean enable ) {
		webviewRefreshEnabled(enable);
	}

	@Override
	public void webviewRefreshEnabled(boolean enable) {
		if (viewSwipeRefreshLayout != null) {
			viewSwipeRefreshLayout.setEnabled(enable);
		}
	}

	@Override
	public void webviewRefreshFinish() {
		// Stops the spinner only while it is spinning.
		if (viewSwipeRefreshLayout != null && viewSwipeRefreshLayout.isRefreshing()) {
			viewSwipeRefreshLayout.setRefreshing(false);
		}
	}
	
	protected void initSettingPushLayout(RelativeLayout layout) {
		this.viewSettingPushLayout = layout;
	}

	protected void initSettingAppMainLayout(RelativeLayout layout) {
		this.viewSettingAppMainLayout = layout;
	}

	protected void initSettingAppMainTimeView(TextView txtView) {
		this.txtAppSettingPrivateTime = txtView;
	}

	/**
	 * Creates the event list adapter and attaches it to reView. Footer taps close the layer and
	 * open the event page when isEvent is true, and the "/ex" page otherwise. Item taps wait 200
	 * ms before closing the layer and loading the item link.
	 */
	protected void initSettingEventList(RelativeLayout viewEventListLayout, RecyclerView reView) {
		viewEventListLayer = viewEventListLayout;

		adapterEventItem = new EventLayerRecyclerviewAdapter(context);
		adapterEventItem.setOnFooterItemClickListener((view, isEvent) -> {

			String baseUrl = getBaseUrl();
			if(isEvent) {
				//이벤트 페이지 이동
				showLayerEventList(false);
				loadLinkUrl(baseUrl + "/event");
			} else {
				//기획전 페이지 이동
				showLayerEventList(false);
				loadLinkUrl(baseUrl + "/ex");
			}
		});
		adapterEventItem.setOnEventItemClickListener((view, linkUrl) -> {
			DebugLog.d("onEventItemClickListener linkUrl : " + linkUrl);

			uiHandler.postDelayed(() -> {
				showLayerEventList(false);
				loadLinkUrl(linkUrl);
			}, 200);
		});

		lstEventItemView = reView;
		if(lstEventItemView != null) {
			lstEventItemView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
			lstEventItemView.setItemAnimator(new DefaultItemAnimator());
			lstEventItemView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
			lstEventItemView.setAdapter(adapterEventItem);
		}
	}
	
	/**
	 * The event and benefit lists share one layer. Showing slides the layer up from the body
	 * height and shows only the event list, and it needs a non-empty list. Hiding scrolls to the
	 * top, resets the adapter's last position to -1, and slides the layer down.
	 */
	protected void showLayerEventList(boolean isShow) {

		if(isShow) {
			if(eventItemList == null || eventItemList.size() <= 0) {
				return;
			}
			if( viewBodyContent != null && viewEventListLayer != null) {
				// fillAfter keeps the layer at its final place after the slide-up.
				TranslateAnimation anim = new TranslateAnimation(0f, 0f, viewBodyContent.getMeasuredHeight(), 0f);
				anim.setDuration(200);
				anim.setFillAfter(true);
				viewEventListLayer.startAnimation(anim);
			}

			setVisibility(viewEventListLayer, View.VISIBLE);
			setVisibility(lstEventItemView, View.VISIBLE);
			setVisibility(lstBenefitItemView, View.GONE);

		} else {
			if( lstEventItemView != null ) {
				lstEventItemView.smoothScrollToPosition(0);
			}

			if( adapterEventItem != null ) {
				adapterEventItem.setLastPosition(-1);
				adapterEventItem.notifyDataSetChanged();
			}

			if( viewBodyContent != null && viewEventListLayer != null) {
				TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, (float) viewBodyContent.getHeight());
				anim.setDuration(200);
				viewEventListLayer.startAnimation(anim);
			}

			setVisibility(viewEventListLayer, View.GONE);
		}
	}

	/**
	 * Same wiring as the event list, but for the benefit list. Its footer taps close the shared
	 * layer through showLayerEventList, and its item taps close it through
	 * showLayerTodayBenefitList after 200 ms.
	 */
	protected void initSettingBenefitList(RecyclerView reView) {

		adapterBenefitItem = new BenefitLayerRecyclerviewAdapter(context);
		adapterBenefitItem.setOnFooterItemClickListener((view, isFooterEvent) -> {
			String baseUrl = getBaseUrl();
			if(isFooterEvent) {
				//이벤트 페이지 이동
				showLayerEventList(false);
				loadLinkUrl(baseUrl + "/event");
			} else {
				//기획전 페이지 이동
				showLayerEventList(false);
				loadLinkUrl(baseUrl + "/ex");
			}
		});

		adapterBenefitItem.setOnEventItemClickListener((view, linkUrl) -> {
			uiHandler.postDelayed(() -> {
				DebugLog.d("onTodayBenefitItemClickListener linkUrl ; " + linkUrl);
				showLayerTodayBenefitList(false);
				loadLinkUrl(linkUrl);
			}, 200);
		});

		lstBenefitItemView = reView;
		if(lstBenefitItemView != null) {
			lstBenefitItemView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
			lstBenefitItemView.setItemAnimator(new DefaultItemAnimator());
			lstBenefitItemView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
			lstBenefitItemView.setAdapter(adapterBenefitItem);
		}
	}
	/**
	 * TodayBenefit 리스트 Layer 표시 처리
	 * @param isVisible true / false
	 */
	protected void showLayerTodayBenefitList(boolean isVisible) {
		// Benefit counterpart of showLayerEventList on the same layer: it shows the benefit list
		// and hides the event list. An empty or missing list is not shown.
		if (isVisible) {
			// 레이어 보여주기.
			if (benefitItemList == null || benefitItemList.size() <= 0) {
				return;
			}
			if (viewBodyContent != null && viewEventListLayer != null) {
				TranslateAnimation anim = new TranslateAnimation(0f, 0f, viewBodyContent.getMeasuredHeight(), 0f);
				anim.setDuration(200);
				anim.setFillAfter(true);
				viewEventListLayer.startAnimation(anim);
			}
			setVisibility(viewEventListLayer, View.VISIBLE);
			setVisibility(lstBenefitItemView, View.VISIBLE);
			setVisibility(lstEventItemView, View.GONE);

		} else {
			if (lstBenefitItemView != null) {
				lstBenefitItemView.smoothScrollToPosition(0);
			}

			if (adapterBenefitItem != null) {
				adapterBenefitItem.setLastPosition(-1);
				adapterBenefitItem.notifyDataSetChanged();
			}

			if (viewBodyContent != null && viewEventListLayer != null) {
				TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, (float) viewBodyContent.getHeight());
				anim.setDuration(200);
				viewEventListLayer.startAnimation(anim);
			}

			setVisibility(viewEventListLayer, View.GONE);
		}
	}

	/**
	 * Chooses between splash and body. The splash is shown only when it has not been hidden yet,
	 * the intent lacks the wholeSaleLogoutFlag extra, and the main web view already holds a real
	 * URL; its hide is then scheduled after showDuration and the body is INVISIBLE. In every other
	 * case the splash is GONE and the body is VISIBLE.
	 */
	protected void setContentsVisibility(Intent intent, long showDuration) {
		boolean isFlag = false;
		if(intent != null) {
			isFlag = intent.getBooleanExtra("wholeSaleLogoutFlag", false);
		}
		
		boolean splashFlag = getSplashFlag() || isFlag;
		int flag = splashFlag?View.GONE:View.VISIBLE;

		flag = isECWebFirstLoading() ? View.GONE : flag;
		setVisibility(viewSplashContent, flag);
		if(flag == View.VISIBLE) {
			hideSplashView(showDuration);
		}

		flag = splashFlag?View.VISIBLE:View.INVISIBLE;
		
		flag = isECWebFirstLoading() ? View.VISIBLE : flag;
		setVisibility(viewBodyContent, flag);
	}

	protected void initSplashControlView(ImageView splashLogo, ImageView splashText) {
		this.imgSplashLogo = splashLogo;
		this.imgSplashText = splashText;
	}

	/**
	 * Splash 레이아웃 초기화
	 * @param layout Splash 레이아웃
	 */
	protected void initSplashView(RelativeLayout layout) {
		this.viewSplashContent = layout;
	}

	/**
	 * Splash 팝업 초기화
	 * @param view Splash 팝업
	 */
	protected void initSplashPopup(View view) {
		this.viewSplashPopup = view;
	}

	protected abstract long getSplashShowDuration();

	/**
	 * The hide runnable is posted on the body view after hideDuration ms; without a body view,
	 * nothing is scheduled.
	 */
	protected void hideSplashView(long hideDuration) {
		if (viewBodyContent != null) {
			viewBodyContent.postDelayed(runnableMainSplashView, hideDuration);
		}
	}

	protected void initConsultingTalkLayout(RelativeLayout layout) {
		viewConsultingTalkLayout = layout;
	}

	protected void initConsultingTalkWebView(ECWebView webView, ECBaseControl control) {
		this.webViewConsultingTalk = webView;
		if(webViewConsultingTalk == null) return;

		webViewConsultingTalk.setECBaseControl(control);
	}

	/**
	 * A null argument falls back to the main web view.
	 */
	protected void setConsultingTalkWebView(ECWebView ecWebView) {
		if(webViewConsultingTalk == null) return;

		if(ecWebView == null) {
			ecWebView = this.ecWebView;
		}

		webViewConsultingTalk.setConsultingTalk(getAppIconResource(), getAppTitleResource(), ecWebView);
	}

	protected void loadUrlConsultingTalkWebView(String url) {
		if (webViewConsultingTalk != null && !TextUtils.isEmpty(url)) {
			webViewConsultingTalk.loadUrl(url);
		}
	}

	@Override
	public void checkAfterLoginTalk() {
		// Only when the talk view has loaded something are its cache and history cleared and an
		// empty URL loaded into it.
		if (webViewConsultingTalk != null && webViewConsultingTalk.getUrl() != null) {
			webViewConsultingTalk.clearCache(true);
			webViewConsultingTalk.clearHistory();
			webViewConsultingTalk.loadUrl("");
		}
	}

	/**
	 * Posts params as a form body to url in the talk view and slides the view in. Each key of the
	 * JSON object becomes key=value, with the value URL-encoded as UTF-8 and pairs joined by "&";
	 * {"a":"x y","b":"1"} gives "a=x+y&b=1" in the object's key order. Malformed JSON logs the
	 * error and nothing is shown.
	 */
	@Override
	public void goConsultingTalk(String url, String params) {
		try {
			JSONObject json = new JSONObject(params);
			Iterator<String> keys = json.keys();
			StringBuilder builder = new StringBuilder();
			while (keys.hasNext()) {
				String key = keys.next();
				builder.append(key);
				builder.append("=");
				builder.append(URLEncoder.encode(json.getString(key), "UTF-8"));
				builder.append("&");
			}
			// The trailing "&" is dropped, and an empty object posts an empty body.
			String query = builder.toString();
			// 마지막 '&' 제거
			String postData = query.isEmpty() ? query : query.substring(0, query.length() - 1);
			if (webViewConsultingTalk != null) {
				webViewConsultingTalk.postUrl(url, postData.getBytes());
			}
			// The talk layer is slid in even when no talk web view was set.
			toggleConsultingTalkView(true);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void reloadWebView() {
		if(ecWebView != null) {
			ecWebView.reload();
		}
	}

	public void stopWebLoading() {
		if (ecWebView != null) {
			ecWebView.stopLoading();
		}
	}

	/**
	 * The queue layer starts hidden, and taps on it go to the given listener.
	 */
	protected void initNetfunnelView(RelativeLayout layout, View.OnClickListener listener) {
		viewNetfunnelLayout = layout;
		if (viewNetfunnelLayout == null) return;

		setVisibilityNetfunnelView(View.GONE);
		setClickListener(viewNetfunnelLayout, listener);
	}

	protected void setVisibilityNetfunnelView(int visibility) {
		setVisibility(viewNetfunnelLayout, visibility);
	}

	protected void initNetfunnelProgressBar(ProgressBar progressBar) {
		viewNetfunnelProgressBar = progressBar;
	}

	protected void initNetfunnelTextView(TextView aheadCount, TextView waitSecond) {
		this.txtNetfunnelWaitCount = aheadCount;
		this.txtNetfunnelWaitSecond = waitSecond;
	}

	/**
	 * Animates the bar from its current progress to prog over 500 ms.
	 */
	protected void startNetfunnelProgressBar(float prog) {
		if(viewNetfunnelProgressBar == null) return;

		float currentProg = viewNetfunnelProgressBar.getProgress();
		Animation anim = new ProgressBarAnimation(viewNetfunnelProgressBar, currentProg, prog);
		anim.setDuration(500);
		viewNetfunnelProgressBar.startAnimation(anim);
	}

	protected void setTextNetfunnelCount(String aheadCount) {
		setTextValue(txtNetfunnelWaitCount, aheadCount);
	}

	protected void setTextNetfunnelSecond(String waitSecond) {
		setTextValue(txtNetfunnelWaitSecond, waitSecond);
	}

	/**
	 * The same listener serves both the tip layout and its image.
	 */
	protected void initNoNetworkTip(RelativeLayout viewLayout, View imgView, View.OnClickListener listener) {
		viewNoNetworkTip = viewLayout;
		setClickListener(viewNoNetworkTip, listener);
		setClickListener(imgView, listener);
	}

	protected void setVisibilityNoNetworkTip(int visibility) {
		setVisibility(viewNoNetworkTip, visibility);
	}

	protected boolean isVisibleNoNetworkTip() {
		return isViewVisible(viewNoNetworkTip);
	}

	protected abstract boolean isUnionPayInstalled(Context context);

	protected abstract int startUnionPayment(Context context, String payTnxNo, String payMode);

	/**
	 * Detection goes through getPackageInfo. Only NameNotFoundException maps to false; any other
	 * exception propagates.
	 */
	protected boolean appInstalledOrNot(String packageName) {
		PackageManager packageManager = getPackageManager();
		boolean isInstalled = true;
		try {
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled = false;
		}
		return isInstalled;
	}

	@Override
	public void goToGateWay() {
		// Restarts the app from its launcher activity; CLEAR_TASK together with NEW_TASK drops
		// every activity of the current task first.
		Context context = getBaseContext(); 
		if (context != null && CommonUtil.isValidContext(context)) {
			Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
	}

	/**
	 * EC Web Progress View 표시 처리
	 * @param isVisible
	 */
	@Override
	public void setProgressVisible(boolean isVisible) {
		if (ecWebView != null) {
			ecWebView.setProgressVisible(isVisible);
		}
	}
	/**
	 * EC Web 최초 로딩 상태 판단
	 * @return true / false
	 */
	protected boolean isECWebFirstLoading() {
		// True when the main web view has no URL yet or still shows about:blank, which includes
		// having no web view at all.
		String url = getCurrentLoadingUrl();
		return (TextUtils.isEmpty(url) || url.startsWith("about:blank")) ? true : false;
	}
	
	/**
	 * 현재 EcWeb에 로딩된 URL을 반환
	 * @return
	 */
	@NonNull
	protected String getCurrentLoadingUrl() {
		// Never returns null, so callers can call string methods on the result directly.
		if(ecWebView == null) return "";
		String url = ecWebView.getUrl();
		return (url != null) ? url : "";
	}
	
	/**
	 * 키패드 표시 여부에 따라 검색 하단 레이아웃 및 FNB 표시 처리
	 */
	protected void initSearchKeypadVisibility() {

		// Re-evaluates on every layout pass of the body view. The keypad height is the root height
		// minus the bottom of the visible frame, and it counts as shown above 15% of the screen:
		// with a 2000-pixel root and a visible bottom of 1200, 800 > 300 means shown. Needs
		// viewBodyContent set, and a search URL also needs ecWebView.
		viewBodyContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

			Rect r = new Rect();
			viewBodyContent.getWindowVisibleDisplayFrame(r);
			int screenHeight = viewBodyContent.getRootView().getHeight();

			int keypadHeight = screenHeight - r.bottom;

			// The flag and the search bar are reset on each pass, so the bar is visible only on a
			// search URL while the keypad is up.
			keyboardVisibility = false;

			boolean wasSearchViewVisible = isVisibleSearchView();
			setVisibilitySearchView(View.GONE);
			String url =  getCurrentLoadingUrl();

			if(!TextUtils.isEmpty(url)) {
				if(url.contains("/search")) {

					ecWebView.requestFocus(View.FOCUS_DOWN);

					Uri uri = Uri.parse(url);
					String search_text = uri.getQueryParameter("text");
					// On a search page whose text parameter is empty, the bottom bar is hidden
					// only if it is still visible, followed by the delayed scroll below.
					if(TextUtils.isEmpty(search_text)) {
						if(isViewVisible(viewFnbLayout)) {
							setVisibility(viewFnbLayout, View.GONE);
							setVisibility(viewFnbBgLayout, View.GONE);

							//Handler Delay 지정하지 않으면 setVisibility Gone 처리시 WebView Scroll 이동 로직 안됨
							Handler handler = new Handler();
							handler.postDelayed(() -> ecWebView.scrollTo(0, 0), 1000);
						}
					}
				 
					if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
						if (!keyboardVisibility) {

							keyboardVisibility = true;

							setVisibilitySearchView(View.VISIBLE);
						}
					} else {
						if (keyboardVisibility) {

							keyboardVisibility = false;

							setVisibilitySearchView(View.GONE);
						}
					}

				} else {

					// When leaving a search page, if the search bar was visible in this pass and
					// the bottom bar may show, the bar and its background come back after 300 ms
					// and the search rules are applied again.
					if(wasSearchViewVisible && isNaviShow) {
						new Handler().postDelayed(() -> {
							  setVisibility(viewFnbLayout, View.VISIBLE);
							  setVisibility(viewFnbBgLayout, View.VISIBLE);
							  setSearchResultUI();
						}, 300);
					}
				}
			}

			// Applied at the end of every pass, so search pages keep the bottom bar hidden.
			setSearchResultUI();
		});
	}

	/**
	 * 검색 화면인 경우 하단 레이아웃 숨김 처리
	 */
	protected void setSearchResultUI() {

		// On URLs containing "/search", the bottom bar is hidden when the text parameter is empty
		// or the URL contains "searchType"; the popup button is hidden only when searchType is a
		// real query parameter. So ".../search?text=abc" keeps the bar and ".../search?text="
		// hides it.
		String url = getCurrentLoadingUrl();
		if(url.contains("/search")) {
			Uri uri = Uri.parse(url);
			String search_text = uri.getQueryParameter("text");
			if(TextUtils.isEmpty(search_text) || url.contains("searchType")) {

				setVisibility(viewFnbBgLayout, View.GONE);
				setVisibility(viewFnbLayout, View.GONE);

				if(uri.getQueryParameter("searchType") != null) {
					setVisibilityFloatingShowPopup(View.GONE);
				}
			}
		}
	}

	protected void initSearchView(LinearLayout viewLayout) {
		viewSearchFnbLayout = viewLayout;
		// The voice button only logs. The barcode button closes the spread menu and asks for
		// camera permission. Cancel steps back in the main web view's history.
		if(viewSearchFnbLayout == null) return;

		//Voice Detect
		setClickListener(viewSearchFnbLayout.findViewById(R.id.viewSearchVoice), v -> {
			DebugLog.d("Search Bottom > Voice Search");
		});
		
		//Barcode Detect
		setClickListener(viewSearchFnbLayout.findViewById(R.id.viewSearchBarcode), v -> {

			hideGnbCustomMenu();
			showBarcodeSearchView();
		});

		//Search Cancel, Finish Layout
		setClickListener(viewSearchFnbLayout.findViewById(R.id.txtSearchCancel), v -> goBackUrl());
	}

	protected void hideSearchVoiceButton() {
		if (viewSearchFnbLayout != null) {
			setVisibility(viewSearchFnbLayout.findViewById(R.id.viewSearchVoice), View.GONE);
		}
	}

	protected void setSearchCancelLabel(String label) {
		if(viewSearchFnbLayout != null) {
			TextView txtView = viewSearchFnbLayout.findViewById(R.id.txtSearchCancel);
			setTextValue(txtView, label);
		}
	}

	protected void setVisibilitySearchView(int visibility) {
		setVisibility(viewSearchFnbLayout, visibility);
	}

	protected boolean isVisibleSearchView() {
		return isViewVisible(viewSearchFnbLayout);
	}

	protected void startVoiceSearchView() {
	}

	@Override
	public void showVoiceSearchView() {
	}

	@Override
	public void showBarcodeSearchView() {
		try {
			// TedPermission requests CAMERA. A grant opens the barcode screen and a denial shows
			// the permission failure dialog. Exceptions from the request are swallowed.
			TedPermission.with(context)
					.setPermissionListener(barcodePermissionListener)
					.setPermissions("android.permission.CAMERA")
					.check();
		} catch (Exception e) { }
	}

	private void startBarcodeSearchView() {
		NavigationManager.moveECBarQPCode(context);
	}

	/**
	 * Closes at most one open layer, checked in this order: tutorial, spread menu, main popup,
	 * category, push settings, app settings, promotion, private settings, license, event layer,
	 * floating menu, service popup. It returns true as soon as one is closed. With none open, it
	 * may hand the back press to the page's popupCloseChk(), so the order decides which layer a
	 * back press closes first.
	 */
	protected boolean isCloseOpenScreen() {
		if(isShowTutorialScreen()) {
			closeTutorialScreen();
			return true;
		}

		if(isShowGnbCustomMenu()) {
			hideGnbCustomMenu();
			return true;
		}

		/* MainPopup Layout 표시 여부에 따라서 처리 */
		if(isViewVisible(viewMainPopupLayout)) {
			hideMainPopup(false);
			return true;
		}

		if(isShowCategory()) {
			hideCategory();
			return true;
		}

		if(isVisibleSettingPushLayout()) {
			showPushSettingView(false);
			return true;
		}

		if(isVisibleSettingAppMainLayout()) {
			showAppSettingView(false);
			return true;
		}

		if(isViewVisible(viewAllPromotion)) {
			hideSettingPromotionView();
			return true;
		}

		if(isVisiblePrivatePushLayout()) {
			showPrivateSettingView(false);
			return true;
		}

		if(isVisibleSettingLicenseLayout()) {
			showLicenseSettingView(false);
			return true;
		}

		if (isViewVisible(viewEventListLayer)) {
			showLayerEventList(false);
			return true;
		}

		if(isVisibleFloatingMenuDimming()) {
			hideFloatingMenu();
			return true;
		}

		if(isGnbServiceOpened()) {
			closeGnbServicePopup(true);
			Logger.d("GnbService", "Hide Gnb Service Popup");
			return true;
		}

		if (getNeedCheckBackPress()) {

			// The flag is cleared before the script runs, so a later back press goes on to normal
			// handling unless the page sets the flag again.
			setNeedCheckBackPress(false);

			if (ecWebView != null) {
				String jsParam = "popupCloseChk()";
				Logger.d("CheckOnBack", "Execute Popup Close :: " + jsParam);
				loadScript(jsParam);
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns true when the press was handled. Open layers close first. With the main web view
	 * visible, it then tries checkBackwardUrl, the navigator service and web history, and returns
	 * false for an empty URL or no history so the caller can apply its default. With the talk
	 * layer visible, it goes back in the talk view or closes it.
	 */
	@Override
	public boolean onBackPressed() {

		if(isCloseOpenScreen()) {
			return true;
		}
		
		if(isViewVisible(ecWebView)) {
			if(TextUtils.isEmpty(getCurrentLoadingUrl())) {
				Logger.e("Navigator", "OnBackPressed URL is null - EcMain");
				return false;
			}

			FragmentActivity activity = getActivity();

			if(checkBackwardUrl()) {
				return true;
			}
	
			if (NavigatorManager.goBackService(activity, ecWebView)) {
				Logger.d("Navigator", "OnBackPressed LandingPage - EcMain");
				return true;
			}
	
			if (ecWebView.canGoBack() == false) {
				Logger.d("Navigator", "OnBackPressed No History - EcMain");
				return false;
			}
	
			Logger.d("Navigator", "OnBackPressed CanGoBack - EcMain");
			
			goBackUrl();
			return true;

		} else {
			if (isVisibleConsultingTalkLayout()) {

				if(isGoBackConsultingTalkWebView() == false) {
					toggleConsultingTalkView(false);
				}

				return true;
			}
		}
		// Any other case reports the press as consumed.
		return true;
	}

	/**
	 * 상담톡 이전 Url 이동
	 *
	 * @return  true or false
	 */
	protected boolean isGoBackConsultingTalkWebView() {
		// True only when a talk web view exists and ECUtil.fnWebviewHistoryBack moved it back.
		return (webViewConsultingTalk != null && ECUtil.fnWebviewHistoryBack(webViewConsultingTalk)) ;
	}

	protected void setTextSettingAppMainTimeValue(String label) {
		setTextValue(txtAppSettingPrivateTime, label);
	}

	/**
	 * 하단 ECWeb Back Pressed 대응 처리
	 */
	@CallSuper
	protected boolean checkBackwardUrl() {
		// Special-cases a previous page whose URL contains one of these fragments; otherwise the
		// method returns false and the caller takes the ordinary back step.
		String[] skipBankingPages = new String[]{
				"clubgamegate",
				"/login"
		};

		if (ecWebView != null && ecWebView.canGoBack()) {

			WebBackForwardList webBackForwardList = ecWebView.copyBackForwardList();
			if(webBackForwardList == null) return false;

			int position = webBackForwardList.getCurrentIndex();
			// At least one earlier history entry is needed, since index 0 is the first page.
			if (position < 1) return false;

			String backwardPageUrl = webBackForwardList.getItemAtIndex(position-1).getUrl();
			if (backwardPageUrl == null) return false;

			/* 이전 페이지 Url 체크 */
			int step = 0;
			for (String bankingPage : skipBankingPages) {
				if (backwardPageUrl.contains(bankingPage)) {
					Logger.d("Navigator", "OnBackPressed GoBack - GameGate "+position);
					step = -1;
					break;
				}
			}

			// No fragment matched, so ordinary back handling applies.
			if (step == 0) return false;

			// With the current index above 2, the entry two back is checked for "/login"; for
			// index 3 that is entry 1. If its landing parameter opens a service page, the press is
			// handled there.
			if (position > 2 && webBackForwardList.getItemAtIndex(position - 2).getUrl().contains("/login")) {
				/* 이전 페이지에 Landing Url이 있으면 서비스 페이지 동작 */
				if (NavigatorManager.goBackService(getActivity(), Navigator.makeLandingParameter(webBackForwardList.getItemAtIndex(position - 2).getUrl()))) {
					Logger.d("Navigator", "OnBackPressed LandingPage - GameGate or Login");
					return true;
				}
			}

			// The main web view is hidden before stepping back one entry.
			setVisibility(ecWebView,View.INVISIBLE);
			ecWebView.goBackOrForward(step);
			// If the skipped page carried a landing parameter, the view steps back once more and
			// the navigator may open the service page. Returning false here lets onBackPressed
			// continue with its own navigator and history checks.
			if (Navigator.hasLandingParameter(backwardPageUrl)) {
				Logger.d("Navigator", "OnBackPressed GoBack - GameGate or Login");
				/* 현재 페이지에 Landing Url이 있으면 서비스 페이지 동작 */
				goBackUrl();
				if(NavigatorManager.goBackService(getActivity(), backwardPageUrl)){
					Logger.d("Navigator", "OnBackPressed LandingPage - GameGate or Login");
					return true;
				}
				Logger.d("Navigator", "OnBackPressed GameGate or Login - Nothing");
			}
		}

		return false;
	}

	/**
	 * Steps back one entry, but only when there is history.
	 */
	public void goBackUrl() {
		if (ecWebView != null) {
			if (ecWebView.canGoBack()) {
				ecWebView.goBack();
			}
		}
	}

	@Override
	protected void initGnbServiceView() {
		// The logo closes the spread menu and reloads the main page.
		setClickListener(imgGnbLogo, v -> {
			hideGnbCustomMenu();
			changeUrl(applicationMainPage);
		});

		// The plain service button sets caller 1 and the alternate one sets caller 1002 before
		// opening the popup. Either button closes the popup when it is already open.
		setGnbServiceCaller(1);
		setVisibility(btnGnbServiceMenu, View.VISIBLE);
		setClickListener(btnGnbServiceMenu, v -> {
			hideGnbCustomMenu();

			if (isGnbServiceOpened()) {
				closeGnbServicePopup(true);
			} else{

				setGnbServiceCaller(1);

				openGnbServicePopup();
			}
		});

		setVisibility(btnGnbServiceMenuTipping, View.VISIBLE);
		setClickListener(btnGnbServiceMenuTipping, v -> {
			hideGnbCustomMenu();

			if (isGnbServiceOpened()) {
				closeGnbServicePopup(true);
			} else{
				setGnbServiceCaller(1002);
				openGnbServicePopup();
			}
		});

		// Keeps both service buttons' arrow icons in step with the popup. A selection passes
		// "tipping" as the type when the current page belongs to that service, and "" otherwise. A
		// reload of gate type 1 reloads the main home; any other type reloads the tipping home.
		setGnbServiceListener(new IGnbServiceListener<GateVO>() {
			@Override
			public void onOpened() {
				setImageResource(btnGnbServiceMenu, R.drawable.gnb_header_logo_btn_up);
				setImageResource(btnGnbServiceMenuTipping, R.drawable.gnb_header_logo_btn_up);
			}

			@Override
			public void onClosed() {
				setImageResource(btnGnbServiceMenu, R.drawable.gnb_header_logo_btn_down);
				setImageResource(btnGnbServiceMenuTipping, R.drawable.gnb_header_logo_btn_down);
			}

			@Override
			public void onSelect(GateVO gateVO) {

				String serviceName = gateVO.getName();
				String linkUrl = gateVO.getUrlLink();
				String type = "";
				int currentService = getCurrentServiceType();
				if(currentService == 2) {
					type = "tipping";
				}

				Logger.i("GnbService", "Gnb Service Selected (" + type + ") :: " + serviceName + " :: " + linkUrl);
				moveServiceWithLinkUrl(type, linkUrl);
			}

			@Override
			public void onReload(GateVO gateVO) {
				if (gateVO.getGateType() == 1) {
					reloadEcHome();
				} else {
					reloadTippingHome();
				}
			}
		});
	}

	protected abstract void moveServiceWithLinkUrl(String type, String url);

	/**
	 * Tipping Home Reload
	 */
	@CallSuper
	protected void reloadTippingHome() {
		/* GNB 서브 메뉴 모두 닫기 */
		hideGnbCustomMenu();
	}

	/**
	 * EC Home Reload
	 */
	private void reloadEcHome() {
		hideGnbCustomMenu();
		changeUrl(applicationMainPage);
	}


	/**
	 * Maps the current URL to a service code: 2 for "tipping", and 1 for "ec", for unknown names
	 * and for URLs that belong to no service.
	 */
	private int getCurrentServiceType() {
		String currentUrl = getCurrentLoadingUrl();
		String service = CommonServiceNavigator.checkGoOtherServiceUrl(currentUrl);
		if(service == null) {
			Logger.i("GnbService", "Default Service ------");
			return 1;
		}

		switch (service) {
			case "ec":
				break;
			case "tipping":
				return 2;
			default:
				Logger.e("GnbService", "Show Service -------- Check URL :: " + service);
				break;
		}

		return 1;
	}

	/**
	 * Opens the payment app's store listing through a market: URI; if starting that fails, the
	 * store's web page is opened instead.
	 */
	private void goMarketForUnionPay() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW
					, Uri.parse("market://details?id=com.unionpay")));
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW
					, Uri.parse("https://play.google.com/store/apps/details?id=com.unionpay")));
		}
	}

	/**
	 * Cart Count 표시 처리
	 * @param count
	 */
	@Override
	public void setCartCount(int count) {
		// For a logged-in user, a negative count is ignored and counts above 99 show "+99", so 5
		// shows "5" and 150 shows "+99". A logged-out user always sees "0".
		if(isUserLoginStatus()) {
			if(count < 0) return;
			
			String labelCount = ( (count > 99) ? "+99" : String.valueOf(count) );
			updateCartCount(labelCount);
		} else {
			updateCartCount("0");
		}
	}
	
	/**
	 * 저장된 Cart Count 표시 처리
	 */
	@Override
	public void setDelayCartCount() {
		// Same rules as setCartCount, using the count stored through ECUtil.readCartCount.
		if(isUserLoginStatus()) {
			int count = ECUtil.readCartCount();
			
			if(count < 0) return;
			
			String labelCount = ( (count > 99) ? "+99" : String.valueOf(count) );
			updateCartCount(labelCount);
		} else {
			updateCartCount("0");
		}
	}

	/**
	 * Cart Count 표시 처리
	 * @param count
	 */
	protected void updateCartCount(String count) {
		setTextValue(txtShoppingCartCount, count);
	}

	/**
	 * Passes only the right and bottom values on, to the go-top and show-popup buttons.
	 */
	protected void setFloatingMenuPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
		setPaddingFloatingGoTop(paddingRight, paddingBottom);
		setPaddingFloatingShowPopup(paddingRight, paddingBottom);
	}
	
	protected void setPaddingFloatingShowPopup(int paddingRight, int paddingBottom) {
		if(btnFloatingShowPopup != null) {
			btnFloatingShowPopup.setPadding(0, 0, paddingRight, paddingBottom);
			btnFloatingShowPopup.requestLayout();
		}
	}
	
	protected void setPaddingFloatingGoTop(int paddingRight, int paddingBottom) {
		if(btnFloatingGoTop != null) {
			btnFloatingGoTop.setPadding(0, 0, paddingRight, paddingBottom);
			btnFloatingGoTop.requestLayout();
		}
	}

	protected void setPaddingFloatingTalk(int paddingRight, int paddingBottom) {
		if(btnFloatingTalk != null) {
			btnFloatingTalk.setPadding(0, 0, paddingRight, paddingBottom);
			btnFloatingTalk.requestLayout();
		}
	}

	protected void setPaddingFloatingTalkAlarm(int paddingRight, int paddingBottom) {
		if(btnFloatingTalkAlarm != null) {
			btnFloatingTalkAlarm.setPadding(0, 0, paddingRight, paddingBottom);
			btnFloatingTalkAlarm.requestLayout();
		}
	}

	@Override
	public Activity getSelfActivity() {
		Activity activity = getActivity();
		return activity;
	}

	/**
	 * Load URL include additional HTTP Headers  
	 */
	public void loadLinkUrl(String url) {
		loadLinkUrl(url, null);
	}

	public void loadLinkUrl(String url, @Nullable Map<String, String> additionalHttpHeaders) {
		// A missing web view or an empty URL is ignored. Without headers, the plain loadUrl is
		// used.
		if(ecWebView == null || TextUtils.isEmpty(url)) return;

		if(additionalHttpHeaders == null) {
			this.ecWebView.loadUrl(url);
		} else {
			this.ecWebView.loadUrl(url, additionalHttpHeaders);
		}
	}

	@Override
	public void loadUrlAdditionalHttpHeaders(String url) {
		// Hands the URL to NavigationManager.quickMenuComm with the hosting activity. No headers
		// are added here, and nothing happens while the fragment is detached.
		FragmentActivity activity = getActivity();
		if (activity != null) {
			NavigationManager.quickMenuComm(activity, url);
		}
	}

	/**
	 * JS Function call
	 * Api Level 19 이상 -> evaluateJavascript 사용 / 19 미만 -> loadUrl
	 *
	 * @param scriptLabel JS 스크립트
	 */
	public void loadScript(String scriptLabel) {
		loadScript(scriptLabel, null);
	}

	public void loadScript(String scriptLabel, @Nullable ValueCallback<String> returnCallback) {
		if(scriptLabel == null || scriptLabel.isEmpty() || ecWebView == null) return;
		
		// Wraps the label as a javascript: URL, so "talkPopup()" becomes
		// "javascript:talkPopup();". From KitKat on it is evaluated in place with the callback;
		// older versions load it through changeUrl, and the callback is never called.
		String url = "javascript:" + scriptLabel + ";";

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ecWebView.evaluateJavascript(url, returnCallback);
		} else {
			changeUrl(url);
		}
	}

	/**
	 * Intent로 전달된 JSON의 functionName 웹 함수 실행
	 * @param jsonString {"functionName": ...}
	 */
	private void executeWebJSFunction(String jsonString) {
		try {
			// Reads functionName from the JSON. The check lets only an identifier or dotted path
			// through, such as "app.refresh", and rejects anything with brackets, quotes or
			// spaces, such as "alert(1)". Loading is stopped and the name is then called with no
			// arguments.
			String functionName = new JSONObject(jsonString).getString("functionName");
			// 함수 이름 형식만 허용 (스크립트 삽입 방지)
			if (!functionName.matches("[A-Za-z_$][A-Za-z0-9_$.]*")) return;
			stopWebLoading();
			loadScript(functionName + "()");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected void checkIntentUriData(Intent intent) {
		// Runs only when the intent URI's authority is "excuteWebJSFunction"; the decoded query
		// string is the JSON.
		if (intent == null || intent.getData() == null) return;

		Uri data = intent.getData();
		String authority = data.getAuthority();
		String query = data.getQuery();
		if ("excuteWebJSFunction".equals(authority)) {
			// The data is cleared first, so a later check of the same intent does not run the
			// function again.
			intent.setData(null);
			executeWebJSFunction(query);
		}
	}

	/**
	 * EC Back Pressed
	 */
	@Override
	public void goBack() {
		// With the main web view visible, back handling runs, and if it declines, one history step
		// is taken. Otherwise the main web view is made visible again.
		if(isViewVisible(ecWebView)) {
			if(!onBackPressed()) {
				// Default Action
				goBackUrl();
			}
		} else {
			backPopupWebview();
		}
	}

	/**
	 * 현재 EcWeb에 로딩된 URL을 변경
	 * @param strUrl
	 */
	@Override
	public void changeUrl(String strUrl) {
		// Loads strUrl in the main web view with default headers and copied cookies. Talk URLs go
		// to the talk view instead, and if the main view has nothing loaded yet, the base URL is
		// also loaded there through this same method.
		if (strUrl == null) return;

		/* Consulting Talk Url Load */
		if(strUrl.startsWith("https://talk.shop.example")) {
			loadUrlConsultingTalkWebView(strUrl);
			toggleConsultingTalkView(true);

			/* consulting Talk Page를 처음 접속하는 경우, EC Web URL을 Loading 처리 해야함 */
			if(TextUtils.isEmpty(getCurrentLoadingUrl())) {
				changeUrl(getBaseUrl());
			}
			return;
		}

		HashMap<String, String> header = new HashMap<>();
		// Default headers and cookies are prepared on every call, so every page load carries them.
		ECUtil.getWebviewDefaultHeader(context, header, getWeChatAppId());

		//EC WebWiew에 HTTP Cookie 정보를 복사
		ECUtil.appDefaultCookieCopyToWebview(context, getWeChatAppId(), ECConstants.MELRORIX_DOMAIN);

		// An in-flight page is stopped before the new load, except on the very first load.
		if(!isECWebFirstLoading()) {
			stopWebLoading();
		}

		Logger.i(TAG, "----------- EC WebView :: Change URL : " + strUrl);
		loadLinkUrl(strUrl, header);
	}

	@Override
	public void backPopupWebview() {
		// Restores the main web view hidden by checkBackwardUrl or by the side layers.
		setVisibility(ecWebView, View.VISIBLE);
	}

	@Override
	public void copyBankNumToClipboard(String bankNum) {
		try {
			// Copies the text with a fixed label; any failure is printed.
			ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setPrimaryClip(ClipData.newPlainText("입금정보", bankNum));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void toastMsg(String msg) {
	}

	@Override
	public void showRecommendShop(int index) {
	}

	@Override
	public void closeTpTopMenu() {
	}

	@Override
	public void setExchangeRate() {
	}
	
	@Override
	public void goToWholesaleView() {
	}

	@Override
	public void showPhotoLibrary(String data) {
	}

	@Override
	public void showVideoLibrary(String data) {
	}

	@Override
	public void contentsSharing(String data) {
	}

	@Override
	public void showMediaPlayer(String data) {
	}

	@Override
	public void watchLalaTv(Uri youtubeUrl) {
	}

	@Override
	public void fnTipping(String data) {
	}

	@Override
	public void setStatusBarTransparent(boolean isTransparent) {

	}

	@Override
	public void startLoadingSpinner() {

	}

	@Override
	public void stopLoadingSpinner() {

	}

	@Override
	public void blackCustomer(String data) {
	}

	@Override
	public void loginResultOnPageFinished(String isSuccess, String userName) {
	}

	@Override
	public void goSearch() {
	}

	@Override
	public void hideTPBottomMenu() {

	}

	@Override
	public void hideTPMenu() {

	}

	@Override
	public void goToECView() {

	}

	@Override
	public void openMenu() {

	}

	@Override
	public void setBuyProduct(String cate, Double price) {

	}

	@Override
	public void showPopupWebview(String url) {

	}

	@Override
	public void showGateMenu() {

	}

	@Override
	public void showNativePlayer(String data) {

	}

	@Override
	public void goGateMainLanding() {
		SPUtil.setSharedPreference(context, "pref_last_url_commerce", "");
		NavigationManager.goGatePage(context, 1);
	}

	@Override
	public void setBottomTabbarLogout() {
		// Logout resets the login id, the push registration flag, the login status, the cart
		// badge, the session id and the stored login info together.
		SPUtil.setSharedPreference(context, "LOGIN_UID", "");

		/* 로그아웃 시 PUSH_IS_REGIST_ID 를 false 로 변경 */
		SPUtil.setSharedPreference(context, "PUSH_IS_REGIST_ID", false);

		setUserLoginStatus(false);

		updateCartCount("0");

		File_Setting.putJsessionID(context, "");
		File_Setting.putLoginInfo(context, "","", 0);
	}

	@Override
	public void startActivityEx(Intent intent) {
		// Start requests are dropped while the activity is finishing; the if-needed variant
		// reports false in that case.
		if (isFinishing()) return;

		startActivity(intent);
	}

	@Override
	public void startActivityForResultEx(Intent intent, int requestCode) {
		if (isFinishing()) return;

		startActivityForResult(intent, requestCode);
	}

	@Override
	public boolean startActivityIfNeededEx(Intent intent, int requestCode) {
		if (isFinishing()) return false;

		return startActivityIfNeeded(intent, requestCode);
	}

	protected void logMessageNavBar(String message) { }

	protected void logMessageNavFnb(String message, String value) { }
	protected void logMessageNavGnb(String message, String value) { }

	@Override
	public void stopScrollNKeyDown(boolean isChange) {}

	public boolean getNeedCheckBackPress() {
		return isNeedCheckBackPress;
	}

	@Override
	public void setNeedCheckBackPress(boolean isNeedCheckBackPress) {
		// Setting the flag logs at info level and clearing it logs at verbose level, both with the
		// current URL.
		String message = "Init Flag to " + isNeedCheckBackPress + " [" + getCurrentLoadingUrl() + "]";
		if(isNeedCheckBackPress) {
			Logger.i("CheckOnBack", message);
		} else {
			Logger.v("CheckOnBack", message);
		}

		this.isNeedCheckBackPress = isNeedCheckBackPress;
	}

	@Override
	public void executeHistoryBack() {
		// The flag is cleared first, so the back press below is not turned into another
		// popupCloseChk() call.
		Logger.d("CheckOnBack", "Execute Scheme :: HistoryBack (init flag) [" + getCurrentLoadingUrl() + "]");
		setNeedCheckBackPress(false);

		onBackPressed();
	}

	@Override
	public boolean getSplashFlag() {
		// True once hideSplashLayout has run.
		return isHideSplashLayout;
	}

	protected void setSplashHide(boolean flag) {
		this.isHideSplashLayout = flag;
	}

	protected void updateNewsCount(String num) {
		// An empty count or "0" hides the badge; any other text is shown as is.
		if (TextUtils.isEmpty(num) || "0".equalsIgnoreCase(num)) {
			setVisibility(txtTpNumberNewsCount, View.GONE);
		} else {
			setTextValue(txtTpNumberNewsCount, num);
			setVisibility(txtTpNumberNewsCount, View.VISIBLE);
		}
	}

	@Override
	public void showAirportInfo() {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			// Opened for a result with REQUEST_AIRPORT_INFO; nothing happens while the fragment is
			// detached.
			Intent intent = new Intent(activity, AirportInfoActivity.class);
			startActivityForResult(intent, Constants.REQUEST_AIRPORT_INFO);
		}
	}

	@Override
	public void showSRewardsActivity(String url) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			NavigationManager.quickMenuSRewards(activity, url);
		}
	}

	@Override
	public void executeScheme(String type, String schemeUrl) {

		// Only type "eximupay" is acted on; other types are ignored.
		if(type == null) {
			// Defence Code
			Logger.d("Scheme", "Scheme is null");
			return;
		}

		if (type.equals("eximupay")) {
			requestUnionPay(schemeUrl);
		}
	}

	private void requestUnionPay(String schemeUrl) {

		// Reads the first upAppTxtNo query value. On the main thread, it starts payment in mode
		// "00" when the payment app is installed, or opens its store listing when it is not.
		// Results 2 and -1 only change the log line. An empty URL, a missing value or a parse
		// error only logs.
		if (TextUtils.isEmpty(schemeUrl)) {
			Logger.d("UPPAY", "URL Data is empty");
			return;
		}

		try {
			Uri uri = Uri.parse(schemeUrl);
			List<String> transactionNumberList = uri.getQueryParameters("upAppTxtNo");
			if(transactionNumberList != null && !transactionNumberList.isEmpty()) {
				String transactionNumber = transactionNumberList.get(0);
				new Handler(Looper.getMainLooper()).post(() -> {

					// The fragment may have detached by the time this runs, so a null context
					// stops here.
					Context context = getContext();
					if(context == null) {
						Logger.w("UPPAY", "Context is null");
						return;
					}

					Logger.d("UPPAY", "Transaction Number = "+ transactionNumber + ", MODE : " + "00");

					if (isUnionPayInstalled(context)) {
						Logger.d("UPPAY", "[YES] 앱 설치가 되어있습니다.");

						int res = startUnionPayment(context, transactionNumber, "00");
						if( res == 2 || res == -1) {
							Logger.d("UPPAY", "앱 업데이트가 필요하거나 설치가 되어있지 않습니다. ");
						} else {
							Logger.d("UPPAY", "앱 플러그인 상태 정상 ");
						}
					} else {
						goMarketForUnionPay();
					}
				});
			} else {
				Logger.w("UPPAY", "Invalid transaction Number");
			}

		} catch(Exception e) {
			//Schema URL Parsing Error
			e.printStackTrace();
		}
	}

	/**
	 * 중국 결제앱(UnionPay) 결제 Result 처리
	 * @param data
	 */
	protected void requestUnionPayResult(Intent data) {
		// Only logs the outcome. A "success" result also needs result_data JSON with sign and data
		// keys, and missing data or keys log as failure. "fail", "cancel" and any other value map
		// to their own messages, and an intent without extras logs that no result came back.
		String str = "";
		if (data != null && data.getExtras() != null) {
			String result = data.getExtras().getString("pay_result");
			Logger.d("UPPAY", "PAY RESULT [" + result + "]");

			if ("success".equalsIgnoreCase(result)) {
				if (data.hasExtra("result_data")) {
					String resultDataStr = data.getExtras().getString("result_data");
					try {
						JSONObject resultData = new JSONObject(resultDataStr);
						String signature = resultData.getString("sign");
						String dataOrg = resultData.getString("data");
						Logger.d("UPPAY", "RESULT JSON : " + resultData);
						Logger.d("UPPAY", "RESULT JSON sign : " + signature);
						Logger.d("UPPAY", "RESULT JSON dataOrg : " + dataOrg);
						str = "거래성공！";
					} catch (JSONException e) {
						Logger.d("UPPAY", "JSON EXCEPTION : "+e.getMessage());
						str = "거래실패！";
					}
				} else {
					str = "결과 데이터 미존재！";
				}

			} else if ("fail".equalsIgnoreCase(result)) {
				str = "거래실패！";
			} else if ("cancel".equalsIgnoreCase(result)) {
				str = "사용자 지불 취소";
			} else {
				str = "발생하지 않는 경우";
			}

			Logger.i("UPPAY", "Pay RESULT : " + str);
		} else {
			Logger.d("UPPAY", "결제 결과 데이터가 존재하지 않습니다. ");
		}
	}

	@Override
	public void loginN() {
	}

	@Override
	public void loginY(String data) {
	}

	@Override
	public void countCartToTp(String data) {
	}

	@Override
	public void bridgeNativeLink(String data) {
	}

	@Override
	public void snsLogin(String data) {
	}

	@Override
	public void goDetailGoodToEC(String data) {
	}

	@Override
	public void showBankingApp(String data) {
	}

	@Override
	public void searchGood() {
	}

	@Override
	public void openPosting(String data) {

	}

	@Override
	public void openPostingToEC(String data) {
	}

	@Override
	public void showTPTopMenu() {
	}

	@Override
	public void showTpTopMenu(String data) {
	}

	@Override
	public void closePopupWebview(String callback) {
	}

	public boolean isUserLoginStatus() {
		return userLoginStatus;
	}

	public void setUserLoginStatus(boolean isLogin) {
		this.userLoginStatus = isLogin;
	}

	@Override
	public void viewPosition(String type) {
	}

	@Override
	public void toggleConsultingTalkNewIC(boolean isVisible) {

	}

	@Override
	public void getIsUploadToWifi() {
	}

	@Override
	public void setIsUploadToWifi(String isWifiUpload) {
	}

	@Override
	public void showContentCopyAgreeGuide() {

	}

	@Override
	public void showContentCopyAgreeSettings() {

	}

	@Override
	public void showBottomMenu(String data) {
	}

	@Override
	public void setTPFloatingMenu(String data) {
	}

	@Override
	public String ecCommonGetString(String key) {
		return "";
	}

	@Override
	public void webBfcmStart(String data) {
	}

	@Override
	public void setLayerEventListData( String jsonString ) {
		// Expects {"images":[...]}. The list replaces the adapter data, the adapter's max position
		// is reset to -1, and the layer is shown. A null list leaves the layer closed, and any
		// parse error is printed before the layer is touched.
		try {
			JSONObject json = new JSONObject(jsonString);
			JSONArray imageList = json.getJSONArray("images");
			eventItemList = ECUtil.jsonArrayToEventLayerVOList( imageList );
			
			if( eventItemList != null ) {
				DebugLog.d( "EventItemsList.size() : " + eventItemList.size() );
			}
			
			adapterEventItem.setMaxPosition(-1);
			adapterEventItem.updateItems(eventItemList);
			
			showLayerEventList(true);
			
		} catch( Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setLayerTodayBenefitListData( String jsonString ) {
		try {
			JSONObject json = new JSONObject(jsonString);
			JSONArray imageList = json.getJSONArray("images");
			benefitItemList = ECUtil.jsonArrayToEventLayerVOList( imageList );
			// A null result becomes an empty list, which showLayerTodayBenefitList then declines
			// to show.
			if( benefitItemList == null ) {
				benefitItemList = new ArrayList<>();
			}
			DebugLog.d( "BenefitItemList.size() : " + benefitItemList.size() );
			adapterBenefitItem.setMaxPosition(-1);
			adapterBenefitItem.updateItems(benefitItemList);
			showLayerTodayBenefitList(true);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setLayerPopup(String isLayerPopup) {
		// Maps the flag inversely: "Y" sets isShowLayerPopup to false, and any other value,
		// including null, sets it to true.
		isShowLayerPopup = !"Y".equals(isLayerPopup);
	}

    /**
     * Closes every open layer, not just the top one as isCloseOpenScreen does. The tutorial and
     * the page's back-check flag are left alone, and the service popup is closed with false.
     */
    @CallSuper
    protected void clearLayerPopup() {
        if(isShowGnbCustomMenu()){
            hideGnbCustomMenu();
        }

        /* MainPopup Layout 표시 여부에 따라서 처리 */
        if(isViewVisible(viewMainPopupLayout)) {
            hideMainPopup(false);
        }

        if(isShowCategory()){
            hideCategory();
        }

        if(isVisibleSettingPushLayout()) {
            showPushSettingView(false);
        }

        if(isVisibleSettingAppMainLayout()) {
            showAppSettingView(false);
        }

        if(isViewVisible(viewAllPromotion)) {
            hideSettingPromotionView();
        }

        if(isVisiblePrivatePushLayout()) {
            showPrivateSettingView(false);
        }

        if(isVisibleSettingLicenseLayout()) {
            showLicenseSettingView(false);
        }

        if (isViewVisible(viewEventListLayer)) {
            showLayerEventList(false);
        }

        if(isVisibleFloatingMenuDimming()) {
            hideFloatingMenu();
        }

        if(isGnbServiceOpened()) {
            closeGnbServicePopup(false);
        }
    }

	@Override
	public void addStringForDevLogView(String log) {

	}

	@Override
	public void onVerifyChecked(boolean isCheckedMember, String memberShipId) {

	}

	/**
	 * 현재 URL 경로에 해당하는 GNB 메뉴 선택 처리
	 * @param isVisible
	 */
	@Override
	public void isECWebGnbVisible(boolean isVisible) {
		// Maps the current URL to a sub-menu item by comparing path segments in List.toString
		// form. For example, /estore/kr/C/e/event becomes "[estore, kr, C, e, event]", then
		// "[estore, kr, C, event]" once the "e" segment after country C is removed. Text from "&"
		// on is cut, eventView pages count as the event page, and login pages are skipped. No
		// match gives -1, which clears the highlight, and changeGnbMenu runs only when the
		// position changes.
		logMessageNavBar("IsECWebGnbVisible - VISIBLE=" + isVisible);
		if (!isVisible) return;

		try {
			String currentUrl = getCurrentLoadingUrl();
			if (arrGnbMenuItems != null && arrGnbMenuItems.size() > 0) {
				String segment = Uri.parse(currentUrl).getPathSegments().toString();
				String countryUrl = getLocaleString("COUNTRY_URL");
				segment = segment.replace("kr, " + countryUrl + ", e,", "kr, " + countryUrl + ",");
				if (segment.contains("&")) {
					segment = segment.substring(0, segment.indexOf("&"));
				}

				if (!segment.contains("login")) {
					DebugLog.d("receiveSegment : " + segment);
					String eventViewSegment = "[estore, kr, " + countryUrl + ", event, eventView]";
					String eventSegment = "[estore, kr, " + countryUrl + ", event]";
					if (eventViewSegment.equals(segment)) {
						segment = eventSegment;
					}

					int position = -1;
					for (GnbMenuItem item : arrGnbMenuItems) {
						if (segment.equals(Uri.parse(item.getLink()).getPathSegments().toString())) {
							position = item.getPosition();
							break;
						}
					}

					if (getCurrentGnbPosition() != position) {
						changeGnbMenu(position);
					}
				}
			}
		} catch (Exception e) {
			Logger.e("Integration_log", e.getMessage());
		}
	}

	/**
	 * Records what the launch URI asks for without acting on it yet; applicationScheme must
	 * already be set. The show* hosts set a first-action flag that hideSplashRelativeLayout
	 * consumes later, and deepLink stores its url parameter in firstRedirectUrl when the host
	 * check passes. Each of these turns off isInitMainPage.
	 */
	protected void checkParamScheme(Intent intent) {
		if(intent == null) return;

		try {
			Uri mSchemeUrl = intent.getData();
			if(mSchemeUrl == null) {
				return;
			}

			String applicationScheme = mSchemeUrl.getScheme();

			if(!this.applicationScheme.equals(applicationScheme)) return;

			if ("showVoiceSearchView".equals(mSchemeUrl.getHost())) {
				isFirstVoiceRecording = true;
				isInitMainPage = false;
			} else if ("showBarcodeSearchView".equals(mSchemeUrl.getHost())) {
				isFirstBarcodeRecording = true;
				isInitMainPage = false;
			} else if ("showPushView".equals(mSchemeUrl.getHost())) {
				isFirstPush = true;
				isInitMainPage = false;
			} else if ("showSettingView".equals(mSchemeUrl.getHost())) {
				isFirstSetting = true;
				isInitMainPage = false;
			} else if ("deepLink".equals(mSchemeUrl.getHost())) {

				// Open layers are closed even when the link turns out below to be empty or
				// rejected.
				clearLayerPopup();

				String redirectUrl = mSchemeUrl.getQueryParameter("url");
				if(redirectUrl == null || "".equals(redirectUrl)) {
					return;
				}

				// Only http or https links on the base URL's host are accepted.
				if(!isApplicationHostUrl(redirectUrl)) {
					Logger.w("Navigator", "EcWebMain :: deepLink url host is not allowed");
					return;
				}

				firstRedirectUrl = redirectUrl;
				isInitMainPage = false;
			}
		} catch (Exception e) {
			if(e.getMessage() != null && !"".equals(e.getMessage())) {
				Logger.e(TAG, e.getMessage());
			} else {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Deep Link scheme 처리
	 * 
	 * @param intent
	 */
	protected void checkAppScheme(Intent intent, boolean isBanner, String deepLinkTrackingUrl) {

		// Acts on the URI at once. The four show* hosts open their screens, and deepLink closes
		// every layer and loads its url parameter when that parameter passes the host check.
		if (intent == null || intent.getData() == null) return;

		Uri mSchemeUrl = intent.getData();

		String scheme = mSchemeUrl.getScheme();
		final String host = mSchemeUrl.getHost();

		if(!this.applicationScheme.equals(scheme)) {
			return;
		}

		if ("showVoiceSearchView".equals(host)) {

			showVoiceSearchView();
			return;
		}

		if ("showBarcodeSearchView".equals(host)) {

			showBarcodeSearchView();
			return;
		}

		if ("showPushView".equals(host)) {

			showPushSettingView(true);
			return;
		}

		if ("showSettingView".equals(host)) {

			showAppSettingView(true);
			return;
		}

		if ("deepLink".equals(host)) {
			clearLayerPopup();
			String redirectUrl = mSchemeUrl.getQueryParameter("url");
			if(redirectUrl == null || "".equals(redirectUrl)) {
				return;
			}

			if(!isApplicationHostUrl(redirectUrl)) {
				Logger.w("Navigator", "EcWebMain :: deepLink url host is not allowed");
				return;
			}

			// Tracking from deepLinkTrackingUrl is added through ECTracking.makeUrl, except for
			// "/comm/" links, and banner links get the landing parameter.
			if(!TextUtils.isEmpty(deepLinkTrackingUrl) && !redirectUrl.contains("/comm/")) {
				redirectUrl = ECTracking.makeUrl(redirectUrl, deepLinkTrackingUrl);
				Logger.d(ECTracking.LOG_TAG, "EcWebMain :: redirectUrl " + redirectUrl);
			}

			if(isBanner) {
				redirectUrl = Navigator.makeLandingParameter(redirectUrl);
			}

			Logger.i("Navigator", "EcWebMain :: ------------------- DoNewIntent redirectUrl " + redirectUrl);

			// "/comm/" links open through NavigationManager.quickMenuComm; all others load in the
			// main web view.
			boolean temp = redirectUrl.contains("/comm/");
			if(temp) {
				NavigationManager.quickMenuComm(context, redirectUrl);
			} else {
				changeUrl(redirectUrl);
			}
		}
	}

	/**
	 * URL이 앱 기본 URL과 같은 호스트(http/https)인지 확인
	 * @param url 확인할 URL
	 * @return true / false
	 */
	private boolean isApplicationHostUrl(String url) {
		// Accepts only http or https URLs whose host equals the base URL's host, ignoring case.
		// The same host written in a different case passes, while another host, a relative path or
		// another scheme fails. Any parse error gives false.
		try {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			String host = uri.getHost();
			String baseHost = Uri.parse(getBaseUrl()).getHost();
			return host != null && baseHost != null && host.equalsIgnoreCase(baseHost)
					&& ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme));
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void openPopUpWebViewTop(String linkUrl) {
	}

	protected void setVisibilityFileUploadView(int visibilityFileUpload) {
		setVisibility(viewUploadProgress, visibilityFileUpload);
	}

	protected void initFileUploadView(RelativeLayout viewUploadProgress, View view) {
		this.viewUploadProgress = viewUploadProgress;
		// Tapping the close view hides the progress layer.
		setClickListener(view, v -> setVisibility(this.viewUploadProgress, View.GONE));
	}

	protected void initFileUploadSize(TextView txtUploadSize) {
		this.txtUploadSize = txtUploadSize;
	}
	protected void setTextFileUploadSize(String txtValue) {
		setTextValue(txtUploadSize, txtValue);
	}

	protected void setPrivateSettingEndTime() {

		// Opens a 24-hour picker preset to the saved end time, or 08:00 when nothing is saved, and
		// builds a new dialog on each call. The dismiss listener is set after show and still
		// catches a refused choice.
		int hour = SPUtil.getIntSharedPreference(context, "PUSH_PRIVATE_END_HOUR", 8);
		int min = SPUtil.getIntSharedPreference(context, "PUSH_PRIVATE_END_MINUTE", 0);

		settingEndTimePickerDialog = new TimePickerDialogFixedNougatSpinner(context, settingEndTimeSetListener, hour, min, true);
		settingEndTimePickerDialog.show();
		settingEndTimePickerDialog.setOnDismissListener(settingEndTimeDismissListener);
	}

	protected void setPrivateSettingStartTime() {

		// Start counterpart of setPrivateSettingEndTime, preset to 21:00 when nothing is saved.
		int hour = SPUtil.getIntSharedPreference(context, "PUSH_PRIVATE_START_HOUR", 21);
		int min = SPUtil.getIntSharedPreference(context, "PUSH_PRIVATE_START_MINUTE", 0);

		settingStartTimePickerDialog = new TimePickerDialogFixedNougatSpinner(context, settingStartTimeSetListener, hour, min, true);
		settingStartTimePickerDialog.show();
		settingStartTimePickerDialog.setOnDismissListener(settingStartTimeDismissListener);

	}

	protected void initSettingPromotionLayout(RelativeLayout viewPromotionLayout) {
		this.viewPromotionLayout = viewPromotionLayout;
	}

	/**
	 * Hooks with empty defaults: a label for the summary when quiet hours are off, an on/off image
	 * id where values of 0 or below are not applied, and the toast text for a refused time.
	 */
	protected String getSettingPrivateLabel() {
		return "";
	}

	protected int getSettingPrivateImage(boolean isOn) {
		return -1;
	}

	protected String getSettingPrivateErrorMessage() {
		return "";
	}

	protected void initSettingLicenseLayout(RelativeLayout viewLicense, TextView txtLicense) {
		this.viewSettingLicenseLayout = viewLicense;
		this.txtSettingLicenseTxt = txtLicense;
	}

	protected void initSettingPrivateLayout(RelativeLayout viewSettingPrivateLayout) { this.viewSettingPrivateLayout = viewSettingPrivateLayout;	}

	protected void initSettingPrivatePushOnOff(ImageView view, View.OnClickListener listener) {
		this.imgPrivateSettingPushOnOff = view;
		setClickListener(imgPrivateSettingPushOnOff, listener);
	}

	protected void initSettingPrivateStartTimeView(LinearLayout view, TextView labelView, TextView valueView) {

		this.viewPrivateSettingTimeStart = view;
		this.txtPrivateSettingStartLabel = labelView;
		this.txtPrivateSettingStartValue = valueView;
	}

	protected void initSettingPrivateEndTimeView(LinearLayout view, TextView labelView, TextView valueView) {

		this.viewPrivateSettingTimeEnd = view;
		this.txtPrivateSettingEndLabel = labelView;
		this.txtPrivateSettingEndValue = valueView;
	}

	/**
	 * Slides the main popup out and hides it after 300 ms. isClosingPopup blocks a second close
	 * until then, and pending timeout and countdown callbacks are cancelled. When done_close is
	 * true and the popup was visible, an expiry of today + (cookieValidDays - 1) is stored, so 1
	 * hides it for the rest of today and 3 keeps it hidden through the next two days.
	 */
	protected void hideMainPopupView(boolean done_close) {

		if (isClosingPopup) {
			return;
		}
		isClosingPopup = true;

		Logger.i("PopupSplash", "HideMainPopupView -----------------------");

		popupTimeLimitHandler.removeCallbacksAndMessages(null);

		if (isViewVisible(mainPopupWebView) && isViewVisible(viewMainPopupLayout)) {

			isECPopupClosed = true;

			if (done_close) {
				try {
					if (mainPopupResource != null) {
						Calendar cal = Calendar.getInstance();
						SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
						cal.add(Calendar.DAY_OF_YEAR, Integer.parseInt(mainPopupResource.getCookieValidDays()) - 1);
						String expiredDate = simpleDate.format(cal.getTime());

						SPUtil.setSharedPreference(context, "MAIN_POPUP_EXPIRED_DATE", expiredDate);
						Logger.d(TAG, "SET SP_MAIN_POPUP_EXPIRED_DATE : " + expiredDate);

					}
				} catch (Exception e) {
					Logger.e(TAG, e.getMessage());
				}
			}
		}

		TranslateAnimation slideDown = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		slideDown.setFillAfter(true);
		slideDown.setDuration(300);
		viewMainPopupContent.startAnimation(slideDown);



		uiHandler.postDelayed(() -> {
					Logger.i("PopupSplash", "MainPopup Visible :: GONE - HideMainPopupView");
					setVisibility(viewMainPopupLayout, View.GONE);
					isClosingPopup = false;
		}, 300);
	}

	/**
	 * Shows or hides the quiet-hours layer, but only when its visibility differs from isShow.
	 * Showing returns the bottom bar to its place, matches the bar's background to its height,
	 * slides the layer in from the right, hides the main web view when that slide ends, and
	 * refreshes the toggle and the times. The floating buttons are refreshed either way.
	 */
	protected void showPrivateSettingView(boolean isShow) {

		boolean isVisible = isViewVisible(viewSettingPrivateLayout);

		if (isShow && !isVisible) {

			if (viewFnbLayout != null && viewFnbBgLayout != null) {

				viewFnbLayout.animate().translationY(0).setDuration(200);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewFnbBgLayout.getLayoutParams());
				params.height = viewFnbLayout.getHeight();
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				viewFnbBgLayout.setLayoutParams(params);
			}

			if (viewSettingPrivateLayout != null && ecWebView != null) {
				TranslateAnimation anim = new TranslateAnimation(ecWebView.getMeasuredWidth(), 0f, 0f, 0f);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						setVisibility(ecWebView, View.GONE);
					}
				});
				anim.setDuration(200);
				anim.setFillAfter(true);
				viewSettingPrivateLayout.startAnimation(anim);
			}
			setVisibility(viewSettingPrivateLayout, View.VISIBLE);
			updatePrivateSettingAlarm(SPUtil.getBooleanSharedPreference(context, "PUSH_PRIVATE", true));
			updatePrivateSettingTimeUI();

		} else if (!isShow && isVisible) {
			if(viewSettingPrivateLayout != null) {
				TranslateAnimation anim = new TranslateAnimation(0f, viewSettingPrivateLayout.getWidth(), 0f, 0f);
				anim.setDuration(200);
				viewSettingPrivateLayout.startAnimation(anim);
			}
			setVisibility(viewSettingPrivateLayout, View.GONE);
		}

		setFloatingMenuVisible();
	}

	/**
	 * Same pattern as showPrivateSettingView, but for the license layer; the text is loaded only
	 * on the first show. This one needs ecWebView and the license layout to be set.
	 */
	protected void showLicenseSettingView(boolean isShow) {

		boolean isVisible = isVisibleSettingLicenseLayout();

		if (isShow && !isVisible) {

			if (viewFnbLayout != null && viewFnbBgLayout != null) {

				viewFnbLayout.animate().translationY(0).setDuration(200);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewFnbBgLayout.getLayoutParams());
				params.height = viewFnbLayout.getHeight();
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				viewFnbBgLayout.setLayoutParams(params);
			}

			TranslateAnimation anim = new TranslateAnimation(ecWebView.getMeasuredWidth(), 0f, 0f, 0f);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					setVisibility(ecWebView, View.GONE);
				}
			});
			anim.setDuration(200);
			anim.setFillAfter(true);
			viewSettingLicenseLayout.startAnimation(anim);

			setVisibility(viewSettingLicenseLayout, View.VISIBLE);
			if (!isLoadTxtFile) {
				isLoadTxtFile = true;
				setTextValue(txtSettingLicenseTxt, readLicenseTxt());
			}
		} else if (!isShow && isVisible) {

			TranslateAnimation anim = new TranslateAnimation(0f, viewSettingLicenseLayout.getWidth(), 0f, 0.0f);
			anim.setDuration(200);
			viewSettingLicenseLayout.startAnimation(anim);
			setVisibility(viewSettingLicenseLayout, View.GONE);
		}

		setFloatingMenuVisible();
	}

	/**
	 * 라이선스 텍스트(raw/license) 읽기
	 * @return 라이선스 텍스트, 실패 시 null
	 */
	private String readLicenseTxt() {
		// Reads the raw license resource one byte at a time into memory and decodes it as UTF-8.
		// An IOException gives null.
		String licenseText = null;
		try {
			InputStream inputStream = getResources().openRawResource(R.raw.license);
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			for (int read = inputStream.read(); read != -1; read = inputStream.read()) {
				outputStream.write(read);
			}
			licenseText = new String(outputStream.toByteArray(), "UTF-8");
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return licenseText;
	}

	@Override
	public void hideCategory(){
		// toggle(true) animates the menu, and the state check ensures this only ever closes it;
		// showCategory uses the opposite check so it only ever opens it.
		if(isShowCategory()){
			viewSlidingCategory.toggle(true);
		}
	}

	public void showCategory(){
		if(!isShowCategory()){
			viewSlidingCategory.toggle(true);
		}
	}

	/**
	 * Showing marks a layer popup as open. It shrinks the top background to 0 while sliding the
	 * top bar up by its height, and does the same downward for the bottom bar, each over 200 ms
	 * and only when that bar is visible and not locked. The visible flags clear when the slides
	 * end. Hiding only clears isShowLayerPopup and does not bring the bars back; the floating
	 * buttons are refreshed in finally.
	 */
	@Override
	public void showFilterLayout(boolean isShowSlide) {
		try {

			if(isShowSlide) {
				isShowLayerPopup = true;

				/* GNB 숨기기 애니메이션 */
				if(isGnbVisible && !isGnbLocked) {
					isTabMoving = true;
					ValueAnimator anim = ValueAnimator.ofInt(viewGnbBgLayout.getMeasuredHeight(), 0 );
					int toY = - viewGnbLayout.getHeight();
					anim.addUpdateListener(valueAnimator -> {
							int val = (Integer) valueAnimator.getAnimatedValue();
							ViewGroup.LayoutParams layoutParams = viewGnbBgLayout.getLayoutParams();
							layoutParams.height = val;
							viewGnbBgLayout.setLayoutParams(layoutParams);
					});

					anim.setDuration(200);
					anim.start();

					viewGnbLayout.animate().translationY(toY).setDuration(200).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							isGnbVisible = false;
							super.onAnimationEnd(animation);
						}
					});
				}

				/* Nav 숨기기 애니메이션 */
				if(isNavVisible && !isNaviLocked) {
					ValueAnimator anim2 = ValueAnimator.ofInt(viewFnbBgLayout.getMeasuredHeight(), 0);
					anim2.addUpdateListener(valueAnimator -> {
							int val = (Integer) valueAnimator.getAnimatedValue();
							ViewGroup.LayoutParams layoutParams = viewFnbBgLayout.getLayoutParams();
							layoutParams.height = val;
							viewFnbBgLayout.setLayoutParams(layoutParams);
							// The floating buttons' bottom padding follows the shrinking
							// background: with a base of 40 and a background of 120 it is 160, and
							// it ends at 40 when the background reaches 0.
							viewFnbBgLayout.requestLayout();
							/* 하단부 Bg 사이즈에 연동하여 Floating 버튼 높이 재지정 */
							setFloatingMenuPadding(paddingLeftFloatingMenu, 0, paddingLeftFloatingMenu, (paddingBottomFloatingMenu + val));
					});

					anim2.setDuration(200);
					anim2.start();

					viewFnbLayout.animate().translationY(getFnbContentHeight()).setDuration(200).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							isNavVisible = false;
							super.onAnimationEnd(animation);
						}
					});
				}
			} else {
				isShowLayerPopup = false;
			}
		} catch (Exception e) {
				e.printStackTrace();
		} finally {
			setFloatingMenuVisible();
		}
	}

	protected boolean isShowCategory() { return (viewSlidingCategory != null && viewSlidingCategory.isMenuShowing()); }

	protected boolean isShowGnbCustomMenu() {
		return isViewVisible(viewGnbSpreadLayout);
	}

	protected boolean isVisibleSettingPushLayout() {
		return isViewVisible(viewSettingPushLayout);
	}

	protected boolean isVisibleSettingAppMainLayout() {
		return isViewVisible(viewSettingAppMainLayout);
	}

	protected boolean isVisiblePrivatePushLayout() {
		return isViewVisible(viewSettingPrivateLayout);
	}

	protected boolean isVisibleTpGnbView() {
		return isViewVisible(viewTpGnbLayout);
	}

	protected boolean isVisibleSettingLicenseLayout() {
		return isViewVisible(viewSettingLicenseLayout);
	}

	protected void togglePrivateSettingAlarm() {

		// The setting defaults to on when it was never stored.
		boolean isOn = SPUtil.getBooleanSharedPreference(context, "PUSH_PRIVATE", true);
		SPUtil.setSharedPreference(context, "PUSH_PRIVATE", !isOn);
		updatePrivateSettingAlarm(!isOn);
		updatePrivateSettingTimeUI();
	}

	private void updatePrivateSettingAlarm(boolean isPrivateOn) {

		int resourceId = getSettingPrivateImage(isPrivateOn);
		// Ids of 0 or below from getSettingPrivateImage leave the current image in place.
		if (resourceId > 0) {
			setImageResource(imgPrivateSettingPushOnOff, resourceId);
		}

		// When quiet hours are off, the time rows stop taking taps and their texts drop to 0.38
		// alpha.
		setViewClickable(viewPrivateSettingTimeStart, isPrivateOn);
		setViewClickable(viewPrivateSettingTimeEnd, isPrivateOn);

		if(isPrivateOn) {
			setViewAlpha(txtPrivateSettingStartLabel, 1.0f);
			setViewAlpha(txtPrivateSettingStartValue, 1.0f);
			setViewAlpha(txtPrivateSettingEndLabel, 1.0f);
			setViewAlpha(txtPrivateSettingEndValue, 1.0f);
		} else {
			setViewAlpha(txtPrivateSettingStartLabel, 0.38f);
			setViewAlpha(txtPrivateSettingStartValue, 0.38f);
			setViewAlpha(txtPrivateSettingEndLabel, 0.38f);
			setViewAlpha(txtPrivateSettingEndValue, 0.38f);
		}
	}

	protected void updatePrivateSettingTimeUI() {

		int startHour = SPUtil.getIntSharedPreference(context, "PUSH_PRIVATE_START_HOUR", -1);
		int startMinute = SPUtil.getIntSharedPreference(context, "PUSH_PRIVATE_START_MINUTE", -1);

		int endHour = SPUtil.getIntSharedPreference(context, "PUSH_PRIVATE_END_HOUR", -1);
		int endMinute = SPUtil.getIntSharedPreference(context, "PUSH_PRIVATE_END_MINUTE", -1);

		// If any of the four values is missing, all four are reset to 21:00–08:00 and saved.
		if ((startHour == -1) || (startMinute == -1)
				|| (endHour == -1) || (endMinute == -1)) {

			SPUtil.setSharedPreference(context, "PUSH_PRIVATE_START_HOUR", 21);
			SPUtil.setSharedPreference(context, "PUSH_PRIVATE_START_MINUTE", 0);
			SPUtil.setSharedPreference(context, "PUSH_PRIVATE_END_HOUR", 8);
			SPUtil.setSharedPreference(context, "PUSH_PRIVATE_END_MINUTE", 0);

			startHour = 21;
			startMinute = 0;
			endHour = 8;
			endMinute = 0;
		}

		boolean isPrivateOn = SPUtil.getBooleanSharedPreference(context, "PUSH_PRIVATE", true);
		// With quiet hours on, the settings line shows the range padded to two digits, so 9:05 to
		// 8:00 gives "09:05 - 08:00". With them off, it shows getSettingPrivateLabel().
		String value = (isPrivateOn) ? String.format(Locale.getDefault(), "%02d:%02d - %02d:%02d", startHour, startMinute, endHour, endMinute) : getSettingPrivateLabel();
		setTextSettingAppMainTimeValue(value);

		value = String.format(Locale.getDefault(), "%02d:%02d", startHour, startMinute);
		setTextValue(txtPrivateSettingStartValue, value);

		value = String.format(Locale.getDefault(), "%02d:%02d", endHour, endMinute);
		setTextValue(txtPrivateSettingEndValue, value);
	}

	@Override
	public void toggleConsultingTalkView(boolean isShow) {

		int delay = 0;

		// Does nothing when the layer is already in the requested state.
		if ((isVisibleConsultingTalkLayout() && isShow) || (!isVisibleConsultingTalkLayout() && !isShow)) {
			return;
		}

		if (isShow) {

			// An open category menu is closed first, and the slide-in waits 400 ms.
			if(isShowCategory()) {
				hideCategory();
				delay = 400;
			}

			uiHandler.postDelayed(() -> {
				TranslateAnimation anim = new TranslateAnimation(ecWebView.getMeasuredWidth(), 0f, 0f, 0f);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					// When the slide-in ends, the main web view is hidden, the new-talk icon is
					// cleared, and the page is told showWindowEvent().
					@Override
					public void onAnimationEnd(Animation animation) {
						setVisibility(ecWebView, View.GONE);
						toggleConsultingTalkNewIC(false);
						showHideWindowEvent(true);
					}
				});
				anim.setDuration(200);
				anim.setFillAfter(true);
				viewConsultingTalkLayout.startAnimation(anim);
				setVisibility(viewConsultingTalkLayout, View.VISIBLE);
			}, delay);

		} else {
			// Closing restores the main web view before the slide-out and sends hideWindowEvent()
			// to the talk page.
			setVisibility(ecWebView, View.VISIBLE);
			showHideWindowEvent(false);
			TranslateAnimation anim = new TranslateAnimation(0f, viewConsultingTalkLayout.getWidth(), 0f, 0f);
			anim.setDuration(200);
			viewConsultingTalkLayout.startAnimation(anim);
			setVisibility(viewConsultingTalkLayout, View.GONE);
		}
	}

	@Override
	public void showHideWindowEvent(boolean isShow) {

		// Runs the script in the talk web view by loading a javascript: URL, not through
		// loadScript, which targets the main web view.
		if (webViewConsultingTalk != null) {
			String url = "javascript:" + ((isShow) ? "showWindowEvent()" : "hideWindowEvent()") + ";";
			webViewConsultingTalk.loadUrl(url);
		}
	}

	protected boolean isVisibleConsultingTalkLayout() { return isViewVisible(viewConsultingTalkLayout); }

	@Override
	public void gobackOtherService(String type, String param, String oldUrl) {
		DebugLog.d(">>> GoBackOtherService from : " + type + ", to : " + param + ", url : " + oldUrl);

		// Only steps back in the main web view; the arguments are just logged.
		goBackUrl();
	}

	@CallSuper
	protected void onStartAction() {

		// Splash images load only for screens opened from the gate or a direct link. "isTipping"
		// in the activity intent picks type "02", otherwise "01". Direct-link starts pass
		// isOnlyCreate false, which turns on the once-only rule and the timed hide in
		// getSplashImage.
		if (isCreateFromGate || isCreateFromDirectLink) {

			String imageType = "01";
			if(mActivity != null && mActivity.getIntent() != null) {
				if(mActivity.getIntent().getBooleanExtra("isTipping", false)) {
					imageType = "02";
				}
			}
			Logger.i("PopupSplash", "Get Splash Image Type :: " + imageType);
			boolean isOnlyCreate = !isCreateFromDirectLink;
			getSplashImage(context, imageType, getSplashShowDuration(), isOnlyCreate);
		}
	}

	protected void hideSplashPopup() {
		if (isViewVisible(viewSplashPopup)) {
			Logger.d("SPLASH_VISIBLE", "SPLASH POPUP :::: HIDE");
			setVisibility(viewSplashPopup, View.GONE);
		}
	}

	@Override
	public void hideSplashRelativeLayout() {
		// Hides the splash if it is still showing.
		if (!getSplashFlag()) {
			Logger.i("SPLASH_VISIBLE", "HideSplash - RelativeLayout");
			hideSplashLayout();
		}

		// Runs once. It clears the badge count and performs the first pending first action,
		// checked in the order voice, barcode, push, setting; only the flag of the action that ran
		// is cleared.
		if(!isInitSplashLayout) {
			isInitSplashLayout = true;
			
			try {
				SPUtil.setSharedPreference(context, "BADGE_COUNT", 0);
				DeviceUtil.updateBadgeCount(context, 0);
			} catch (Exception e) {
				Logger.e(TAG, e.getMessage());
			}
			
			if (isFirstVoiceRecording) {
				showVoiceSearchView();
				isFirstVoiceRecording = false;
			} else if (isFirstBarcodeRecording) {
				showBarcodeSearchView();
				isFirstBarcodeRecording = false;
			} else if (isFirstPush) {
				showPushSettingView(true);
				isFirstPush = false;
			} else if (isFirstSetting) {
				showAppSettingView(true);
				isFirstSetting = false;
			}
		}
	}

	/**
	 * Splash Image 표시 처리
	 * @param type 01 / 02
	 */
	protected void getSplashImage(Context context, String type, long splashDuration, boolean isOnlyCreate) {

		// Shows the splash image of the given type when it is within its date window and at least
		// one image can load; every other path ends in hideSplashLayout.
		Logger.i("PopupSplash", "GetSplashImage ---------------- CreateOnly=" + isOnlyCreate);

		// When not only-create, IS_SHOW_SPLASH makes the splash appear once: the first call stores
		// true and continues, and later calls hide the splash at once.
		if(!isOnlyCreate) {
			boolean isShowSplash = SPUtil.getBooleanSharedPreference(context, "IS_SHOW_SPLASH", false);
			if(isShowSplash) {
				Logger.v("PopupSplash", ">>>> Splash IS_SHOW :: ignore");
				hideSplashLayout();
				return;
			} else {
				SPUtil.setSharedPreference(context, "IS_SHOW_SPLASH", true);
				Logger.v("PopupSplash", ">>>> Splash IS_SHOW :: TRUE");
			}
		}

		try {
			SplashImageVO.SplashImage splashImage = AdminDownloadUtil.getSplashImage(context, type);
			if(splashImage == null) {
				Logger.v("SPLASH_VISIBLE", "SplashVO == null");
			} else {
				long startDate;
				long endDate;

				// Dates are yyyyMMdd numbers compared inclusively with today. An empty start means
				// no lower bound, while an empty end becomes 0, which is before any date, so the
				// splash is skipped.
				if("".equals(splashImage.getStartDate())) {
					startDate = 0;
				} else {
					startDate = Long.parseLong(splashImage.getStartDate());
				}

				if("".equals(splashImage.getEndDate())) {
					endDate = 0;
				} else {
					endDate = Long.parseLong(splashImage.getEndDate());
				}

				long nowDate = Long.parseLong(DateUtil.getCurrentDate("yyyyMMdd"));

				if (startDate > nowDate || endDate < nowDate) {
					Logger.v("SPLASH_VISIBLE", "Date is invalid");
				} else {
					boolean isLoadIcon = false;

					// Cached images are looked up in the app-private directory for the type, by
					// the file name after the last "/", so ".../img/a.png" maps to "<dir>/a.png".
					File splashLogoFio = getDir("SplashFilePath" + type, Context.MODE_PRIVATE);

					String tempSplashPath;
					int tempLastPath;

					ImageView targetView;
					String format;
					String imageUrl;
					boolean isFileExist = false;
					for (SplashImageVO.SplashImageInfo info : splashImage.getResult()) {

						targetView = null;
						format = "";

						// Entries of format splashBG fill the logo view; any other format fills
						// the text view.
						if("splashBG".equalsIgnoreCase(info.getFormat())) {
							targetView = imgSplashLogo;
							format = " (Logo)";

						} else {
							targetView = imgSplashText;
							format = " (Text)";
						}

						imageUrl = info.getImage();
						if(TextUtils.isEmpty(imageUrl)) {
							Logger.d("SPLASH_VISIBLE", "ImageUrl is empty" + format);
							setVisibility(targetView, View.GONE);

						} else {
							tempLastPath = imageUrl.lastIndexOf('/');
							if(tempLastPath >= 0) {
								imageUrl = imageUrl.substring(tempLastPath+1);
							}

							tempSplashPath = splashLogoFio.getAbsolutePath() + "/" + imageUrl;

							isFileExist = new File(tempSplashPath).exists();
							Logger.d("SPLASH_VISIBLE", "Path :: " + tempSplashPath + " :: Exist = " + isFileExist + format);

							// splashBG entries are loaded from the cached path even when no file
							// is found there, while the text image is hidden when its file is
							// missing.
							if("splashBG".equalsIgnoreCase(info.getFormat())) {
								isFileExist = true;
							}

							if(glideRequestManager == null || !isFileExist) {
								Logger.d("SPLASH_VISIBLE", "RequestManager is null" + format);
								setVisibility(targetView, View.GONE);

							} else {
								if(targetView != null) {
									Logger.d("SPLASH_VISIBLE", "Load Splash Image" + format);
									glideRequestManager.load(tempSplashPath).into(targetView);
									setVisibility(targetView, View.VISIBLE);
									isLoadIcon = true;
								}
							}
						}
					}
					/* 로드된 이미지가 없는 경우 splash image를 처리하지 않음 */
					if (isLoadIcon) {
						// With at least one image loaded, the splash stays visible and the method
						// returns. In only-create mode no timer is set here, so the splash waits
						// for hideSplashLayout to be called elsewhere, such as from
						// hideSplashRelativeLayout.
						Logger.i("PopupSplash", "Splash Image Show");
						setVisibility(viewSplashContent, View.VISIBLE);

						if (!isOnlyCreate) {
							new Handler(Looper.getMainLooper()).postDelayed(() -> {
								Logger.v("PopupSplash", "Hide Splash :: postDelayed");
								hideSplashLayout();
							}, splashDuration);

							// A web log URL, if present, is requested once on a worker thread with
							// OkHttp, sending the main web view's user agent plus the cookies and
							// referer of the base URL; the response is only logged.
							String splashWebLog = splashImage.getWebLogUrl();
							if(!TextUtils.isEmpty(splashWebLog)) {
								Logger.d("SPLASH_VISIBLE", "SplashWebLog : " + splashWebLog);
								final String finalWebLog = splashWebLog;

								String userAgent = "";
								if(ecWebView != null) {
									userAgent = ecWebView.getSettings().getUserAgentString();
								}

								final String cnAgent = userAgent;
								new Thread(() -> {
									String responeStr = null;
									try {
										String manageRequestUrl = getBaseUrl() + "/";
										CookieManager cookieManager = CookieManager.getInstance();
										String cookie = cookieManager.getCookie(manageRequestUrl);

										Request.Builder builder = new Request.Builder()
												.url(finalWebLog)
												.addHeader("User-Agent", cnAgent)
												.addHeader("Cookie", cookie)
												.addHeader("Referer", manageRequestUrl);


										Request request = builder.build();
										OkHttpClient client = new OkHttpClient();
										Response startResponse = client.newCall(request).execute();
										if (null != startResponse.body()) {
											responeStr = startResponse.body().string();
											DebugLog.d("SplashWebLog res : " + responeStr + " " + cnAgent);
										}

									} catch (Exception e) {
										e.printStackTrace();
									}
								}).start();

							}
						}
						return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached when no image was loaded, the date was out of range, no data came back, or
		// parsing failed.
		Logger.v("SPLASH_VISIBLE", "Execute - hideSplashLayout");
		hideSplashLayout();
	}

	protected void showSplashPopup() {
		Logger.d("SPLASH_VISIBLE", "SPLASH POPUP :::: SHOW");
		setVisibility(viewSplashPopup, View.VISIBLE);
		// The splash popup hides itself after 500 ms.
		new Handler().postDelayed(this::hideSplashPopup, 500);
	}

	/**
	 * Swaps the splash for the body and records the state that getSplashFlag reads.
	 */
	protected void hideSplashLayout() {
		Logger.v("SPLASH_VISIBLE", "Splash Image Hide");

		setVisibility(viewSplashContent, View.GONE);
		setVisibility(viewBodyContent, View.VISIBLE);

		setSplashHide(true);
	}

	/**
	 * Decides how the screen was opened from the activity intent, resetting both flags first.
	 * fromSplash without a push extra opens the gate screen with no transition and shows the
	 * splash popup. Otherwise, a banner URL with gateClick true, while the app holds a direct
	 * link, counts as a direct link and shows the main popup after 500 ms.
	 */
	protected void checkGoGateScreen() {

		isCreateFromGate = false;
		isCreateFromDirectLink = false;

		if( mActivity != null && mActivity.getIntent() != null ) {
			Intent intent = mActivity.getIntent();
			if(intent.getBooleanExtra("fromSplash", false)
					&& !intent.hasExtra("PUSH")
					&& !intent.hasExtra("push") ) {

				showSplashPopup();
				NavigationManager.goGateScreen(mActivity);
				overridePendingTransition(0, 0);
				isCreateFromGate = true;

			} else if(!TextUtils.isEmpty(OApplication.getInstance().getDirectLinkUrl()) && intent.hasExtra("gate_banner_url")) {
				String bannerUrl = intent.getStringExtra("gate_banner_url");
				isCreateFromDirectLink = (intent.getBooleanExtra("gateClick", false) && !TextUtils.isEmpty(bannerUrl));
				if (isCreateFromDirectLink) {
					new Handler().postDelayed(this::showMainPopupView, 500);
				}
			}
		}
		Logger.v("PopupSplash", "FromGate=" + isCreateFromGate + " , FromNoGate="+isCreateFromDirectLink);
	}

	/**
	 * Closes both settings layers; subclasses extend this and must call through to it.
	 */
	@CallSuper
	protected void hideAllSettingLayout() {
		showPushSettingView(false);
		showAppSettingView(false);
	}
}
