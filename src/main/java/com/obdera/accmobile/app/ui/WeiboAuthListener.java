package com.obdera.accmobile.app.ui;

import android.os.Bundle;

import com.obdera.accmobile.analytics.WeiboTokenStore;

/**
 * 授权认证回调
 */
class WeiboAuthListener implements e.n.b.a.a.c_2 {
	
	final WBShareActivity activity;

    WeiboAuthListener(WBShareActivity webBShareActivity) {
        this.activity = webBShareActivity;
    }

	@Override
	public void a(Bundle bundle) {
		e.n.b.a.a.b_2 newToken = e.n.b.a.a.b_2.a(bundle);
        WeiboTokenStore.saveToken(activity.getApplicationContext(), newToken);
	}

	@Override
	public void a(e.n.b.a.c.c_2 error) {
	}

	@Override
	public void onCancel() {
	}
}
