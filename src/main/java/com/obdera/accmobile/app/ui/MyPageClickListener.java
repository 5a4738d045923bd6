/*
 * Opens the user's own page from the web view screen. A signed-out user is sent to login instead.
 * Otherwise a new WebViewPostActivity is started with type "mine" and post parameters built from
 * IsMyPage=1.
 */
package com.obdera.accmobile.app.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.utils.ApiParamsBuilder;
import com.obdera.accmobile.login.LoginUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的
 * 
 */
class MyPageClickListener implements View.OnClickListener {
	final WebViewPostActivity activity;

	MyPageClickListener(WebViewPostActivity webViewPostActivity) {
		this.activity = webViewPostActivity;
	}

	@Override
	public void onClick(View view) {
		EventTracker.onClick(view);
		if(!SessionFacade.isSignedIn()){//未登录
			LoginUtils.startLogin(activity);
			return;
		}
		Map<String,String> params = new HashMap<String, String>();
		params.put("IsMyPage", "1");
		Intent intent = new Intent(activity, WebViewPostActivity.class);
		// In WebViewPostActivity, type "mine" hides the right button, and a non-empty postParams
		// replaces the default POST body unless isInner is "1".
		intent.putExtra("type", "mine");
		intent.putExtra("postParams", ApiParamsBuilder.buildWxLiveParams(params));
		activity.startActivity(intent);
	}
}
