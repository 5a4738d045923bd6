package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.adapter3.MedalAdapter;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.personal.util.NavigationHelper;

/**
 * A tap on a medal of the Mine tab's info view: opens the user's page when signed in, the login
 * screen otherwise.
 */
class MyMedalClickListener implements MedalAdapter.OnMedalClickListener {
	final MyPersonaInfoView infoView;

	MyMedalClickListener(MyPersonaInfoView infoView) {
		this.infoView = infoView;
	}

	@Override
	public void onItemClick(View view, int position) {
		if (SessionFacade.isSignedIn()) {
			NavigationHelper.openMyInfoWithHome(infoView.context, SessionFacade.getOrgName(), infoView.homeInfo);
		} else {
			NavigationHelper.openLogin(infoView.context);
		}
	}
}
