/*
 * A heading row in a mixed list, with the fixed type 8888 and a title that is set at construction
 * and never changes.
 */
package com.dl.topw.small.widget.bean;

public class ListTitleBean extends BaseItemBean {
    public static final int TITLE_ITEM_TYPE = 8888;
    private final String title;

    public ListTitleBean(String title) {
        this.title = title;
        itemType = TITLE_ITEM_TYPE;
    }

    public String getTitle() {
        return title;
    }
}
