/*
 * Closes the pick dialog, then opens the system image picker through the dialog's host Activity,
 * which receives the result.
 */
package com.obdera.accmobile.shopping.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 从相册选择点击
 */
class AlbumClickListener implements View.OnClickListener {
    final ImagePickDialog owner;

    AlbumClickListener(ImagePickDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.dismiss();
        owner.pickFromAlbum();
    }
}
