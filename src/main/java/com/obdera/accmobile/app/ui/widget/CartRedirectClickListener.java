/*
 * Handles a tap in the cart view. When the view's checked flag is set it opens MainActivity;
 * otherwise it hands the click to the wrapped listener.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.home.utils.EventStatistics;

 class CartRedirectClickListener implements android.view.View.OnClickListener {
	
	final CartRecommendView cartView;
	final android.view.View.OnClickListener listener;

	CartRedirectClickListener(CartRecommendView recommendView, View.OnClickListener listener) {
		cartView = recommendView;
		this.listener = listener;
	}
	
	public void onClick(android.view.View v) {
		EventTracker.onClick(v);
		// The checked flag picks the path, so the wrapped listener is never called while it is
		// set.
		if (cartView.checked) {
			EventStatistics.trackNavButtonClick("购物车", "抓紧去选购吧");
			Intent intent = new Intent(cartView.context, MainActivity.class);
			// Passes 1 under the "target" extra along with the redirect.
			intent.putExtra("target", 1);
			cartView.context.startActivity(intent);
		} else if(listener != null) {
			listener.onClick(v);
		}
	}
}
