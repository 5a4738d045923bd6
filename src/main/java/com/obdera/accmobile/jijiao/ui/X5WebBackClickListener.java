/*
 * Back-button listener for X5JSNewWebActivity. Once the page has loaded (isLoaded), it returns to
 * SubjectActivity, passing the web screen's region when there is one, and finishes the web screen.
 * Before the page has loaded, it opens ContinueEduHomeActivity and leaves the web screen open.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class X5WebBackClickListener implements View.OnClickListener {
    final X5JSNewWebActivity activity;

    X5WebBackClickListener(X5JSNewWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        System.out.println("ret = =====================" + activity.isLoaded);
        if (activity.isLoaded) {
            Intent intent = new Intent(activity, SubjectActivity.class);
            // The region is passed on so that SubjectActivity uses it directly instead of looking
            // it up by area id.
            if (activity.region != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("region", activity.region);
                intent.putExtras(bundle);
            }
            activity.startActivity(intent);
            activity.overridePendingTransition(2130772039, 2130772040);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, ContinueEduHomeActivity.class);
            activity.startActivity(intent);
        }
    }
}
