/*
 * Mutable holder for one menu entry. It can be filled field by field after the no-argument
 * constructor, or built in one call with the three-argument constructor. No field is checked, so
 * text and link stay null until they are set.
 */
package com.melrorix.dfs.ec.common.data;

/**
 * One entry of the GNB (header) menu: its position in the menu, its title and the page it opens.
 */
public class GnbMenuItem {
    private int position;
    private String text;
    private String link;

    public GnbMenuItem() {
    }

    public GnbMenuItem(int position, String text, String link) {
        this.position = position;
        this.text = text;
        this.link = link;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
