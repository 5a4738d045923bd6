/*
 * Tracks the tap and then opens the profile page for the user named by the item's beUid, using the
 * context held by the adapter's component.
 */
package com.obdera.accmobile.message.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.message.entity.CommentAndPraise;
import com.obdera.accmobile.personal.util.NavigationHelper;

class UserProfileClickListener implements View.OnClickListener {
	final CommentComponent.CommentAdapter holder;
	final CommentAndPraise praise;

	UserProfileClickListener(CommentComponent.CommentAdapter holder,
			CommentAndPraise commentAndPraise) {
		super();
		this.holder = holder;
		this.praise = commentAndPraise;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		NavigationHelper.openMyInfo(holder.component.mContext, praise.getBeUid());
	}
}
