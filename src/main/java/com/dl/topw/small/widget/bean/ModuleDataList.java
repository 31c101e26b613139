/*
 * Holds a list of entries, each a title with a categoryOneId; the fields have getters but no
 * setters, so data stays null unless something outside fills it.
 */
package com.dl.topw.small.widget.bean;

import java.io.Serializable;
import java.util.List;

public class ModuleDataList {
    private List<ModuleDataDetailList> data;

    public List<ModuleDataDetailList> getData() {
        return data;
    }

    public static class ModuleDataDetailList implements Serializable {
        private String title;
        private String categoryOneId;

        public String getTitle() {
            return title;
        }

        public String getCategoryOneId() {
            return categoryOneId;
        }
    }
}
