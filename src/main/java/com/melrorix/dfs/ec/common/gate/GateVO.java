/*
 * Holds one gate service icon. Every value is fixed at construction except selected, which
 * setSelected changes.
 */
package com.melrorix.dfs.ec.common.gate;

/**
 * A gate service icon: its image (resource or URL), name, gate type, service type, link and
 * whether it is the selected one.
 */
public class GateVO {
    /**
     * Fields have package access, so other classes in the gate package can read them without the
     * getters.
     */
    int imgResId;
    String imgUrl;
    String name;
    int gateType;
    String type;
    String urlLink;
    /**
     * Starts false; only setSelected changes it.
     */
    boolean selected;

    /**
     * Either imgResId or imgUrl may carry the picture; the constructor does not check which one is
     * set.
     */
    public GateVO(int imgResId, String imgUrl, String name, int gateType, String type, String urlLink) {
        this.imgResId = imgResId;
        this.imgUrl = imgUrl;
        this.name = name;
        this.gateType = gateType;
        this.type = type;
        this.urlLink = urlLink;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public int getGateType() {
        return gateType;
    }

    public String getType() {
        return type;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
