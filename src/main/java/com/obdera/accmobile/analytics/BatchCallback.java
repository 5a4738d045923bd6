/*
 * Tallies finished cart actions on the shared JsBridge and completes the course purchase once the
 * tally equals the key count; failures dismiss the loading view and toast once.
 */
package com.obdera.accmobile.analytics;

import android.content.Context;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;

import java.util.Set;

import org.json.JSONArray;

class BatchCallback implements ShoppingCartUtil.OnCartActionListener {
	
	final JsBridge outer;
	final Set keys;
	final JSONArray array;
	final boolean autoSubmit;
	final Context context;

	BatchCallback(JsBridge outer, Set keys, JSONArray array, boolean autoSubmit, Context context) {
		this.outer = outer;
		this.keys = keys;
		this.array = array;
		this.autoSubmit = autoSubmit;
		this.context = context;
	}

	@Override
	public void onFinish() {
		// Callbacks built for the same key set add to this one JsBridge counter: with three keys,
		// the third onFinish makes it 3 and triggers the purchase.
		outer.counter++;
		if(outer.counter == keys.size()){
			outer.finishCoursePurchase(array,autoSubmit);
		}
	}

	@Override
	public void onResult(String message) {
		EbookUtils.dismissLoading();
		outer.finishedFlag++;
		// 只在第一次失败时提示
		if(outer.finishedFlag == 1){
			com.obdera.framework.util.ToastUtils.show(context, message);
		}
	}
}
