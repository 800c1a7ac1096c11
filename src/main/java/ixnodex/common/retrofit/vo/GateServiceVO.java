/*
 * Gson fills five fields from the answer; the string getters turn null into an empty string, so
 * display code can use them directly, and lists of services sort by serviceIndex.
 */
package ixnodex.common.retrofit.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped gate service of the gatePageInfo answer: a service (platform) shown on a gate area
 * ("GATE LEFT", "GATE RIGHT", "NO GATE" ...). Its natural order is the service index.
 */
public class GateServiceVO implements Comparable<GateServiceVO> {
    @SerializedName("serviceIndex")
    private int serviceIndex;

    @SerializedName("shoppingAreaName")
    private String shoppingAreaName;

    @SerializedName("platformName")
    private String platformName;

    @SerializedName("urlLink")
    private String urlLink;

    @SerializedName("icoImg")
    private String icoImg;

    /**
     * Unannotated, so Gson maps it by its field name; otherwise it holds 0 until setDefaultIcon
     * stores a value.
     */
    private int defaultIcon;

    public int getServiceIndex() {
        return serviceIndex;
    }

    public String getShoppingAreaName() {
        return shoppingAreaName == null ? "" : shoppingAreaName;
    }

    public String getPlatformName() {
        return platformName == null ? "" : platformName;
    }

    public String getUrlLink() {
        return urlLink == null ? "" : urlLink;
    }

    public String getIcoImg() {
        return icoImg == null ? "" : icoImg;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    @Override
    public String toString() {
        // Uses the getters, so absent strings print as empty.
        return "GateServiceVO{serviceIndex=" + serviceIndex + ", shoppingAreaName='" + getShoppingAreaName() + "', platformName='" + getPlatformName() +
                "', urlLink='" + getUrlLink() + "', icoImg='" + getIcoImg() + "'}";
    }

    @Override
    public int compareTo(GateServiceVO another) {
        // Integer.compare cannot overflow as subtraction could; indexes 3, 1, 2 sort to 1, 2, 3,
        // and a missing index reads as 0.
        return Integer.compare(serviceIndex, another.getServiceIndex());
    }
}
