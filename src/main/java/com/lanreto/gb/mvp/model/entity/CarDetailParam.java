/*
 * One name/value pair, optionally flagged to show a header with its own headText.
 */
package com.lanreto.gb.mvp.model.entity;

public class CarDetailParam {
    private String name;
    private String value;
    private String headText;
    private boolean isShowHeader;


    /**
     * Leaves headText null and isShowHeader false, so these rows carry no header data until
     * setHeadText and setShowHeader(true) are called.
     */
    public CarDetailParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getHeadText() {
        return headText;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowHeader() {
        return isShowHeader;
    }

    public void setHeadText(String headText) {
        this.headText = headText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowHeader(boolean showHeader) {
        isShowHeader = showHeader;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
