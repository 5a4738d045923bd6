/*
 * A Picasso callback for banner posters: on success the adapter's current poster view is stretched
 * to fill with FIT_XY. On failure it is centered and shows the qrcode drawable instead.
 */
package com.obdera.accmobile.adapter2;

import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.squareup.picasso.Callback;

class PosterLoadCallback implements Callback {
    final BannerPagerAdapter owner;

    PosterLoadCallback(BannerPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onError() {
        owner.poster.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        owner.poster.setImageResource(R.drawable.qrcode);
    }

    @Override
    public void onSuccess() {
        owner.poster.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
