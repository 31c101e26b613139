/*
 * Holds the cached app list that CachedAppsLoader reads, along with the app item type that lists
 * and adapters bind. Each item extends BaseItemBean, so it can sit in the same lists as other item
 * types.
 */
package com.dl.topw.small.widget.bean;

import java.util.List;

/** The cached list of launchable apps (name and package; the icon is loaded anew). */
public class IconDetailItemBean {
    /**
     * Stays null until it is set or filled in by deserialization.
     */
    private List<IconImgDetailBean> iconImg;

    public List<IconImgDetailBean> getIconImg() {
        return iconImg;
    }

    public void setIconImg(List<IconImgDetailBean> iconImg) {
        this.iconImg = iconImg;
    }

    public static class IconImgDetailBean extends BaseItemBean {
        private String name;
        private String packageName;
        /** The icon as a Base64 PNG. */
        private String resource;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getResource() {
            return resource;
        }

        /**
         * CachedAppsLoader sets this from the freshly loaded icon before the item is shown.
         */
        public void setResource(String resource) {
            this.resource = resource;
        }
    }
}
