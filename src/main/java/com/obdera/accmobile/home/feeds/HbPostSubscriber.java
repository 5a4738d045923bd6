/*
 * Reads the red-envelope style ad response for the home page and shows or hides the host's shake
 * icon. On a usable result with a URL, it loads the icon image, shows it and schedules message 100
 * so the shake animation starts later. Every other outcome, including errors, leaves the icon
 * hidden.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;
import com.obdera.accmobile.home.entity.HbInfo;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

class HbPostSubscriber implements Observer<String> {
   final HomeFragment host;

   HbPostSubscriber(HomeFragment host) {
      this.host = host;
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onError(Throwable throwable) {
      // A failed request hides the icon so no stale icon stays on screen.
      this.host.shakeIcon.setVisibility(View.GONE);
      Logger.error(this.host.TAG, ">>>>getHbPostRawRequest onError e=" + throwable.getMessage());
   }

   @Override
   public void onNext(String result) {
      Logger.debug(this.host.TAG, "getHbPostRawRequest result = " + result);
      if(!StringUtil.isEmpty(result)) {
         try {
            JsonHelper jsonHelper = JsonHelper.getInstance();
            HomeFragment fragment = this.host;
            // The parsed result is kept on the host in homeAdInfo, so code elsewhere in the host
            // can read the same ad info.
            fragment.homeAdInfo = jsonHelper.fromJson(HbInfo.class, result);
            if(this.host.homeAdInfo != null && this.host.homeAdInfo.getResult() != null) {
               // An ad without a URL is treated as absent and the icon stays hidden.
               if(EmptyChecker.isEmpty(((HbInfo.Result)this.host.homeAdInfo.getResult()).getUrl())) {
                  this.host.shakeIcon.setVisibility(View.GONE);
                  return;
               }

               // The image comes from the result's icon field, not its URL. The value 0 is passed
               // unchanged to ImageLoader.
               ImageLoader.loadImage(this.host.getActivity(), this.host.shakeIcon, ((HbInfo.Result)this.host.homeAdInfo.getResult()).getIcon(), 0);
               this.host.shakeIcon.setVisibility(View.VISIBLE);
               // start the shake animation after two seconds
               this.host.taskHandler.sendEmptyMessageDelayed(100, 2000L);
               return;
            }

            // A null parse result or a null result body hides the icon.
            this.host.shakeIcon.setVisibility(View.GONE);
            return;
         } catch (Exception e) {
            // A parse failure falls through to the final hide, so the icon is hidden in this case
            // too.
            e.printStackTrace();
         }
      }

      this.host.shakeIcon.setVisibility(View.GONE);
   }

   @Override
   public void onSubscribe(Disposable disposable) {
   }
}
