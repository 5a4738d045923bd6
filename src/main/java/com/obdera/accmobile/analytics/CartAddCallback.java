/*
 * After goods are added to the cart, passes those goods and the stored cart count to the page's
 * JavaScript through the application's web view.
 */
package com.obdera.accmobile.analytics;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CartAddCallback implements ShoppingCartUtil.OnCartLoadListener {
	
	final JsBridge owner;
	final JSONArray goods;

	CartAddCallback(JsBridge owner, JSONArray goods) {
		this.owner = owner;
		this.goods = goods;
	}

	@Override
	public void onFinish() {
		String cartCount = AppPreferences.getInstance().getCartCount();
		// Nothing is sent while the stored count is empty, or when there is no helper or no web
		// view.
		if(!StringUtils.isEmpty(cartCount)){
			WebServiceHelper helper = ((ModelApplication) BaseVolleyApplication.getInstance()).getServiceHelper();
			if(helper != null && helper.getWebView() != null) {
				JSONObject result = new JSONObject();
				try {
					result.put("goods", goods);
					result.put("goodsNum", cartCount);
					String json = result.toString();
					// JSONObject.quote wraps the JSON text in double quotes and escapes it, so the
					// script receives one string literal rather than an object.
					helper.getWebView().executeScript("javascript:appAddSuccessCallback(" + JSONObject.quote(json) + ")");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onResult(String message) {
	}
}
