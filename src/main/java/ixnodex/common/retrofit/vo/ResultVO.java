/*
 * Base of the push server answers; subclasses inherit both Gson-filled fields and the getters,
 * which return null when a key is absent.
 */
package ixnodex.common.retrofit.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped answer of the push server: its result code ("200" is success) and message.
 */
public class ResultVO {
    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("resultMsg")
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    @Override
    public String toString() {
        // getSimpleName prints the subclass, e.g. QQLoginVO{resultCode='200', ...}.
        return getClass().getSimpleName() + "{resultCode='" + resultCode + "', resultMsg='" + resultMsg + "'}";
    }
}
