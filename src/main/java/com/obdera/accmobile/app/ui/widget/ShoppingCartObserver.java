/*
 * Feeds strings from an RxJava stream into CartRecommendView: each value loads recommendations, an
 * error clears them, and the subscription is handed to the hosting ShoppingCartActivity.
 */
package com.obdera.accmobile.app.ui.widget;

import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

 class ShoppingCartObserver implements Observer<java.lang.String> {
	final com.obdera.accmobile.app.ui.widget.CartRecommendView cartView;

	ShoppingCartObserver(CartRecommendView recommendView) {
		cartView = recommendView;
	}
	
	public void onNext(java.lang.String s) {
		// Each emission triggers a load, passing true.
		cartView.loadRecommend(s, true);
	}
	
	public void onComplete() {}
	
	public void onError(java.lang.Throwable e) {
		cartView.clearRecommend();
	}
	
	public void onSubscribe(Disposable d) {
		((ShoppingCartActivity)cartView.context).addDisposable(d);
	}
}
