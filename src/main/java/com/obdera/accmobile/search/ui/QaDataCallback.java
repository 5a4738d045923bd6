/*
 * Handles each question-search response for QuestionSearchFragment, appending the page's questions
 * and teachers to the fragment's shared lists and refreshing its list. The first page that yields
 * any items builds a SearchResultFactory and a QaTypeAdapter over those lists. Later pages update
 * the factory and notify the adapter. Failures and empty pages show the empty message only while
 * nothing has loaded yet, so a failed later page leaves earlier results on screen.
 */
package com.obdera.accmobile.search.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.QaTypeAdapter;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.accmobile.search.holder.SearchResultFactory;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ListUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

class QaDataCallback implements DataCallback {
    final QuestionSearchFragment fragment;

    QaDataCallback(QuestionSearchFragment questionSearchFragment) {
        this.fragment = questionSearchFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        fragment.hideLoadingView();
        // Ends the list's loading state on every response, success or failure.
        fragment.recyclerView.refreshComplete(0);

        if (!response.getSuccess()) {
            if (fragment.questions.size() + fragment.teachers.size() == 0) {
                fragment.showMessage(fragment.getHostActivity().getResources().getString(R.string.search_empty_message));
            }
            return;
        }

        List<SearchInfoBean> list = (List<SearchInfoBean>) response.getData();
        if (list == null || list.size() <= 0) {
            if (fragment.questions.size() + fragment.teachers.size() == 0) {
                fragment.showMessage(fragment.getHostActivity().getResources().getString(R.string.search_empty_message));
            }
            return;
        }

        // Only the first bean of the response is read; any further entries are ignored.
        SearchInfoBean searchInfoBean = list.get(0);
        if (searchInfoBean != null && searchInfoBean.getQaquestionList() != null) {
            fragment.questions.addAll(searchInfoBean.getQaquestionList());
        }
        if (searchInfoBean != null && searchInfoBean.getQateacherList() != null) {
            fragment.teachers.addAll(searchInfoBean.getQateacherList());
        }

        if (fragment.questions.size() + fragment.teachers.size() == 0) {
            fragment.showMessage(fragment.getHostActivity().getResources().getString(R.string.search_empty_message));
            return;
        }
        // A null adapter marks the first non-empty page; after that the same adapter and factory
        // are reused.
        if (fragment.adapter == null) {
            fragment.dataSource = new SearchResultFactory(fragment.questions, fragment.teachers);
            fragment.adapter = new QaTypeAdapter(fragment.getActivity(), fragment.tabs, fragment.dataSource);
            LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(fragment.adapter);
            fragment.recyclerView.setAdapter(lRecyclerViewAdapter);
        } else {
            fragment.dataSource.updateData(fragment.questions, fragment.teachers);
            fragment.adapter.notifyDataSetChanged();
        }
        // A page with fewer than 10 items across both lists, for example 6 questions and 3
        // teachers, is treated as the last page and flags the list as having no more data.
        if (searchInfoBean != null&&((ListUtil.size(searchInfoBean.getQaquestionList())+ListUtil.size(searchInfoBean.getQateacherList()))<10)) {
            fragment.recyclerView.setNoMore(true);
            fragment.recyclerView.setLoadMoreEnabled(false);

        }
        fragment.recyclerView.setLoadMoreEnabled(true);
    }
}
