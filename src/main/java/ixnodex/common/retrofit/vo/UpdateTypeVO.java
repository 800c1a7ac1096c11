/*
 * Keeps the three answer strings exactly as Gson reads them, with no defaults, so a getter returns
 * null when its key is absent and a caller comparing the update type with FORCE_UPDATE has to
 * allow for that.
 */
package ixnodex.common.retrofit.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped update check answer: the result code ("0000" is success), the version in the market
 * and the update type (FORCE_UPDATE, RECOMMEND_UPDATE or another).
 */
public class UpdateTypeVO {
    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("marketVersion")
    private String marketVersion;

    @SerializedName("updateType")
    private String updateType;

    public String getResultCode() {
        return resultCode;
    }

    public String getMarketVersion() {
        return marketVersion;
    }

    public String getUpdateType() {
        return updateType;
    }

    @Override
    public String toString() {
        // Prints missing keys as null.
        return "UpdateTypeVO{resultCode='" + resultCode + "', marketVersion='" + marketVersion + "', updateType='" + updateType + "'}";
    }
}
