package com.obdera.accmobile.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import e.n.b.a.a.b_2;

public class WeiboTokenStore {


	/**
	 * Returns null only for a null context; missing keys load as empty strings and an expiry of 0.
	 */
	public static b_2 loadToken(Context context) {
		if (context == null) {
			return null;
		}
		b_2 token = new b_2();
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		token.d(sharedPreferences.getString("uid", ""));
		token.c(sharedPreferences.getString("access_token", ""));
		token.b(sharedPreferences.getString("refresh_token", ""));
		token.a(sharedPreferences.getLong("expires_in", 0L));
		return token;
	}

	public static void saveToken(Context context, b_2 token) {
		if (context == null || token == null) {
			return;
		}
		// Same file name and keys as loadToken; renaming either side makes stored tokens
		// unreadable.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("uid", token.d());
		editor.putString("access_token", token.c());
		editor.putString("refresh_token", token.b());
		editor.putLong("expires_in", token.a());
		// commit writes synchronously, so a loadToken right after sees these values.
		editor.commit();
	}
}
