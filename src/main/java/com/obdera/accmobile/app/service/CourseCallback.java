/*
 * Completion callback for the purchased-subject request. It logs only on a successful response but
 * marks courseDone in every case, a null response included, and then asks the service whether it
 * can stop.
 */
package com.obdera.accmobile.app.service;

import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class CourseCallback implements DataCallback {

    final LoadCourseAndRecordService service;

    CourseCallback(LoadCourseAndRecordService loadCourseAndRecordService) {
        service = loadCourseAndRecordService;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response != null && response.getSuccess()) {
            Logger.info(service.tag, "更新已购课程成功");
        }
        service.courseDone = true;
        service.checkAllLoaded();
    }
}
