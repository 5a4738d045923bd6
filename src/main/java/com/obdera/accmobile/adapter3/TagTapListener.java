package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TagTapListener implements View.OnClickListener {
    final ImageRowAdapter owner;

    TagTapListener(ImageRowAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (null != owner.listener) {
            // The clicked view's tag must be a non-null Integer. It is unboxed and passed to
            // onRowClick.
            owner.listener.onRowClick((Integer) v.getTag());
        }
    }
}
