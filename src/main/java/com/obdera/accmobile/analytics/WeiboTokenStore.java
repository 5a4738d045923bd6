/*
 * Stores a Weibo OAuth2 access token in the com_weibo_sdk_android shared preferences and rebuilds
 * it from there. Both methods use the same four keys, so a saved token reloads with its uid,
 * token, refresh token and expiry time.
 */
package com.obdera.accmobile.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboTokenStore {


	public static Oauth2AccessToken loadToken(Context context) {
		if (context == null) {
			return null;
		}
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		// Missing keys give empty strings and expiry 0, so a token that was never saved loads as a
		// blank object, not null.
		token.setUid(sharedPreferences.getString("uid", ""));
		token.setToken(sharedPreferences.getString("access_token", ""));
		token.setRefreshToken(sharedPreferences.getString("refresh_token", ""));
		token.setExpiresTime(sharedPreferences.getLong("expires_in", 0L));
		return token;
	}

	public static void saveToken(Context context, Oauth2AccessToken token) {
		// A null context or token skips saving entirely.
		if (context == null || token == null) {
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("uid", token.getUid());
		editor.putString("access_token", token.getToken());
		editor.putString("refresh_token", token.getRefreshToken());
		editor.putLong("expires_in", token.getExpiresTime());
		// commit writes synchronously and blocks until the values are stored.
		editor.commit();
	}
}
