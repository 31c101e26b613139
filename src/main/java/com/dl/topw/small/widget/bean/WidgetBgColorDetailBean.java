/*
 * An immutable background choice for the widget editor with item type 1, whose colorType
 * WidgetEditAct turns into a background resource through BgColorResources.
 */
package com.dl.topw.small.widget.bean;

public class WidgetBgColorDetailBean extends BaseItemBean {
    private final int colorType;

    public WidgetBgColorDetailBean(int colorType) {
        this.colorType = colorType;
        setItemType(1);
    }

    public int getColorType() {
        return colorType;
    }
}
