/*
 * Starts a drag on long press inside a LevelViewHolder's level grid, only in edit mode for the
 * recommended type, and vibrates through the owner's Activity; plain taps do nothing.
 */
package com.obdera.accmobile.home.recommend;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.home.recycler.RecyclerItemClickListener;
import com.obdera.accmobile.home.utils.VibrationHelper;

class DragStartCallback extends RecyclerItemClickListener {
    final LevelViewHolder owner;

    DragStartCallback(LevelViewHolder owner, RecyclerView recyclerView) {
        super(recyclerView);
        this.owner = owner;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onItemLongPress(RecyclerView.ViewHolder holder) {
        // Only recommended levels can be reordered while editing; the trailing item is not draggable.
        if (this.owner.typeBean != null && this.owner.typeBean.isRecom()
                && this.owner.typeBean.getLevelBeanList() != null && this.owner.editable
                && holder.getLayoutPosition() != this.owner.typeBean.getLevelBeanList().size()) {
            this.owner.dragHelper.startDrag(holder);
            // The owner's context must be an Activity for this cast to succeed.
            VibrationHelper.vibrate((Activity) this.owner.context, 70L);
        }
    }
}
