/*
 * Holds one gate page for the pager: a drawable id, a type string that separates admin-supplied
 * images from app-bundled ones, and an optional banner URL.
 */
package com.melrorix.dfs.ec.common.gate;

public class GatePageViewVO {
    private int img ;
    private String type ; // 상품 상세페이지 등으로 넘길 때, 관리자에서 내려 받은 이미지인지 , App에서 갖고있는 이미지인지 구분하는 값
    private String bannerURL; // 배너 Url

    /**
     * With the no-argument constructor, img is 0 and both strings are null until the setters run.
     */
    public GatePageViewVO() {
    }

    /**
     * bannerURL stays null with this constructor, and getBannerURL returns it unchanged.
     */
    public GatePageViewVO(int img, String type){
        this.img = img;
        this.type = type;
    }

    public GatePageViewVO(int img, String type, String bannerURL){
        this.img = img;
        this.type = type;
        this.bannerURL = bannerURL;
    }

    public String getBannerURL() {
        return bannerURL;
    }

    public int getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public void setBannerURL(String bannerURL) {
        this.bannerURL = bannerURL;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GatePageViewVO{" +
                "img=" + img +
                ", type='" + type + '\'' +
                ", bannerURL='" + bannerURL + '\'' +
                '}';
    }
}
