/*
 * Confirm button of the live-group dialog. It dismisses holder.selectedClass by appending its edu
 * ID and a comma to the session cookie, removing it from the list and updating the marquee.
 * showMarquee filters out the stored IDs on the next load.
 */
package com.obdera.accmobile.mystudy;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.personal.bean.LiveGroupEvent;

import org.simple.eventbus.EventBus;

class LiveGroupConfirmClickListener implements View.OnClickListener {
    final CourseHeaderHolder holder;

    LiveGroupConfirmClickListener(CourseHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // Does nothing unless the list is non-empty and a class is selected.
        if (holder.classList != null && holder.classList.size() > 0 && holder.selectedClass != null) {
            String sessionID = SessionFacade.getSessionCookie();
            // Example: for edu ID 34 a cookie of "12," becomes "12,34,", the comma format
            // showMarquee splits.
            SessionFacade.setCookie(sessionID + holder.selectedClass.getCourseEduID() + ",");
            // Removal uses the bean's equals and drops the first match.
            holder.classList.remove(holder.selectedClass);
            if (holder.classList == null || holder.classList.size() <= 0) {
                holder.marqueeView.stopFlipping();
                EventBus.getDefault().post(new LiveGroupEvent(false), "livegroup_isvisible");
            } else {
                if (holder.classList.size() == 1) {
                    holder.marqueeView.stopFlipping();
                } else {
                    holder.marqueeView.startFlipping();
                }
            }
            // The data is pushed after flipping is set, including when the list is now empty.
            holder.marqueeFactory.updateData(holder.classList);
        }
    }
}
