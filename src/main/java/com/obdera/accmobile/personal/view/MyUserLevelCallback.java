package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.faq.ask.UploadCallback;

/**
 * Shows the user's VIP level, as the level request answers it, on the Mine tab's info view; no
 * level (empty or "0") hides the VIP label.
 */
class MyUserLevelCallback implements UploadCallback<String> {
	final MyPersonaInfoView view;

	MyUserLevelCallback(MyPersonaInfoView view) {
		this.view = view;
	}

	@Override
	public void onEmpty() {
		view.vipView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(String vipLevel) {
		if (vipLevel == null || "".equals(vipLevel) || "0".equals(vipLevel)) {
			view.vipView.setVisibility(View.GONE);
		} else {
			view.vipView.setVisibility(View.VISIBLE);
			view.vipView.setText("VIP" + vipLevel);
		}
	}
}
