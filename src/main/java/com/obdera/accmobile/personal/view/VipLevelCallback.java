/*
 * Turns the VIP level request result into the badge of a PersonaInfoView.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.faq.ask.UploadCallback;

class VipLevelCallback implements UploadCallback<String> {
	final PersonaInfoView view;

	VipLevelCallback(PersonaInfoView view) {
		this.view = view;
	}

	@Override
	public void onEmpty() {
		view.vipBadge.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(String vipLevel) {
		// Null, empty or 0 hides the badge; 1, 2 and 3 set a card image without changing
		// visibility, and other values leave the badge untouched.
		if (vipLevel == null || "".equals(vipLevel) || "0".equals(vipLevel)) {
			view.vipBadge.setVisibility(View.GONE);
		} else if ("1".equals(vipLevel)) {
			view.vipBadge.setImageResource(R.drawable.vip_yinka_icon);
		} else if ("2".equals(vipLevel)) {
			view.vipBadge.setImageResource(R.drawable.vip_jinka_icon);
		} else if ("3".equals(vipLevel)) {
			view.vipBadge.setImageResource(R.drawable.vip_bianjinka_icon);
		}
	}

}
