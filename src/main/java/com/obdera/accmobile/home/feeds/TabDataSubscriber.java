/*
 * Receives the feeds-tab list for the home page. It shows the host's tab loading view and hides
 * the tab indicator while the request runs. The tabs are rebuilt through handleFeedsTabsResult
 * only when the response text differs from previousText, and then the FinishCallback runs. On
 * error, the error view is shown and the callback is not called.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;
import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class TabDataSubscriber implements Observer<String> {
   final String previousText;
   /**
    * Runs after every successful response. TabRefreshCallback uses it to show the indicator again
    * and fire the tab refresh.
    */
   final HomeFragment.FinishCallback callback;
   final HomeFragment host;

   TabDataSubscriber(HomeFragment host, String previousText, HomeFragment.FinishCallback callback) {
      this.host = host;
      this.previousText = previousText;
      this.callback = callback;
   }

   @Override
   public void onComplete() {
      this.host.feedsLoadingView.hideLoading();
   }

   @Override
   public void onError(Throwable throwable) {
      // The callback is not called on this path, so the indicator set to INVISIBLE in onSubscribe
      // stays hidden.
      this.host.feedsLoadingView.showError(throwable.getMessage());
      Logger.error(this.host.TAG, ">>>>getTabData onError e=" + throwable.getMessage());
   }

   @Override
   public void onNext(String result) {
      Logger.debug(this.host.TAG, "refreshTabData getTabData result = " + result);
      // only rebuild the tabs when the response changed
      if(!result.equals(this.previousText)) {
         // The value 0 is passed as the first argument to handleFeedsTabsResult.
         this.host.handleFeedsTabsResult(0, result);
      }

      // This runs even when the text was unchanged, so the current tab is still refreshed without
      // rebuilding the tabs.
      this.callback.onFinish();
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      this.host.feedsLoadingView.showLoading();
      // INVISIBLE keeps the indicator's layout space while hiding it during the request.
      this.host.feedsIndicatorLayout.setVisibility(View.INVISIBLE);
   }
}
