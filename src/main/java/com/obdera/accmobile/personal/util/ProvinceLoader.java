/*
 * Loads the province list, using text cached on disk for the location URL when it exists and a
 * signed network request otherwise. Cached text is parsed here and stored in provinces before the
 * callback is told. Network results go through provinceCallback, which hands them to the same
 * callback without setting provinces.
 */
package com.obdera.accmobile.personal.util;

import android.content.Context;
import android.text.TextUtils;

import com.obdera.accmobile.common.widget.LoadCallback;
import com.obdera.accmobile.personal.bean.Province;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.accmobile.user.request.task.LocationRequest;

import java.util.List;

public class ProvinceLoader {

	public ResultCallback2<List<Province>> provinceCallback = new ProvinceResponseHandler(
			this);

	LoadCallback<List<Province>> callback;

	Context context;

	public List<Province> provinces;

	public ProvinceLoader(LoadCallback<List<Province>> callback, Context context) {
		this.context = context;
		this.callback = callback;
	}

	public void loadProvinces() {
		String url = LocationRequest.LOCATION_URL;
		String path = TextFileCache.getCacheDir()
				+ TextFileCache.getAppPath(LocationRequest.LOCATION_FILE);
		String result = TextFileCache.readText(url, path);
		// An empty or missing cache entry starts the network request; a null callback only skips
		// notification.
		if (TextUtils.isEmpty(result)) {
			fetchProvinces(context);
		} else {
			provinces = LocationRequest.parseProvinces(result);
			if (null != callback) {
				callback.onSuccess(provinces);
			}
		}
	}

	public void fetchProvinces(Context context) {
		OrderAction action = OrderAction.SHOP_GETLOCATION;
		String url = ShopUrlFactory.getInstance().getSignedUrl(action);
		LocationRequest request = new LocationRequest(url, ShopUrlFactory
				.getInstance().buildParams(action));
		request.setCallback(provinceCallback);
		request.start();

	}

}
