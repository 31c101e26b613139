/*
 * Each entry carries an image address, a title and a wallType, and is tagged item type 1 on its
 * BaseItemBean base when constructed; the page list itself has a getter only.
 */
package com.dl.topw.small.widget.bean;

import java.io.Serializable;
import java.util.List;

/** One page of wallpapers of a tab, as api/wallpaper/list sends it. */
public class StaticWallListBean {
    private List<StaticWallListDetailBean> data;

    public List<StaticWallListDetailBean> getData() {
        return data;
    }

    /**
     * Serializable because StaticWallPreviewAct receives a whole entry through the EXTRA_BEAN
     * intent extra.
     */
    public static class StaticWallListDetailBean extends BaseItemBean implements Serializable {
        private String img;
        private String title;
        private int wallType;

        public StaticWallListDetailBean() {
            setItemType(1);
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public int getWallType() {
            return wallType;
        }
    }
}
