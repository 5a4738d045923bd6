/*
 * Dispatches the home fragment's handler messages by their what code. Code 100 plays the shake
 * animation, 104 loads the pop-up ad, and 105 loads it after a dismissal. Other codes are ignored.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Handler;
import android.os.Message;

class HandlerMessageCallback implements Handler.Callback {
   final HomeFragment host;

   HandlerMessageCallback(HomeFragment host) {
      this.host = host;
   }

   @Override
   public boolean handleMessage(Message message) {
      switch(message.what) {
      // Code 100 is sent by HbPostSubscriber two seconds after it shows the shake icon.
      case 100:
         this.host.playShakeAnimation();
         break;
      case 104:
         this.host.loadPopAd();
         break;
      case 105:
         this.host.loadPopAdAfterDismiss();
      }

      // Returning false lets the Handler's own handleMessage run after this callback too.
      return false;
   }
}
