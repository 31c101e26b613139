/*
 * Two queries returning, for a RecyclerView view holder, int direction flags for drag and swipe.
 */
package app.common;

import androidx.recyclerview.widget.RecyclerView;

public interface DragSwipeCallback {
    int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
