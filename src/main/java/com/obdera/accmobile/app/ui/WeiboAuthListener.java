/*
 * Authorization callback for WBShareActivity's share request. On completion it parses the returned
 * bundle into an Oauth2AccessToken and saves it through WeiboTokenStore, where sendShareRequest
 * loads it for the next share.
 */
package com.obdera.accmobile.app.ui;

import android.os.Bundle;

import com.obdera.accmobile.analytics.WeiboTokenStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 授权认证回调
 */
class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
	
	final WBShareActivity activity;

    WeiboAuthListener(WBShareActivity webBShareActivity) {
        this.activity = webBShareActivity;
    }

	@Override
	public void onComplete(Bundle bundle) {
		Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
        WeiboTokenStore.saveToken(activity.getApplicationContext(), newToken);
	}

	@Override
	public void onWeiboException(WeiboException error) {
	}

	@Override
	public void onCancel() {
	}
}
