/*
 * Handles a medal chosen inside a MedalDialog. The dialog is always dismissed first. Only a medal
 * of type "1" then opens MedalLightActivity with its id, the same path InfoMedalCallback takes for
 * an action click.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;

import com.obdera.accmobile.home.entity.MedalBean;
import com.obdera.accmobile.personal.view.MedalDialog;

class MedalDialogCallback implements MedalDialog.MedalClickCallback {

	// 外部类
	final InfoMedalCallback parent;

	final MedalDialog dialog;
	
	MedalDialogCallback(InfoMedalCallback callback, MedalDialog dialog) {
		this.parent = callback;
		this.dialog = dialog;
	}
	
	@Override
	public void onMedalSelected(MedalBean medal) {
		dialog.dismiss();
		if(medal.getMedalType().equals("1")) {
			Intent intent = new Intent(parent.activity, MedalLightActivity.class);
			intent.putExtra("medalID", medal.getMedalID());
			parent.activity.startActivity(intent);
		}
	}
}
