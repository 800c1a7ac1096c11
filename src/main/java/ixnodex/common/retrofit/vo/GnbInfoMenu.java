/*
 * Holds one GNB menu entry as Gson reads it, returning title and link as sent, possibly null.
 */
package ixnodex.common.retrofit.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped GNB menu entry of the gnbMenuInfo answer. Its natural order is gnbSortOrder.
 */
public class GnbInfoMenu implements Comparable<GnbInfoMenu> {
    @SerializedName("gnbSortOrder")
    private int gnbSortOrder;

    @SerializedName("menuTitle")
    private String menuTitle;

    @SerializedName("urlLink")
    private String urlLink;

    public int getGnbSortOrder() {
        return gnbSortOrder;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public String getUrlLink() {
        return urlLink;
    }

    @Override
    public int compareTo(GnbInfoMenu another) {
        // Ascending by gnbSortOrder; a missing order reads as 0, so orders 2, absent, 5 sort to
        // absent, 2, 5.
        return Integer.compare(gnbSortOrder, another.getGnbSortOrder());
    }
}
