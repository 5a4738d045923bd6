/*
 * Routes the agreement request result: a successful response with a non-empty data list goes to
 * handleAgreementResult, while a null response, a failed one, or an empty or null list all fall
 * back to loadCachedAgreement.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class CourseDetailDataCallback implements DataCallback {
    final CourseDetailActivity activity;

    CourseDetailDataCallback(CourseDetailActivity activity) { this.activity = activity; }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (null != buildResponse && buildResponse.getSuccess()) {
            List list = buildResponse.getData();
            if (list != null && list.size() > 0) {
                activity.handleAgreementResult(list);
            } else {
                activity.loadCachedAgreement();
            }
        } else {
            activity.loadCachedAgreement();
        }
    }
}
