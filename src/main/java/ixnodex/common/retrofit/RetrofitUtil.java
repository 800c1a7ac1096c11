/*
 * Wraps each backend request the app makes in a static helper. Each request method builds a new
 * client for a base URL, either the API server or a URL the caller passes, and calls one service
 * method. It then either returns the unexecuted Call or enqueues it and forwards the result to a
 * listener. Push-server calls identify the device by the device UUID plus an app id, and several
 * of them share registration state in preferences: pushDeviceRegist and baiduPushDeviceRegist
 * clear and then set PUSH_IS_REGIST and PUSH_OLD_VERSION, checkNewVersionUpdate clears the flag
 * after an app update, and the fnCallBackPushDeviceRegist* methods read it to decide whether to
 * register again. Push receipts that fail are queued in preferences by
 * savePushPayloadVOCustomSharePreference and resent as one batch by retryReceiveConfirm, which
 * clears the queue only on result code "200". The other methods fetch store, gate, splash, update
 * and colour data, or send logs whose responses are ignored.
 */
package ixnodex.common.retrofit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrorix.dfs.ec.common.ECPreferences;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.gate.GatePageAdminResultVO;
import com.melrorix.dfs.ec.common.util.DeviceUtil;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.SPUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixnodex.common.retrofit.vo.AdverInfoVO;
import ixnodex.common.retrofit.vo.BaiduUserIdVo;
import ixnodex.common.retrofit.vo.CateListVO;
import ixnodex.common.retrofit.vo.GatePageInfoListVO;
import ixnodex.common.retrofit.vo.GnbInfoVO;
import ixnodex.common.retrofit.vo.KeywordListVO;
import ixnodex.common.retrofit.vo.PUshPayLoadVO;
import ixnodex.common.retrofit.vo.PushListVO;
import ixnodex.common.retrofit.vo.QQLoginVO;
import ixnodex.common.retrofit.vo.ResultVO;
import ixnodex.common.retrofit.vo.RetrofitCallbackListener;
import ixnodex.common.retrofit.vo.SelectContentCopyAgreeVO;
import ixnodex.common.retrofit.vo.SpotServiceInfoVO;
import ixnodex.common.retrofit.vo.UpdateContentCopyAgreeVO;
import ixnodex.common.retrofit.vo.UpdateTypeVO;
import ixnodex.common.retrofit.vo.splash.SplashImageVO;
import ixnodex.common.setting.Constants_Url;
import ixnodex.common.setting.DebugLog;
import ixnodex.osd.common.activity.OApplication;
import ixnodex.osd.common.ui.dialog.OProgressDialogManager;
import ixnodex.osd.common.vto.callback.VtoItemsListener;
import ixnodex.osd.common.vto.util.VtoUtil;
import ixnodex.osd.common.vto.vo.VtoColorItem;

/**
 * 서버와 정보를 연동하는 class
 */
public class RetrofitUtil {

    /**
     * Compared with the resultCode (or status) string inside the response body, not with the HTTP
     * status. The HTTP status is checked separately through response.isSuccessful().
     * isResultSuccess wraps the same comparison.
     */
    public static final String RESULT_SUCCESS = "200";

    /**
     * DESC : 개인정보 동의 내역조회
     * @param context
     * @param appId
     * @param seqNo
     */
    public static  Call<AdverInfoVO> selectAgreeInfo(Context context, String appId, final String seqNo) {

        // A new client and service proxy are built on every call, with the API server plus a
        // trailing "/" as base URL. This class keeps no client between calls.
        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        // Returns an unexecuted Call; the caller must enqueue or execute it. The device key is the
        // device UUID, then "//", then the app id, for example "<uuid>//zenridor_fcm". Every
        // push-server call in this class builds the key the same way.
        return retrofitService.selectAgreeInfo(DeviceUtil.getUUID(context)+"//"+appId, seqNo);
    }

    /**
     * DESC : 개인정보 동의 내역 수정
     * @param context
     * @param appId
     * @param agreeYn
     * @param agreeCd
     * @param phoneNum
     */
    public static Call<ResultVO> updateAgreeInfo(Context context, String appId, final String agreeYn, final String agreeCd, String phoneNum) {

        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        // Returns an unexecuted Call, like selectAgreeInfo; the caller enqueues it and reads the
        // ResultVO itself. phoneNum is forwarded as given.
        return retrofitService.updateAgreeInfo(DeviceUtil.getUUID(context)+"//"+appId, agreeYn, agreeCd, phoneNum);
    }

    /**
     * Overload for callers without a phone number. It sends "" as phoneNum rather than null.
     */
    public static Call<ResultVO> updateAgreeInfo(Context context, String appId, final String agreeYn, final String agreeCd) {
        return updateAgreeInfo(context,appId,agreeYn,agreeCd,"");
    }

    /**
     * DESC : 현장결제 서비스 내역 조회
     * @param tokenValue
     * @param jsonObject
     * @param responseListener
     */
    public static void getSpotServiceInfo(String tokenValue, JSONObject jsonObject, final RetrofitCallbackListener<SpotServiceInfoVO> responseListener) {
        // tokenValue is used as the base URL here, not as an auth token. A "/" is always appended,
        // so the caller passes the server root without a trailing slash; a value already ending in
        // "/" would produce "//".
        DefaultRestClient<DefaultPushtRestrofitService> defaultRestClient = new DefaultRestClient<>(tokenValue + "/");
        DebugLog.d("baseUrl : " + tokenValue + "/");
        DefaultPushtRestrofitService retrofitService = defaultRestClient.getClient(DefaultPushtRestrofitService.class);
        retrofitService.getSpotServiceInfo( jsonObject).enqueue(new Callback<SpotServiceInfoVO>() {
            @Override
            public void onResponse(@NonNull Call<SpotServiceInfoVO> call, @NonNull Response<SpotServiceInfoVO> response) {
                // The listener may be null, in which case the result is simply dropped. The same
                // null check guards onfail below.
                if (responseListener != null) {
                    responseListener.onResponse(call, response);
                }
            }
            @Override
            public void onFailure(@NonNull Call<SpotServiceInfoVO> call, @NonNull Throwable t) {
                if (responseListener != null) {
                    responseListener.onfail(call, t);
                }
            }
        });
    }

    /**
     * DESC : gnb Menu 조회
     * @param callback
     */
    public static void getGnbMenuInfo(String tokenValue, final RetrofitCallbackListener<GnbInfoVO> callback) {
        // Same base-URL rule as getSpotServiceInfo: tokenValue plus "/".
        DefaultRestClient<DefaultPushtRestrofitService> defaultRestClient = new DefaultRestClient<>(tokenValue + "/");
        DebugLog.d("baseUrl : " + tokenValue + "/");
        DefaultPushtRestrofitService retrofitService = defaultRestClient.getClient(DefaultPushtRestrofitService.class);
        // Sends the long store code from getStoreCd, for example "zenridorKR".
        retrofitService.getGnbMenuInfo( getStoreCd()).enqueue(new Callback<GnbInfoVO>() {
            @Override
            public void onResponse(@NonNull Call<GnbInfoVO> call, @NonNull Response<GnbInfoVO> response) {
                if (callback != null) {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<GnbInfoVO> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onfail(call, t);
                }
            }
        });
    }

    /**
     * The gate page list is keyed by the short store id from getStoreId ("KR", "CN", "EN" or
     * "JP"). getGatePage and getSmallGatePage send the long store code from getStoreCd instead.
     */
    public static void  getGatePageInfo(String tokenValue, final RetrofitCallbackListener<GatePageInfoListVO> callback) {
        DefaultRestClient<DefaultPushtRestrofitService> defaultRestClient = new DefaultRestClient<>(tokenValue + "/");
        DebugLog.d("baseUrl : " + tokenValue + "/");
        DefaultPushtRestrofitService retrofitService = defaultRestClient.getClient(DefaultPushtRestrofitService.class);
        // getStoreId falls back to "KR" when no application instance exists, so this request
        // always has a store id.
        retrofitService.getGatePageInfo(getStoreId()).enqueue(new Callback<GatePageInfoListVO>() {
            @Override
            public void onResponse(@NonNull Call<GatePageInfoListVO> call, @NonNull Response<GatePageInfoListVO> response) {
                if (callback != null) {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<GatePageInfoListVO> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onfail(call, t);
                }
            }
        });
    }

    /**
     * DESC : 스팟 알림 설정 조회
     * @param context
     * @param agreeCode
     * @param appId
     * @param responseListener
     */
    public static void selectTipPingCateList(Context context, final String agreeCode, String appId, final RetrofitCallbackListener<CateListVO> responseListener) {
        // Shows a progress dialog the user cannot cancel before the request is enqueued; nothing
        // in this method dismisses it.
        OProgressDialogManager.getInstance().showNoCancel(context);
        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        // agreeCode is passed through unchanged as the second argument after the device key.
        retrofitService.selectTPingCateList(DeviceUtil.getUUID(context)+"//"+appId,        agreeCode).enqueue(new Callback<CateListVO>() {
            @Override
            public void onResponse(@NonNull Call<CateListVO> call, @NonNull Response<CateListVO> response) {
                // responseListener is called without a null check, so it must be non-null or this
                // callback throws NullPointerException.
                responseListener.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<CateListVO> call, @NonNull Throwable t) {
                responseListener.onfail(call, t);
            }
        });

    }

    /**
     * Sends the same request as selectTipPingCateList: selectTPingCateList with the same device
     * key and agreeCode, after showing the same dialog. The two methods give the same result.
     */
    public static void selectSpotCateList(Context context, final String agreeCode, String appId, final RetrofitCallbackListener<CateListVO> responseListener) {
        OProgressDialogManager.getInstance().showNoCancel(context);
        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        // responseListener must be non-null here too; both callbacks call it directly.
        retrofitService.selectTPingCateList(DeviceUtil.getUUID(context)+"//"+appId,  agreeCode).enqueue(new Callback<CateListVO>() {
            @Override
            public void onResponse(@NonNull Call<CateListVO> call, @NonNull Response<CateListVO> response) {
                responseListener.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<CateListVO> call, @NonNull Throwable t) {
                responseListener.onfail(call, t);
            }
        });

    }

    /**
     * DESC : 스팟알림 설정적용
     * @param context
     * @param callTpingYN Y,N
     * @param callTpingSetting Json
     * @param appId
     * @param responseListener
     */
    public static void updateSpotSetting(Context context, final String callTpingYN, final String callTpingSetting, String appId, final RetrofitCallbackListener<ResultVO> responseListener) {
        // callTpingYN is "Y" or "N" and callTpingSetting is a JSON string; both are passed through
        // unchanged, with no validation in this method.
        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        // Same updateTPingSetting request as updateTpingSetting. responseListener must be
        // non-null.
        retrofitService.updateTPingSetting(DeviceUtil.getUUID(context)+"//"+appId, callTpingYN, callTpingSetting).enqueue(new Callback<ResultVO>() {
            @Override
            public void onResponse(@NonNull Call<ResultVO> call, @NonNull Response<ResultVO> response) {
                responseListener.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<ResultVO> call, @NonNull Throwable t) {
                responseListener.onfail(call, t);
            }
        });

    }

    /**
     * DESC : 스팟알림 설정적용
     * @param context
     * @param callTpingYN Y,N
     * @param callTpingSetting Json
     * @param appId
     * @param responseListener
     */
    public static void updateTpingSetting(Context context, final String callTpingYN, final String callTpingSetting, String appId, final RetrofitCallbackListener<ResultVO> responseListener) {
        // Body identical to updateSpotSetting: one updateTPingSetting request whose result goes
        // straight to the listener.
        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        retrofitService.updateTPingSetting(DeviceUtil.getUUID(context)+"//"+appId, callTpingYN, callTpingSetting).enqueue(new Callback<ResultVO>() {
            @Override
            public void onResponse(@NonNull Call<ResultVO> call, @NonNull Response<ResultVO> response) {
                responseListener.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<ResultVO> call, @NonNull Throwable t) {
                responseListener.onfail(call, t);
            }
        });

    }

    /**
     * DESC : 스팟알림 푸쉬 리스트
     * @param context
     * @param offSet
     * @param appId
     * @param limit
     */
    public static Call<PushListVO> selectTPingPushList(Context context, final String offSet, String appId, final String limit) {
        // The progress dialog appears here even though the request only starts when the caller
        // runs the returned Call; nothing in this method dismisses it.
        OProgressDialogManager.getInstance().showNoCancel(context);
        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        // offSet and limit are forwarded as strings, with no parsing or range check.
        return retrofitService.selectTPingPushList(DeviceUtil.getUUID(context)+"//"+appId, offSet, limit);
    }

    /**
     * DESC : 알림 Keyword 조회
     * @param context
     * @param appId
     * @param offSet
     * @param limit
     */
    public static Call<KeywordListVO> selectPushKeywordList(Context context, String appId, final String offSet, final String limit) {

        // Unexecuted Call; offSet and limit go to the server as given, with no parsing or bounds
        // check.
        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        return retrofitService.pushKeywordList(DeviceUtil.getUUID(context)+"//"+appId, offSet, limit);
    }

    /**
     * DESC : 알림 Keyword 수정
     * @param context
     * @param appId
     * @param param1 keywordCode
     * @param action
     * @param keyword
     */
    public static Call<ResultVO> updatePushKeyword(Context context,String appId, final String param1, final String action, final String keyword) {
        // param1, action and keyword are forwarded unchanged and in that order; none is checked
        // here.
        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        return retrofitService.pushKeywordModify(DeviceUtil.getUUID(context)+"//"+appId, param1, action, keyword);
    }

    /**
     * DESC : 개인정보 동의 내역 수정
     * @param context
     * @param agreeYn
     * @param agreeCd
     * @param appId
     */
    public static Call<ResultVO> updateAgree(Context context, final String agreeYn, final String agreeCd, String appId) {

        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        // The advertising-agreement flag is reset to false as soon as the Call is built, before it
        // runs. It therefore reads false even if the caller never executes the request, and this
        // method never sets it back to true.
        SPUtil.setSharedPreference(context, "APP_ADVERTISE_IS_API_AGREE", false);


        return retrofitService.updateAgree(DeviceUtil.getUUID(context)+"//"+appId, agreeYn, agreeCd);
    }

    /**
     * Sends agreeCd as "", so only the Y/N choice reaches the server.
     */
    public static Call<ResultVO> updateAgree(Context context, final String agreeYn, String appId) {
        return updateAgree(context, agreeYn, "", appId);
    }

    /**
     * DESC : Payload 처리 안된 값 전송
     */
    public static void retryReceiveConfirm(final Context context) {

        // The client is built before the queue is read; when the queue is empty no request is
        // made.
        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        // Null when no receipt is queued. Otherwise holds three "^"-joined strings under "uuid",
        // "pushSeq" and "pushMobileSeq", in the same order, so item n of each belongs to the same
        // receipt.
        Map<String, String> currentPushVO = returnRetryReceiveString(context);

        DebugLog.pd("map == null? : " + (currentPushVO == null));
        DebugLog.pd("map == null? : " + (currentPushVO == null ? "null 이래" : (currentPushVO.size())));

        //null 아닌 경우만.
        if (currentPushVO != null && currentPushVO.size() >= 1) {

            // A missing key is sent as an empty string rather than null; the same holds for the
            // two values below.
            String uuid = currentPushVO.get("uuid");
            if (uuid == null) {
                uuid = "";
            }
            String pushSeq = currentPushVO.get("pushSeq");
            if (pushSeq == null) {
                pushSeq = "";
            }
            String pushMobileSeq = currentPushVO.get("pushMobileSeq");
            if (pushMobileSeq == null) {
                pushMobileSeq = "";
            }

            // Created before enqueueing so the callback can clear the stored queue through it.
            final CustomSharePreferenceUtil customSharePreferenceUtil = new CustomSharePreferenceUtil();

            // All queued receipts go in a single request, each field joined with "^".
            retrofitService.retryReceiveConfirm(uuid, pushSeq, pushMobileSeq).enqueue(new Callback<ResultVO>() {
                @Override
                public void onResponse(@NonNull Call<ResultVO> call, @NonNull Response<ResultVO> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        DebugLog.pd("retryReceiveConfirm response.body().toString()" + response.body().toString());
                        // Only a body result code of "200" clears the queue. Any other code, an
                        // HTTP error or an empty body leaves the receipts stored for the next
                        // call.
                        if (RESULT_SUCCESS.equals(response.body().getResultCode())) {
                            //sharePreference 비워준다.
                            customSharePreferenceUtil.removePayLoad(context);
                            return;
                        }
                    }
                    DebugLog.pd("retryReceiveConfirm response not Successful");
                }

                @Override
                public void onFailure(@NonNull Call<ResultVO> call, @NonNull Throwable t) {
                    // A transport failure is only logged; the queued receipts stay and are resent
                    // the next time this method runs.
                    DebugLog.pd("@@@@@@ retryReceiveConfirm onFailure @@@@@@@");
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Reads the queued receipts and joins each field with "^". For example, receipts (u1, 10, 7)
     * and (u2, 11, 8) give uuid "u1^u2", pushSeq "10^11" and pushMobileSeq "7^8".
     */
    public static Map<String, String> returnRetryReceiveString(Context context) {
        // This map is returned only when the queue has at least one entry. A missing or empty
        // queue returns null, not an empty map.
        Map<String, String> returnValue = new HashMap<>();

        String uuid = "";
        String pushSeq = "";
        String pushMobileSeq = "";

        CustomSharePreferenceUtil customSharePreferenceUtil = new CustomSharePreferenceUtil();
        // Each call reads the stored list afresh from preferences; nothing is cached in this
        // class.
        List<PUshPayLoadVO> payloadList = customSharePreferenceUtil.getPushPayloadVOSharePreference(context);


        // A null list and an empty list are treated alike and end in the null return below.
        if (payloadList != null && payloadList.size() >= 1) {
            for(PUshPayLoadVO vo : payloadList){
                // Each value gets a trailing "^", so after the loop every string ends in one extra
                // "^" that the substring calls remove; with one receipt, "u1^" becomes "u1". A
                // null field is appended as the text "null".
                uuid += vo.getUuid() + "^";
                pushSeq += vo.getPushSeq() + "^";
                pushMobileSeq += vo.getPushMobileSeq() + "^";
            }

            //마지막 한자리 잘라서 ^ 제거해줌.
            uuid = uuid.substring(0, uuid.length() - 1);
            // Each trim removes exactly one character, which is always the last "^", because at
            // least one receipt was appended.
            pushSeq = pushSeq.substring(0, pushSeq.length() - 1);
            pushMobileSeq = pushMobileSeq.substring(0, pushMobileSeq.length() - 1);

            DebugLog.pd("uuid : "+uuid);
            DebugLog.pd("pushSeq : "+pushSeq);
            DebugLog.pd("pushMobileSeq : "+pushMobileSeq);

            returnValue.put("uuid", uuid);
            returnValue.put("pushSeq", pushSeq);
            returnValue.put("pushMobileSeq", pushMobileSeq);

            // All three keys are always present in a returned map.
            return returnValue;

        }

        // Callers must handle null; retryReceiveConfirm checks for it before reading any key.
        return null;
    }

    /**
     * DESC : 푸쉬 수신 여부 체크
     * @param context
     * @param pushSeq
     * @param pushMobileSeq
     * @param appId
     */
    public static void pushReceiveConfrim(Context context, String pushSeq, String pushMobileSeq, String appId) {

        //푸쉬 받기 동의
        boolean notificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();

        DebugLog.d("notificationEnabled : " + notificationEnabled);

        // When notifications are turned off for the app, no receipt is sent and nothing is queued
        // for retry.
        if (!notificationEnabled) {
            return;
        }

        // The device key below is the one the queued payload stores, so a retry sends the same
        // key.
        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        String uuid = DeviceUtil.getUUID(context)+"//"+appId;

        // Built before the request so both callbacks can queue exactly the values that were sent.
        final PUshPayLoadVO pUshPayLoadVO = new PUshPayLoadVO(uuid, pushSeq, pushMobileSeq);

        // Runs asynchronously; this method returns before the receipt is confirmed or queued.
        retrofitService.pushReceiveConfrim(uuid, pushSeq, pushMobileSeq).enqueue(new Callback<ResultVO>() {
            @Override
            public void onResponse(@NonNull Call<ResultVO> call, @NonNull Response<ResultVO> response) {
                if (response.isSuccessful() && response.body() != null) {
                    DebugLog.pd("@@@@@@ pushReceiveConfirm response toString : " + response.body().toString());
                    // A "200" result code ends handling, and the receipt is not queued.
                    if (RESULT_SUCCESS.equals(response.body().getResultCode())) {
                        return;
                    }
                }
                // Reached for an HTTP error, an empty body or any result code other than "200";
                // each of these queues the receipt for retryReceiveConfirm.
                DebugLog.pd("@@@@@@ pushReceiveConfirm isSuccessful X @@@@@@@");
                // The same receipt is queued again on every failing attempt, because the queue has
                // no duplicate check.
                savePushPayloadVOCustomSharePreference(context, pUshPayLoadVO);
            }

            @Override
            public void onFailure(@NonNull Call<ResultVO> call, @NonNull Throwable t) {
                DebugLog.pd("@@@@@@ pushReceiveConfirm onFailure @@@@@@@");
                //에러 발생시  sharePreference 손 본다.
                savePushPayloadVOCustomSharePreference(context, pUshPayLoadVO);
                t.printStackTrace();
            }
        });

    }

    /**
     * Appends one receipt to the queue in preferences and writes the whole list back. It never
     * removes entries; only retryReceiveConfirm clears them after a "200" result.
     */
    public static void savePushPayloadVOCustomSharePreference(Context context, PUshPayLoadVO pUshPayLoadVO) {

        CustomSharePreferenceUtil customSharePreferenceUtil = new CustomSharePreferenceUtil();

        // May return null or an empty list when nothing has been queued yet.
        List<PUshPayLoadVO> savedPUshPayLoadList = customSharePreferenceUtil.getPushPayloadVOSharePreference(context);

        // An existing non-empty list is extended in place and saved. A null or empty one is
        // replaced by a new one-element list.
        if (savedPUshPayLoadList != null && savedPUshPayLoadList.size() >= 1) {
            //sharePreference 안에 넣어줌.
            savedPUshPayLoadList.add(pUshPayLoadVO);
            customSharePreferenceUtil.savePayload(context, savedPUshPayLoadList);
        } else {

            // The new list holds only the receipt passed in.
            List<PUshPayLoadVO> newPayloadList = new ArrayList<>();
            newPayloadList.add(pUshPayLoadVO);

            customSharePreferenceUtil.savePayload(context, newPayloadList);
        }
    }

    /**
     * DESC : 푸쉬 오픈 확인
     * @param context
     * @param pushSeq
     * @param pushMobileSeq
     * @param appid
     * @return
     */
    public static Call<ResultVO> pushOpenConfirm(Context context, String pushSeq, String pushMobileSeq, String appid) {

        // Unexecuted Call. Unlike pushReceiveConfrim, there is no notification check and no retry
        // queue here.
        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        return retrofitService.pushOpenConfirm(DeviceUtil.getUUID(context)+"//"+appid, pushSeq, pushMobileSeq);
    }

    /**
     * DESC : 회원 ID 등록
     * @param context
     * @param memberId
     * @param appId
     */
    public static void pushRegistId(Context context, String memberId, String appId) {
        // Sent to the API server with the usual device key; memberId is passed as given.
        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        // Cleared before the request, so the flag reads false until a "200" result arrives. An
        // HTTP error or a transport failure leaves it false.
        SPUtil.setSharedPreference(context, "PUSH_IS_REGIST_ID", false);

        // Runs asynchronously and reports to no listener; callers learn the outcome only through
        // the two preference values set below.
        retrofitService.pushRegistId(DeviceUtil.getUUID(context) + "//" + appId, memberId).enqueue(new Callback<ResultVO>() {
            @Override
            public void onResponse(@NonNull Call<ResultVO> call, @NonNull Response<ResultVO> response) {
                DebugLog.pd("PushRegistId onResponse");
                // A successful HTTP status alone is not enough; the body's result code must also
                // be "200".
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DebugLog.pd("PushRegistId result : " + response.body().toString());
                        if (isResultSuccess(response.body().getResultCode())) {
                            DebugLog.pd("@@@@ PushRegistId isSuccessful @@@@");
                            // The flag and the member id are stored together and only on success,
                            // so PUSH_REGIST_ID holds the last id the server accepted.
                            SPUtil.setSharedPreference(context, "PUSH_IS_REGIST_ID", true);
                            SPUtil.setSharedPreference(context, "PUSH_REGIST_ID", memberId);
                        }
                    }
                } else {
                    DebugLog.pd("PushRegistId error");
                    try {
                        if (response.errorBody() != null) {
                            // readUtf8 consumes the error body. It is read once here, only for
                            // logging.
                            DebugLog.pd("PushRegistId notSuccessful errorBody : " + response.errorBody().source().readUtf8());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultVO> call, @NonNull Throwable t) {
                // No retry is scheduled; PUSH_IS_REGIST_ID stays false after a failure.
                DebugLog.pd("PushRegistId failure");
                t.printStackTrace();
            }
        });
    }

    /**
     * DESC : 알림 허용 여부(Y/N) 전송
     * @param context
     * @param appId
     */
    public static void pushUseYN(Context context, String appId) {
        // Read at call time, so the reported value follows the current OS setting for the app.
        boolean notificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();

        DebugLog.d("notificationEnabled : " + notificationEnabled);

        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        String uuId = DeviceUtil.getUUID(context) + "//" + appId;
        String useYn;
        // Maps the setting to "Y" when notifications are enabled and "N" when they are disabled.
        if (notificationEnabled) {
            useYn = "Y";
        } else {
            useYn = "N";
        }

        DebugLog.d("pushUseYN : " + useYn);
        DebugLog.d("uuId : " + uuId);

        // Unlike pushReceiveConfrim, the request is sent in both cases, so a disabled setting is
        // reported too.
        retrofitService.pushUseYN(uuId, useYn).enqueue(new Callback<ResultVO>() {
            @Override
            public void onResponse(@NonNull Call<ResultVO> call, @NonNull Response<ResultVO> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DebugLog.d("result : " + response.body().toString());
                        // OS_PUSH_YN becomes true after any accepted report, whether "Y" or "N"
                        // was sent. It marks that the setting reached the server, not that
                        // notifications are on.
                        if (RESULT_SUCCESS.equals(response.body().getResultCode())) {
                            ECPreferences.put(context, "OS_PUSH_YN", true);
                        }
                    }
                } else {
                    DebugLog.d("@@@@@@ pushUseYN isSuccessful X @@@@@@@");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultVO> call, @NonNull Throwable t) {
                DebugLog.d("@@@@@@ pushUseYN onFailure @@@@@@@");
                t.printStackTrace();
            }
        });
    }

    /**
     * DESC : 스플래시 이미지 조회
     */
    public static void getSplashImage(String tokenValue, final RetrofitCallbackListener<SplashImageVO> callback) {
        // Uses ECRetrofitService rather than the push service, with tokenValue plus "/" as base
        // URL.
        DefaultRestClient<ECRetrofitService> defaultRestClient = new DefaultRestClient<>(tokenValue + "/");
        ECRetrofitService retrofitService = defaultRestClient.getClient(ECRetrofitService.class);
        // Constant JSON body {"device":"android"}. The callback is used without a null check, so
        // it must be non-null.
        retrofitService.getSplashImage("{\"device\":\"android\"}").enqueue(new Callback<SplashImageVO>() {
            @Override
            public void onResponse(@NonNull Call<SplashImageVO> call, @NonNull Response<SplashImageVO> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<SplashImageVO> call, @NonNull Throwable t) {
                callback.onfail(call, t);
            }
        });
    }

    /**
     * DESC : 업데이트 타입 조회
     * @param tokenValue
     * @param callback
     */
    public static void getECUpdateType(Context context, String tokenValue, final RetrofitCallbackListener<UpdateTypeVO> callback) {
        // Same base-URL rule as the other tokenValue methods: a "/" is appended.
        DefaultRestClient<DefaultPushtRestrofitService> defaultRestClient = new DefaultRestClient<>(tokenValue + "/");
        DebugLog.d("baseUrl : " + tokenValue + "/");
        DefaultPushtRestrofitService retrofitService = defaultRestClient.getClient(DefaultPushtRestrofitService.class);
        // Builds the same {"device":"android"} string as getSplashImage, by concatenation.
        retrofitService.getECUpdateType("{" + "\"" + "device" + "\"" + ":" + "\"" + "android" + "\"" + "}").enqueue(new Callback<UpdateTypeVO>() {
            @Override
            public void onResponse(@NonNull Call<UpdateTypeVO> call, @NonNull Response<UpdateTypeVO> response) {
                // callback must be non-null; both paths call it directly.
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<UpdateTypeVO> call, @NonNull Throwable t) {
                callback.onfail(call, t);
            }
        });
    }

    /**
     * DESC : Gate페이지 배너 정보를 가져온다.
     * @param tokenValue
     * @param callback
     */
    public static void getGatePage(String tokenValue, final RetrofitCallbackListener<GatePageAdminResultVO> callback) {
        DefaultRestClient<DefaultPushtRestrofitService> defaultRestClient = new DefaultRestClient<>(tokenValue + "/");
        DebugLog.d("baseUrl : " + tokenValue + "/");
        DefaultPushtRestrofitService retrofitService = defaultRestClient.getClient(DefaultPushtRestrofitService.class);
        // Long store code from getStoreCd; for example, "zenridorJP" when checkJp() is true and
        // checkKo() is false.
        String storeCd = getStoreCd();
        DebugLog.d("storeCd : " + storeCd);
        // The platform argument is the lowercase "android".
        retrofitService.getECGateBannerUrl(storeCd, "ANDROID".toLowerCase()).enqueue(new Callback<GatePageAdminResultVO>() {
            @Override
            public void onResponse(@NonNull Call<GatePageAdminResultVO> call, @NonNull Response<GatePageAdminResultVO> response) {
                // callback must be non-null.
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<GatePageAdminResultVO> call, @NonNull Throwable t) {
                callback.onfail(call, t);
            }
        });
    }

    /**
     * DESC : 퀵배너에 있는 Gate페이지 이미지 정보를 가져온다.
     * @param tokenValue
     * @param callback
     */
    public static void getSmallGatePage(String tokenValue, final RetrofitCallbackListener<GatePageAdminResultVO> callback) {
        // Same base URL and store code as getGatePage; only the service method differs.
        DefaultRestClient<DefaultPushtRestrofitService> defaultRestClient = new DefaultRestClient<>(tokenValue + "/");
        DebugLog.d("baseUrl : " + tokenValue + "/");
        DefaultPushtRestrofitService retrofitService = defaultRestClient.getClient(DefaultPushtRestrofitService.class);
        String storeCd = getStoreCd();
        DebugLog.d("storeCd : " + storeCd);
        // Small-banner endpoint, with the same storeCd and the "android" platform string.
        retrofitService.getSmallGateBannerUrl(storeCd, "ANDROID".toLowerCase()).enqueue(new Callback<GatePageAdminResultVO>() {
            @Override
            public void onResponse(@NonNull Call<GatePageAdminResultVO> call, @NonNull Response<GatePageAdminResultVO> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<GatePageAdminResultVO> call, @NonNull Throwable t) {
                callback.onfail(call, t);
            }
        });
    }


    /**
     * DESC : Android 푸시 기기 등록
     * @param context
     * @param fcmToken
     * @param appId
     * @param responseListener
     */
    public static void pushDeviceRegist(Context context, String fcmToken,String appId, final RetrofitCallbackListener<ResultVO> responseListener) {
        // Sent to the API server, not to a caller-supplied URL.
        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        // Three flags are cleared before sending: PUSH_IS_REGIST here, and PUSH_IS_REGIST_ID and
        // APP_ADVERTISE_IS_API_AGREE through SPUtil. This method sets only PUSH_IS_REGIST back, so
        // the other two stay false until pushRegistId or other code sets them again.
        ECPreferences.put(context, "PUSH_IS_REGIST", false);
        SPUtil.setSharedPreference(context, "PUSH_IS_REGIST_ID", false);
        SPUtil.setSharedPreference(context, "APP_ADVERTISE_IS_API_AGREE", false);

        // The same device key format is used by every push-server call, so a later pushRegistId or
        // receipt matches this registration.
        String uuId = DeviceUtil.getUUID(context) + "//" + appId;

        // The model and version name are read once; appVersion is also captured for the success
        // branch.
        String deviceName = DeviceUtil.deviceModel();
        String appVersion = DeviceUtil.getAppVersionName(context);

        DebugLog.pd("PushDeviceRegist :: appId : " + appId + " , uuId : " + uuId + " , deviceName : " + deviceName + " , " + "appVersion : " + appVersion + " , platformName : " + "ANDROID" + " , fcmToken : " + fcmToken);

        // Argument order: device key, app id, FCM token, model, platform "ANDROID", version name.
        retrofitService.pushRegistDevice(uuId, appId, fcmToken, deviceName, "ANDROID", appVersion).enqueue(new Callback<ResultVO>() {
            @Override
            public void onResponse(@NonNull Call<ResultVO> call, @NonNull Response<ResultVO> response) {
                // Flags change only when both the HTTP status and the body result code succeed.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DebugLog.pd("response msg : " + response.body().toString());
                        if (isResultSuccess(response.body().getResultCode())) {
                            DebugLog.pd("@@@@@@@@ 단말기 등록 성공 @@@@@@@@@@2");
                            // PUSH_IS_REGIST true stops fnCallBackPushDeviceRegist from
                            // registering again. PUSH_OLD_VERSION is the value
                            // checkNewVersionUpdate compares with the running version.
                            ECPreferences.put(context, "PUSH_IS_REGIST", true);
                            ECPreferences.put(context, "PUSH_OLD_VERSION", appVersion);
                        }
                    }
                } else {
                    DebugLog.pd("@@@@@@@@###### 호출 실패 ##### @@@@@@@@@@2");
                    try {
                        if (response.errorBody() != null) {
                            DebugLog.pd("ErrorBody toString: " + response.errorBody().source().readUtf8());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The listener gets every HTTP response, successful or not, after the flags are
                // updated; null is allowed.
                if (responseListener != null) {
                    responseListener.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultVO> call, @NonNull Throwable t) {
                DebugLog.pd("##### 오류루류류류류류 ##### " + t.getMessage());
                t.printStackTrace();
                // A transport failure leaves PUSH_IS_REGIST false, so the next
                // fnCallBackPushDeviceRegist call tries again.
                if (responseListener != null) {
                    responseListener.onfail(call, t);
                }
            }
        });

    }

    /**
     * Variant of pushDeviceRegist that sends a push user id and channel id instead of an FCM
     * token. It resets and sets the same preference flags in the same way.
     */
    public static void baiduPushDeviceRegist(Context context, String appId, String baiduUserId, String baiduChannelId, String brandCategory, String misc1, final RetrofitCallbackListener<ResultVO> responseListener) {
        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

        // Same three flags cleared as in pushDeviceRegist, before the request is sent.
        ECPreferences.put(context, "PUSH_IS_REGIST", false);
        SPUtil.setSharedPreference(context, "PUSH_IS_REGIST_ID", false);
        SPUtil.setSharedPreference(context, "APP_ADVERTISE_IS_API_AGREE", false);

        String uuId = DeviceUtil.getUUID(context) + "//" + appId;

        String deviceName = DeviceUtil.deviceModel();
        String appVersion = DeviceUtil.getAppVersionName(context);
        // sn and policyAgree are always empty strings. sn sits in the third position, where
        // pushDeviceRegist passes the FCM token.
        String sn = "";
        String policyAgree = "";
        DebugLog.pd("PushDeviceRegist :: appId : " + appId + " , uuId : " + uuId + " , deviceName : " + deviceName + " , " + "appVersion : " + appVersion + " , " +
                "userId : " + baiduUserId + " , baiduChannelId : " + baiduChannelId);

        // Eleven-argument overload. brandCategory and misc1 are passed through;
        // fnCallBackPushDeviceRegistCN sends "" for both.
        retrofitService.pushRegistDevice(uuId, appId, sn, deviceName, "ANDROID", appVersion, policyAgree, baiduUserId, baiduChannelId, brandCategory, misc1).enqueue(new Callback<ResultVO>() {
            @Override
            public void onResponse(@NonNull Call<ResultVO> call, @NonNull Response<ResultVO> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        DebugLog.pd("response msg : " + response.body().toString());
                        if (isResultSuccess(response.body().getResultCode())) {
                            DebugLog.pd("@@@@@@@@ BAIDU 등록 성공 @@@@@@@@@@2");
                            // Same success bookkeeping as pushDeviceRegist, so
                            // checkNewVersionUpdate works the same way for this path.
                            ECPreferences.put(context, "PUSH_IS_REGIST", true);
                            ECPreferences.put(context, "PUSH_OLD_VERSION", appVersion);
                        }
                    }
                } else {
                    DebugLog.pd("@@@@@@@@###### BAIDU 호출 실패 ##### @@@@@@@@@@2");
                    try {
                        if (response.errorBody() != null) {
                            DebugLog.pd("ErrorBody toString: " + response.errorBody().source().readUtf8());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Called for every HTTP response once the flags are updated; null is allowed.
                if (responseListener != null) {
                    responseListener.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultVO> call, @NonNull Throwable t) {
                DebugLog.pd("##### 오류루류류류류류 ##### " + t.getMessage());
                t.printStackTrace();
                if (responseListener != null) {
                    responseListener.onfail(call, t);
                }
            }
        });

    }

    /**
     * Asks the push server for the ids stored under this device key. On a "200" result it saves
     * them, and fnCallBackPushDeviceRegistCN reads them on later calls.
     */
    public static void baiduUserId(Context context, String appId, final RetrofitCallbackListener<BaiduUserIdVo> responseListener) {
        DefaultPushtRestrofitService retrofitService = new DefaultRestClient<DefaultPushtRestrofitService>(Constants_Url.API_SERVER + "/").getClient(DefaultPushtRestrofitService.class);

       retrofitService.baiduUserId(DeviceUtil.getUUID(context) + "//" + appId).enqueue(new Callback<BaiduUserIdVo>() {
           @Override
           public void onResponse(@NonNull Call<BaiduUserIdVo> call, @NonNull Response<BaiduUserIdVo> response) {
               if(response.isSuccessful()) {
                   if (response.body() != null) {
                       DebugLog.pd("GetUserID :: response msg : " + response.body().toString());
                       // The ids are saved only when the body result code is "200"; otherwise the
                       // stored values are left as they were.
                       if (isResultSuccess(response.body().getResultCode())) {
                           String getBaiduUserId = response.body().getBaiduid();
                           String getChannelId = response.body().getChannelid();
                           DebugLog.pd("GetUserID :: save userId and channelId");
                           // These two keys decide which branch fnCallBackPushDeviceRegistCN takes
                           // next time.
                           ECPreferences.put(context, "baidu_user_id", getBaiduUserId);
                           ECPreferences.put(context, "baidu_channel_id", getChannelId);
                       }
                   }
               }
               else {
                   DebugLog.pd("GetUserID :: baidu Error");
                   try {
                       if (response.errorBody() != null) {
                           DebugLog.d("ErrorBody toString: " + response.errorBody().source().readUtf8());
                       }
                   } catch (IOException e) {
                       e.printStackTrace();
                   }
               }
               // The listener runs after the ids are saved, for any HTTP response; null is
               // allowed.
               if (responseListener != null) {
                   responseListener.onResponse(call, response);
               }
           }

           @Override
           public void onFailure(@NonNull Call<BaiduUserIdVo> call, @NonNull Throwable t) {
               DebugLog.pd("GetUserID :: baidu Failure");
               t.printStackTrace();
               if (responseListener != null) {
                   responseListener.onfail(call, t);
               }
           }
       });
    }

    //콜백에서 API 호출을 분기 처리하기 위한 메소드
    public static boolean fnCallBackPushDeviceRegist(Context context, String appId, final RetrofitCallbackListener<ResultVO> responseListener) {
        //단말기 등록용 API호출시 성공하면 true
        boolean pushResist = ECPreferences.getValue(context, "PUSH_IS_REGIST", false);

        // Returns true when no request is needed and false when a registration request was
        // started. responseListener is invoked only in the false case, when that request finishes.
        if (pushResist) {//단말기 등록성공
            //그냥 넘어간다.
            DebugLog.pd("CallBackPushDeviceRegist :: no need regist ["+appId+"]");
            return true;
        }

        // If no token is stored under FCM_TOKEN, registration is skipped and the method returns
        // true, so a later call can try again once a token exists.
        String token = ECPreferences.getValue(context, "FCM_TOKEN", "");
        if (ECUtil.isEmpty(token)) {
            DebugLog.pd("CallBackPushDeviceRegist :: fcmToken is empty ["+appId+"]");
            return true;
        }
        // Registration runs asynchronously; false tells the caller to wait for responseListener.
        pushDeviceRegist(context, token, appId,responseListener);
        return false;
    }

    /**
     * Passes a constant app id, which becomes both the suffix of the device key and the appId sent
     * at registration.
     */
    public static boolean fnCallBackPushDeviceRegistKR(Context context, final RetrofitCallbackListener<ResultVO> responseListener) {
        return fnCallBackPushDeviceRegist(context,"zenridor_fcm",responseListener);
    }

    /**
     * Same as the wrapper above, with its own constant app id.
     */
    public static boolean fnCallBackPushDeviceRegistEN(Context context, final RetrofitCallbackListener<ResultVO> responseListener) {
        return fnCallBackPushDeviceRegist(context,"shilladfsen_fcm",responseListener);
    }

    /**
     * Same as the wrapper above, with its own constant app id.
     */
    public static boolean fnCallBackPushDeviceRegistJP(Context context, final RetrofitCallbackListener<ResultVO> responseListener) {
        return fnCallBackPushDeviceRegist(context,"shilladfsjp_fcm",responseListener);
    }

    /**
     * Registers with a stored push user id and channel id instead of an FCM token, and may need
     * two requests.
     */
    public static boolean fnCallBackPushDeviceRegistCN(Context context, final RetrofitCallbackListener<ResultVO> responseListener) {
        boolean pushResist = ECPreferences.getValue(context, "PUSH_IS_REGIST", false);
        final String innerBaiduUserId = ECPreferences.getValue(context, "baidu_user_id", "");
        final String innerChannelId = ECPreferences.getValue(context, "baidu_channel_id", "");
        // When either stored id is empty, the ids are fetched first and registration follows, even
        // if PUSH_IS_REGIST is already true. The method returns false at once.
        if (TextUtils.isEmpty(innerBaiduUserId) || TextUtils.isEmpty(innerChannelId)) {
            baiduUserId(context, "shilladfscn_baidu", new RetrofitCallbackListener<BaiduUserIdVo>() {
                @Override
                public void onResponse(@NonNull Call<BaiduUserIdVo> call, @NonNull Response<BaiduUserIdVo> response) {
                    String baiduUserId;
                    String channelId;
                    // Only the body and its result code are checked. A non-2xx response has no
                    // body, so it falls to the else branch and its error body is logged.
                    if(response.body() != null  && isResultSuccess(response.body().getResultCode())) {
                        DebugLog.pd("CallBackPushDeviceRegistCN :: response msg : " + response.body().toString());
                        baiduUserId = response.body().getBaiduid();
                        channelId = response.body().getChannelid();
                        DebugLog.pd("CallBackPushDeviceRegistCN :: UserId : " + baiduUserId + " , channelId : " + channelId);
                    }
                    else {
                        DebugLog.pd("CallBackPushDeviceRegistCN :: error");
                        // After an error, registration still goes ahead with empty ids, so the
                        // listener gets a registration result in either case.
                        baiduUserId = "";
                        channelId = "";
                        try {
                            if (response.errorBody() != null) {
                                DebugLog.pd("ErrorBody toString: " + response.errorBody().source().readUtf8());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // baiduUserId has already saved the ids on success, so the next call to this
                    // method takes the stored-ids branch.
                    baiduPushDeviceRegist(context, "shilladfscn_baidu", baiduUserId, channelId,"","", responseListener);
                }

                @Override
                public void onfail(Call<BaiduUserIdVo> call, @NonNull Throwable t) {
                    DebugLog.pd("CallBackPushDeviceRegistCN :: fail");
                    // A transport failure of the id lookup also leads to registration with empty
                    // ids.
                    baiduPushDeviceRegist(context, "shilladfscn_baidu", "", "", "","",responseListener);
                }
            });
            // false: a registration request is on its way and responseListener will report it.
            return false;
        }
        else {
            // With both ids stored, the usual rule applies: skip when already registered
            // (returning true), otherwise register with the stored ids and return false.
            if (pushResist) {//단말기 등록성공
                //그냥 넘어간다.
                DebugLog.pd("CallBackPushDeviceRegistCN :: no need regist");
                return true;
            }
            baiduPushDeviceRegist(context, "shilladfscn_baidu", innerBaiduUserId, innerChannelId,"","", responseListener);
        }
        return false;
    }

    /**
     * Checks Korean, then Japanese, then English, and falls back to "zenridorCN", so any store
     * not matched is treated as the Chinese one. getStoreId uses a different order and a "KR"
     * fallback; keep the two in step when adding a store.
     */
    private static String getStoreCd() {
        OApplication application = OApplication.getInstance();
        if (application.checkKo()) {
            return "zenridorKR";
        }
        if (application.checkJp()) {
            return "zenridorJP";
        }
        if (application.checkEn()) {
            return "zenridorEN";
        }
        return "zenridorCN";
    }

    /**
     * Falls back to "KR" when there is no application instance or no check matches. CN is tested
     * first, so if checkCn and checkJp were both true the result would be "CN".
     */
    private static String getStoreId() {
        OApplication application = OApplication.getInstance();
        String storeId = "KR";
        if (application != null) {
            if (application.checkCn()) {
                storeId = "CN";
            } else if (application.checkEn()) {
                storeId = "EN";
            } else if (application.checkJp()) {
                storeId = "JP";
            }
        }
        return storeId;
    }

    /**
     * After an app update the device is registered again, so the push server learns the new
     * version: the registered flag is cleared when the version differs from the registered one.
     */
    public static void checkNewVersionUpdate(Context context) {
        // For example, a device registered under version name A now running version name B has its
        // flag cleared. On a fresh install the stored default "" never equals the version name, so
        // the flag is cleared too.
        if (!DeviceUtil.getAppVersionName(context).equals(ECPreferences.getValue(context, "PUSH_OLD_VERSION", ""))) {
            ECPreferences.put(context, "PUSH_IS_REGIST", false);
        }
    }

    /**
     * @return : 성공
     */
    public static boolean isResultSuccess(String status) {
        // A null status gives false, because the constant is the receiver of equals.
        return RESULT_SUCCESS.equals(status);
    }

    /**
     * DESC : Gate 웹 로그를 전송한다.
     * @param context
     * @param action
     * @param logData
     * @param tokenValue
     */
    public static void fnGateWebLog(Context context, String action, String logData, String tokenValue) {
        // This overload and the two below use RestClientCookie, built with the context, instead of
        // DefaultRestClient; the base URL is tokenValue plus "/".
        DefaultRestClient<ECRetrofitService> defaultRestClient = new RestClientCookie<>(context, tokenValue + "/");

        ECRetrofitService retrofitService = defaultRestClient.getClient(ECRetrofitService.class);
        // The response is ignored and failures are only logged, so callers get no result.
        retrofitService.fnGateWebLog(action, logData).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                t.printStackTrace();
                DebugLog.d("onFailure " + t.getMessage());

            }
        });
    }

    /**
     * DESC : Gate 웹 로그를 전송한다.
     * @param context
     * @param action
     * @param cloudfWebId
     * @param cloudfWebIpAddr
     * @param url
     * @param referer
     * @param kindofDevice
     * @param gateTp
     * @param tokenValue
     */

    public static void fnGateWebLog(Context context, String action, String cloudfWebId, String cloudfWebIpAddr, String url, String referer, String kindofDevice ,String gateTp, String tokenValue) {
        // Same client construction as the overload above.
        DefaultRestClient<ECRetrofitService> defaultRestClient = new RestClientCookie<>(context, tokenValue + "/");

        // getClient gets an extra true argument here, as in the exposure log and the VTO calls.
        ECRetrofitService retrofitService = defaultRestClient.getClient(ECRetrofitService.class, true);
        // Formatted when the method runs as 14 digits: year (four), month, day, hour on a 24-hour
        // clock, minute and second, from the device clock in its default time zone.
        String timeStamp = (new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Calendar.getInstance().getTime()));
        // ECUtil.getContextPath(context) goes first, then the caller's fields in order, then the
        // timestamp.
        retrofitService.fnGateWebLog(ECUtil.getContextPath(context), action, cloudfWebId, cloudfWebIpAddr, url, referer, kindofDevice ,gateTp, timeStamp).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                t.printStackTrace();
                DebugLog.d("onFailure " + t.getMessage());

            }
        });
    }

    /**
     * Same client, arguments and timestamp as the second fnGateWebLog overload; only the service
     * method differs.
     */
    public static void fnGateExposureWebLog(Context context, String action, String cloudfWebId, String cloudfWebIpAddr, String url, String referer, String kindofDevice ,String gateTp, String tokenValue) {
        DefaultRestClient<ECRetrofitService> defaultRestClient = new RestClientCookie<>(context, tokenValue + "/");

        ECRetrofitService retrofitService = defaultRestClient.getClient(ECRetrofitService.class, true);
        String timeStamp = (new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Calendar.getInstance().getTime()));
        // The response is ignored and failures are only logged.
        retrofitService.fnGateExposureWebLog(ECUtil.getContextPath(context), action, cloudfWebId, cloudfWebIpAddr, url, referer, kindofDevice ,gateTp, timeStamp).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                t.printStackTrace();
                DebugLog.d("onFailure " + t.getMessage());

            }
        });
    }

    /**
     * Fetches shade data for a product code and turns it into VtoColorItem objects, which are
     * delivered to the listener.
     */
    public static void fnSendGetColorList(String tokenValue, String upc, String shadesImgYn, VtoItemsListener listener) {

        DefaultRestClient<ECRetrofitService> defaultRestClient = new DefaultRestClient(tokenValue + "/");
        ECRetrofitService retrofitService = defaultRestClient.getClient(ECRetrofitService.class,true);

        // upc and shadesImgYn are sent as given.
        retrofitService.sendGetColorList(upc, shadesImgYn).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                // The list starts empty. A missing body, a non-success response or products that
                // fail to parse therefore deliver an empty list, while a transport failure
                // delivers null.
                ArrayList<VtoColorItem> colorList = new ArrayList<VtoColorItem>();
                JsonObject jsonObject = response.body();
                if (jsonObject != null) {
                    // Success is decided by VtoUtil.isSuccessResponse on the parsed body, not only
                    // by the HTTP status.
                    if (VtoUtil.isSuccessResponse(jsonObject)) {

                        JsonObject productObject = jsonObject.get("products").getAsJsonObject();
                        if (productObject != null) {
                            // The header fields are only logged. The separate try keeps a missing
                            // upc, category or brand from stopping the product loop.
                            try {
                                String upc = jsonObject.get("upc").getAsString();
                                String category = jsonObject.get("category").getAsString();
                                String brand = jsonObject.get("brand").getAsString();
                                Set<Map.Entry<String, JsonElement>> products = productObject.entrySet();
                                Logger.i("MAKE_UP", "Response Data :: upc="+upc+", category="+category+", brand="+brand+", product count="+products.size());
                            } catch (Exception e) {
                            }

                            // Each key of "products" is taken as a product number, and its value
                            // as an object holding colorNm and shadeArray.
                            for (Map.Entry<String, JsonElement> entry : productObject.entrySet()) {
                                // Per-entry try: a product with a missing or mistyped field is
                                // skipped, and the remaining products still parse.
                                try {
                                    String productNo = entry.getKey();
                                    JsonObject productInfo = entry.getValue().getAsJsonObject();
                                    String colorName =  productInfo.get("colorNm").getAsString();

                                    // Products with an empty colour name are left out of the list.
                                    if (!TextUtils.isEmpty(colorName)) {
                                        JsonArray shadeArray = productInfo.get("shadeArray").getAsJsonArray();
                                        // A product with an empty shade array is also left out.
                                        if (shadeArray != null && shadeArray.size() > 0) {
                                            // Only the first shade is used; any further shades are
                                            // ignored.
                                            JsonObject shadeInfo = shadeArray.get(0).getAsJsonObject();

                                            VtoColorItem vtoColorItem = new VtoColorItem(productNo, colorName);
                                            vtoColorItem.setColorAlpha(shadeInfo.get("color_a").getAsInt());
                                            vtoColorItem.setColorRed(shadeInfo.get("color_r").getAsInt());
                                            vtoColorItem.setColorGreen(shadeInfo.get("color_g").getAsInt());
                                            // When color_b is absent, the green value is used for
                                            // blue. For example, a=255, r=200, g=120 and no b
                                            // gives blue 120.
                                            vtoColorItem.setColorBlue(shadeInfo.has("color_b") ? shadeInfo.get("color_b").getAsInt() : shadeInfo.get("color_g").getAsInt());
                                            // intensity is optional; without it the item's amount
                                            // keeps whatever VtoColorItem starts with.
                                            if (shadeInfo.has("intensity")) {
                                                vtoColorItem.setAmount(shadeInfo.get("intensity").getAsFloat());
                                            }
                                            colorList.add(vtoColorItem);
                                        }
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Called once per response with the list, which may be empty; a null listener is
                // allowed.
                if (listener != null) {
                    listener.onReceiveItems(colorList);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (listener != null) {
                    // null rather than an empty list marks a transport failure.
                    listener.onReceiveItems(null);
                }
            }
        });

    }

    public static void fnSendVtoWebLog(String tokenValue, String eventId, String upc) {
        // Logging only. Event ids other than VTO_START and VTO_END are logged as a generic event
        // and are still sent below.
        try {
            if ("VTO_START".equals(eventId)) {
                Logger.i("MAKE_UP", "-------------------- VtoWebLog : Start Time");
            } else if ("VTO_END".equals(eventId)) {
                Logger.v("MAKE_UP", "-------------------- VtoWebLog : End Time");
            } else {
                //Start/End가 아닌 경우
                Logger.d("MAKE_UP", "-------------------- VtoWebLog : Use Event");
            }
        } catch (Exception e) {

        }


        // Base URL is tokenValue plus "/".
        DefaultRestClient<ECRetrofitService> defaultRestClient = new DefaultRestClient(tokenValue + "/");
        ECRetrofitService retrofitService = defaultRestClient.getClient(ECRetrofitService.class,true);

        // The response is ignored and a failure is only printed.
        retrofitService.sendVtoWebLog(eventId, upc).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                t.printStackTrace();
            }
        });

    }

    /**
     * Method: S3 Images Upload 한다.
     * @param url
     * @param partbody
     * @param path
     */

    public static void postFileToS3Proxy(String url, MultipartBody.Part partbody, String path) {
        // url is used as given, without the "/" that the other methods append.
        DefaultRestClient<DefaultPushtRestrofitService> defaultRestClient = new DefaultRestClient<>(url);
        DefaultPushtRestrofitService retrofitService = defaultRestClient.getClient(DefaultPushtRestrofitService.class);
        // path is sent with the multipart part. Success and failure are only logged, so the caller
        // gets no result.
        retrofitService.postS3Proxy(partbody, path).enqueue(new Callback<Void>() {

            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                DebugLog.d("Multipart upload response msg : ");
                if (response.isSuccessful()) {
                    DebugLog.d("Multipart upload response msg : " + response.body());
                } else {
                    DebugLog.d("Multipart upload failed");
                    DebugLog.d("ErrorBody toString: " + response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                Logger.d("proxy failed : ", t.getMessage());
            }
        });
    }

    /**
     * DESC : QQ플랫폼로그인 - AccessToken 요청
     * @param authCode 인가번호
     * @param callback
     */
    public static void getQQLoginAccessTokenResult(String authCode, final RetrofitCallbackListener<QQLoginVO> callback) {
        // Hard-coded base URL, independent of Constants_Url; authCode is sent as given.
        DefaultRestClient<ECRetrofitService> defaultRestClient = new DefaultRestClient<>("https://qq-login.dutyfree.example/");
        ECRetrofitService retrofitService = defaultRestClient.getClient(ECRetrofitService.class);
        retrofitService.getQQLoginAccessTokenResult(authCode).enqueue(new Callback<QQLoginVO>() {
            @Override
            public void onResponse(@NonNull Call<QQLoginVO> call, @NonNull Response<QQLoginVO> response) {
                // callback must be non-null; both paths call it directly.
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<QQLoginVO> call, @NonNull Throwable t) {
                callback.onfail(call, t);
            }
        });
    }

    public static void selectContentTranslateAgree(Context context, String userId, final RetrofitCallbackListener<SelectContentCopyAgreeVO> callback) {

        // The base URL joins the API server, "/" and ECUtil's context path for this context.
        DefaultRestClient<DefaultPushtRestrofitService> defaultRestClient = new DefaultRestClient<>(Constants_Url.API_SERVER + "/"+ECUtil.getContextPath(context));
        DefaultPushtRestrofitService retrofitService = defaultRestClient.getClient(DefaultPushtRestrofitService.class);
        // userId is sent as given; the response goes straight to the callback, which must be
        // non-null.
        retrofitService.getTranslateStatus(userId).enqueue(new Callback<SelectContentCopyAgreeVO>() {
            @Override
            public void onResponse(@NonNull Call<SelectContentCopyAgreeVO> call, @NonNull Response<SelectContentCopyAgreeVO> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<SelectContentCopyAgreeVO> call, @NonNull Throwable t) {
                callback.onfail(call, t);
            }
        });
    }

    /**
     * DESC : 콘텐츠 번역 동의 여부 수정
     * @param context
     * @param userId
     * @param tgtLangCd 언어코드
     * @param agreeFlag
     */
    public static void updateContentTranslateAgree( Context context, String userId, String tgtLangCd, String agreeFlag,final RetrofitCallbackListener<UpdateContentCopyAgreeVO> callback ){
        DefaultRestClient<DefaultPushtRestrofitService> defaultRestClient = new DefaultRestClient<>(Constants_Url.API_SERVER + "/"+ECUtil.getContextPath(context));
        DefaultPushtRestrofitService retrofitService = defaultRestClient.getClient(DefaultPushtRestrofitService.class);
        // The request body is a one-element array, for example
        // [{"userId":"u1","tgtLangCd":"<code>","agreeFlag":"<flag>"}].
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",userId);
        jsonObject.addProperty("tgtLangCd",tgtLangCd);
        jsonObject.addProperty("agreeFlag",agreeFlag);

        JsonArray jsonArray = new JsonArray();
        jsonArray.add(jsonObject);
        // The content type "application/json" is passed to the service method as an argument.
        retrofitService.setTranslateStatus("application/json",jsonArray).enqueue(new Callback<UpdateContentCopyAgreeVO>() {
            @Override
            public void onResponse(@NonNull Call<UpdateContentCopyAgreeVO> call, @NonNull Response<UpdateContentCopyAgreeVO> response) {
                // callback.onResponse runs only for a successful HTTP response with a body. An
                // error status or an empty body produces no callback, while a transport failure
                // goes to onfail.
                if(response.isSuccessful() && response.body() != null){
                    // Whether the status is "200" changes only the log line; the callback gets the
                    // response in both cases.
                    if(response.body().getStatusVO().getStatus().equals(RESULT_SUCCESS)){
                        DebugLog.d("updateTranslateAgree successful");
                    }else{
                        DebugLog.d("updateTranslateAgree fail : "+response.body().getStatusVO().getStatus());
                    }
                    callback.onResponse(call,response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<UpdateContentCopyAgreeVO> call, @NonNull Throwable t) {
                DebugLog.d("updateTranslateAgree failed : "+t.getMessage());
                // callback must be non-null here as well.
                callback.onfail(call,t);
            }
        });
    }
}
