/*
 * Maps the application's domain string to a hex theme color, with #0099ff as the default when no
 * listed domain matches.
 */
package e.e.theme;

import android.graphics.Color;

import com.obdera.framework.BaseVolleyApplication;

public class ThemeColor {
	
	/**
	 * Evaluated once when the class is initialised, so domain must already be set by then; later
	 * changes to domain do not alter this value.
	 */
	public static int themeColor = Color.parseColor(domainColorHex());
	
	// 根据应用所属域名返回主题色
	public static String domainColorHex() {
		String domain = BaseVolleyApplication.domain;
		String color = "#0099ff";
		if (domain == "@site-a.example") {
			color = "#0099ff";
		} else if (BaseVolleyApplication.domain.equals("@site-b.example")) {
			color = "#ff3333";
		} else if (BaseVolleyApplication.domain.equals("@site-c.example")) {
			color = "#33cccc";
		} else if (BaseVolleyApplication.domain.equals("@site-d.example")) {
			color = "#ff962c";
		} else if (BaseVolleyApplication.domain.equals("@site-e.example")) {
			color = "#66cc33";
		} else if (BaseVolleyApplication.domain.equals("@site-f.example")) {
			color = "#58b530";
		} else if (BaseVolleyApplication.domain.equals("@site-g.example")) {
			color = "#3399ff";
		} else if (BaseVolleyApplication.domain.equals("@site-h.example")) {
			color = "#9966ff";
		} else if (BaseVolleyApplication.domain.equals("@site-i.example")) {
			color = "#21b5db";
		}
		return color;
	}
}
