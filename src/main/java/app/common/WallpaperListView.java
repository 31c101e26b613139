/*
 * Screen contract extending BaseView: toggle a loading state and show wallpaper items, with a
 * reset flag.
 */
package app.common;

import com.dl.topw.small.widget.bean.StaticWallListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface WallpaperListView extends BaseView {

    void setLoading(boolean flag);

    void showWallpapers(@NotNull List<? extends StaticWallListBean.StaticWallListDetailBean> list, boolean reset);
}
