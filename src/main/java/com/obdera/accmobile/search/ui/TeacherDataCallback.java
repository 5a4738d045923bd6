/*
 * Processes each teacher-search response for SearchTeacherFragment. It ends the list's loading
 * state and appends the page's teachers to the fragment's teacherList. It builds the adapter on
 * the first page with results and notifies it on later pages, and switches off load-more once a
 * short page arrives. Failures and empty pages show the empty view only while no teacher has been
 * loaded yet.
 */
package com.obdera.accmobile.search.ui;

import com.obdera.accmobile.search.adapter.SearchTeacherAdapter;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

class TeacherDataCallback implements DataCallback {
    final SearchTeacherFragment fragment;

    TeacherDataCallback(SearchTeacherFragment searchTeacherFragment) {
        this.fragment = searchTeacherFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        fragment.hideLoadingView();
        fragment.recyclerView.refreshComplete(0);

        if (!response.getSuccess()) {
            if (fragment.teacherList.size() == 0) {
                fragment.showEmpty();
            }
            return;
        }
        List<SearchInfoBean> list = (List<SearchInfoBean>) response.getData();
        // A null or empty data list is treated the same as a bean with no teachers.
        SearchInfoBean searchInfoBean = list == null || list.size() <= 0 ? null : list.get(0);

        if (searchInfoBean == null || searchInfoBean.getTeacherList() == null
                || searchInfoBean.getTeacherList().size() <= 0) {
            if (fragment.teacherList.size() == 0) {
                fragment.showEmpty();
            }
            return;
        }
        fragment.teacherList.addAll(searchInfoBean.getTeacherList());
        if (fragment.teacherAdapter == null) {
            fragment.teacherAdapter = new SearchTeacherAdapter(fragment.teacherList);
            // The adapter gets a fixed keyword here rather than the fragment's search keyword.
            fragment.teacherAdapter.setKeyWord("名师");
            LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(fragment.teacherAdapter);
            fragment.recyclerView.setAdapter(lRecyclerViewAdapter);
        } else {
            fragment.teacherAdapter.notifyDataSetChanged();
        }
        fragment.recyclerView.setLoadMoreEnabled(true);
        // A page with fewer than 10 teachers, for example 7, marks the end: the footer switches to
        // its no-more state and load-more is disabled.
        if (searchInfoBean != null&&searchInfoBean.getTeacherList().size()<10) {
            fragment.recyclerView
                    .setNoMore(true);
            fragment.recyclerView.setLoadMoreEnabled(false);
        }
        if (fragment.teacherList.size()==0) {
            fragment.showEmpty();
        }
    }
}
