/*
 * Acts on an opened push notification. It first reports the open to the server asynchronously,
 * then picks a screen from a target value in the bundle and asks NavigationManager to move there.
 * The report's callbacks only log and never affect navigation. decode is a standalone character
 * XOR helper.
 */
package app.common;

import android.content.Context;
import android.os.Bundle;

import com.melrorix.dfs.ec.common.BR;
import com.melrorix.dfs.ec.common.ECUtil;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixnodex.common.retrofit.RetrofitUtil;
import ixnodex.common.retrofit.vo.ResultVO;
import ixnodex.common.setting.DebugLog;
import ixnodex.osd.common.activity.NavigationManager;

public class PushHandler {

    public static void handlePushPayload(Bundle bundle, Context context) {
        // Reads the two push sequence values from the bundle with decoded defaults. The
        // confirmation is enqueued before navigation, so navigation never waits for it.
        confirmPush(bundle.getString(PathStrings.decode(""), ResponseData.xorDecode("")), bundle.getString(PathStrings.decode(""), ResponseData.xorDecode("")), context);
        String target = bundle.getString(PathStrings.decode(""), ResponseData.xorDecode(""));
        // An empty target goes to the main screen. The first named match ignores case, while the
        // later ones compare exactly. Any unmatched target also goes to main, with the flag set
        // only by the final comparison.
        if (ECUtil.isEmpty(target)) {
            NavigationManager.moveMainFromPush(context, bundle, true);
        } else if (PathStrings.decode("").equalsIgnoreCase(target)) {
            NavigationManager.moveSRewardsFromPush(context, bundle, true);
        } else if (ResponseData.xorDecode("").equals(target)) {
            NavigationManager.moveCsFromPush(context, bundle, true);
        } else {
            boolean equals = PathStrings.decode("").equals(target);
            NavigationManager.moveMainFromPush(context, bundle, equals);
        }
    }

    private static void confirmPush(String pushSeq, String pushMobileSeq, Context context) {
        // Without a push sequence, no request is made at all.
        if (!ECUtil.isEmpty(pushSeq)) {
            RetrofitUtil.pushOpenConfirm(context, pushSeq, pushMobileSeq, ResponseData.xorDecode("")).enqueue(new Callback<ResultVO>() {
                @Override
                public void onFailure(Call<ResultVO> call, Throwable th) {
                    DebugLog.d(new StringBuilder().insert(0, BR.decode("")).append(th.getMessage()).toString());
                    th.printStackTrace();
                }

                @Override
                public void onResponse(Call<ResultVO> call, Response<ResultVO> response) {
                    // Successful responses are logged with their result code and message. For a
                    // non-success response the errorBody is read instead, and an IOException while
                    // reading it is only printed.
                    if (response.isSuccessful()) {
                        ResultVO resultVO = response.body();
                        DebugLog.d(new StringBuilder().insert(0, BR.decode("")).append(resultVO.toString()).toString());
                        if (NavigationHelper.decodeXorString("").equals(response.body().getResultCode())) {
                            DebugLog.d(BR.decode(""));
                            return;
                        }
                        DebugLog.d(new StringBuilder().insert(0, BR.decode("")).append(response.body().getResultCode()).toString());
                        DebugLog.d(new StringBuilder().insert(0, NavigationHelper.decodeXorString("")).append(response.body().getResultMsg()).toString());
                        return;
                    }
                    try {
                        DebugLog.d(new StringBuilder().insert(0, NavigationHelper.decodeXorString("")).append(response.errorBody().source().readUtf8()).toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // XORs the characters from the end, alternating the two masks
    public static String decode(String str) {
        // Masks alternate from the last character backwards. Length 3 uses 0x74, 0x47, 0x74 at
        // indices 2, 1, 0, and length 4 uses 0x47 at index 0. Empty input gives an empty string.
        int length = str.length();
        char[] cArr = new char[length];
        int i = length - 1;
        while (i >= 0) {
            cArr[i] = (char) (str.charAt(i) ^ 0x74);
            int i2 = i - 1;
            if (i2 < 0) {
                break;
            }
            i = i2 - 1;
            cArr[i2] = (char) (str.charAt(i2) ^ 0x47);
        }
        return new String(cArr);
    }
}
