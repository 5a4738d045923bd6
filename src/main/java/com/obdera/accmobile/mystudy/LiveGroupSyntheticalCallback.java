/*
 * Receives the group data requested by loadBindQrCode. If a first item exists and the holder's
 * activity is alive, it passes that item and the activity to ClassGroupUtil.handleGroupResponse.
 */
package com.obdera.accmobile.mystudy;

import android.app.Activity;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.faq.reponse.LiveGroupGetSyntheticaltResponse;
import com.obdera.accmobile.personal.util.ClassGroupUtil;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class LiveGroupSyntheticalCallback implements DataCallback {
    final CourseHeaderHolder holder;

    LiveGroupSyntheticalCallback(CourseHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getData() == null || response.getData().size() <= 0) {
            return;
        }
        // Only the first item of the data list is used.
        LiveGroupGetSyntheticaltResponse result = (LiveGroupGetSyntheticaltResponse) response.getData().get(0);
        Activity activity = (Activity) holder.context;
        if (EbookUtils.isActivityDead(activity)) {
            return;
        }
        ClassGroupUtil.handleGroupResponse(activity,result);
    }
}
