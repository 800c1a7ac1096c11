/*
 * Gathers the static calls the push screens use. Most push calls first pass checkDeviceRegist,
 * which runs its follow-up only once registration succeeded; switch changes go through sendSwitch,
 * which stores a value in SPUtil only after the server confirms it. bindSwitch ties a view to
 * sendSwitch, and checkDeviceRegistAndUpdateAgreeAndThenStartActivity reads the
 * APP_ADVERTISE_IS_API_AGREE flag that sendSwitch sets to decide whether the stored advertising
 * answer must be sent again.
 */
package com.zenridor.melrorixEnMobile.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melrorix.dfs.ec.common.util.ECCommDialog;
import com.melrorix.dfs.ec.common.util.SPUtil;
import com.zenridor.melrorixEnMobile.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixnodex.common.retrofit.RetrofitUtil;
import ixnodex.common.retrofit.vo.ResultVO;
import ixnodex.common.retrofit.vo.RetrofitCallbackListener;
import ixnodex.osd.common.sharedpre.File_Setting;

/**
 * The app's side of the push server: device registration before each push call, the member id,
 * the OS notification flag, the advertising agreement and the push setting switches.
 */
public class PushPortalUtil {

    /** The advertising agreement the user gave, "Y" or "N"; sent again whenever the server lost it. */
    public static final String APP_ADVERTISE_AGREE_YN = "APP_ADVERTISE_AGREE_YN";

    /**
     * Returns str unchanged, as decodeString, decodeXorString and f below also do.
     */
    public static String decode(String str) {
        return str;
    }

    public static String decodeString(String str) {
        return str;
    }

    public static String decodeXorString(String str) {
        return str;
    }

    public static String f(String str) {
        return str;
    }

    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // itself an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Only an activity can override its transition, so a start from a plain context uses the
        // default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_alpha100);
        }
    }

    /**
     * Runs next once the device is registered with the push server: at once when it already is,
     * else after a successful registration. A failed registration is told to the user when asked.
     */
    private static void checkDeviceRegist(final Context context, final boolean showFail, final Runnable next) {
        // When fnCallBackPushDeviceRegistEN returns true, next runs here at once; otherwise only a
        // successful answer in the listener below runs it.
        if (RetrofitUtil.fnCallBackPushDeviceRegistEN(context, new RetrofitCallbackListener<ResultVO>() {
            @Override
            public void onResponse(Call<ResultVO> call, Response<ResultVO> response) {
                // All three checks must hold for next to run; a refused answer or a network
                // failure drops next, and the dialog appears only when showFail is true, so
                // callers passing false fail without any message.
                if (response.isSuccessful() && response.body() != null && RetrofitUtil.isResultSuccess(response.body().getResultCode())) {
                    next.run();
                } else if (showFail) {
                    ECCommDialog.failAPIDialog(context, R.drawable.small_icon);
                }
            }

            @Override
            public void onfail(Call<ResultVO> call, Throwable t) {
                if (showFail) {
                    ECCommDialog.failAPIDialog(context, R.drawable.small_icon);
                }
            }
        })) {
            next.run();
        }
    }

    public static void checkDPushpiaUserAndOSPushUseYNAndRetryReceive(final Context context) {
        checkDeviceRegist(context, false, new Runnable() {
            @Override
            public void run() {
                // Both calls run only after registration succeeded, and they are issued one after
                // the other without waiting for each other's answer.
                RetrofitUtil.pushUseYN(context, decode(""));
                RetrofitUtil.retryReceiveConfirm(context);
            }
        });
    }

    public static void checkDeviceRegistAndRegistId(final Context context) {
        final String memberId = File_Setting.getLoginId(context);
        // With no stored login id nothing is sent, not even the registration check.
        if (memberId == null || memberId.isEmpty()) {
            return;
        }
        checkDeviceRegist(context, false, new Runnable() {
            @Override
            public void run() {
                RetrofitUtil.pushRegistId(context, memberId, decode(""));
            }
        });
    }

    /**
     * Registers the device, sends the stored advertising agreement again when the server has not
     * confirmed it since the last registration, then opens cls.
     */
    public static void checkDeviceRegistAndUpdateAgreeAndThenStartActivity(final Context context, final Class<?> cls) {
        // showFail is true, so a failed registration shows the failure dialog and cls is never
        // opened.
        checkDeviceRegist(context, true, new Runnable() {
            @Override
            public void run() {
                // sendSwitch sets this flag whenever the server confirmed an advertising answer,
                // so in that case cls opens at once without another call.
                if (SPUtil.getBooleanSharedPreference(context, "APP_ADVERTISE_IS_API_AGREE", false)) {
                    startActivity(context, cls);
                    return;
                }
                // With no stored answer, N is sent; cls opens only after the server accepts it,
                // and a refusal or failure shows sendSwitch's dialog instead.
                String agreeYn = SPUtil.getSharedPreference(context, APP_ADVERTISE_AGREE_YN, "N");
                sendSwitch(context, RetrofitUtil.updateAgree(context, agreeYn, decode("")), APP_ADVERTISE_AGREE_YN, agreeYn, null, new Runnable() {
                    @Override
                    public void run() {
                        startActivity(context, cls);
                    }
                });
            }
        });
    }

    /**
     * Sends one push setting switch. Once the server confirms it, the value is kept under key, the
     * switch shows it and then runs; a refused or failed call leaves both as they were.
     */
    public static void sendSwitch(final Context context, Call<ResultVO> call, final String key, final String agreeYn, final View button, final Runnable then) {
        call.enqueue(new Callback<ResultVO>() {
            @Override
            public void onResponse(Call<ResultVO> call, Response<ResultVO> response) {
                // A refused or failed call stores nothing, leaves the switch as it was and skips
                // then, so the user sees the old value beside the failure dialog.
                if (response.isSuccessful() && response.body() != null && RetrofitUtil.isResultSuccess(response.body().getResultCode())) {
                    SPUtil.setSharedPreference(context, key, agreeYn);
                    // Only the advertising key also records that the server holds the answer,
                    // which checkDeviceRegistAndUpdateAgreeAndThenStartActivity reads to skip the
                    // resend.
                    if (APP_ADVERTISE_AGREE_YN.equals(key)) {
                        SPUtil.setSharedPreference(context, "APP_ADVERTISE_IS_API_AGREE", true);
                    }
                    if (button != null) {
                        // Selected means Y; any other value, such as N, deselects the switch.
                        button.setSelected("Y".equals(agreeYn));
                    }
                    if (then != null) {
                        then.run();
                    }
                    return;
                }
                ECCommDialog.failAPIDialog(context, R.drawable.small_icon);
            }

            @Override
            public void onFailure(Call<ResultVO> call, Throwable t) {
                ECCommDialog.failAPIDialog(context, R.drawable.small_icon);
            }
        });
    }

    /** Shows the kept value of key on a switch and sends the other value when it is tapped. */
    public static void bindSwitch(final Context context, final View button, final String key, final String serviceCode) {
        // With nothing stored the switch starts as N, not selected.
        button.setSelected("Y".equals(SPUtil.getSharedPreference(context, key, "N")));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value is the opposite of what the switch shows, and the switch flips
                // only after the server confirms; so a second tap before the answer sends the same
                // value again. Example: shown selected (Y), a tap sends N, and on success N is
                // stored and the switch deselected.
                String agreeYn = button.isSelected() ? "N" : "Y";
                // The advertising key goes through updateAgree and ignores serviceCode; every
                // other key is sent through updateAgreeInfo with its serviceCode.
                Call<ResultVO> call = APP_ADVERTISE_AGREE_YN.equals(key)
                        ? RetrofitUtil.updateAgree(context, agreeYn, decode(""))
                        : RetrofitUtil.updateAgreeInfo(context, decode(""), serviceCode, agreeYn);
                sendSwitch(context, call, key, agreeYn, button, null);
            }
        });
    }
}
