/*
 * Receives the pop-up ad response for the home page, stores the parsed ad on the host as
 * pendingPopAd and lets showPopAdIfNeeded decide whether to display it.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.home.entity.HbInfo;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

class PoPostSubscriber implements Observer<String> {
   final HomeFragment host;

   PoPostSubscriber(HomeFragment host) {
      this.host = host;
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onError(Throwable throwable) {
      Logger.error(this.host.TAG, ">>>>getPOPostRawRequest onError e=" + throwable.getMessage());
   }

   @Override
   public void onNext(String result) {
      Logger.debug(this.host.TAG, "getPOPostRawRequest result = " + result);
      // An empty response leaves pendingPopAd as it was, and the show method is not called.
      if(!StringUtil.isEmpty(result)) {
         try {
            JsonHelper jsonHelper = JsonHelper.getInstance();
            HomeFragment fragment = this.host;
            // If parsing throws, the assignment does not happen. The stack trace is printed, and
            // neither pendingPopAd nor the display changes.
            fragment.pendingPopAd = jsonHelper.fromJson(HbInfo.class, result);
            this.host.showPopAdIfNeeded();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public void onSubscribe(Disposable disposable) {
   }
}
