/*
 * Describes one gate banner, filled either by Gson from JSON or by the constructor. The binding
 * classes read getImg and getPk. A nonzero img draws a drawable into the app image, and pk names
 * the banner file to decode.
 */
package com.melrorix.dfs.ec.common.gate;

import com.google.gson.annotations.SerializedName;

/**
 * A gate page banner: either from the admin (its key, area code, image URL and link; the image is
 * downloaded to the adminBanner folder under its key) or built into the app (a drawable).
 */
public class GatePageAdminViewVO {
    /**
     * Has no SerializedName, so JSON fills it only under the key img; otherwise it stays 0, and
     * the binding then skips the app image.
     */
    private int img;

    @SerializedName("type")
    private String type;

    @SerializedName("shoppingAreaCode")
    private String shoppingAreaCode;

    @SerializedName("pk")
    private String pk;

    @SerializedName("useYn")
    private String useYn;

    @SerializedName("androidBannerImg")
    private String androidBannerImg;

    @SerializedName("urlLink")
    private String urlLink;

    /**
     * androidBannerImg and urlLink are not set here, so a banner built this way returns null for
     * both.
     */
    public GatePageAdminViewVO(int img, String type, String shoppingAreaCode, String pk, String useYn) {
        this.img = img;
        this.type = type;
        this.shoppingAreaCode = shoppingAreaCode;
        this.pk = pk;
        this.useYn = useYn;
    }

    public int getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getShoppingAreaCode() {
        return shoppingAreaCode;
    }

    public String getPk() {
        return pk;
    }

    public String getAndroidBannerImg() {
        return androidBannerImg;
    }

    public String getUrlLink() {
        return urlLink;
    }

    @Override
    public String toString() {
        // Leaves out img, type and useYn.
        return "GatePageAdminViewVO{pk='" + pk + "', shoppingAreaCode='" + shoppingAreaCode + "', androidBannerImg='" + androidBannerImg + "', urlLink='" + urlLink + "'}";
    }
}
