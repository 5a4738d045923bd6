/*
 * Receives the raw JSON of a feeds tab course request for HomeNewCourseFragment, parses it, and
 * either shows the tabs or puts up an empty or error state. stateShown records whether onNext left
 * such a state, so onComplete dismisses the placeholder only after a successful parse.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.home.entity.FeedsTabCourseInfo;
import com.obdera.framework.log.Logger;

import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FeedsTabCourseObserver implements Observer<String> {
    final HomeNewCourseFragment fragment;
    private boolean stateShown;

    FeedsTabCourseObserver(HomeNewCourseFragment fragment) {
        this.fragment = fragment;
    }

    public void onSubscribe(Disposable d) {
        // The placeholder is dismissed as soon as the request is subscribed, before any data
        // arrives.
        fragment.statePlaceholder.dismiss();
    }

    public void onNext(String s) {
        Logger.debug(fragment.logTag, "getFeedsTabCoursePostRawRequest result = " + s);
        try {
            FeedsTabCourseInfo result = JsonHelper.getInstance().fromJson2(FeedsTabCourseInfo.class, s);
            // A null parse or a null result list counts as empty; a parse exception shows its
            // message as an error instead.
            if (result != null && result.getResult() != null) {
                stateShown = false;
                fragment.showTabs(result);
            } else {
                stateShown = true;
                fragment.statePlaceholder.showEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
            stateShown = true;
            fragment.statePlaceholder.showError(e.getMessage());
        }

    }

    public void onComplete() {
        if (!stateShown) {
            fragment.statePlaceholder.dismiss();
        }
    }

    public void onError(Throwable e) {
        fragment.statePlaceholder.showError(e.getMessage());
        Logger.debug(fragment.logTag, "getFeedsTabLivePostRawRequest error = " + e.getMessage());
    }
}
