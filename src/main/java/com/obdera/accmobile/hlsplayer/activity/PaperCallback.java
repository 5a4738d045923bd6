package com.obdera.accmobile.hlsplayer.activity;

import java.util.List;

/**
 * Callback for CoursePaperActivity. Neither method changes the activity.
 */
class PaperCallback implements e.e.h.a.b.b_2 {

    final CoursePaperActivity activity;

    PaperCallback(CoursePaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List<e.e.h.a.a.b_2> timeNodes) {
    }

    @Override
    public void a(e.e.h.a.j_2 paperException) {
    }
}
