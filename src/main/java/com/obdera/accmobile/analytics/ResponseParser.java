/*
 * Decides whether a response string reports success: it must parse as a JSON object whose code
 * field reads as "1". Empty or unparseable input gives false.
 */
package com.obdera.accmobile.analytics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

	private static List<String> tags = new ArrayList<String>(1);

	private static List<String> keys = new ArrayList<String>(2);

	public static boolean isSuccessResponse(String responseString) {
		if (!TextUtils.isEmpty(responseString)) {
			try {
				JSONObject json = new JSONObject(responseString);
				// The org.json getString converts a number to text, so both 1 and "1" pass here.
				if (json.has("code") && "1".equals(json.getString("code"))) {
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return false;
	}

}
