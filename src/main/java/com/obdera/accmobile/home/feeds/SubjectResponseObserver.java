/*
 * Receives one subject list response as a JSON string, parses it and routes it into the fragment.
 * A first page replaces the list and a later page is appended. When there is no data, page 1 shows
 * an error and later pages end paging. errorShown records whether this request showed an error, so
 * onComplete leaves that placeholder in place instead of switching to content.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.FeedsTabCourseSubjectInfo;
import com.obdera.framework.log.Logger;

import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SubjectResponseObserver implements Observer<String> {

    final HomeNewCourseSubjectFragment fragment;

    /**
     * Set on the no-data first-page paths and on a parse or display exception.
     */
    private boolean errorShown;

    SubjectResponseObserver(HomeNewCourseSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Load-more requests keep the current list on screen; only initial loads and refreshes
        // show the loading placeholder.
        if (!fragment.isLoadingMore) {
            fragment.statePlaceholder.showLoading();
        }
    }

    @Override
    public void onNext(String response) {
        Logger.debug(fragment.logTag, "getFeedsTabCourseSubjectPostRawRequest result = " + response);
        try {
            FeedsTabCourseSubjectInfo responseObject = JsonHelper.getInstance().fromJson(FeedsTabCourseSubjectInfo.class, response);
            if (responseObject == null || responseObject.getResult() == null) {
                // currentPage above 1 means a later page was requested, so no data only ends
                // paging; on page 1 there is nothing to show, and the no-data message with the tab
                // name replaces the list.
                if (fragment.currentPage > 1) {
                    fragment.recyclerView.setNoMore(true);
                } else {
                    errorShown = true;
                    fragment.statePlaceholder.showError(
                            String.format(fragment.getString(R.string.no_data_tips), fragment.tabName));
                }
                return;
            }
            if (responseObject.getResult().size() <= 0) {
                //无数据后续页不作重置
                if (fragment.currentPage > 1) {
                    fragment.recyclerView.setNoMore(true);
                } else {
                    errorShown = true;
                    fragment.statePlaceholder.showError(
                            String.format(fragment.getString(R.string.no_data_tips), fragment.tabName));
                }
                return;
            }
            // For a first page, a pending pull refresh goes through showSubjects, which can reuse
            // the adapter; otherwise setSubjects builds a new one. Both move currentPage to 3.
            if (fragment.currentPage == 1) {
                if (fragment.refreshPending) {
                    fragment.refreshPending = false;
                    fragment.showSubjects(responseObject.getResult());
                } else {
                    fragment.setSubjects(responseObject.getResult());
                }
            } else {
                fragment.appendSubjects(responseObject.getResult());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while parsing or updating the list puts its message in the error
            // placeholder and sets the flag that onComplete checks.
            errorShown = true;
            fragment.statePlaceholder.showError(e.getMessage());
        }
    }

    @Override
    public void onError(Throwable t) {
        Logger.debug(fragment.logTag, "getFeedsTabCourseSubjectPostRawRequest error = " + t.getMessage());
        // errorShown is left unset here, since under the RxJava Observer contract onComplete does
        // not follow onError.
        fragment.statePlaceholder.showError(t.getMessage());
    }

    @Override
    public void onComplete() {
        // onComplete runs even after the early returns above; it keeps any error placeholder shown.
        if (!errorShown) {
            fragment.statePlaceholder.showContent();
        }
    }
}
