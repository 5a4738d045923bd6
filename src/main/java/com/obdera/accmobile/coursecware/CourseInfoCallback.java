/*
 * Handles the class-info response for StudyTabFragment. It takes the first item of the result and
 * stops if the host activity is finishing or destroyed. When the item's code is 1, it stores the
 * course code as the fragment's tabIndex.
 */
package com.obdera.accmobile.coursecware;

import android.app.Activity;
import android.os.Build;

import com.obdera.accmobile.faq.reponse.LiveGroupGetClassInfoResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class CourseInfoCallback implements DataCallback {
    @Override
    public void buildDataCallBack(BuildResponse result) {
        // Null or empty data leaves tabIndex unchanged.
        if (result.getData() != null && result.getData().size() > 0) {
            LiveGroupGetClassInfoResponse info = (LiveGroupGetClassInfoResponse) result.getData().get(0);
            Activity activity = fragment.getActivity();
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check
            // isFinishing alone; a null activity does not stop the update.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                    return;
                }
            } else {
                if (activity != null && activity.isFinishing()) {
                    return;
                }
            }
            if (info != null && info.getCode() == 1) {
                fragment.tabIndex = info.getCourseCode();
            }
        }
    }

    final StudyTabFragment fragment;

    CourseInfoCallback(StudyTabFragment fragment) {
        this.fragment = fragment;
    }
}
