/*
 * Sets the scale type of a grid card's image once Picasso finishes: a loaded picture is stretched
 * to fill the view, while a failed load shows the error drawable centred inside it. The scale type
 * stays on the view until the next callback changes it.
 */
package com.obdera.accmobile.adapter2;

import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.squareup.picasso.Callback;

class CourseMessageImageCallback implements Callback {
    final CourseMessageGridAdapter owner;
    final CourseMessageGridAdapter.CourseMessageGridViewHolder holder;

    CourseMessageImageCallback(
            CourseMessageGridAdapter owner, CourseMessageGridAdapter.CourseMessageGridViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onError() {
        holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.image.setImageResource(R.drawable.ic_home_images_error);
    }

    @Override
    public void onSuccess() {
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
