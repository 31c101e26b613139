/*
 * Wraps the size-type holder that WidgetHistoryAct builds as type p + 1 for pager position p and
 * passes to each history page as a Serializable argument.
 */
package com.dl.topw.small.widget.bean;

import java.io.Serializable;

public class WidgetHistoryDataList {

    /** One tab of the widget history: a size type, 1 (smallest) to 5. */
    public static class WidgetHistoryDetailList implements Serializable {
        private final int type;

        public WidgetHistoryDetailList(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
