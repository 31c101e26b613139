/*
 * The callbacks WallPaperPresenter makes on the main thread, one data method and one
 * end-of-refresh method for each kind.
 */
package app.common;

import com.dl.topw.small.widget.bean.WallPaperDataList;

public interface WallPaperView extends BaseView {
    void hideStaticRefresh();

    void hideDynamicRefresh();

    void setStaticData(WallPaperDataList list);

    void setDynamicData(WallPaperDataList list);
}
