/*
 * Retry handler on the subject list's error placeholder. When online it calls loadSubjects again
 * with whatever currentPage holds; when offline it shows a no-network toast and sends nothing.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class SubjectRetryClickListener implements View.OnClickListener {

    final HomeNewCourseSubjectFragment fragment;

    SubjectRetryClickListener(HomeNewCourseSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            // isLoadingMore is not touched here, so the loading placeholder appears only if that
            // flag is already false.
            fragment.loadSubjects();
        } else {
            ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.no_network));
        }
    }
}
