/*
 * Observes the top-list request that bindData starts through requestTopData. Subscribing shows the
 * loading view and hides both recyclers until refreshViews shows them again. The result goes to
 * handleTopData. Completion starts the bottom request with the same course type and channel.
 */
package com.obdera.accmobile.mall.recommend;

import android.view.View;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.obdera.accmobile.app.common.AppPreferences;

class TopDataObserver implements Observer<String> {
    final MallRecommendHolder holder;

    TopDataObserver(MallRecommendHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.holder.loadingHelper.showLoadingView();
        this.holder.bottomRecycler.setVisibility(View.GONE);
        this.holder.topRecycler.setVisibility(View.GONE);
        this.holder.bottomRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onNext(String result) {
        this.holder.handleTopData(result);
    }

    /**
     * An error does not start the bottom request, because only onComplete chains it and RxJava
     * delivers either onError or onComplete.
     */
    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
        this.holder.requestBottomData(this.holder.courseTypeId, AppPreferences.getInstance().getTutorshipCourseSecCategoryId(), this.holder.navChannel);
        this.holder.loadingHelper.hideLoadingView();
    }
}
