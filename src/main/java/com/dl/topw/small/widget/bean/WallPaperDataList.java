/*
 * Holds a list of tabs, each a title and an id; WallPagerListFragment receives one tab as a
 * Serializable argument, shows its title and requests wallpaper pages by its id.
 */
package com.dl.topw.small.widget.bean;

import java.io.Serializable;
import java.util.List;

/** The wallpaper tabs of one kind (static or dynamic), as api/wallpaper/tabs sends them. */
public class WallPaperDataList {
    private List<WallPaperDataDetailList> data;

    public List<WallPaperDataDetailList> getData() {
        return data;
    }

    public static class WallPaperDataDetailList implements Serializable {
        private String title;
        private String id;

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }
    }
}
