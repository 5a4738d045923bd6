/*
 * Removes the image at the bound position from the adapter's list, then redraws every row with
 * notifyDataSetChanged.
 */
package app.feedback.adapter;

import android.view.View;

class ImageRemoveListener implements View.OnClickListener {
    final LocalImageAdapter owner;
    final int position;
    ImageRemoveListener(LocalImageAdapter owner, int position){
        this.owner=owner;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        owner.images.remove(position);
        owner.notifyDataSetChanged();
    }
}
