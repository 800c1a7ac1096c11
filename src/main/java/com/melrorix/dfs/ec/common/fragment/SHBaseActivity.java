package com.melrorix.dfs.ec.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.melrorix.dfs.ec.common.navigator.NavigatorValue;
import com.melrorix.dfs.ec.common.util.AppFinish;
import com.melrorix.dfs.ec.common.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragments are shown in a fixed pool of container views taken from the layout. Starting a
 * fragment takes one view from mBufLayout, and finishing it returns that view, so the number of
 * ids found caps how many fragments can be open at once.
 */
public abstract class SHBaseActivity extends FragmentActivity {

	public static final int MSG_ACTION_FRAGMENT_RESULT		= 1;
	public static final int MSG_FRAGMENT_LAYOUTRESUME		= 2;

	public static final String TAG = SHBaseActivity.class.getSimpleName();

	private AppFinish						appFinish =null;
	private Map<String, FragmentResult>		mFragResultMap = new HashMap<String, FragmentResult>();			// 프래그먼트 리절트 맵
	private WeakMsgHandler					mMsgHandler;				// 메시지 핸들러
	private ViewGroup						mFragContainer = null;			// 프래그먼트 컨테이너
	private List<View> 						mBufLayout = new ArrayList<View>();					// 미사용 프래그먼트 레이아웃 버퍼
	private List<SHBaseFragment>			mAryLayout = new ArrayList<SHBaseFragment>();					// 프래그먼트 그룹 (배열 형태)
	private boolean 						mIsBackpressAction = false;     // backpress 처리 여부가 필요한 경우위해...


	protected abstract int getFragContainerId();
	protected abstract int[] getFragLayoutArrayIds();

	/**
	 * Drops a message if the referenced activity is no longer reachable; otherwise passes it to
	 * onHandleMessage on the looper of the creating thread, which is the main thread from
	 * onCreate.
	 */
	public class WeakMsgHandler extends Handler {

		private final WeakReference<Activity> 	mMsgActivity;

		public WeakMsgHandler(Activity activity) {
			super();
			
			mMsgActivity = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Activity activity = mMsgActivity.get();
			if (null == activity) {
				return;
			}

			onHandleMessage(msg);
		}
	}

	private void cvLog(String log) {
		Logger.i(TAG, ">>>" + getClass().getSimpleName() + "::" + log);
	}

	/**
	 * Runs lazily on the first start. Pooled views are detached from the container until they are
	 * used, and ids with no matching view are skipped.
	 */
	private void initFragLayout() {
		mFragContainer = (ViewGroup) findViewById(getFragContainerId());
		int[] arrIds =  getFragLayoutArrayIds();

		mBufLayout.clear();
		for (int i=0; i<arrIds.length; ++i) {
			View view = mFragContainer.findViewById(arrIds[i]);
			if (null == view) {
				continue;
			}
			mBufLayout.add(view);
			mFragContainer.removeView(view);
		}
	}


	// 기본 구현은 비어 있음 (하위 클래스에서 재정의)
	public void hideFloatingPopupFragment() {

	}

	// 기본 구현은 비어 있음 (하위 클래스에서 재정의)
	public void showFloatingPopupFragment(Intent intent) {

	}

	// 기본 구현은 비어 있음 (하위 클래스에서 재정의)
	public void startPostingDetail(String payload) {

	}

	public void onHandleMessage(Message msg) {
		switch(msg.what) {
		case MSG_ACTION_FRAGMENT_RESULT:
			FragmentResult fragResult = (FragmentResult) msg.obj;
			if (null != fragResult) {
				fragResult.doActionResult();
			}	
			break;
		}
	}
	
	/**
	 * OnBackPressed Application Exit.
	 */
	public void appExitProcess() {
		Logger.d("Navigator", "OnBackPressed Exit App");
		// Does nothing unless Navigator reports the top screen; without appFinish the whole task
		// is finished.
		if (Navigator.isNavigatorTop()) {
			if(appFinish != null) appFinish.process();
			else		ActivityCompat.finishAffinity(this);
		}
	}

	protected void cmLog(String log) {
		Logger.i(TAG, log);
	}
	/**
	 * 첫 번째 프래그먼트 취득
	 * @return SHBaseFragment
	 */
	public SHBaseFragment getFirstFragment() {
		if (mAryLayout.size() > 0) {
			return mAryLayout.get(0);
		}
		return null;
	}

	/**
	 * 지정한 결과 키에 속한 modal 결과 리스너를 취득
	 * @param resultKey
	 * @return
	 */
	protected final FragmentResult getFragmentResult(String resultKey) {
		if (null == resultKey) {
			return null;
		}
		return mFragResultMap.get(resultKey);
	}

	/**
	 * 지정한 클래스명을 가진 첫 번째 싱글 인스턴스 프래그먼트 바로 다음 프래그먼트의 태그명을 취득
	 * (없으면 빈 문자열)
	 * @param cls
	 * @return
	 */
	public String getPrevTagName(Class cls) {
		// Returns the tag of the fragment directly above the first single-instance match. Returns
		// "" if there is no match or the match is the topmost fragment.
		String className = cls.getName();

		int index = -1;
		for (int i=0; i<mAryLayout.size(); ++i) {
			SHBaseFragment fragment = mAryLayout.get(i);
			if (!fragment.isSingleInstanceMode()) {
				continue;
			}
			if (fragment.getTagName().equals(className)) {
				index = i+1;
				break;
			}
		}
		if (index > 0) {
			if (mAryLayout.size() > index) {
				return mAryLayout.get(index).getTagName();
			}
		}
		return "";
	}

	/**
	 * 프래그먼트 취득 (태그명으로 검색하여 맨 앞에 존재하는 싱글 인스턴스 프래그먼트를 취득)
	 * @param cls
	 * @return
	 */
	public SHBaseFragment findFragment(Class cls) {
		String className = cls.getName();
		SHBaseFragment result = null;

		for (int i=0; i<mAryLayout.size(); ++i) {
			SHBaseFragment fragment = mAryLayout.get(i);
			if (!fragment.isSingleInstanceMode()) {
				continue;
			}
			if (fragment.getTagName().equals(className)) {
				result = fragment;
				break;
			}
		}
		return result;
	}

	/**
	 * 현재 설치된 프래그먼트의 개수를 반환
	 * @return
	 */
	public int getFragLayoutCount() {
		return mAryLayout.size();
	}

	/**
	 * 마지막 프래그먼트를 취득
	 * @return
	 */
	public SHBaseFragment getLastFragment() {
		SHBaseFragment result = null;
		if (mAryLayout.size() > 0) {
			result = mAryLayout.get(mAryLayout.size() - 1);
		}
		return result;
	}

	/**
	 * 지정한 프래그먼트를 태그명이 같은 싱글 인스턴스 프래그먼트의 위치로 이동 (없으면 맨 앞으로)
	 * @param fragment
	 * @param tagName
	 */
	public void moveFragment(SHBaseFragment fragment, String tagName) {
		if (null == fragment) {
			return;
		}

		// With no single-instance match, index stays 0 and the fragment goes to the bottom. The
		// child index and the list position change together.
		int index = 0;
		for (int i=0; i<mAryLayout.size(); ++i) {
			SHBaseFragment target = mAryLayout.get(i);
			if (target.isSingleInstanceMode() && target.getTagName().equals(tagName)) {
				index = i;
				break;
			}
		}

		View view = mFragContainer.findViewById(fragment.getFragLayoutId());
		mFragContainer.removeView(view);
		mFragContainer.addView(view, index);
		mAryLayout.remove(fragment);
		mAryLayout.add(index, fragment);
		fragment.onLayoutRestart(null);
	}

	/**
	 * 지정한 프래그먼트 UI를 닫기 (finish())
	 * 프래그먼트를 제거하고, 사용하던 레이아웃을 버퍼에 반환한다.
	 * @param fragment
	 */
	public void finishFragment(SHBaseFragment fragment) {

		FragmentManager fragManager = getSupportFragmentManager();
		if (null == fragManager) {
			Logger.e(TAG, "*** finishFragment() - FragmentManager is null.");
			return;
		}

		if (mAryLayout.size() <= 0) {
			return;
		}

		// Matching is by layout id, because each open fragment owns a distinct pooled container.
		int fragLayoutId = fragment.getFragLayoutId();

		boolean isContain = false;
		for (int i=mAryLayout.size()-1; i>=0; --i) {
			if (fragLayoutId == mAryLayout.get(i).getFragLayoutId()) {
				isContain = true;
				break;
			}
		}

		if (isContain) {
			View layout = mFragContainer.findViewById(fragLayoutId);

			// commitAllowingStateLoss lets this run after state has been saved, at the risk of
			// losing the removal on restore.
			FragmentTransaction transaction = fragManager.beginTransaction();
			transaction.remove(fragment);
			transaction.commitAllowingStateLoss();

			mAryLayout.remove(fragment);
			mFragContainer.removeView(layout);
			mBufLayout.add(layout);
		}

		cvLog("finishFragment() - ary-layout: "+mAryLayout.size()+", buf-layout: "+mBufLayout.size());
		Logger.i("Navigator", "FinishFragment() - ary-layout: "+mAryLayout.size()+", buf-layout: "+mBufLayout.size()+ " :: " + fragment.getTagName());
	}

	@Override
	public void onBackPressed() {
		int fragCount = mAryLayout.size();
		// The top fragment sees back presses only after setBackpressAction(true). It returns true
		// to consume the press; otherwise it is finished.
		if (fragCount > 0 && mIsBackpressAction) {
			SHBaseFragment fragment = mAryLayout.get(fragCount-1);
			if (fragment.onBackPressed()) {
				return;
			}
			finishFragment(fragment);
		} else {
			super.onBackPressed();
		}
	}

	/**************************************************************************
	* Override 함수 
	**************************************************************************/
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appFinish = new AppFinish(this, SHBaseActivity.this.getString(R.string.gate_page_back_pressed));
		mMsgHandler = new WeakMsgHandler(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		for (SHBaseFragment fragment : mAryLayout) {
			fragment.onDestroy();
		}
	}

	/**
	 * 프래그먼트 UI가 종료되는 함수
	 * (modal 결과 콜러 호출 & 이전 프래그먼트 onLayoutResume 처리)
	 * @param fragment
	 */
	protected void onFragmentDestroy(SHBaseFragment fragment) {
		// "결과 리스너" 처리 --> 메시지 호출 (modal시 이전 페이지 처리)
		FragmentResult fragResult = getFragmentResult(fragment.getResultKey());
		if (null != fragResult) {
			// Posted instead of called, so the result runs after the current callback. The entry
			// is removed, so each result fires once.
			mMsgHandler.sendMessage(mMsgHandler.obtainMessage(MSG_ACTION_FRAGMENT_RESULT, fragResult));
			mFragResultMap.remove(fragment.getResultKey());
		}

		// onLayout 처리
		SHBaseFragment prevFragment = getLastFragment();
		if (null != prevFragment) {
			prevFragment.onLayoutResume();
		}

		// debug console
		cvLog("onFragmentDestroy() - fragment: "+fragment.getTagName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		SHBaseFragment fragment = getLastFragment();
		if (null != fragment) {
			fragment.onLayoutPause();
		}
		cvLog("onPause()");
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		SHBaseFragment fragment = getLastFragment();
		if (null != fragment) {
			fragment.onLayoutResume();

			// Restores the back-reference if the fragment lost it.
			if(fragment.getBaseActivity() == null){
				fragment.setBaseActivity(this);
			}
		}
		cvLog("onResume()");
	}

	/**************************************************************************
	* Protected Method
	**************************************************************************/
	// 최상위 프래그먼트 UI 종료
	public void popFragment() {
		if (mAryLayout.size() > 0) {
			SHBaseFragment fragment = mAryLayout.get(mAryLayout.size()-1);
			finishFragment(fragment);
		}		
	}

	// backpress 시 최상위 프래그먼트 처리 여부 설정
	protected void setBackpressAction(boolean isAction) {
		mIsBackpressAction = isAction;
	}

	/**
	 * 결과 콜러 처리
	 * (modal등 다른 UI에서 레이아웃이 종료된 후, 이전 기억된 리스너를 호출하여 화면에 처리한다.)
	 * @param resultKey			결과 리스너 식별 이름 (일반적으로 태그명 사용)
	 * @param resultCode		결과 코드
	 * @param resultData		결과 데이터
	 */
	protected final void setResult(String resultKey, int resultCode, Intent resultData) {
		if (null == resultKey) {
			return;
		}
		FragmentResult result = getFragmentResult(resultKey);
		if (null == result) {
			return;
		}
		result.setResultCode(resultCode);
		result.setIntent(resultData);
	}

	/**
	 * 프래그먼트 UI 시작
	 * @param cls
	 */
	public void startFragment(Class cls) {
		startFragment(cls, (Bundle) null);
	}

	/**
	 * 프래그먼트 시작 (화면 이동)
	 * @param fragment 	--> 결과를 받을 프래그먼트
	 * @param cls 		--> 시작할 프래그먼트 클래스
	 * @param requestCode -> 결과를 받을 요청 코드
	 */
	public void startFragmentForResult(SHBaseFragment fragment, Class cls, int requestCode) {
		startFragmentForResult(fragment, cls, null, requestCode);
	}

	public void startFragment(Intent intent) {
		Class cls = null;
		Bundle bun = null;
		try {
			cls = Class.forName(intent.getComponent().getClassName());
			bun = intent.getExtras();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		startFragment(cls, bun);
	}
	public void startFragment(Class cls, Bundle bundle) {
		// -128 means no result is wanted; startFragmentForResult registers nothing for it.
		startFragmentForResult(null, cls, bundle, -128);
	}

	public void startFragmentForResult(SHBaseFragment fragment, Class cls, Bundle bundle, int requestCode) {
		String className = cls.getName();

		// 시작 프래그먼트 & 인스턴스 레이아웃 & 버퍼 레이아웃 확인
		if (null == mFragContainer) {
			initFragLayout();
		}
		// 이전 동일 인스턴스 체크
		SHBaseFragment prevFragment = null;
		// prevFragment is reset on each miss, so after the loop it is non-null only for a
		// single-instance fragment of the same class.
		for (int i=0; i<mAryLayout.size(); ++i) {
			prevFragment = mAryLayout.get(i);
			if (!prevFragment.isSingleInstanceMode()) {
				prevFragment = null;
				continue;
			}
			if (!prevFragment.getTagName().equals(className)) {
				prevFragment = null;
				continue;
			}
			break;
		}

		NavigatorValue navigatorValue = null;
		if (null != prevFragment) {
			navigatorValue = prevFragment.getNavigatorValue();

			// logger 기록 (EXTRA_EXCLUDE 시 네비게이션 제외)
			if(bundle != null && bundle.getBoolean(Navigator.EXTRA_EXCLUDE, false)) {
				Logger.d("Navigator", "startFragment (single) :: " + className + " :: " + navigatorValue.toString() + " :: Exclude");
			} else {
				Logger.d("Navigator", "startFragment (single) :: " + className + " :: " + navigatorValue.toString());

				if(Navigator.pushNavigatorValue(navigatorValue)) {

					if(bundle == null) {
						bundle = new Bundle();
					}

					bundle.putBoolean("EXTRA_LANDING_PAGE", true);
					Logger.d("Navigator", "startFragment (single) :: Put LANDING_PAGE bundle");
				}
			}

			// 기존 레이아웃을 컨테이너 맨 위로 다시 배치
			View view = mFragContainer.findViewById(prevFragment.getFragLayoutId());
			mFragContainer.removeView(view);
			mFragContainer.addView(view);
			mFragContainer.setVisibility(View.VISIBLE);
			mAryLayout.remove(prevFragment);

			// re-add (프래그먼트 그룹에 추가)
			mAryLayout.add(prevFragment);

			// onLayout
			cvLog("startFragment() - onLayoutRestart >> fragment: "+cls.getName());

			prevFragment.onLayoutRestart(bundle);
			if(prevFragment.getBaseActivity() == null){
				prevFragment.setBaseActivity(this);
			}
			return;
		}
		// 버퍼 레이아웃 체크: only a new fragment takes a buffer layout, so it is checked after the
		// single-instance fragment above is reused.
		if (mBufLayout.size() <= 0) {
			cvLog("startFragment() - out of range - empty layout.");
			Logger.e("Navigator", "StartFragment() - out of range - empty layout.");
			return;
		}
		// log
		cvLog("startFragment() - fragment: "+cls.getName());

		SHBaseFragment newFragment = null;
		try {
			// cls must be an SHBaseFragment subclass with an accessible no-arg constructor. If
			// construction fails, newFragment stays null and nothing starts.
			newFragment = (SHBaseFragment) cls.newInstance();
			navigatorValue = newFragment.getNavigatorValue();

			// logger 기록 (EXTRA_EXCLUDE 시 네비게이션 제외)
			if(bundle != null && bundle.getBoolean(Navigator.EXTRA_EXCLUDE, false)) {
				Logger.d("Navigator", "startFragment :: " + className + " :: " + navigatorValue.toString() + " :: Exclude");
			} else {
				Logger.d("Navigator", "startFragment :: " + className + " :: " + navigatorValue.toString());

				if(Navigator.pushNavigatorValue(navigatorValue)) {

					if(bundle == null) {
						bundle = new Bundle();
					}

					bundle.putBoolean("EXTRA_LANDING_PAGE", true);
					Logger.d("Navigator", "startFragment :: Put LANDING_PAGE bundle");
				}
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		if(null == newFragment) {
			return;
		}

		// 이전 프래그먼트 UI (아직 삭제되지 않는 프래그먼트 UI) onPause 처리
		prevFragment = getLastFragment();
		if (null != prevFragment) {
			prevFragment.onLayoutPause();
		}

		// 태그명 (클래스명) 등록 & 부모 액티비티 연결
		newFragment.makeTagName();
		newFragment.setBaseActivity(this);

		// 프래그먼트 데이터 설정
		if(null != bundle) {
			newFragment.setArguments(bundle);
		}

		// 결과 리스너 등록 처리 (modal 결과 설정)
		if(null != fragment && requestCode != -128) {
			newFragment.setResultKey(fragment.getTagName());
			mFragResultMap.put(fragment.getTagName(), new FragmentResult(fragment, requestCode));
		}

		// UI 처리
		FragmentManager fragManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragManager.beginTransaction();

		// 미사용 레이아웃 버퍼 중 맨 앞에 있는 1개를 꺼냄
		View layout = mBufLayout.remove(0);
		mFragContainer.addView(layout);
		int layoutId = layout.getId();
		mFragContainer.setVisibility(View.VISIBLE);
		newFragment.setFragLayoutId(layoutId);

		// fragment 전환 애니 처리 
		newFragment.onCustomAnimations(transaction);
		// UI 설정 전환
		transaction.replace(layoutId, newFragment, newFragment.getTagName());
		transaction.commitAllowingStateLoss();

		// 프래그먼트 그룹에 추가
		mAryLayout.add(newFragment);
		Logger.i("Navigator", "StartFragment() - ary-layout: "+mAryLayout.size()+", buf-layout: "+mBufLayout.size()+ " ::: " + newFragment.getTagName());
	}

}
