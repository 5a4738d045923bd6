/*
 * Receives the news-column response for HomeNewsFragment and decides how it reaches the list.
 * onSubscribe shows the full placeholder loading view unless isLoadingMore is set. onNext parses
 * the JSON string into FeedsTabNewsInfo and calls setNews, showNews or appendNews according to
 * currentPage and isPullRefresh. Errors and parse failures show their message in the placeholder,
 * and completion hides its loading view.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.FeedsTabNewsInfo;
import com.obdera.framework.log.Logger;

import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class NewsObserver implements Observer<String> {
    final HomeNewsFragment owner;

    NewsObserver(HomeNewsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (!owner.isLoadingMore) {
            owner.placeholderHelper.showLoadingView();
            Logger.debug(owner.tag, "recommendLoadingAndErrorUtil.showLoadingView();");
        }

    }

    @Override
    public void onNext(String s) {
        Logger.debug(owner.tag, "getFeedsTabCMSAppColumnListPostRawRequest result = " + s);

        try {
            FeedsTabNewsInfo feedsTabNewsInfo = JsonHelper.getInstance().fromJson(FeedsTabNewsInfo.class, s);
            // A null, missing or empty result on a later page only ends paging. On page 1 it shows
            // the no-content message built from tabName.
            if (feedsTabNewsInfo == null || feedsTabNewsInfo.getResult() == null || feedsTabNewsInfo.getResult().size() == 0) {
                if (owner.currentPage > 1) {
                    owner.recyclerView.setNoMore(true);
                } else {
                    owner.placeholderHelper.showMessage(String.format(owner.getString(R.string.none_content_format), owner.tabName));
                }
                return;
            }
            // On page 1 after a pull refresh, isPullRefresh is cleared before showNews runs, and a
            // first load uses setNews instead. Any page above 1 is appended.
            if (owner.currentPage == 1) {
                if (owner.isPullRefresh) {
                    owner.isPullRefresh = false;
                    owner.showNews(feedsTabNewsInfo.getResult());
                } else {
                    owner.setNews(feedsTabNewsInfo.getResult());
                }
            } else {
                owner.appendNews(feedsTabNewsInfo.getResult());
            }

        } catch (Exception e) {
            e.printStackTrace();
            owner.placeholderHelper.showMessage(e.getMessage());

        }


    }

    @Override
    public void onError(Throwable e) {
        Logger.debug(owner.tag, "getFeedsTabCMSAppColumnListPostRawRequest error = " + e.getMessage());
        owner.placeholderHelper.showMessage(e.getMessage());

    }

    @Override
    public void onComplete() {
        owner.placeholderHelper.hideLoadingView();

    }
}
