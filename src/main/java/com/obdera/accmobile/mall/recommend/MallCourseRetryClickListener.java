/*
 * On a tap, repeats the course request with the holder's course type and channel plus the second
 * category id read afresh from preferences. If any of the three is empty, the whole section is
 * hidden instead.
 */
package com.obdera.accmobile.mall.recommend;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.common.AppPreferences;

class MallCourseRetryClickListener implements View.OnClickListener {
    final MallCourseViewHolder owner;

    MallCourseRetryClickListener(MallCourseViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Records the click before any early return.
        ClickTracker.onClick(v);
        String courseSecCategoryId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
        if (TextUtils.isEmpty(owner.courseTypeId) || TextUtils.isEmpty(courseSecCategoryId) || TextUtils.isEmpty(owner.navChannel)) {
            owner.hideContent();
            return;
        }
        owner.requestCourses(owner.courseTypeId, courseSecCategoryId, owner.navChannel);
    }
}
