/*
 * TokenRequestTask subclass whose execute sends the major-list request with a MajorCallback. It
 * keeps the owning LoadCourseAndRecordService so the callback can reach its flags and log tag.
 */
package com.obdera.accmobile.app.service;

import com.obdera.accmobile.course.request3.MajorRequest;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.framework.config.RequestType;

import app.session.TokenRequestTask;

class MajorLoader extends TokenRequestTask {

    final LoadCourseAndRecordService service;

    MajorLoader(LoadCourseAndRecordService loadCourseAndRecordService) {
        service = loadCourseAndRecordService;
    }

    @Override
    public void execute() {
        // 载入主修课程列表
        RequestType type = CourseRequestType.MAJOR_LIST;
        MajorRequest req = new MajorRequest(type, new MajorCallback(this));
        req.execute();
    }
}
