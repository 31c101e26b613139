/*
 * Holds widget entries with a preview image, title, state number and ad flag, all read-only here;
 * WidgetEditAct receives one as JSON and uses its preImg, title and itemType.
 */
package com.dl.topw.small.widget.bean;

import java.util.List;

public class WidgetTabListBean {
    private List<WidgetTabItemBean> data;

    public List<WidgetTabItemBean> getData() {
        return data;
    }

    public static class WidgetTabItemBean extends BaseItemBean {
        private String preImg;
        private String title;
        private int state;
        private boolean ad;

        public String getPreImg() {
            return preImg;
        }

        public String getTitle() {
            return title;
        }

        public int getState() {
            return state;
        }

        public boolean isAd() {
            return ad;
        }
    }
}
