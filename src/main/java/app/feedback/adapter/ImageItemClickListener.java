/*
 * Forwards a click on an image row to the LocalImageAdapter's item callback, with the row view and
 * the position captured at bind time; nothing happens while no callback is set.
 */
package app.feedback.adapter;

import android.view.View;


class ImageItemClickListener implements View.OnClickListener {
    final LocalImageAdapter owner;
    final int position;
    final LocalImageHolder holder;
    ImageItemClickListener(LocalImageAdapter owner,int position,LocalImageHolder holder){
        this.owner=owner;
        this.position=position;
        this.holder=holder;
    }

    @Override
    public void onClick(View view) {
        if (owner.itemClickCallback != null) {
            String path = owner.images.get(position);
            owner.itemClickCallback.onItemClick(holder.itemView, position);
        }
    }
}
