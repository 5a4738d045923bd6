package com.obdera.accmobile.home.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag-to-reorder for a grid or list: a drag started by the host (ItemTouchHelper.startDrag) moves
 * the item in the adapter, and when it is dropped the refresh listener is told so the new order can
 * be saved. Swiping is off.
 */
public class ItemTouchSupport extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter adapter;
    private DataRefreshListener refreshListener;

    public ItemTouchSupport(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    public void setDataRefreshListener(DataRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        adapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags are started by the host, which decides which items may move.
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (refreshListener != null) {
            refreshListener.onDataRefresh();
        }
    }

    /** The adapter side: moves an item and removes one. */
    public interface ItemTouchAdapter {
        void onMove(int fromPosition, int toPosition);

        void onItemDismiss(int position);
    }

    /** Told when a dragged item has been dropped. */
    public interface DataRefreshListener {
        void onDataRefresh();
    }
}
