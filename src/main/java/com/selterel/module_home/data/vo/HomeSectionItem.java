/*
 * One entry of a home section, holding an index, text, a link, and a width and height, each stored
 * and returned unchanged.
 */
package com.selterel.module_home.data.vo;

public class HomeSectionItem {

    private int index;
    private String text;
    private String link;
    /**
     * width and height default to 0 until set and are not checked or scaled here.
     */
    private int width;
    private int height;

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
