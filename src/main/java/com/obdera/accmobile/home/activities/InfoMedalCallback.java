/*
 * Reacts to taps in the medal adapter. An item tap opens a MedalDialog for that medal. An action
 * tap opens MedalLightActivity with the medal id, but only for medals of type "1".
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;

import com.obdera.accmobile.home.entity.MedalBean;
import com.obdera.accmobile.adapter3.MedalAdapter2;
import com.obdera.accmobile.personal.view.MedalDialog;

class InfoMedalCallback implements MedalAdapter2.MedalActionListener {

	// 外部类
	final InfoMedalActivity activity;
	
	InfoMedalCallback(InfoMedalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(MedalBean medalBean) {
		MedalDialog dialog = new MedalDialog(activity, medalBean);
		dialog.show();
		// The callback keeps the dialog so that it can dismiss it, and keeps this object so that
		// it can reach the activity.
		dialog.setOnMedalClickListener(new MedalDialogCallback(this, dialog));
	}

	@Override
	public void onActionClick(MedalBean medalBean) {
		if(medalBean.getMedalType().equals("1")) {
			Intent intent = new Intent(activity, MedalLightActivity.class);
			intent.putExtra("medalID", medalBean.getMedalID());
			activity.startActivity(intent);
		}
	}
}
