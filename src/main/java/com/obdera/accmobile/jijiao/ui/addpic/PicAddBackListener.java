/*
 * Records the click and forwards it as a back press to the activity hosting the picture-adding
 * fragment.
 */
package com.obdera.accmobile.jijiao.ui.addpic;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PicAddBackListener implements View.OnClickListener {
    final AddPicFragment fragment;

    PicAddBackListener(AddPicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        fragment.getActivity().onBackPressed();
    }
}
