/*
 * Host activity that lays out fragment containers for SHBaseActivity, shows FragmentMain on
 * creation and routes later intents to it. onCreate may give WebView a per-process data directory
 * and finishes an older Main. It then starts FragmentMain with tracking data, the deep-link URI
 * and a boolean flag built from several intent checks, and may pass a matching URI to the
 * quickmenusrewards action. onNewIntent restarts, replaces or feeds FragmentMain depending on the
 * action and data. A static reference to the active instance is set in onCreate and cleared in
 * onDestroy.
 */
package com.zenridor.melrorixEnMobile;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.melrorix.dfs.ec.common.BR;
import com.melrorix.dfs.ec.common.ECTracking;
import com.melrorix.dfs.ec.common.fragment.SHBaseActivity;
import com.melrorix.dfs.ec.common.fragment.SHBaseFragment;
import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.melrorix.dfs.ec.common.navigator.NavigatorValue;
import com.melrorix.dfs.ec.common.util.Logger;

import decoder.MainStrings;

import ixnodex.common.setting.DebugLog;
import ixnodex.osd.common.activity.NavigatorManager;
import ixnodex.osd.common.pntsdk.ActionManager;

public class Main extends SHBaseActivity implements View.OnClickListener {
	private final String TAG = Main.class.getSimpleName();
	/**
	 * Static handle to the most recently created Main. onCreate uses it to finish an older
	 * instance, and instance() returns it, or null after onDestroy.
	 */
	private static Main _activeInstance;
	/**
	 * Cached right after the first startFragment in onCreate. onNewIntent and startPostingDetail
	 * do nothing while it is null.
	 */
	private FragmentMain fragmentMain;

	private FragmentMain findMainFragment() {
		return (FragmentMain) findFragment(FragmentMain.class);
	}

	@Override
	public int getFragContainerId() {
		return R.id.frag_container_main;
	}

	@Override
	public int[] getFragLayoutArrayIds() {
		return new int[]{
				R.id.frag_container_0,
		        R.id.frag_container_1,
		        R.id.frag_container_2,
				R.id.frag_container_3,
				R.id.frag_container_4,
				R.id.frag_container_5,
				R.id.frag_container_6,
				R.id.frag_container_7
		};
	}

	public static Main instance() {
		return _activeInstance;
	}

	public void stopWebviewLoading() {

	}

	@Override
	public void attachBaseContext(Context newBase) {
		// On API 17 and later, the base context is rebuilt from its own current configuration.
		// Older versions attach the application context instead of the one passed in.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Context context = newBase.createConfigurationContext(newBase.getResources().getConfiguration());
			super.attachBaseContext(context);
		} else {
			super.attachBaseContext(newBase.getApplicationContext());
		}
	}

	/**
	 * Returns the name of the process this app is running in.
	 */
	public String getProcessName(Context context) {
		if (context == null)  {
			return null;
		}
		// The cast assumes the decoded service name selects ActivityManager.
		ActivityManager manager = (ActivityManager) context.getSystemService(BR.decode(""));

		// Linear scan for the entry whose pid is this process's. If no entry matches, the method
		// returns null.
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == android.os.Process.myPid()) {
				return process.processName;
			}
		}

		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			// The result is forwarded to the FragmentMain found by class, after the superclass has
			// seen it. Any exception, such as a missing fragment, is swallowed.
			findFragment(FragmentMain.class).onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {}
	}

	@Override
	public void onBackPressed() {
		// The top fragment may consume back first. Otherwise, with several layouts the top
		// fragment is closed. With exactly one, the navigator goes back a service, or the app
		// exits if it is already at the top. With no layouts, the default back runs.
		int fragLayoutCount = getFragLayoutCount();
		if(fragLayoutCount > 0){
			SHBaseFragment oFragment = getLastFragment();
			if(!oFragment.onBackPressed()){
				if(fragLayoutCount > 1) {
					finishFragment(oFragment);
				} else {
					if(!Navigator.isNavigatorTop()){
						NavigatorManager.goBackService(Main.this);
					} else {
						appExitProcess();
					}
				}
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		Logger.d(TAG, BR.decode(""));

		SHBaseFragment oFragment = getLastFragment();
		if(oFragment==null){
			Logger.e(TAG, MainStrings.decode(""));
			return;
		}
		if(oFragment instanceof FragmentMain){
			((FragmentMain)oFragment).onClick(v);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		Logger.d(TAG, MainStrings.decode(""));
		super.onCreate(savedInstanceState);
		// From Android P, WebView needs a distinct data directory in each extra process. So when
		// the process name differs from the package name, it is used as the suffix, and any
		// failure is ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			try {
				String processName = getProcessName(this);
				String packageName = getPackageName();
				Logger.d(BR.decode(""), MainStrings.decode("")+packageName+BR.decode("")+processName);
				if (packageName != null && !packageName.equals(processName)) {
					Logger.i(MainStrings.decode(""), BR.decode("")+processName);
					WebView.setDataDirectorySuffix(processName);
				}
			} catch(Exception e) { }
		}

		setContentView(R.layout.activity_main);

		DebugLog.d(MainStrings.decode("")+getIntent().hasExtra(BR.decode("")));

		// An older Main still recorded as active is finished and its task removed, unless this
		// intent carries the decoded extra. finishAndRemoveTask needs API 21, hence the Lollipop
		// check.
		if(_activeInstance!=null
				&& !getIntent().hasExtra(MainStrings.decode(""))
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			_activeInstance.finishAndRemoveTask();
		}

		_activeInstance = this;

		boolean bCanny = false;

		Intent intent = getIntent();
		String trackParameter = "";
		if(intent != null) {
			if(intent.hasExtra(BR.decode(""))){
				boolean isQuickAuth = intent.getBooleanExtra(MainStrings.decode(""), false);
				if(isQuickAuth){
					bCanny = true;
				}
			}

			if(intent.hasExtra(ECTracking.TRACK_PARAMETER)) {
				trackParameter = intent.getStringExtra(ECTracking.TRACK_PARAMETER);
			}

			// A tracking parameter containing TRACK_CD_QUICK keeps the flag only when this
			// intent's action equals the quickmenusrewards action. For example, the same tracking
			// code arriving with a different action clears it.
			if(!TextUtils.isEmpty(trackParameter)
					&& bCanny
					&& trackParameter.contains(ECTracking.TRACK_CD_QUICK)){
				String sAction = ActionManager.quickmenusrewards(getApplicationContext());
				if(!sAction.equals(intent.getAction())){
					// 액션으로 재시작한 경우만 quickauth 액션 적용
					bCanny = false;
				}
			}

			// A URL extra with the decoded prefix and containing the decoded marker also sets the
			// flag. A missing extra is skipped.
			String sUrl = intent.getStringExtra(BR.decode(""));
			if(sUrl != null && sUrl.startsWith(MainStrings.decode(""))){
				if(sUrl.contains(BR.decode(""))){
					bCanny = true;
				}
			}
		}

		Intent oReplaceIntent = new Intent(this, FragmentMain.class);
		if(!TextUtils.isEmpty(trackParameter)) {
			oReplaceIntent.putExtra(ECTracking.TRACK_PARAMETER, trackParameter);
		}
		// intent is null-checked again because the earlier guard covers only the block above.
		Uri deepLinkUri = intent==null?null:intent.getData();
		if(deepLinkUri!=null) {
			oReplaceIntent.setData(deepLinkUri);
			Logger.i(MainStrings.decode(""), BR.decode("")+deepLinkUri.toString());
			// A deep link whose scheme and host both match the decoded values sets the flag.
			if(MainStrings.decode("").equals(deepLinkUri.getScheme()) && BR.decode("").equals(deepLinkUri.getHost())){
				Logger.i(MainStrings.decode(""), BR.decode(""));
				bCanny = true;
			}
		}
		if(bCanny){
			oReplaceIntent.putExtra(MainStrings.decode(""), true);
		}

		// FragmentMain has to be started before findMainFragment can find it, so the cache is
		// filled right after.
		startFragment(oReplaceIntent);
		fragmentMain = findMainFragment();

		Intent oi = getIntent();
		if(oi!=null){
			Uri oUri = oi.getData();
			if(oUri!=null) {
				String sUrl = oUri.toString();
				// A launch URI containing the marker also starts the quickmenusrewards activity,
				// reordered to the front, carrying the tracking parameter and the full URI string.
				if(sUrl.contains(BR.decode(""))){
					Intent qA = new Intent(ActionManager.quickmenusrewards(this));
					qA.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					if (oi.hasExtra(ECTracking.TRACK_PARAMETER)) {
						qA.putExtra(ECTracking.TRACK_PARAMETER, oi.getStringExtra(ECTracking.TRACK_PARAMETER));
					}
					qA.putExtra(MainStrings.decode(""), sUrl);
					startActivity(qA);
				}
			}
		}
	}
	@Override
	public void onDestroy() {
		Logger.d(TAG, MainStrings.decode(""));
		super.onDestroy();
		_activeInstance = null;
		fragmentMain = null;
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Logger.d(TAG, BR.decode("")+intent.getAction());
		// Intents that arrive before the fragment was cached are logged and dropped.
		if(fragmentMain == null){
			Logger.e(TAG, MainStrings.decode(""));
			return;
		}

		String sAction = intent.getAction();
		// A null action becomes empty, so the equals calls below cannot throw.
		if(sAction == null){
			sAction = "";
		}
		// For the reload action, restartMainFragment is tried first. If it declines, the intent
		// falls through to the routing below.
		if(NavigatorManager.ecreload(getApplicationContext()).equals(sAction)){
			Logger.d(BR.decode(""), MainStrings.decode(""));
			if(restartMainFragment()){
				return;
			}
			Logger.d(BR.decode(""), MainStrings.decode(""));
		}

		// Kept so a change of the navigator's current value caused by startFragment can be
		// detected.
		NavigatorValue prevNvl = Navigator.getCurrentNavigatorValue();

		String strExtra = intent.getStringExtra(MainStrings.decode(""));

		// For the EC action or a given extra, FragmentMain is replaced. One flag is added when
		// strExtra has the prefix and substring, another when strExtra is null or empty. The
		// original intent then goes to handleIntent.
		if(sAction.equals(ActionManager.ecaction(getApplicationContext()))
				|| intent.hasExtra(BR.decode(""))){
			Intent oReplaceIntent = new Intent(this, FragmentMain.class);

			if (strExtra != null && strExtra.startsWith(BR.decode(""))) {
				if (strExtra.contains(MainStrings.decode(""))) {
					oReplaceIntent.putExtra(BR.decode(""), true);
				}
			}
			if(TextUtils.isEmpty(strExtra)){
				oReplaceIntent.putExtra(MainStrings.decode(""), true);
			}
			startFragment(oReplaceIntent);
			// This compares references, so a distinct but equal value also counts as a change and
			// marks the intent.
			if(prevNvl != Navigator.getCurrentNavigatorValue()){
				Logger.d(BR.decode(""), MainStrings.decode(""));
				intent.putExtra(BR.decode(""), true);
			}
			fragmentMain.handleIntent(intent);
		} else {
			// Other intents are handled only when their data URI starts with the prefix. One
			// marker restarts FragmentMain and calls fnTipping. Another goes to the
			// quickmenusrewards activity. Any other URI is passed to FragmentMain.handleIntent.
			if(intent.getData()!=null && intent.getData().toString().startsWith(MainStrings.decode(""))) {
				String addUrl = intent.getData().toString();
				if(addUrl.contains(BR.decode(""))){
					startFragment(new Intent(this, FragmentMain.class));
					fragmentMain.fnTipping(addUrl);
				} else {
					Uri oUri = intent.getData();
					if(oUri!=null) {
						if(oUri.toString().contains(MainStrings.decode(""))){
							Intent qA = new Intent(ActionManager.quickmenusrewards(this));
							qA.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							if (intent.hasExtra(ECTracking.TRACK_PARAMETER)) {
								qA.putExtra(ECTracking.TRACK_PARAMETER, intent.getStringExtra(ECTracking.TRACK_PARAMETER));
							}
							qA.putExtra(BR.decode(""), addUrl);
							startActivity(qA);
						} else {
							if(intent.getData()!=null) {
								((FragmentMain) findFragment(FragmentMain.class)).handleIntent(intent);
							}
						}
					}
				}
			}
		}
	}
	@Override
	public void onPause() {
		Logger.d(MainStrings.decode(""), BR.decode(""));
		super.onPause();
	}

	@Override
	public void onResume() {
		Logger.d(BR.decode(""), MainStrings.decode(""));
		super.onResume();
	}

	@Override
	public void startPostingDetail(String url) {
		// Delegates to the cached fragment; nothing happens while none is cached.
		if(fragmentMain==null){
			return;
		}
		fragmentMain.startPostingDetail(url);
	}

	private boolean restartMainFragment(){
		Class<FragmentMain> oClazz = null;
		// The restart happens only when Navigator.isEcWebContent(null) is true. FragmentMain is
		// then started by class with a bundle holding one true boolean, and returning true makes
		// onNewIntent stop there.
		if(Navigator.isEcWebContent(null)){
			oClazz = FragmentMain.class;
		}
		boolean bOk = oClazz!=null;

		if(!bOk) return false;

		Logger.d(BR.decode(""), MainStrings.decode("")+oClazz.getSimpleName());

		Bundle oBundle = new Bundle();
		oBundle.putBoolean(BR.decode(""), true);

		startFragment(oClazz, oBundle);

		return true;
	}
}
