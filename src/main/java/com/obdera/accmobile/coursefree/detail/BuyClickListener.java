/*
 * Handles taps on the buy area of a course title card: it logs the click, reports a "购买" button
 * event through the owning TitleItemHolder, then chooses an action from the Double 11 pay status
 * of that holder's courseFree.
 */
package com.obdera.accmobile.coursefree.detail;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.personal.activity.MyDouble11Activity;

import org.simple.eventbus.EventBus;

class BuyClickListener implements View.OnClickListener {

    final TitleItemHolder owner;

    BuyClickListener(TitleItemHolder titleItemHolder) {
        this.owner = titleItemHolder;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.reportButtonClick("购买");
        // Status 2 ignores the tap. Status 3 opens the Double 11 page. Any other value posts the
        // course on the default EventBus under the "course_buy_btn" tag.
        switch (owner.courseFree.getDouble11PayStatus()) {
            case 2:
                // do nothing
                break;
            case 3:
                MyDouble11Activity.launch(owner.context, null);
                break;
            default:
                EventBus.getDefault().post(owner.courseFree, "course_buy_btn");
                break;

        }

    }
}
