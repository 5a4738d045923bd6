/*
 * Consumes the CMS column list for HomeFeedsTabCMSFragment as an RxJava Observer. Subscribing
 * shows the loading state, and each emitted JSON string is parsed with JsonHelper into
 * FeedsCMSColumnInfo and passed to bindTabs. Bad or empty results switch stateViews to the empty
 * or error view. Loading is hidden only in onComplete, which RxJava does not call after onError.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.FeedsCMSColumnInfo;
import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

class FeedsColumnObserver implements Observer<String> {
    final HomeFeedsTabCMSFragment fragment;

    FeedsColumnObserver(HomeFeedsTabCMSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.stateViews.showLoading();
    }

    @Override
    public void onNext(String data) {
        Logger.debug(fragment.logTag, "getFeedsTabCMSColumnListPostRawRequest result = " + data);
        try {
            JsonHelper gson = JsonHelper.getInstance();
            FeedsCMSColumnInfo feedsCMSColumnInfo = gson.fromJson2(FeedsCMSColumnInfo.class, data);
            // A failed parse or a null result list shows the empty view, whereas a present but
            // zero-length list is treated as an error with the column error text.
            if (feedsCMSColumnInfo == null ||
                    feedsCMSColumnInfo.getResult() == null) {
                fragment.stateViews.showEmpty();
                return;
            }
            if (feedsCMSColumnInfo.getResult().size() == 0) {
                fragment.stateViews.showError(fragment.getString(R.string.txt_column_error));
                return;
            }

            fragment.bindTabs(feedsCMSColumnInfo);

        } catch (Exception e) {
            fragment.stateViews.showError(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.debug(fragment.logTag, "getFeedsTabCMSColumnListPostRawRequest error = " + e.getMessage());
        fragment.stateViews.showError(e.getMessage());

    }

    @Override
    public void onComplete() {
        fragment.stateViews.hideLoading();
    }
}
