/*
 * Drives TutorshipActivity's statusHelper through one RxJava load of tutorship JSON: loading on
 * subscribe, then empty, content or error depending on what arrives. A parsed result goes to
 * showTutorship before the content state is shown.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.home.entity.TutorshipInfo;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

class TutorshipSubscriber implements Observer<String> {
    final TutorshipActivity activity;
    /**
     * Set by onNext so onComplete knows whether a value arrived; a stream that completes with no
     * value still ends in the content state.
     */
    private boolean resultShown;

    TutorshipSubscriber(TutorshipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        if (!resultShown) {
            this.activity.statusHelper.showContent();
        }
        Logger.info(activity.tag, ">>>>onComplete");
    }

    @Override
    public void onError(Throwable e) {
        Logger.info(activity.tag, ">>>>onError e=" + e.getMessage());
        this.activity.statusHelper.showError(e.getMessage());
    }

    @Override
    public void onNext(String json) {
        Logger.info(activity.tag, ">>>>" + json);
        resultShown = true;
        // Empty JSON or a null parse result shows the empty state; a parse exception shows its
        // message as an error without going through onError.
        if (StringUtil.isEmpty(json)) {
            this.activity.statusHelper.showEmpty();
            return;
        }
        try {
            TutorshipInfo tutorshipInfo = JsonHelper.getInstance().fromJson2(TutorshipInfo.class, json);
            if (tutorshipInfo == null) {
                this.activity.statusHelper.showEmpty();
            } else {
                this.activity.showTutorship(tutorshipInfo);
                this.activity.statusHelper.showContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.statusHelper.showError(e.getMessage());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.activity.statusHelper.showLoading();
        Logger.info(activity.tag, ">>>>onSubscribe");
    }
}
