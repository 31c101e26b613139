/*
 * Keeps all saved widgets as one JSON array string in PrefsStore under STORE_KEY. loadAll parses
 * that string, starting from an empty array when nothing is stored; save reads the whole list,
 * appends itself and writes everything back, so entries are never merged or replaced and saving
 * the same widget twice stores it twice.
 */
package com.dl.topw.small.widget.widget.config;

import app.common.AppUtils;
import app.common.PrefsStore;

import com.dl.topw.small.widget.bean.BaseItemBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A saved widget: its image, title, colours; itemType is its size type. Kept on the device as a JSON list. */
public class BaseConfig extends BaseItemBean {
    private static final String STORE_KEY = "widget_configs";

    public String image;
    public String title;
    public int bgColorType;
    public String textColor;

    public BaseConfig(String image, String title, int sizeType, int bgColorType, String textColor) {
        this.image = image;
        this.title = title;
        this.bgColorType = bgColorType;
        this.textColor = textColor;
        setItemType(sizeType);
    }

    public static List<BaseConfig> loadAll() {
        // Arrays.asList is fixed-size; the ArrayList copy is what lets save add to it.
        return new ArrayList<>(Arrays.asList(AppUtils.fromJson(PrefsStore.getString(STORE_KEY, "[]"), BaseConfig[].class)));
    }

    public void save() {
        List<BaseConfig> all = loadAll();
        all.add(this);
        PrefsStore.putString(STORE_KEY, AppUtils.toJson(all), 0);
    }
}
