/*
 * Base class for fragments hosted by an SHBaseActivity. onCreateView inflates the subclass layout,
 * wraps it in a full-screen clickable RelativeLayout (padded and dimmed in popup mode), then runs
 * onLayoutCreate, onGnbServiceCreate and onLayoutResume in that order; onDestroyView runs
 * onLayoutPause then onLayoutDestroy. Navigation, results and many Activity-style helpers delegate
 * to the activity given through setBaseActivity. When that reference is null, most helpers fall
 * back to the fragment's own context, and navigation calls are skipped through the isFinishing
 * guard. Shared preferences hold one-time flags for the tutorial overlay and the net-funnel send.
 */
package com.melrorix.dfs.ec.common.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.navigator.NavigatorValue;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.SPUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Objects;

public abstract class SHBaseFragment extends Fragment {

	private static final String TAG = SHBaseFragment.class.getSimpleName();

	/**
	 * Layout resource inflated by the default onInflateView; subclasses that override
	 * onInflateView may not use it.
	 */
	protected abstract int getLayoutId();
	public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;
	public static final int RESULT_OK = Activity.RESULT_OK;
	public static final int REQ_CODE_NOT_USED = -128;

	/**
	 * Only stored and returned through setFragLayoutId/getFragLayoutId; stays 0 until set.
	 */
	private int mFragLayoutId = 0;
	private View mContentView = null;
	/**
	 * Host activity set by setBaseActivity and cleared at the end of onDestroy; many helpers below
	 * switch to the fragment context while it is null.
	 */
	private SHBaseActivity mActivity = null;
	private String mTagName = null;
	/**
	 * Key handed to the activity's setResult so the result can be matched to the fragment that
	 * requested it; stays null unless setResultKey is called.
	 */
	private String mResultKey = null;

	/**
	 * Assigned by subclasses; showTutorialScreen shows it, closeTutorialScreen hides it, and
	 * isShowTutorialScreen reads its visibility.
	 */
	protected View tutorialLayout = null;

	protected boolean isNeedCheckBackPress = false;
	/**
	 * Prefixes the concrete subclass name so lifecycle logs show which fragment emitted them, e.g.
	 * ">>>MyFragment::onCreate()".
	 */
	private void cvLog(String func) {
		Logger.v(TAG, ">>>" + getClass().getSimpleName() + "::" + func);
	}

	/**
	 * Returns 7% of the display width in pixels, truncated: a 1080 px wide screen gives 1080 *
	 * 0.07 = 75.6, so 75. Returns 10 when the fragment has no context yet.
	 */
	private int getPopupPadding() {
		Context context = getContext();
		if (context == null)
			return 10;
		WindowManager wm = null;
		// Both branches obtain the WindowManager; below Lollipop it is taken from the application
		// context instead of the fragment context.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		} else {
			wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		}
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		int deviceWidth = metrics.widthPixels;
		return (int)((float)deviceWidth * 0.07f);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		cvLog("onCreate()");
		super.onCreate(savedInstanceState);
		Logger.d("CheckOnBack", "init Flag");
		// Reset on every creation, so a recreated fragment starts with the flag off.
		isNeedCheckBackPress = false;
	}

	/**
	 * @brief destroy contents
	 */
	@Override
	public void onDestroy() {
		// isFinishing is true when either activity reference is null, so the activity is told of
		// the destruction only while it is still attached and not finishing.
		if (!isFinishing() && null != getBaseActivity())
			getBaseActivity().onFragmentDestroy(this);

		super.onDestroy();

		cvLog("onDestroy()");
		// Cleared after super.onDestroy so later helper calls take their fallback paths instead of
		// using a destroyed activity.
		mActivity = null;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		cvLog("onActivityCreated() - resultKey: " + mResultKey);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// Subclass pause and destroy hooks run before super.onDestroyView, while their views are
		// still reachable through getContentView and findViewById.
		onLayoutPause();
		onLayoutDestroy();
		super.onDestroyView();
		cvLog("onDestroyView()");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * @brief Inflate layout xml
	 */
	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		cvLog("onCreateView()");
		// Stored before the hooks run so findViewById works inside onLayoutCreate.
		mContentView = onInflateView(inflater, container);
		if (getPopupMode()) {
			int padding = getPopupPadding();
			RelativeLayout layout = new RelativeLayout(getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layout.setLayoutParams(params);
			layout.setPadding(padding, padding, padding, padding);
			// Popup backdrop: black with alpha 0x80, about half transparent, around content inset
			// by getPopupPadding on all sides.
			layout.setBackgroundColor(0x80000000);
			layout.setGravity(Gravity.CENTER);
			// A clickable wrapper consumes touches that would otherwise reach views beneath this
			// fragment.
			layout.setClickable(true);
			layout.addView(mContentView);

			// The hooks run synchronously inside onCreateView, so onLayoutResume fires once per
			// view creation; onResume itself only calls super.
			onLayoutCreate();
			onGnbServiceCreate();
			onLayoutResume();
			return layout;
		} else {
			RelativeLayout layout = new RelativeLayout(getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layout.setLayoutParams(params);
			layout.setGravity(Gravity.CENTER);
			layout.setClickable(true);
			layout.addView(mContentView);

			onLayoutCreate();
			onGnbServiceCreate();
			onLayoutResume();
			return layout;
		}
	}

	/**
	 * @brief return view after Inflate layout xml
	 * 		if need custom Inflate, override method
	 */
	protected View onInflateView(LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false because onCreateView adds the view to its own wrapper, and the
		// returned wrapper is what gets attached to the container.
		return inflater.inflate(getLayoutId(), container, false);
	}

	/**
	 * @brief Layout 초기화
	 * 		1. Get data Bundle
	 * 		2. findViewById than set listener or draw contents or etc
	 */
	protected abstract void onLayoutCreate();
	/**
	 * Optional hook run after onLayoutCreate and before onLayoutResume; empty by default.
	 */
	protected void onGnbServiceCreate() {}
	/**
	 * @brief Layout Resume
	 * 		Register broadcast receiver or re draw resumed layout   	
	 */
	public void onLayoutResume() {}

	/**
	 * @brief Layout Pause
	 * 		unregister broadcast receiver  	
	 */
	public void onLayoutPause() {}

	/**
	 * @brief Layout에서 Activity가 중단될 때를 대비 해서 변수를 저장한다.
	 * 		- 기기 화전 or 다른 App의 등장으로 OS가 Activity를 다시 띄울 때
	 */
	public void onLayoutRestart(Bundle savedInstanceState) {}

	public void showEmptyContent() {}

	/**
	 * @brief Layout Destroy contents
	 */
	protected abstract void onLayoutDestroy();

	/**
	 * @return Popup 모드 알럿창으로 띄웁니다.
	 */
	protected boolean getPopupMode() {
		// Subclasses return true to get the padded, dimmed popup wrapper in onCreateView.
		return false;
	}

	/**
	 * @return singleinstance 모드
	 */
	protected boolean isSingleInstanceMode() {
		// Read by makeTagName to decide whether the tag is the bare class name or a randomized
		// one.
		return false;
	}

	/**
	 * @brief get fragment's animation
	 */
	public void onCustomAnimations(FragmentTransaction transaction) {
	}

	/**
	 * @brief Back Key 대응
	 */
	public boolean onBackPressed() {
		// Default reports the back press as unhandled; subclasses override to handle it
		// themselves.
		return false;
	}

	/**
	 * @return activity instance
	 */
	public SHBaseActivity getBaseActivity() {
		return mActivity;
	}

	/**
	 * @brief current navigator layout type
	 */
	protected NavigatorValue getNavigatorValue() {
		return NavigatorValue.IGNORE;
	}

	public void setBaseActivity(SHBaseActivity activity) {
		mActivity = activity;
	}

	/**
	 * @brief create tag name
	 * 		when single instance, the class name is used as is
	 */
	protected void makeTagName() {
		// A single-instance fragment's tag is its class name, so every instance of that class gets
		// the same tag. Otherwise a random number from 0 to 999999 is appended, e.g.
		// "com.example.MyFragment_48213".
		if (isSingleInstanceMode()) {
			mTagName = getClass().getName();
		}
		else {
			mTagName = getClass().getName() + "_" + ((int)(Math.random() * 1000000));
		}
	}
	/**
	 * Null until makeTagName has run.
	 */
	protected String getTagName() {
		return mTagName;
	}

	/**
	 * @return form sub Fragment set layout id.
	 */
	public int getFragLayoutId() {
		return mFragLayoutId;
	}

	/**
	 * @brief set layout id
	 */
	public void setFragLayoutId(int layoutId) {
		mFragLayoutId = layoutId;
	}

	/**
	 * @return mContentView of {@link #onInflateView(LayoutInflater, ViewGroup)} 
	 */
	protected View getContentView() {
		return mContentView;
	}

	protected void setResultKey(String key) {
		mResultKey = key;
	}
	protected String getResultKey() {
		return mResultKey;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findViewById(int id) {
		// Searches only the inflated content view, not the wrapper; the unchecked cast means a
		// wrong target type fails with ClassCastException at the caller's assignment.
		return (T) mContentView.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getPackageManager(int id) {
		// Looks the id up in the host activity's view hierarchy and casts it unchecked, like
		// findViewById.
		return (T) mActivity.findViewById(id);
	}

	/**
	 * Resolves in order: the attached activity, then the fragment context, then a fixed fallback
	 * string when neither exists.
	 */
	public String getPackageName() {
		if (mActivity == null) {
			Context context = getContext();
			if (context == null) {
				return "com.ixnodex";
			}
			return context.getPackageName();
		}

		return mActivity.getPackageName();
	}

	/**
	 * Null while detached, so callers must check before using the window.
	 */
	public Window getWindow() {
		if (mActivity == null) {
			return null;
		}

		return mActivity.getWindow();
	}

	/**
	 * Falls back to getContext() when no activity is attached.
	 */
	public Object getSystemService(String name) {
		if (mActivity == null) {
			return getContext().getSystemService(name);
		}

		return mActivity.getSystemService(name);
	}


	public View getCurrentFocus() {
		if (mActivity == null) {
			return null;
		}

		return mActivity.getCurrentFocus();
	}


	/**
	 * Used as the guard for navigation and result calls: it returns true whenever either the
	 * stored activity or the framework activity is missing, so those calls do nothing while
	 * detached.
	 */
	public boolean isFinishing() {
		if (mActivity == null || getActivity() == null) {
			return true;
		}

		return mActivity.isFinishing();
	}

	public void overridePendingTransition(int entranceAnimation, int exitAnimation) {
	}

	public void finishAffinity() {
		// Delegates directly to the stored activity, so setBaseActivity must have run first; the
		// same holds for the other unguarded delegates below.
		mActivity.finishAffinity();
	}


	/**
	 * @brief finish fragment as popstack
	 */
	public void finishFragment() {
		if (!isFinishing() && null != getBaseActivity()) {
			// The activity pops this fragment; it is skipped when detached or finishing.
			getBaseActivity().finishFragment(this);
		}
	}
	public void finishFragmentDelay() {
		if (!isFinishing() && null != getBaseActivity()) {
			getBaseActivity().finishFragment(this);
			// After the pop, the activity's fragment container, found through getFragContainerId,
			// is made invisible, not gone, so it keeps its layout space.
			getBaseActivity().findViewById(getBaseActivity().getFragContainerId()).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * @brief start Fragment with bundle
	 */
	protected void startFragment(Intent startIntent) {
		Class<?> targetClass = null;
		try {
			// requireNonNull turns a missing component into a NullPointerException. That
			// exception, a null intent and an unknown class name are all caught and printed,
			// leaving targetClass null so nothing starts.
			Objects.requireNonNull(startIntent.getComponent());
			targetClass = Class.forName(startIntent.getComponent()
					.getClassName());
		} catch (ClassNotFoundException e) {
			// class is not found
			e.printStackTrace();
		} catch (NullPointerException e) {
			// intent or component is null
			e.printStackTrace();
		}

		if (null != targetClass && getBaseActivity() != null) {
			// The intent's extras become the target fragment's arguments bundle.
			getBaseActivity().startFragment(targetClass, startIntent.getExtras());
		}
	}

	/**
	 * @brief start Fragment
	 */
	protected void startFragment(Class<?> targetClass) {
		if (null != targetClass && getBaseActivity() != null) {
			// Starts the target with no extras.
			getBaseActivity().startFragment(targetClass, null);
		}
	}

	/**
	 * @brief start Fragment for result
	 */
	protected void startFragmentForResult(Class<?> targetClass, int requestCode) {
		if (null != targetClass && getBaseActivity() != null) {
			// Passes this fragment as the requester along with requestCode; no extras are sent.
			getBaseActivity().startFragmentForResult(this, targetClass, null, requestCode);
		}
	}

	protected void startFragmentForResult(Intent startIntent, int requestCode) {
		Class<?> targetClass = null;
		try {
			// Same class resolution as startFragment(Intent); any failure leaves targetClass null
			// and no fragment is started.
			Objects.requireNonNull(startIntent.getComponent());
			targetClass = Class.forName(startIntent.getComponent()
					.getClassName());
		} catch (ClassNotFoundException e) {
			// class is not found
			e.printStackTrace();
		} catch (NullPointerException e) {
			// intent or component is null
			e.printStackTrace();
		}

		if (null != targetClass && getBaseActivity() != null) {
			getBaseActivity().startFragmentForResult(
					this, targetClass, startIntent.getExtras(), requestCode);
		}
	}


	public void moveFragment(String fragmentName) {
		if (!isFinishing() && null != getBaseActivity()) {
			// Asks the activity to switch to the fragment named fragmentName, only while attached
			// and not finishing.
			getBaseActivity().moveFragment(this, fragmentName);
		}
	}

	/**
	 * @brief receives the result of a fragment started for result
	 */
	public void onFragmentResult(int resultCode, int requestCode, Intent data) {
	}

	/**
	 * @brief set result for this fragment's result key
	 */
	public final void setResult(int resultCode) {
		if (!isFinishing() && null != getBaseActivity()) {
			// Reports the result under mResultKey with no data; if setResultKey was never called,
			// the key is null.
			getBaseActivity().setResult(mResultKey, resultCode, null);
		}
	}

	/**
	 * @brief set result for this fragment's result key
	 *
	 * @param resultCode - RESULT_CANCELED, RESULT_OK
	 * @param data - Intent
	 */
	public final void setResult(int resultCode, Intent data) {
		if (!isFinishing() && null != getBaseActivity()) {
			getBaseActivity().setResult(mResultKey, resultCode, data);
		}
	}

	/**
	 * @brief delegate key down to the activity
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Forwards key events to the host activity, which decides whether the event is consumed.
		return mActivity.onKeyDown(keyCode, event);

	}

	/**
	 * @brief 상품상세 화면이동
	 */
	public void startPostingDetail(String goodsCode) {
		if (!isFinishing() && null != getBaseActivity()) {
			// Passes the goods code to the activity, which opens the detail screen.
			getBaseActivity().startPostingDetail(goodsCode);
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return mActivity.onCreateOptionsMenu(menu);
	}

	/**
	 * @brief register BroadReceiver
	 * 
	 * @param receiver BroadcastReceiver
	 * @param filter IntentFilter
	 * 
	 * @return Intent
	 */
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// Without an activity, registers on the fragment context; returns null and registers
		// nothing when there is no context either.
		if (mActivity == null) {
			Context context = getContext();
			if (context != null) {
				return context.registerReceiver(receiver, filter);
			}
			else {
				return null;
			}
		}
		return mActivity.registerReceiver(receiver, filter);
	}


	public void unregisterReceiver(BroadcastReceiver receiver) {
		// Chooses the same way as registerReceiver at call time; if the activity reference changed
		// since registration, a different context is used for unregistering.
		if (mActivity == null) {
			Context context = getContext();
			if (context != null) {
				context.unregisterReceiver(receiver);
			}
		} else {
			mActivity.unregisterReceiver(receiver);
		}
	}


	/**
	 * Null while detached; unlike getBaseContext this method has no fallback.
	 */
	public final Application getApplication() {
		if (mActivity == null) {
			return null;
		}
		return mActivity.getApplication();
	}


	@Nullable
	public Context getBaseContext() {
		// Fallback is the application context, not a base context, because the fragment has none
		// of its own.
		if (mActivity == null) {
			Context context = getContext();
			if (context != null) {
				return context.getApplicationContext();
			} else {
				return null;
			}
		}

		return mActivity.getBaseContext();
	}

	@Nullable
	public Context getApplicationContext() {
		// Also falls back when the activity exists but reports no application context.
		if (mActivity == null || mActivity.getApplicationContext() == null) {
			Context context = getContext();

			if (context != null) {
				return context.getApplicationContext();
			}

			return null;
		} else {
			return mActivity.getApplicationContext();
		}
	}

	public final void runOnUiThread(Runnable action) {
		mActivity.runOnUiThread(action);
	}

	public void sendBroadcast(Intent intent) {
		if (mActivity == null) {
			// Fallback goes through getApplicationContext, which itself tries the fragment
			// context; if nothing is available the broadcast is dropped silently.
			Context context = getApplicationContext();
			if (context != null) {
				context.sendBroadcast(intent);
			}
		}
		else {
			mActivity.sendBroadcast(intent);
		}
	}

	public void sendBroadcast(Intent intent, String receiverPermission) {
		if (mActivity == null) {
			Context context = getApplicationContext();
			if (context != null) {
				context.sendBroadcast(intent, receiverPermission);
			}
		}
		else
			mActivity.sendBroadcast(intent, receiverPermission);
	}

	/**
	 * @return the activity's directory with the given name
	 */
	public File getDir(String name, int mode) {
		// Directory and file helpers pass straight through to the host activity.
		return mActivity.getDir(name, mode);
	}

	/**
	 * @return the absolute path to the directory
	 */
	public File getExternalFilesDir(String type) {
		return mActivity.getExternalFilesDir(type);
	}

	/**
	 * @return files directory
	 */
	public File getFilesDir() {
		return mActivity.getFilesDir();
	}

	public FileInputStream openFileInput(String name)
			throws FileNotFoundException {
			return mActivity.openFileInput(name);
	}



	/**
	 * @brief set clickListener, if view is not null
	 * 		code under this function is very similar to {@link View#setOnClickListener(View.OnClickListener)}
	 * 
	 * @param v target view
	 * @param l OnClickListener
	 */
	protected void setClickListener(View v, View.OnClickListener l) {
		// Null-safe setter, so subclasses can wire optional views without checks.
		if (null != v) {
			v.setOnClickListener(l);
		}
	}
	

	public boolean startActivityIfNeeded(
			Intent intent, int requestCode, Bundle options) {
		return mActivity
				.startActivityIfNeeded(intent, requestCode, options);
	}

	public boolean startActivityIfNeeded(Intent intent, int requestCode) {
		return mActivity.startActivityIfNeeded(intent, requestCode);
	}

	/**
	 * Falls back to getContext() when no activity is attached.
	 */
	public PackageManager getPackageManager() {
		if (mActivity == null) {
			return getContext().getPackageManager();
		}

		return mActivity.getPackageManager();
	}

	/**
	 * 
	 * @brief set Visibility of View for public
	 * 		View.setVisibility()
	 * 
	 * @param target target for set visibility
	 * @param visible VISIBLE, INVISIBLE or GONE
	 *
	 */
	protected void setVisibility(View target, int visible) {
		if (null != target) {
			target.setVisibility(visible);
		}
	}

	/**
	 * @brief judge the view is visible or not
	 */
	protected boolean isViewVisible(View target) {
		// A null view counts as not visible; INVISIBLE and GONE both give false.
		return null != target && View.VISIBLE == target.getVisibility();
	}

	/**
	 * @brief simple set TextValue
	 */
	protected void setTextValue(TextView tv, int stringResId) {
		// getString needs the fragment to be attached to resolve the resource.
		setTextValue(tv, getString(stringResId));
	}
	protected void setTextValue(TextView tv, String value) {
		if (null != tv) {
			tv.setText(value);
		}
	}

	/**
	 * @brief set clickable
	 */
	protected void setViewClickable(View target, boolean enabled) {
		if (null != target) {
			target.setClickable(enabled);
		}
	}

	/**
	 * @brief set view transparent
	 */
	protected void setViewAlpha(View target, float value) {
		if (null != target) {
			target.setAlpha(value);
		}
	}

	/**
	 * @brief resource set imageView
	 * 
	 * @param imageView target imageview
	 * @param resourceId resourceId code in 'R.drawable.*'
	 */
	protected void setImageResource(ImageView imageView, int resourceId) {
		if (null != imageView) {
			imageView.setImageResource(resourceId);
		}
	}

	protected boolean isNeedSentNetFunnel() {
		Context context = getContext();
		if (context != null) {
			// The key defaults to true, so this reports true until updateSentNetFunnel stores
			// false; with no context it reports false.
			return SPUtil.getBooleanSharedPreference(context, "IS_NEED_SENT_NETFUNNEL", true);
		}
		return false;
	}

	protected void updateSentNetFunnel() {
		Context context = getContext();
		if (context != null) {
			SPUtil.setSharedPreference(context, "IS_NEED_SENT_NETFUNNEL", false);
		}
	}

	protected void showTutorialScreen(View view, float width, float height) {
		Context context = getBaseContext();
		// The tutorial appears at most once: the flag is read, then set to true before anything is
		// shown, so a later call finds true and does nothing.
		boolean isShowTutorialScreen = SPUtil.getBooleanSharedPreference(context, "TUTORIAL_SCREEN", false);
		if(!isShowTutorialScreen) {
			SPUtil.setSharedPreference(context, "TUTORIAL_SCREEN", true);

			if(tutorialLayout!=null){
				tutorialLayout.setVisibility(View.VISIBLE);
				// Tapping anywhere on the overlay closes it.
				tutorialLayout.setOnClickListener(view1 -> closeTutorialScreen());
			}

			if (view != null) {
				ViewGroup.LayoutParams buttonLayoutParams = view.getLayoutParams();
				// Width and height arrive in dp and are converted to pixels, e.g. 48 dp becomes 48
				// px at density 1.0 or 144 px at density 3.0, if convertDpToPixel scales by
				// display density.
				buttonLayoutParams.width = (int) ECUtil.convertDpToPixel(width);
				buttonLayoutParams.height = (int) ECUtil.convertDpToPixel(height);
				view.setLayoutParams(buttonLayoutParams);
			}
		}
	}

	protected void closeTutorialScreen(){
		if(tutorialLayout!=null)
			tutorialLayout.setVisibility(View.GONE);

		// Writes the flag again so that closing marks the tutorial as seen even when called
		// without showTutorialScreen.
		SPUtil.setSharedPreference(getBaseContext(),"TUTORIAL_SCREEN",true);
	}

	protected boolean isShowTutorialScreen(){
		// True only while a tutorial layout exists and is currently VISIBLE.
		return tutorialLayout != null && tutorialLayout.getVisibility() == View.VISIBLE;
	}
}
