/*
 * Buy button of the purchase dialog. It checks network connectivity and then sign-in, stopping
 * with a toast or the login screen if either fails; the dialog stays open in both cases. It then
 * builds the order map for the adapter's product and passes it to addToCart with the course id and
 * a final argument of 1.
 */
package com.obdera.accmobile.ebook.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.util.NetworkUtil;

import java.util.HashMap;

class PurchaseConfirmListener implements View.OnClickListener {
	final VolumeAdapter adapter;
	final AlertDialog dialog;

	PurchaseConfirmListener(VolumeAdapter volumeAdapter, AlertDialog dialog) {
		adapter = volumeAdapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 立即购买
		EventTracker.onClick(v);
		if (!NetworkUtil.isConnected(adapter.context)) {
			EbookUtils.showToast(adapter.context, "请连接网络!");
			return;
		}
		if (!SessionFacade.isSignedIn()) {
			// 未登录
			EbookUtils.openLoginView(adapter.context);
			return;
		}
		// The helper is cleared when the dialog closes, so this step is skipped if it is already
		// gone.
		if (adapter.purchaseHelper != null) {
			HashMap orderInfoMap = adapter.purchaseHelper.buildProductMap(adapter.product.getProductID());
			adapter.purchaseHelper.addToCart(orderInfoMap, adapter.context,
					String.valueOf(adapter.product.getCourseEduID()),
					1);
			dialog.dismiss();
		}
	}
}
