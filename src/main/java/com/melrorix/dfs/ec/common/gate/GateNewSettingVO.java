/*
 * Holds one entry of a gate settings or language/location popup: an image resource id, an optional
 * image URL, a display name, a checked flag, a type string, an integer typeValue and an optional
 * link. The seven constructors fill different subsets of these fields. Unset ints stay 0, unset
 * strings stay null, and checked is false unless a constructor is given it. The getters for imgUrl
 * and urlLink turn null into an empty string, so bound views never receive null for those two
 * fields.
 */
package com.melrorix.dfs.ec.common.gate;

import androidx.annotation.NonNull;

import com.melrorix.dfs.ec.common.R;

// xml binding 을 위해 getter 메서드를 그대로 변수명과 매핑함
public class GateNewSettingVO {
    private int img;
    private String imgUrl;
    private String name; // 언어 설정 팝업에서는 국가명을 반환함
    private boolean checked;
    private String type;

    //GateLanguageActivity 에서 화폐 값 저장 (ko , en , cn 값)
    private int typeValue;
    private String urlLink;
    /**
     * type, imgUrl and urlLink stay null with this constructor; typeValue stays 0.
     */
    public GateNewSettingVO(int img, String name, boolean checked){
        this.img = img;
        this.name = name;
        this.checked = checked;
    }
    public GateNewSettingVO(int img, String name){
        this.img = img;
        this.name = name ;
        this.checked = false ;
    }
    /**
     * typeValue stays 0 here; only type is added to the checked variant.
     */
    public GateNewSettingVO(int img, String name , boolean checked, String type){
        this.img = img;
        this.name = name;
        this.checked = checked;
        this.type = type ;
    }
    public GateNewSettingVO(int img, String name , int typeValue, String type){
        this.img = img;
        this.name = name;
        this.checked = false;
        this.typeValue = typeValue;
        this.type = type ;
    }
    public GateNewSettingVO(int img, String name , int typeValue){
        this.img = img;
        this.name = name;
        this.checked = false;
        this.typeValue = typeValue;
    }
    /**
     * type is not set here and stays null, while imgUrl and urlLink keep whatever is passed,
     * including null.
     */
    public GateNewSettingVO(String name, int typeValue, String imgUrl, int img, String urlLink){
        this.img = img;
        this.imgUrl = imgUrl;
        this.name = name;
        this.checked = false;
        this.urlLink = urlLink;
        this.typeValue = typeValue;
    }

    /**
     * Defaults the image to the Korea location drawable and both strings to empty, so only name
     * and typeValue vary.
     */
    public GateNewSettingVO(String name, int typeValue){
        this.img = R.drawable.gate_location_korea;
        this.imgUrl = "";
        this.name = name;
        this.checked = false;
        this.urlLink = "";
        this.typeValue = typeValue;
    }

    public int getImg() {
        return img;
    }

    @NonNull
    public String getImgUrl() {
        // A null imgUrl is reported as "" to match the @NonNull contract.
        return imgUrl == null ? "" : imgUrl;
    }

    /**
     * May return null, unlike getImgUrl and getUrlLink.
     */
    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }
    public String getType(){ return type ; }
    public int getTypeValue(){ return typeValue; }
    @NonNull
    public String getUrlLink() { return urlLink == null ? "" : urlLink; }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

    @Override
    public String toString() {
        // imgUrl is printed raw and can show "null", while urlLink goes through getUrlLink and
        // shows empty instead.
        return "GateNewSettingVO{" +
                "img=" + img +
                ", imgUrl='" + imgUrl + '\'' +
                ", name='" + name + '\'' +
                ", checked=" + checked +
                ", type=" + type +
                ", typeValue=" + typeValue +
                ", urlLink=" + getUrlLink() +
                '}';
    }
}
