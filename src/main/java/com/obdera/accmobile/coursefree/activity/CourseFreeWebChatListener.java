/*
 * Logs the click and opens ChatWebActivity from CoureFreeWebActivity. The launch carries a "from"
 * extra with the value "form_coursefree".
 */
package com.obdera.accmobile.coursefree.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;

class CourseFreeWebChatListener implements View.OnClickListener {

    private final CoureFreeWebActivity activity;

    CourseFreeWebChatListener(CoureFreeWebActivity coureFreeWebActivity) {
        this.activity = coureFreeWebActivity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        Intent intent = new Intent(activity, ChatWebActivity.class);
        intent.putExtra("from", "form_coursefree");
        activity.startActivity(intent);
    }
}
