/*
 * Completion callback for the major-list request. It picks a log message by whether the returned
 * list has a non-null first entry. Whatever the data, it then marks majorDone on the owning
 * LoadCourseAndRecordService and calls checkAllLoaded.
 */
package com.obdera.accmobile.app.service;

import com.obdera.accmobile.course.entity.Major;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class MajorCallback implements DataCallback<Major> {

    final MajorLoader loader;

    MajorCallback(MajorLoader majorLoader) {
        loader = majorLoader;
    }

    @Override
    public void buildDataCallBack(BuildResponse<Major> response) {
        String msg;
        if (response.getData() != null && response.getData().size() > 0 && response.getData().get(0) != null) {
            msg = "";
        } else {
            msg = "";
        }
        Logger.info(loader.service.tag, msg);
        loader.service.majorDone = true;
        loader.service.checkAllLoaded();
    }

}
