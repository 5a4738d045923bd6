/*
 * Maps BaseVolleyApplication.siteSuffix to a site code string from "1" to "9", returning "1" for
 * any suffix it does not list.
 */
package com.obdera.framework.session;

import com.obdera.framework.BaseVolleyApplication;

/**
 * 站理编号解析<br>
 *
 */
public class SiteCodeResolver {

	public static String defaultSuffix = "";

	/**
	 * 获取当前站点代号
	 * 
	 * @return
	 */
	public static String getSiteCode() {
		// The first test compares references, so it matches only the identical String instance. An
		// equal suffix held elsewhere falls through the equals chain and still reaches the final
		// "1". A null suffix fails == and then throws at equals.
		if ("@school1.example" == BaseVolleyApplication.siteSuffix) {
			return "1";
		} else {
			if (BaseVolleyApplication.siteSuffix.equals("@school2.example")) {
				return "2";
			} else if (BaseVolleyApplication.siteSuffix.equals("@school3.example")) {
				return "3";
			} else if (BaseVolleyApplication.siteSuffix.equals("@school4.example")) {
				return "4";
			} else if (BaseVolleyApplication.siteSuffix.equals("@school5.example")) {
				return "5";
			} else if (BaseVolleyApplication.siteSuffix.equals("@school6.example")) {
				return "6";
			} else if(BaseVolleyApplication.siteSuffix.equals("@school7.example")) {
				return "7";
			} else if(BaseVolleyApplication.siteSuffix.equals("@school8.example")) {
				return "8";
			} else if(BaseVolleyApplication.siteSuffix.equals("@school9.example")) {
				return "9";
			}
		}
		return "1";
	}
}
