/*
 * The common base for list items; itemType starts at 0 and tells a multi-type adapter which layout
 * to use.
 */
package com.dl.topw.small.widget.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseItemBean implements MultiItemEntity {
    protected int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
