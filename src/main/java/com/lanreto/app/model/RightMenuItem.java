/*
 * Mutable menu entry pairing display text, a type string and an arbitrary value with a selection
 * flag. The constructor sets all four, and each has a getter and a setter.
 */
package com.lanreto.app.model;

/**
 * 右侧菜单项
 */
public class RightMenuItem {
    private String itemText; //菜单Item的文字标题
    private String itemType; //菜单Item的类型
    private Object itemValue; //菜单Item的值

    private boolean isSelected;

    public RightMenuItem(String text, String type, Object value, boolean isSelected) {
        this.itemText = text;
        this.itemType = type;
        this.itemValue = value;
        this.isSelected = isSelected;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String text) {
        this.itemText = text;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String type) {
        this.itemType = type;
    }

    /**
     * Typed as Object, so callers must cast it according to itemType or their own knowledge.
     */
    public Object getItemValue() {
        return itemValue;
    }

    public void setItemValue(Object value) {
        this.itemValue = value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
    }

}
