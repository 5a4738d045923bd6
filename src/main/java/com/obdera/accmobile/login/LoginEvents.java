/*
 * Hooks for login events whose four static methods have empty bodies, so calling them has no
 * effect.
 */
package com.obdera.accmobile.login;

import android.content.Context;

/**
 * 登录事件管理器
 */

@SuppressWarnings("WeakerAccess")
public class LoginEvents {
	public static void onLoginStart(Context context) {
	}

	public static void onLoginSuccess(String example) {
	}

	public static void onLoginFail(String example) {
	}

	public static void onLogout() {
	}
}
