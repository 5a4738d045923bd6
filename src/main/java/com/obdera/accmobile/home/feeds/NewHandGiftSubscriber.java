/*
 * Handles the new-user gift response on the home page. When the result asks for a page, it shows
 * the gift advertisement and clears the session cache. Otherwise it hands over to the host's
 * regular home ad by calling loadHomeAd. Empty or unparsable responses and request errors do
 * nothing visible.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.mall.malldetails.entity.NewHandGiftInfo;
import com.obdera.accmobile.mall.details.ViewUtils;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

class NewHandGiftSubscriber implements Observer<String> {
   final HomeFragment host;

   NewHandGiftSubscriber(HomeFragment host) {
      this.host = host;
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onError(Throwable throwable) {
      // Errors are only logged, so neither the gift nor the home ad is shown after a failed
      // request.
      if(throwable != null) {
         Logger.error(this.host.TAG, "新手有礼请求失败=" + throwable.getMessage());
      }

   }

   @Override
   public void onNext(String result) {
      if(!EmptyChecker.isEmpty(result)) {
         try {
            JsonHelper jsonHelper = JsonHelper.getInstance();
            NewHandGiftInfo info = jsonHelper.fromJson(NewHandGiftInfo.class, result);
            // A missing body or result ends handling without falling back to loadHomeAd.
            if(info == null) {
               return;
            }

            NewHandGiftInfo.ResultBean bean = info.getResult();
            if(bean == null) {
               return;
            }

            // This stops before touching the UI when the host's activity is gone, so no ad dialog
            // is opened on a dead context.
            if(EbookUtils.isActivityDead(this.host.getContext())) {
               return;
            }

            // The value 1 shows the gift page with its image and page URL. Any other value goes to
            // the regular home ad.
            if(bean.getIsPageUrl() == 1) {
               ViewUtils.showAdvertisement(this.host.getContext(), bean.getImageUrl(), bean.getPageUrl(), "newHandPage");
               SessionFacade.clearCache();
            } else {
               this.host.loadHomeAd();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public void onSubscribe(Disposable disposable) {
   }
}
