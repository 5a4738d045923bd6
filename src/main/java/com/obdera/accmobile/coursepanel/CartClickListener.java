/*
 * Handles the shopping-cart click in the category tab screen. A signed-in user gets the cart
 * opened for the fragment's activity and two analytics events recorded. Anyone else is sent to the
 * login view, and no event is recorded.
 */
package com.obdera.accmobile.coursepanel;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class CartClickListener implements View.OnClickListener {
  final CategoryTabFragment fragment;

  CartClickListener(CategoryTabFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
      if (SessionFacade.isSignedIn()) {
          EbookUtils.openShoppingCart(fragment.getActivity());
          EventTracker.trackEvent("点击-选课中心-购物车");
          fragment.trackButtonClick("购物车");
      } else {
          EbookUtils.openLoginView((Context) fragment.getActivity());
      }
  }
}
