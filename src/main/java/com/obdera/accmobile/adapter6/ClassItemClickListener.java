/*
 * Click handler for ClassListAdapter2 rows that passes the holder's item view and layout position
 * to the adapter's itemListener.
 */
package com.obdera.accmobile.adapter6;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ClassItemClickListener implements View.OnClickListener {

    final ClassListAdapter2 adapter;
    final ClassListAdapter2.ClassViewHolder holder;

    ClassItemClickListener(ClassListAdapter2 classListAdapter2, ClassListAdapter2.ClassViewHolder classViewHolder) {
        this.adapter = classListAdapter2;
        this.holder = classViewHolder;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The position is read from the holder when the click happens, not stored at bind time, so
        // it follows the row if items move.
        int adapterPosition = this.holder.getLayoutPosition();
        this.adapter.itemListener.onItemClick(this.holder.itemView, adapterPosition);
    }
}
