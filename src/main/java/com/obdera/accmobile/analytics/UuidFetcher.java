/*
 * Asks the data service for a uuid only when none is stored yet; UuidRequestCallback then saves
 * the uuid from the response in app preferences.
 */
package com.obdera.accmobile.analytics;

import java.util.HashMap;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.util.StringUtil;

public class UuidFetcher {
	public static void fetchUuid() {
		if (!StringUtil.isEmpty(AppPreferences.getInstance().getMallBdpUuid(
				))) {
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		String url = ("http://data.service.example/bdp/get/uuid?");
		UuidRequestCallback provider = new UuidRequestCallback(0,
				url, params);
		// The request carries an empty parameter map.
		provider.execute();
	}
}
