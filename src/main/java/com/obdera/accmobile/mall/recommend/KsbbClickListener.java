/*
 * Retry click handler for a MallGridViewHolder. After logging the click it needs the holder's
 * courseTypeId and navChannel plus the stored second-level category id. If any of the three is
 * empty it hides the section; otherwise it asks the holder to request the courses with them.
 */
package com.obdera.accmobile.mall.recommend;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.common.AppPreferences;

class KsbbClickListener implements View.OnClickListener {

    final MallGridViewHolder holder;

    KsbbClickListener(MallGridViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        String secCategoryId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
        /*如果eduid为空 不访问网络，隐藏当前布局*/
        if (TextUtils.isEmpty(holder.courseTypeId) || TextUtils.isEmpty(secCategoryId) || TextUtils.isEmpty(holder.navChannel)) {
            holder.hideContent();
            return;
        }
        holder.requestCourses(holder.courseTypeId, AppPreferences.getInstance().getTutorshipCourseSecCategoryId(), holder.navChannel);
    }
}
