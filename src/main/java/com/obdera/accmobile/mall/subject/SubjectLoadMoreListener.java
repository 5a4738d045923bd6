/*
 * Loads the next page of MallSubjectDetailFragment when the list reaches its end. It clears
 * hasLoaded so SubjectObserver appends. It only requests while isLoadingMore is true, which
 * SubjectObserver sets after a page of at least 10 results; otherwise the list is marked as having
 * no more. pageIndex is incremented before that check, so it also rises, say from 2 to 3, when
 * nothing is requested; a refresh resets it to 1.
 */
package com.obdera.accmobile.mall.subject;

import com.obdera.accmobile.R;
import com.obdera.accmobile.report.util.EmptyChecker;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class SubjectLoadMoreListener implements OnLoadMoreListener {
    final MallSubjectDetailFragment fragment;

    SubjectLoadMoreListener(MallSubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex += 1;
        fragment.hasLoaded = false;
        if (fragment.isLoadingMore) {
            if (EmptyChecker.isEmpty(fragment.subjectId) || EmptyChecker.isEmpty(fragment.productCategory) ||
                    EmptyChecker.isEmpty(fragment.saleProductKind)) {
                fragment.loadingHelper.showErrorView();
                fragment.loadingHelper.getErrorView().setErrorMessage(fragment.getActivity().getString(R.string.no_result_teachers));
                fragment.loadingHelper.getErrorView().setRetryEnabled(false);
            } else {
                fragment.loadSubjectList(fragment.subjectId, fragment.productCategory, String.valueOf(fragment.pageIndex), String.valueOf(fragment.pageSize), fragment.saleProductKind);
            }
        } else {
            fragment.recyclerView.setNoMore(true);
        }
    }
}
