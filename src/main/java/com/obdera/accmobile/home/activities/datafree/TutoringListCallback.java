/*
 * Handles the course list reply for DataFreeActivity. After checking the activity is still alive,
 * a reply with code 1 and at least one course is stored in courseEduList and signalled with what
 * 300. Any other reply posts what 400, and null or empty data posts nothing.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.os.Build;
import android.os.Message;

import com.obdera.accmobile.faq.reponse.TutoringListResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class TutoringListCallback implements DataCallback {
    final DataFreeActivity activity;

    TutoringListCallback(DataFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getData() != null && response.getData().size() > 0) {
            TutoringListResponse tutoringListResponse = (TutoringListResponse) response.getData().get(0);
            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            } else if (activity.isFinishing()) {
                return;
            }
            // Once code is 1, getCourseEduList must not return null, or size() throws here.
            if (tutoringListResponse != null && tutoringListResponse.getCode() == 1 && tutoringListResponse.getCourseEduList().size() > 0) {
                activity.courseEduList = tutoringListResponse.getCourseEduList();
                Message message = activity.handler.obtainMessage();
                message.what = 300;
                activity.handler.sendMessage(message);
                return;
            }
            Message message = activity.handler.obtainMessage();
            message.what = 400;
            activity.handler.sendMessage(message);
        }
    }
}
