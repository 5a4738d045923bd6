/*
 * Load-more hook for the subject list. When online it marks the fragment as loading more and
 * fetches the page that currentPage names; when offline it only logs.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class SubjectLoadMoreListener implements OnLoadMoreListener {

    final HomeNewCourseSubjectFragment fragment;

    SubjectLoadMoreListener(HomeNewCourseSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        Logger.debug(fragment.logTag, "onLoadMore start");
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            // The flag must be set before loadSubjects so that the new observer's onSubscribe
            // skips the full-screen loading placeholder.
            fragment.isLoadingMore = true;
            fragment.loadSubjects();
        }
    }
}
