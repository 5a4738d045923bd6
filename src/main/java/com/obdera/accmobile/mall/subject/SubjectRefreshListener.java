/*
 * Pull-to-refresh handler for MallSubjectDetailFragment. It sets hasLoaded so SubjectObserver
 * replaces rather than appends, resets pageIndex to 1 and requests the first page with the
 * fragment's page size. If subjectId, productCategory or saleProductKind is empty, the error view
 * shows the no-result message with retry disabled instead.
 */
package com.obdera.accmobile.mall.subject;

import com.obdera.accmobile.R;
import com.obdera.accmobile.report.util.EmptyChecker;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class SubjectRefreshListener implements OnRefreshListener {
    final MallSubjectDetailFragment fragment;

    SubjectRefreshListener(MallSubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.hasLoaded = true;
        fragment.pageIndex = 1;
        if (EmptyChecker.isEmpty(fragment.subjectId) || EmptyChecker.isEmpty(fragment.productCategory) || EmptyChecker.isEmpty(fragment.saleProductKind)) {
            fragment.loadingHelper.showErrorView();
            fragment.loadingHelper.getErrorView().setErrorMessage(fragment.getActivity().getString(R.string.no_result_teachers));
            fragment.loadingHelper.getErrorView().setRetryEnabled(false);
        } else {
            fragment.loadSubjectList(fragment.subjectId, fragment.productCategory, String.valueOf(fragment.pageIndex), String.valueOf(fragment.pageSize), fragment.saleProductKind);
        }
    }
}
