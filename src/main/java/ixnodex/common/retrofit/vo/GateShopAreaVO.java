/*
 * Holds one shopping area as Gson parses it from JSON: index, name, sort order, store id, and the
 * icoLine and icoSort values. Setters and getters are plain field access, except that the two
 * string getters turn null into an empty string, and toString relies on that. Instances sort by
 * shopping area sort order alone through compareTo, so a list of them can be ordered with
 * Collections.sort.
 */
package ixnodex.common.retrofit.vo;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public class GateShopAreaVO implements Comparable<GateShopAreaVO> {
    @SerializedName("icoLine")
    private int icoLine;

    @SerializedName("icoSort")
    private int icoSort;
    @SerializedName("shoppingAreaIndex")
    private int shoppingAreaIndex;

    @SerializedName("shoppingAreaName")
    private String shoppingAreaName;

    /**
     * The JSON key spells Sortorder with a lowercase o, so this annotation decides which key fills
     * the field, not the field name. Changing the key string breaks parsing, while renaming the
     * field does not.
     */
    @SerializedName("shoppingAreaSortorder")
    private int shoppingAreaSortOrder;
    @SerializedName("storeId")
    private String storeId;

    public void setShoppingAreaName(String shoppingAreaName) {
        this.shoppingAreaName = shoppingAreaName;
    }

    public void setIcoLine(int icoLine) {
        this.icoLine = icoLine;
    }

    public void setIcoSort(int icoSort) {
        this.icoSort = icoSort;
    }

    public void setShoppingAreaIndex(int shoppingAreaIndex) {
        this.shoppingAreaIndex = shoppingAreaIndex;
    }

    public void setShoppingAreaSortOrder(int shoppingAreaSortOrder) {
        this.shoppingAreaSortOrder = shoppingAreaSortOrder;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getIcoLine() {
        return icoLine;
    }

    public int getIcoSort() {
        return icoSort;
    }

    public int getShoppingAreaIndex() {
        return shoppingAreaIndex;
    }

    @NonNull
    public String getShoppingAreaName() {
        // A missing key or a JSON null leaves the field null, so returning an empty string lets
        // callers and toString use the value without a null check.
        return shoppingAreaName == null ? "" : shoppingAreaName;
    }

    public int getShoppingAreaSortOrder() {
        return shoppingAreaSortOrder;
    }

    @NonNull
    public String getStoreId() {
        return storeId == null ? "" : storeId;
    }

    @Override
    @NotNull
    public String toString() {
        return "GateShopAreaVO{" +
                "shoppingAreaIndex='" + getShoppingAreaIndex() + '\'' +
                ", shoppingAreaSortOrder='" + getShoppingAreaSortOrder() + '\'' +
                ", storeId='" + getStoreId() + '\'' +
                ", shoppingAreaName='" + getShoppingAreaName() + '\'' +
                ", icoLine='" + getIcoLine() + '\'' +
                ", icoSort='" + getIcoSort() + '\'' +
                '}';
    }

    @Override
    public int compareTo(GateShopAreaVO another) {
        // Orders ascending by sort order only: sort orders 3 and 5 give -1, so 3 comes first.
        // Equal sort orders give 0 whatever the other fields hold. A null argument throws
        // NullPointerException on this call.
        int anotherSortOrder = another.getShoppingAreaSortOrder();
        int thisSortOrder = getShoppingAreaSortOrder();

        if (thisSortOrder < anotherSortOrder) {
            return -1;
        } else if (thisSortOrder > anotherSortOrder) {
            return 1;
        } else {
            return 0;
        }
    }
}
