/*
 * Passes a successful province list to the loader's callback when it has one; failures are
 * ignored.
 */
package com.obdera.accmobile.personal.util;

import com.obdera.accmobile.personal.bean.Province;

import java.util.List;

class ProvinceResponseHandler implements ResultCallback2<List<Province>> {

	final ProvinceLoader loader;

	ProvinceResponseHandler(ProvinceLoader provinceLoader) {
		loader = provinceLoader;
	}

	@Override
	public void onFailure(String msg) {

	}

	@Override
	public void onSuccess(List<Province> t) {
		if (null != loader.callback) {
			loader.callback.onSuccess(t);
		}
	}

}
