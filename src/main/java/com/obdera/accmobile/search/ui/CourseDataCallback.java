/*
 * Handles each course search response for CourseSearchFragment. It hides the loading view and
 * appends the course list from the first result bean to courses. It builds a CourseAdapter the
 * first time courses arrive and refreshes it afterwards. A page with fewer than 10 courses stops
 * further paging. When the accumulated list is still empty, failed and empty responses both show
 * the empty message; once rows exist, they remain on screen.
 */
package com.obdera.accmobile.search.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.CourseAdapter;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

class CourseDataCallback implements DataCallback {
    final CourseSearchFragment fragment;

    CourseDataCallback(CourseSearchFragment courseSearchFragment) {
        fragment = courseSearchFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        fragment.hideLoadingView();
        fragment.recyclerView.a(0);
        // A failed request returns here without changing the load-more state. The message appears
        // only when no course has loaded yet.
        if (!buildResponse.getSuccess()) {
            if (fragment.courses.size() == 0) {
                fragment.showMessage(fragment.getHostContext().getResources().getString(R.string.bbs_empty));
            }

            return;
        }
        // Only the first SearchInfoBean is consulted, through its course list.
        List<SearchInfoBean> list = buildResponse.getData();
        if (list != null && list.size() > 0) {
            SearchInfoBean bean = list.get(0);
            if (bean != null) {
                if (bean.getAppcourseListBean() != null && bean.getAppcourseListBean().size() > 0) {
                    fragment.courses.addAll(bean.getAppcourseListBean());
                    // The adapter and its LRecyclerViewAdapter wrapper are created once. Courses
                    // appended by later pages are shown via notifyDataSetChanged.
                    if (fragment.adapter == null) {
                        fragment.adapter = new CourseAdapter(fragment.courses);
                        fragment.adapter.setCardName("课程");
                        LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(fragment.adapter);
                        fragment.recyclerView.setAdapter(recyclerViewAdapter);
                    } else {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.recyclerView.setLoadMoreEnabled(true);
                }
            }
            // A short page ends paging. For example, 9 courses sets no-more and disables load
            // more, while 10 keeps load more on. An empty list is also short (0 < 10); a null list
            // skips this check.
            if (bean != null && bean.getAppcourseListBean() != null && bean.getAppcourseListBean().size() < 10) {
                fragment.recyclerView.setNoMore(true);
                fragment.recyclerView.setLoadMoreEnabled(false);
            }
            if (fragment.courses.size() == 0) {
                fragment.showMessage(fragment.getHostContext().getResources().getString(R.string.bbs_empty));
            }

        } else if (fragment.courses.size() == 0) {
            fragment.showMessage(fragment.getHostContext().getResources().getString(R.string.bbs_empty));
        }
    }
}
