/*
 * Records the click and asks the picture-adding fragment to run loadShareImage.
 */
package com.obdera.accmobile.jijiao.ui.addpic;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PicAddSubmitListener implements View.OnClickListener {
    final AddPicFragment fragment;

    PicAddSubmitListener(AddPicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        fragment.loadShareImage();
    }
}
