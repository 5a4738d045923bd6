/*
 * Receives the face schedule response, stores the teacher and student schedule lists on the
 * activity, picks one of them as the schedule to show, and then asks the activity to draw it.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.school.entity.gson.FaceScheduleBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class FaceScheduleDataCallback implements DataCallback {
    final FaceScheduleActivity activity;

    FaceScheduleDataCallback(FaceScheduleActivity faceScheduleActivity) {
        this.activity = faceScheduleActivity;
    }

    public void buildDataCallBack(BuildResponse response) {
        activity.hideLoadingView();
        List<FaceScheduleBean> scheduleList = (List<FaceScheduleBean>) response.getData();
        // Only the first bean is read, even if the response holds more than one.
        if (scheduleList != null && scheduleList.size() > 0) {
            FaceScheduleBean scheduleBean = scheduleList.get(0);
            activity.firstList = scheduleBean.getTeacherScheduleList();
            activity.secondList = scheduleBean.getStudentScheduleList();
            // A bound phone selects firstList (the teacher list); otherwise secondList (the
            // student list) is shown.
            if (SessionFacade.isPhoneBound()) {
                activity.scheduleList = activity.firstList;
            } else {
                activity.scheduleList = activity.secondList;
            }
        } else {
            // An empty or null result clears the shown schedule, but firstList and secondList keep
            // their earlier values; showSchedule still runs so the screen updates either way.
            activity.scheduleList = null;
        }
        activity.showSchedule();
    }
}
