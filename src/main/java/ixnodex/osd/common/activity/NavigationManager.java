/*
 * Builds and starts Intents that move the app between its screens: the gate screen, a quick-menu
 * screen, and section screens whose action strings come from ActionManager. The quick-menu entry
 * points put their work in a Callable handed to OBtnUtils.setDelayClick. The push entry points and
 * gate-screen methods start their Activity straight away. Most methods cast the Context to
 * Activity, set FLAG_ACTIVITY_REORDER_TO_FRONT, add extras such as go_menu_index, URL or an
 * ECTracking parameter, start the target and, depending on a flag, finish the caller. Most
 * failures are caught and logged through Logger and OLog, and the delayed quick-menu paths also
 * show the readyMenu toast.
 */
package ixnodex.osd.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.melrorix.dfs.ec.common.ECTracking;
import com.melrorix.dfs.ec.common.util.Logger;

import java.util.concurrent.Callable;

import ixnodex.common.setting.APP_Constants;
import ixnodex.common.setting.OLog;
import ixnodex.osd.common.R;
import ixnodex.osd.common.pntsdk.ActionManager;
import ixnodex.osd.common.utils.OBtnUtils;
import ixnodex.osd.common.zxing.ec.CaptureActivity;

/**
 *
 * 화면 이동 담당
 */
@SuppressLint("InlinedApi")
public class NavigationManager {

	/**
	 * 화면이동
	 */
	public static void goGateScreen(Context context){
		// The Context must be an Activity; any other Context makes the cast throw, and the catch
		// only logs it, so no screen opens and the caller gets no signal.
		try {
			Logger.d("navigationManager", "goGateScreen");
			Activity a = (Activity)context;
			// ActionManager.gateScreen supplies an action string, so the target is resolved
			// through intent filters rather than named by class. The caller is not finished and
			// stays under the gate screen.
			a.startActivity(new Intent(ActionManager.gateScreen(context)));
		} catch (Exception e) {
			e.printStackTrace();
			OLog.e(e.getMessage());
		}
	}


	/**
	 * 화면이동: fromSplash 플래그와 함께 Gate Screen 이동
	 */
	public static void launchGateScreen(Context context){
		try {
			Logger.d("navigationManager", "goGateScreen");
			Activity a = (Activity)context;
			// Same start as goGateScreen, plus a fromSplash extra set to true, which goGateScreen
			// never adds.
			Intent intent = new Intent(ActionManager.gateScreen(context));
			intent.putExtra("fromSplash", true);
			a.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			OLog.e(e.getMessage());
		}
	}




	/**
	 * 화면이동
	 */
	public static void goGatePage(Context context, int index){
		// Only delegates: the index reaches quickMenu and is sent there as currentquickmenuindex.
		quickMenu(context, index);
	}

	/**
	 * CS 화면이동으로
	 */
	public static void moveCsFromPush(Context context, Bundle push, boolean chatting){
		try {
			// Opens the quickmenucs screen with the push Bundle attached under PUSH.
			// REORDER_TO_FRONT brings an existing instance of the target Activity forward instead
			// of stacking a new one.
			Intent intent = new Intent(ActionManager.quickmenucs(context));
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("PUSH", push);
			// go_menu_index is 10 when chatting is true and 2 otherwise.
			if(chatting) {
				intent.putExtra("go_menu_index", 10);
			} else {
				intent.putExtra("go_menu_index", 2);
			}
			// The start goes through context, before the cast below, so the cast only decides
			// whether the caller is finished afterwards.
			context.startActivity(intent);
			Activity a = (Activity)context;
			a.finish();
		} catch (Exception e) {
			e.printStackTrace();
			Logger.d("navigationManager", "error : "+e.getMessage());
			OLog.e(e.getMessage());
		}
	}


	/**
	 * 빠른메뉴 공통.
	 * @param context
	 */
	public static void readyMenu(final Context context){
		// The catch blocks of the delayed quick-menu methods, apart from quickMenu, call this, so
		// a failed navigation shows the menu_ready string instead of a new screen.
		Toast.makeText(context, context.getResources().getString(R.string.menu_ready), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 빠른메뉴 공통.
	 * @param context
	 */
	public static void currentPage(final Context context){
		// Shows menu_currentpage as a short toast and navigates nowhere.
		Toast.makeText(context, context.getResources().getString(R.string.menu_currentpage), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 빠른메뉴 열기
	 */
	public static void quickMenu(final Context context, final int quickMenuCount){
		// The work runs inside the Callable passed to OBtnUtils.setDelayClick, so it happens when
		// that helper invokes call(), not necessarily before quickMenu returns.
		OBtnUtils.setDelayClick(new Callable<Boolean>(){
			public Boolean call(){
				try{
					Activity a = (Activity) context;
					Intent intent = new Intent(ActionManager.quickmenuaction(context));
					// The count is forwarded unchanged; this method does not check its range.
					intent.putExtra("currentquickmenuindex", quickMenuCount);
					// The result comes back to this Activity's onActivityResult under
					// REQUEST_QUICKMENU, so the code must match there.
					a.startActivityForResult(intent, APP_Constants.REQUEST_QUICKMENU);
				}catch (Exception e){
					// Unlike the other delayed quick-menu catches, a failure here is only logged;
					// no toast appears.
					OLog.e(e.getMessage());
				}
				return true;
			}
		});
	}

	/**
	 * 빠른메뉴 닫고 선택된 화면으로 이동
	 */
	public static void quickMenuClose( final Context context, final int quickMenuCount ){
		OBtnUtils.setDelayClick(new Callable<Boolean>(){
			public Boolean call(){

				// The count picks the target. 1 and 2 both open the ecaction screen with
				// go_menu_index set to that same number. Any other value opens
				// quickmenusecondaction with no index. Example: 2 gives ecaction with
				// go_menu_index 2, while 0 or 7 both give the second-action screen.
				Activity a = (Activity) context;

				// These two branches sit outside any try, so an exception here leaves call()
				// rather than showing the readyMenu toast.
				if(quickMenuCount == 1){

					Intent intent = new Intent(ActionManager.ecaction(context));
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("go_menu_index", 1);
					a.startActivity(intent);
					a.finish();

				}else if(quickMenuCount == 2){

					Intent intent = new Intent( ActionManager.ecaction(context) );
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("go_menu_index", 2);
					a.startActivity(intent);
					a.finish();

				}else {

					// The action string is fetched outside the try below; only building and
					// starting the Intent is guarded.
					final String quickmenuaddr = ActionManager.quickmenusecondaction(context);

					try{
						Intent intent = new Intent(quickmenuaddr);
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						a.startActivity(intent);
						// Finishing after the start removes the caller from the back stack once
						// the target has been launched.
						a.finish();
					}catch (Exception e){
						NavigationManager.readyMenu(context);
						e.printStackTrace();
						Logger.d("navigationManager", "error : "+e.getMessage());
						OLog.e(e.getMessage());
					}
				}

				return true;
			}
		});
	}

	/**
	 * Opens the quickmenusecondaction screen. A non-empty from goes as URL, and isMsgClose
	 * controls both the tracking parameter and whether the caller is finished.
	 */
	public static void QuickMenuComm(final Context context, boolean isMsgClose, final String from, final int os, final String landingTrack) {
		OBtnUtils.setDelayClick(new Callable<Boolean>(){
			public Boolean call(){
				try {
					Activity a = (Activity) context;
					Intent intent = new Intent(ActionManager.quickmenusecondaction(context));
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					if (!TextUtils.isEmpty(from)) intent.putExtra("URL", from);

					// Only positive os values add Country. Example: os 3 maps to 70 and is sent as
					// the string "70"; os 1 maps to 0 and is still sent as "0"; os 0 or below
					// sends no Country at all.
					if (os > 0) {
						intent.putExtra("Country", String.valueOf(getStoreInfoLandingPageOrgCode(os)));
					}

					if (isMsgClose && !TextUtils.isEmpty(landingTrack)) {

						// This tracking choice is repeated in many methods below. A landingTrack
						// equal to TRACK_CD_QUICK is recorded as the quick code with an empty
						// value. Any other non-empty value is recorded under TRACK_CD_GATE,
						// carrying the value itself. Example: landingTrack "abc" yields
						// makeParameter(TRACK_CD_GATE, "abc").
						String trackParam = ECTracking.TRACK_CD_QUICK.equals(landingTrack) ? ECTracking.makeParameter(ECTracking.TRACK_CD_QUICK, "") : ECTracking.makeParameter(ECTracking.TRACK_CD_GATE, landingTrack);
						intent.putExtra(ECTracking.TRACK_PARAMETER, trackParam);
						Logger.i(ECTracking.LOG_TAG, "Comm Intent Param = " + trackParam);
					}
					a.startActivity(intent);

					// Finishing follows the start, so with isMsgClose the caller leaves the back
					// stack; without it the caller stays under the new screen.
					if(isMsgClose) a.finish();

				} catch (Exception e) {
					NavigationManager.readyMenu(context);
					e.printStackTrace();
					Logger.d("navigationManager", "error : " + e.getMessage());
					OLog.e(e.getMessage());
				}

				return true;
			}
		});
	}

	/**
	 * Plain entry: os 0 means no Country extra. A null landingTrack and isMsgClose false mean no
	 * tracking parameter, and the caller stays open.
	 */
	public static void quickMenuComm(final Context context, final String from) {
		QuickMenuComm(context, false, from, 0, null);
	}

	/**
	 * 빠른메뉴 CS
	 */
	public static void QuickMenuCs(final Context context, final boolean isMsgClose, final String from, final String landingTrack) {
		OBtnUtils.setDelayClick(new Callable<Boolean>(){
			public Boolean call(){
				try {
					// Same shape as QuickMenuComm but against the quickmenucs screen, with no
					// Country extra.
					Intent intent = new Intent(ActionManager.quickmenucs(context));
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					if (!TextUtils.isEmpty(from)) intent.putExtra("URL", from);

					if (isMsgClose && !TextUtils.isEmpty(landingTrack)) {
						String trackParam = ECTracking.TRACK_CD_QUICK.equals(landingTrack) ? ECTracking.makeParameter(ECTracking.TRACK_CD_QUICK, "") : ECTracking.makeParameter(ECTracking.TRACK_CD_GATE, landingTrack);
						intent.putExtra(ECTracking.TRACK_PARAMETER, trackParam);
						Logger.i(ECTracking.LOG_TAG, "CS Intent Param = " + trackParam);
					}

					// The cast comes after the Intent is built, so a non-Activity Context fails
					// here and lands in the readyMenu toast.
					Activity a = (Activity) context;
					a.startActivity(intent);
					if(isMsgClose) a.finish();

				} catch (Exception e) {
					NavigationManager.readyMenu(context);
					e.printStackTrace();
					Logger.d("navigationManager", "error : " + e.getMessage());
					OLog.e(e.getMessage());
				}
				return true;
			}
		});
	}

	/**
	 * ECBar QR 코드 스캔 화면 이동
	 */
	public static boolean moveECBarQPCode(final Context context)
	{
		// Unlike the delayed quick-menu methods, this runs at once and reports the outcome through
		// its return value instead of a toast.
		boolean successHistory = true;
		try{
			Activity a = (Activity)context;

			// This is the only target in the class named by class rather than by an ActionManager
			// action string, so it does not depend on intent-filter resolution; howpage is fixed
			// at 3.
			Intent intent = new Intent(context, CaptureActivity.class);
			intent.putExtra("howpage", 3);
			// The scan result arrives under REQUEST_SCAN. The method returns false only when the
			// start itself throws.
			a.startActivityForResult(intent, APP_Constants.REQUEST_SCAN);
		} catch (Exception e){
			e.printStackTrace();
			Logger.d("navigationManager", "error : "+e.getMessage());
			successHistory = false;
		}
		return successHistory;
	}

	/**
	 * 빠른메뉴 전자면세
	 */
	public static void QuickMenuEC(final Context context, final boolean isMsgClose, final String from, final String landingTrack){
		OBtnUtils.setDelayClick(new Callable<Boolean>(){
			public Boolean call() {
				try {
					// Opens the ecaction screen on go_menu_index 1.
					Intent intent = new Intent(ActionManager.ecaction(context));
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("go_menu_index", 1);
					// Here gateClick simply mirrors isMsgClose, unlike the other QuickMenuEC
					// overload.
					intent.putExtra("gateClick", isMsgClose);

					boolean isTipping = false;
					if ( !TextUtils.isEmpty(from) ) {
						intent.putExtra("gate_banner_url", from);
						// isTipping is true only when from contains m-tipping or m-dev-tipping; an
						// empty or null from leaves it false. Example: a from containing
						// "m-dev-tipping" yields true.
						isTipping = from.contains("m-tipping") || from.contains("m-dev-tipping");
					}

					if (isMsgClose && !TextUtils.isEmpty(landingTrack)) {
						String trackParam = ECTracking.TRACK_CD_QUICK.equals(landingTrack) ? ECTracking.makeParameter(ECTracking.TRACK_CD_QUICK, "") : ECTracking.makeParameter(ECTracking.TRACK_CD_GATE, landingTrack);
						intent.putExtra(ECTracking.TRACK_PARAMETER, trackParam);
						Logger.i(ECTracking.LOG_TAG, "EC Intent Param = " + trackParam);
					}
					intent.putExtra("isTipping", isTipping);
					// gateTime is taken inside call(), in milliseconds since the epoch, so it
					// records when the delayed work actually ran rather than when the method was
					// called.
					intent.putExtra("gateTime", System.currentTimeMillis());
					Activity a = (Activity) context;
					a.startActivity(intent);
					if(isMsgClose) a.finish();

				} catch (Exception e){
					NavigationManager.readyMenu(context);
					OLog.e(e.getMessage());
				}
				return true;
			}
		});
	}

	/**
	 * 빠른메뉴 전자면세
	 */
	public static void QuickMenuEC(final Context context, final boolean isMsgClose, final boolean isTemplateRequest, final String from, final String landingTrack){
		OBtnUtils.setDelayClick(new Callable<Boolean>(){
			public Boolean call() {
				try {

					Activity a = (Activity) context;
					Intent intent = new Intent(ActionManager.ecaction(context));
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					// isTemplateRequest switches go_menu_index from 1 to 5.
					if(isTemplateRequest){
						intent.putExtra("go_menu_index", 5);
					}else{
						intent.putExtra("go_menu_index", 1);
					}


					// The two branches add different sets of extras. A non-empty from adds
					// gate_banner_url and isTipping only. An empty from adds gateClick true, an
					// empty from extra and isTipping false. gateClick is therefore not tied to
					// isMsgClose here.
					if ( !TextUtils.isEmpty(from) ) {
						intent.putExtra("gate_banner_url", from);
						if(from.contains("m-tipping") || from.contains("m-dev-tipping")){
							intent.putExtra("isTipping", true);
						} else {
							intent.putExtra("isTipping", false);
						}
					} else {
						intent.putExtra("gateClick", true);
						intent.putExtra("from", "");
						intent.putExtra("isTipping", false);
					}

					if (isMsgClose && !TextUtils.isEmpty(landingTrack)) {
						String trackParam = ECTracking.TRACK_CD_QUICK.equals(landingTrack) ? ECTracking.makeParameter(ECTracking.TRACK_CD_QUICK, "") : ECTracking.makeParameter(ECTracking.TRACK_CD_GATE, landingTrack);
						intent.putExtra(ECTracking.TRACK_PARAMETER, trackParam);
						Logger.i(ECTracking.LOG_TAG, "EC Intent Param = " + trackParam);
					}
					// gateTime is added on every path, after the branch-specific extras.
					intent.putExtra("gateTime", System.currentTimeMillis());
					a.startActivity(intent);
					if(isMsgClose) a.finish();

				} catch (Exception e){
					NavigationManager.readyMenu(context);
					OLog.e(e.getMessage());
				}
				return true;
			}
		});
	}

	/**
	 * 빠른메뉴 핫딜.
	 * from 파라미터 사용.
	 */
	public static void QuickMenuTP(final Context context, final String from, final String landingTrack){
		// Convenience overload that always passes isMsgClose true, so the caller is finished.
		QuickMenuTP(context, from, landingTrack, true);
	}

	/**
	 * Opens ecaction on go_menu_index 2, with isTipping fixed to true whatever from holds.
	 */
	public static void QuickMenuTP(final Context context, final String from, final String landingTrack, final boolean isMsgClose){
		OBtnUtils.setDelayClick(new Callable<Boolean>(){
			public Boolean call(){
				try {
					Activity a = (Activity) context;
					Intent intent = new Intent(ActionManager.ecaction(context));
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("go_menu_index", 2);
					intent.putExtra("gateClick", isMsgClose);
					// Only null is filtered here, not empty, so an empty from is still sent as
					// gate_banner_url.
					if (from != null) intent.putExtra("gate_banner_url", from);
					intent.putExtra("isTipping", true);
					// Tracking here depends on landingTrack alone, not on isMsgClose.
					if (!TextUtils.isEmpty(landingTrack)) {
						String trackParam = ECTracking.TRACK_CD_QUICK.equals(landingTrack) ? ECTracking.makeParameter(ECTracking.TRACK_CD_QUICK, "") : ECTracking.makeParameter(ECTracking.TRACK_CD_GATE, landingTrack);
						intent.putExtra(ECTracking.TRACK_PARAMETER, trackParam);
						Logger.i(ECTracking.LOG_TAG, "TP Intent Param = " + trackParam);
					}
					intent.putExtra("gateTime", System.currentTimeMillis());
					a.startActivity(intent);
					if(isMsgClose) a.finish();

				} catch (Exception e) {
					NavigationManager.readyMenu(context);
					OLog.e(e.getMessage());
				}
				return true;
			}
		});
	}

	/**
	 * isTemplateRequest picks go_menu_index 6 instead of 2. gateClick is always true, from is sent
	 * empty, and the caller is always finished.
	 */
	public static void quickMenuTP(final Context context, final boolean isTemplateRequest, final String landingTrack){
		OBtnUtils.setDelayClick(new Callable<Boolean>(){
			public Boolean call(){
				try {
					Intent intent = new Intent(ActionManager.ecaction(context));
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					if(isTemplateRequest){
						intent.putExtra("go_menu_index", 6);
					}else{
						intent.putExtra("go_menu_index", 2);
					}
					intent.putExtra("gateClick", true);
					intent.putExtra("from", "");
					intent.putExtra("isTipping", true);
					if (!TextUtils.isEmpty(landingTrack)) {
						String trackParam = ECTracking.TRACK_CD_QUICK.equals(landingTrack) ? ECTracking.makeParameter(ECTracking.TRACK_CD_QUICK, "") : ECTracking.makeParameter(ECTracking.TRACK_CD_GATE, landingTrack);
						intent.putExtra(ECTracking.TRACK_PARAMETER, trackParam);
						Logger.i(ECTracking.LOG_TAG, "TP Intent Param = " + trackParam);
					}
					intent.putExtra("gateTime", System.currentTimeMillis());
					Activity a = (Activity) context;
					a.startActivity(intent);
					a.finish();

				} catch (Exception e) {
					NavigationManager.readyMenu(context);
					OLog.e(e.getMessage());
				}
				return true;
			}
		});
	}

	/**
	 * 공통메뉴 s-Reward
	 */
	public static void quickMenuSRewards(final Context context, final String from){
		OBtnUtils.setDelayClick(new Callable<Boolean>(){
			public Boolean call(){
				try {
					final Intent intent = new Intent(ActionManager.quickmenusrewards(context));
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

					// from must be non-null: a null value throws inside the try and ends in the
					// readyMenu toast. A value containing "http" anywhere goes as URL, anything
					// else as from. The caller is never finished here.
					if (from.contains ("http")) {
						intent.putExtra("URL", from);
					} else {
						intent.putExtra("from", from);
					}
					((Activity)context).startActivity(intent);
				} catch (Exception e) {
					NavigationManager.readyMenu(context);
					e.printStackTrace();
					Logger.d("navigationManager", "error : " + e.getMessage());
					OLog.e(e.getMessage());
				}
				return true;
			}
		});
	}


	/**
	 * 빠른메뉴 스팟
	 */
	public static void QuickMenuMelrorixSpot(final Context context, final boolean isMsgClose, final String from, final String landingTrack){
		OBtnUtils.setDelayClick(new Callable<Boolean>(){
			public Boolean call(){
				try {
					// Same pattern as QuickMenuCs, against the quickmenuspot screen.
					final Intent intent = new
							Intent(ActionManager.quickmenuspot(context));
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					if (!TextUtils.isEmpty(from)) intent.putExtra("URL", from);

					if (isMsgClose && !TextUtils.isEmpty(landingTrack)) {

						String trackParam = ECTracking.TRACK_CD_QUICK.equals(landingTrack) ? ECTracking.makeParameter(ECTracking.TRACK_CD_QUICK, "") : ECTracking.makeParameter(ECTracking.TRACK_CD_GATE, landingTrack);
						intent.putExtra(ECTracking.TRACK_PARAMETER, trackParam);
						Logger.i(ECTracking.LOG_TAG, "SPOT Intent Param = " + trackParam);
					}
					Activity a = (Activity)context;
					a.startActivity(intent);
					if(isMsgClose) a.finish();
				} catch (Exception e) {
					NavigationManager.readyMenu(context);
					e.printStackTrace();
					Logger.d("navigationManager", "error : " + e.getMessage());
					OLog.e(e.getMessage());
				}
				return true;
			}
		});
	}

	/**
	 * 빠른메뉴 스팟 이동 후 현재 화면 닫음.
	 * @param context
	 */
	public static void QuickMenuMelrorixSpot(final Context context){
		OBtnUtils.setDelayClick(new Callable<Boolean>(){
			public Boolean call(){
				try {
					final Intent intent = new Intent(ActionManager.quickmenuspot(context));
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					// This overload takes no URL or tracking. It marks the launch with a boolean
					// extra set to true and always finishes the caller.
					intent.putExtra("shillaspot", true);
					Activity a = (Activity)context;
					a.startActivity(intent);
					a.finish();
				} catch (Exception e) {
					NavigationManager.readyMenu(context);
					e.printStackTrace();
					Logger.d("navigationManager", "error : " + e.getMessage());
					OLog.e(e.getMessage());
				}
				return true;
			}
		});
	}

	/**
	 * Both short overloads pass a null from, so no URL extra is sent; this one also keeps the
	 * caller open.
	 */
	public static void QuickMenuSRewards(final Context context, final String landingTrack){
		QuickMenuSRewards(context, null, landingTrack, false);
	}

	public static void QuickMenuSRewards(final Context context, final String landingTrack, final boolean isMsgClose){
		QuickMenuSRewards(context, null, landingTrack, isMsgClose);
	}

	public static void QuickMenuSRewards(final Context context, final String from, final String landingTrack, final boolean isMsgClose){
		OBtnUtils.setDelayClick(new Callable<Boolean>(){
			public Boolean call(){
				try {
					final Intent intent = new Intent(ActionManager.quickmenusrewards(context));
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					// srw and EXTRA_LANDING_PAGE are set to true on every launch through this
					// overload.
					intent.putExtra("srw", true);
					intent.putExtra("EXTRA_LANDING_PAGE", true);
					if (!TextUtils.isEmpty(from)) intent.putExtra("URL", from);

					// Tracking is added whenever landingTrack is non-empty, regardless of
					// isMsgClose.
					if (!TextUtils.isEmpty(landingTrack)) {
						String trackParam = ECTracking.TRACK_CD_QUICK.equals(landingTrack) ? ECTracking.makeParameter(ECTracking.TRACK_CD_QUICK, "") : ECTracking.makeParameter(ECTracking.TRACK_CD_GATE, landingTrack);
						intent.putExtra(ECTracking.TRACK_PARAMETER, trackParam);
						Logger.i(ECTracking.LOG_TAG, "SRewards Intent Param = " + trackParam);
						// 빠른메뉴 진입이면 EXTRA_EXCLUDE 표시
						if (ECTracking.TRACK_CD_QUICK.equals(landingTrack)) intent.putExtra("EXTRA_EXCLUDE", true);
					}

					Activity a = (Activity)context;
					a.startActivity(intent);
					if(isMsgClose) a.finish();
				} catch (Exception e) {
					NavigationManager.readyMenu(context);
					e.printStackTrace();
					Logger.d("navigationManager", "error : " + e.getMessage());
					OLog.e(e.getMessage());
				}
				return true;
			}
		});
	}


	/**
	 * 빠른메뉴 Star Club
	 */
	public static void quickMenuStar(final Context context, final String from){
		// Passes isMsgClose false and a null landingTrack, so only from shapes the Intent and the
		// caller stays open.
		QuickMenuStar(context, false, from, null);
	}

	public static void QuickMenuStar(final Context context, final boolean isMsgClose, final String from, final String landingTrack){
		OBtnUtils.setDelayClick(new Callable<Boolean>(){
			public Boolean call(){
				try {
					Intent intent = new Intent(ActionManager.quickmenustar(context));
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					// Three cases. An empty from with isMsgClose adds star=true. An empty from
					// without it adds nothing. A non-empty from goes as URL if it contains "http",
					// otherwise as from. Example: "promo" is sent as from.
					if( TextUtils.isEmpty(from) ) {
						if(isMsgClose) {
							intent.putExtra("star", true);
						}
					} else {
						if (from.contains("http")) {
							intent.putExtra("URL", from);
						} else {
							intent.putExtra("from", from);
						}
					}

					if (isMsgClose && !TextUtils.isEmpty(landingTrack)) {

						String trackParam = ECTracking.TRACK_CD_QUICK.equals(landingTrack) ? ECTracking.makeParameter(ECTracking.TRACK_CD_QUICK, "") : ECTracking.makeParameter(ECTracking.TRACK_CD_GATE, landingTrack);
						intent.putExtra(ECTracking.TRACK_PARAMETER, trackParam);
						Logger.i(ECTracking.LOG_TAG, "Star Intent Param = " + trackParam);
					}

					Activity a = (Activity) context;
					a.startActivity(intent);

					if(isMsgClose) a.finish();
				} catch (Exception e) {
					NavigationManager.readyMenu(context);
					e.printStackTrace();
					Logger.d("navigationManager", "error : " + e.getMessage());
					OLog.e(e.getMessage());
				}
				return true;
			}
		});
	}

	/**
	 * 빠른메뉴 톡
	 */
	public static void quickMenuMelrorixTalk(final Context context, final String from, final String landingTrack){
		OBtnUtils.setDelayClick(new Callable<Boolean>(){
			public Boolean call(){
				try {
					// Tracking here needs only a non-empty landingTrack. The caller is always
					// finished, since there is no isMsgClose flag.
					Intent intent = new Intent(ActionManager.quickmenushillatalk(context));
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					if (!TextUtils.isEmpty(from)) intent.putExtra("URL", from);

					if (!TextUtils.isEmpty(landingTrack)) {
						String trackParam = ECTracking.TRACK_CD_QUICK.equals(landingTrack) ? ECTracking.makeParameter(ECTracking.TRACK_CD_QUICK, "") : ECTracking.makeParameter(ECTracking.TRACK_CD_GATE, landingTrack);
						intent.putExtra(ECTracking.TRACK_PARAMETER, trackParam);
						Logger.i(ECTracking.LOG_TAG, "Talk Intent Param = " + trackParam);
					}
					Activity a = (Activity) context;
					a.startActivity(intent);
					a.finish();
				} catch (Exception e) {
					NavigationManager.readyMenu(context);
					e.printStackTrace();
					Logger.d("navigationManager", "error : " + e.getMessage());
					OLog.e(e.getMessage());
				}
				return true;
			}
		});
	}

	/**
	 * The push entry points from here on run immediately, not through OBtnUtils.setDelayClick.
	 * Each forwards the push Bundle as PUSH and finishes the caller after the start.
	 */
	public static void  moveMainFromPush(final Context context, final Bundle push, final boolean tv) {
		try {
			// The action is resolved with the instance returned by OApplication.getInstance()
			// rather than with the passed context.
			Intent myIntent = new Intent(ActionManager.ecaction(OApplication.getInstance()));
			myIntent.putExtra("PUSH", push);
			myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// tv picks go_menu_index 1, otherwise 2.
			if(tv) {
				myIntent.putExtra("go_menu_index", 1);
			} else {
				myIntent.putExtra("go_menu_index", 2);
			}
			// The start goes through context before the cast below, so a non-Activity Context
			// still reaches startActivity and only the finish is skipped.
			context.startActivity(myIntent);
			((Activity)context).finish();
		} catch (Exception e) {
			e.printStackTrace();
			Logger.d("navigationManager", "error : "+e.getMessage());
			OLog.e(e.getMessage());
		}
	}
    
    public static void  moveStarFromPush(final Context context, final Bundle push, final boolean main) {
    	try {
    		Intent myIntent = new Intent(ActionManager.quickmenustar(context));
    		myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    		myIntent.putExtra("PUSH", push);
    		// main picks go_menu_index 9, otherwise 2.
    		if(main) {
    			myIntent.putExtra("go_menu_index", 9);
    		} else {
    			myIntent.putExtra("go_menu_index", 2);
    		}
    		context.startActivity(myIntent);
    		((Activity)context).finish();
    	} catch (Exception e) {
    		e.printStackTrace();
    		Logger.d("navigationManager", "error : "+e.getMessage());
    		OLog.e(e.getMessage());
    	}
    }
    
    public static void  moveSpotFromPush(final Context context, final Bundle push) {
    	try {
    		Intent myIntent = new Intent(ActionManager.quickmenuspot(context));
    		myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    		myIntent.putExtra("PUSH", push);
    		// The index is fixed at 11, with no flag to vary it.
    		myIntent.putExtra("go_menu_index", 11);
    		context.startActivity(myIntent);
    		((Activity)context).finish();
    	} catch (Exception e) {
    		e.printStackTrace();
    		Logger.d("navigationManager", "error : "+e.getMessage());
    		OLog.e(e.getMessage());
    	}
    }
    
    public static void  moveMelrorixTalkPush(final Context context, final Bundle push) {
    	try { 

    		// Here the cast happens first, so a non-Activity Context fails before anything starts;
    		// the other push methods start through context and cast afterwards.
    		Activity a = (Activity) context;
    		Intent myIntent = new Intent(ActionManager.quickmenushillatalk(context));
    		myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    		myIntent.putExtra("PUSH", push);
    		myIntent.putExtra("go_menu_index", 8);
    		a.startActivity(myIntent);
    		a.finish();
    	} catch (Exception e) {
    		e.printStackTrace();
    		Logger.d("navigationManager", "error : "+e.getMessage());
    		OLog.e(e.getMessage());
    	}
    }
    
    public static void  moveTvFromPush(final Context context, final Bundle push) {
    	try {
    		
    		// No go_menu_index is set; the push Bundle is the only extra.
    		Intent myIntent = new Intent(ActionManager.quickmenutv(context));
    		myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    		myIntent.putExtra("PUSH", push);
    		context.startActivity(myIntent);
    		((Activity)context).finish();
    	} catch (Exception e) {
    		e.printStackTrace();
    		Logger.d("navigationManager", "error : "+e.getMessage());
    		OLog.e(e.getMessage());
    	}
    }
    
    public static void  moveSRewardsFromPush(final Context context, final Bundle push, final boolean push2) {
    	try {
    		Intent myIntent = new Intent(ActionManager.quickmenusrewards(context));
    		myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    		myIntent.putExtra("PUSH", push);
    		// push2 picks go_menu_index 7, otherwise 2.
    		if(push2) {
    			myIntent.putExtra("go_menu_index", 7);
    		} else {	
    			myIntent.putExtra("go_menu_index", 2);
    		}
    		context.startActivity(myIntent);
    		((Activity) context).finish();
    	} catch (Exception e) {
    		e.printStackTrace();
    		Logger.d("navigationManager", "error : " + e.getMessage());
    		OLog.e(e.getMessage());
    	}
    }

	/**
	 * Same pattern as QuickMenuCs, against quickmenulalatrip. The argument order puts from before
	 * isMsgClose, unlike the Cs and spot variants.
	 */
	public static void QuickMenuLaLaTrip(final Context context, final String from, final boolean isMsgClose, final String landingTrack) {
		OBtnUtils.setDelayClick(new Callable<Boolean>(){
			public Boolean call(){
				try {
					Intent intent = new Intent(ActionManager.quickmenulalatrip(context));
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					if (!TextUtils.isEmpty(from)) intent.putExtra("URL", from);

					if (isMsgClose && !TextUtils.isEmpty(landingTrack)) {
						String trackParam = ECTracking.TRACK_CD_QUICK.equals(landingTrack) ? ECTracking.makeParameter(ECTracking.TRACK_CD_QUICK, "") : ECTracking.makeParameter(ECTracking.TRACK_CD_GATE, landingTrack);
						intent.putExtra(ECTracking.TRACK_PARAMETER, trackParam);
						Logger.i(ECTracking.LOG_TAG, "Trip Intent Param = " + trackParam);
					}

					Activity a = (Activity) context;
					a.startActivity(intent);
					if(isMsgClose) a.finish();

				} catch (Exception e) {
					NavigationManager.readyMenu(context);
					e.printStackTrace();
					Logger.d("navigationManager", "error : " + e.getMessage());
					OLog.e(e.getMessage());
				}
				return true;
			}
		});
	}

	/**
	 * Private Utils: 국가 구분값을 매장 코드로 변환
	 */
	private static int getStoreInfoLandingPageOrgCode(int os) {
		// Maps os to a store code: 2 gives 80, 3 gives 70, 4 gives 71, 5 gives 82, 6 gives 83, and
		// any other value gives 0. QuickMenuComm calls this only for os above zero, so 1 or 7
		// reach the default and send "0".
		switch(os) {
			case 2:
				return 80;

			case 3:
				return 70;

			case 4:
				return 71;

			case 5:
				return 82;

			case 6:
				return 83;

			default: return 0;
		}
	}
}
