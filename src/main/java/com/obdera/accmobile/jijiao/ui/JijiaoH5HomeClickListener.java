/*
 * Records the click, then opens ContinueEduHomeActivity with a plain intent that carries no
 * extras; JijiaoH5Activity itself is not finished.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/** Click listener: opens ContinueEduHomeActivity */
class JijiaoH5HomeClickListener implements View.OnClickListener {
    final JijiaoH5Activity activity;
    JijiaoH5HomeClickListener(JijiaoH5Activity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = new Intent(activity, ContinueEduHomeActivity.class);
        activity.startActivity(intent);
    }
}
