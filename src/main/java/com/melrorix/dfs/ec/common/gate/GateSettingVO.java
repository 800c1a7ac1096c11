/*
 * Holds one gate setting: an image resource id, a display name and an integer gate type, set
 * through the three-argument constructor or the setters.
 */
package com.melrorix.dfs.ec.common.gate;

public class GateSettingVO {
    int imgResId ;
    String name ;
    int gateType;

    /**
     * All fields keep their Java defaults (0 and null) until the setters are called.
     */
    public GateSettingVO() {
    }

    public int getGateType() {
        return gateType;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getName() {
        return name;
    }

    public void setGateType(int gateType) {
        this.gateType = gateType;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GateSettingVO(int imgResId , String name , int gateType){
        this.imgResId = imgResId;
        this.name = name;
        this.gateType = gateType;
    }

}
