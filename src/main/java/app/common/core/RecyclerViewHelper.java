/*
 * A stateless static helper, so any screen's list can use it.
 */
package app.common.core;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class RecyclerViewHelper {
    /** Shows the list's load-more footer and calls the listener when the list is scrolled to its end. */
    public static void bindLoadMore(SwipeRecyclerView recyclerView, SwipeRecyclerView.LoadMoreListener listener) {
        // useDefaultLoadMore installs the library's standard footer as the load-more view.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(listener);
    }
}
