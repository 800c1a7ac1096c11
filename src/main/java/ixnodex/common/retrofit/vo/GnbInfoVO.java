/*
 * Pairs each GNB list with its own date: the date getters turn an absent key into an empty string,
 * but the list getters return null as read.
 */
package ixnodex.common.retrofit.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped GNB answer: the menu and header lists, each with the date of its data (the cache
 * key).
 */
public class GnbInfoVO {
    @SerializedName("gnbMenuDate")
    private String gnbMenuDate;

    @SerializedName("gnbMenuList")
    private List<GnbInfoMenu> gnbMenuList;

    @SerializedName("gnbHeaderDate")
    private String gnbHeaderDate;

    @SerializedName("gnbHeaderList")
    private List<GnbInfoHeader> gnbHeaderList;

    public String getGnbMenuDate() {
        return gnbMenuDate == null ? "" : gnbMenuDate;
    }

    public List<GnbInfoMenu> getGnbMenuList() {
        // No empty-list fallback here, unlike the gate answer, so callers must check for null.
        return gnbMenuList;
    }

    public String getGnbHeaderDate() {
        return gnbHeaderDate == null ? "" : gnbHeaderDate;
    }

    public List<GnbInfoHeader> getGnbHeaderList() {
        return gnbHeaderList;
    }
}
