/*
 * Retry click handler for the guess-like section. After logging the click it needs both the stored
 * edu id and the mall uuid. If either is empty the section is hidden; otherwise the holder
 * requests the course list again with both values.
 */
package com.obdera.accmobile.mall.recommend;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.common.AppPreferences;

class GuessLikeClickListener implements View.OnClickListener {

    final GuessLikeHolder holder;

    GuessLikeClickListener(GuessLikeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        String eduId = AppPreferences.getInstance().getTutorshipCourseEduId();
        String bdpUuid = AppPreferences.getInstance().getMallBdpUuid();
        /*如果eduid为空 不访问网络，隐藏当前布局*/
        if (TextUtils.isEmpty(eduId) || TextUtils.isEmpty(bdpUuid)) {
            holder.hideContent();
            return;
        }
        holder.loadFromNetwork(eduId, bdpUuid);
    }
}
