/*
 * A list placeholder for an ad, with type 9999 for multi-type adapters; its NativeAdNode is
 * created on the first get.
 */
package com.dl.topw.small.widget.bean;

import com.dl.stub.ad.NativeAdNode;

public class AdItemBean extends BaseItemBean {
    public static final int AD_ITEM_TYPE = 9999;
    private NativeAdNode adNode;

    public AdItemBean() {
        itemType = AD_ITEM_TYPE;
    }

    public NativeAdNode getAdNode() {
        if (adNode == null) adNode = new NativeAdNode();
        return adNode;
    }
}
