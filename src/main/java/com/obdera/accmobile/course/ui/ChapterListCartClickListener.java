/*
 * Opens the shopping cart from the chapter list, using the activity's context both to launch the
 * cart and to start the login flow.
 */
package com.obdera.accmobile.course.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;

class ChapterListCartClickListener implements View.OnClickListener {
	final ChapterListActivity activity;

	ChapterListCartClickListener(ChapterListActivity chapterListActivity) {
		activity = chapterListActivity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// Only a signed-in session reaches ShoppingCartActivity; without a session the login
		// screen is started instead of the cart.
		if (SessionFacade.isSignedIn()) {
			activity.context.startActivity(new Intent(activity.context, ShoppingCartActivity.class));
		} else {
			LoginUtils.startLogin(activity.context);
		}
	}
}
