/*
 * Back-button click handler for InstrutionActivity: records the click with EventTracker, finishes
 * the activity, then plays the right_silde exit animation with no enter animation.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

/*
*返回监听listener
 */
class InstructionBackListener implements View.OnClickListener {
 InstructionBackListener(InstrutionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
        this.activity.overridePendingTransition(0, R.anim.right_silde);
    }

    final InstrutionActivity activity;
}
