/*
 * Holds one GNB header entry as Gson reads it: the type, image and link strings from the keys
 * type, icoImg and urlLink, each null when absent.
 */
package ixnodex.common.retrofit.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped GNB header entry of the gnbMenuInfo answer: a header image of one type and its link.
 */
public class GnbInfoHeader {
    @SerializedName("type")
    private String type;

    @SerializedName("icoImg")
    private String icoImg;

    @SerializedName("urlLink")
    private String urlLink;

    public String getType() {
        return type;
    }

    public String getIcoImg() {
        return icoImg;
    }

    public String getUrlLink() {
        return urlLink;
    }
}
