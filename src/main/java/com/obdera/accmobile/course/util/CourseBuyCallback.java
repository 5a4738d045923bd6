/*
 * Handles the result of the subject-list refresh request: it logs a debug line when the response
 * exists and reports success, and does nothing for null or failed responses.
 */
package com.obdera.accmobile.course.util;

import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

final class CourseBuyCallback implements DataCallback {

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (buildResponse != null && buildResponse.getSuccess()) {
            Logger.debug("accmobile_log", CourseRefresher.TAG + "buildDataCallBack: 更新已购课程成功");
        }
    }
}
