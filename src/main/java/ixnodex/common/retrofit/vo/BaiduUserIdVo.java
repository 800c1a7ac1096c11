/*
 * Adds two ids read from the JSON keys baiduid and channelid to ResultVO's code and message; both
 * getters return null when a key is absent.
 */
package ixnodex.common.retrofit.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped Baidu id answer of the push server: the user and channel ids of this device.
 */
public class BaiduUserIdVo extends ResultVO {
    @SerializedName("baiduid")
    private String baiduid;

    @SerializedName("channelid")
    private String channelid;

    public String getBaiduid() {
        return baiduid;
    }

    public String getChannelid() {
        return channelid;
    }
}
