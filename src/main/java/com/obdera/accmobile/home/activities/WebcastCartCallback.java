/*
 * Handles a cart request reply on the webcast detail screen. On a successful response, the first
 * cart entry decides the result: code "1" opens the shopping cart, and any other code shows the
 * server's message. A null entry or an empty list shows the request-failed text, while an
 * unsuccessful response shows nothing.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;
import com.obdera.accmobile.shopping.bean.MobileCartBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;
import app.ui.Dialogs;

import java.util.List;

class WebcastCartCallback implements DataCallback {

	// 成员变量
	final WebcastDetailActivity activity;
	
	WebcastCartCallback(WebcastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void buildDataCallBack(BuildResponse buildResponse) {
		// The loading dialog is hidden before any branch runs, so it goes away even when the
		// response failed.
		Dialogs.hideLoading(activity);
		if (buildResponse.getSuccess()) {
			List<MobileCartBean> cartBeans = buildResponse.getData();
			if (cartBeans != null && cartBeans.size() > 0) {
				MobileCartBean cartBean = cartBeans.get(0);
				if (cartBean == null) {
					ToastUtils.showToast(activity, R.string.net_request_fail);
					return;
				}
				if ("1".equals(cartBean.getCode())) {
					Intent intent = new Intent(activity, ShoppingCartActivity.class);
					activity.startActivity(intent);
				}else {
					ToastUtils.showToast(ModelApplication.getAppContext(), cartBean.getMsg());
				}
			}else {
				ToastUtils.showToast(ModelApplication.getAppContext(), R.string.net_request_fail);
			}
		}
	}
}
