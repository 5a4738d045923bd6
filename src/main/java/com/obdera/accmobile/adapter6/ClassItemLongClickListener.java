/*
 * Long-click handler for ClassListAdapter2 rows that passes the holder's item view and layout
 * position to the adapter's itemListener.
 */
package com.obdera.accmobile.adapter6;

import android.view.View;

class ClassItemLongClickListener implements View.OnLongClickListener {

    final ClassListAdapter2 adapter;
    final ClassListAdapter2.ClassViewHolder holder;

    ClassItemLongClickListener(ClassListAdapter2 classListAdapter2, ClassListAdapter2.ClassViewHolder classViewHolder) {
        this.adapter = classListAdapter2;
        this.holder = classViewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        int adapterPosition = this.holder.getLayoutPosition();
        this.adapter.itemListener.onItemLongClick(this.holder.itemView, adapterPosition);
        // Returning false marks the long press as not consumed, so Android can still run its
        // default long-press handling and deliver the click on release.
        return false;
    }
}
