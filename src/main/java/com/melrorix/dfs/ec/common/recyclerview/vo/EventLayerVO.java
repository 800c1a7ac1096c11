/*
 * Immutable holder of seven strings for one event or benefit entry; the constructor takes them in
 * field order and the getters return them unchanged.
 */
package com.melrorix.dfs.ec.common.recyclerview.vo;

/** One entry of the event or today's-benefit layer, as the page sends it. */
public class EventLayerVO {
    private String title1;
    private String title2;
    private String subTitle1;
    private String subTitle2;
    /**
     * Kept as text as received; nothing here parses it.
     */
    private String date;
    private String link;
    /**
     * Colour kept as text; turning it into a colour value is left to whoever reads it.
     */
    private String textColor;

    /**
     * No value is checked, so any of them may be null.
     */
    public EventLayerVO(String title1, String title2, String subTitle1, String subTitle2, String date, String link, String textColor) {
        this.title1 = title1;
        this.title2 = title2;
        this.subTitle1 = subTitle1;
        this.subTitle2 = subTitle2;
        this.date = date;
        this.link = link;
        this.textColor = textColor;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getSubTitle1() {
        return subTitle1;
    }

    public String getSubTitle2() {
        return subTitle2;
    }

    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    public String getTextColor() {
        return textColor;
    }
}
