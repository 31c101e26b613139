/*
 * One text colour choice for the widget editor: the colour string is fixed and must be one
 * Color.parseColor accepts, because WidgetEditAct parses it; the drawable may be set later.
 */
package com.dl.topw.small.widget.bean;

import android.graphics.drawable.Drawable;

public class WidgetTextColorDetailBean extends BaseItemBean {
    private final String color;
    private Drawable bitmap;

    public WidgetTextColorDetailBean(String color) {
        this.color = color;
        setItemType(1);
    }

    public String getColor() {
        return color;
    }

    public Drawable getBitmap() {
        return bitmap;
    }

    public void setBitmap(Drawable bitmap) {
        this.bitmap = bitmap;
    }
}
