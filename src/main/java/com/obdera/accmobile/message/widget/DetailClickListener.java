/*
 * Opens the detail screen for one comment item, passing the item and a type marker as extras,
 * using the context held by the adapter's component.
 */
package com.obdera.accmobile.message.widget;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.message.entity.CommentAndPraise;
import com.obdera.accmobile.message.ui.activities.CommentAndPraiseDetailActivity;

class DetailClickListener implements View.OnClickListener {

	final CommentComponent.CommentAdapter holder;
	final CommentAndPraise praise;

	DetailClickListener(CommentComponent.CommentAdapter holder,
			CommentAndPraise commentAndPraise) {
		super();
		this.holder = holder;
		this.praise = commentAndPraise;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		Intent intent = new Intent(holder.component.mContext,
				CommentAndPraiseDetailActivity.class);
		intent.putExtra("commentAndPraise", praise);
		// The type goes in as the string "1", not an int, so it has to be read back as a string
		// extra.
		intent.putExtra("type", "1");
		holder.component.mContext.startActivity(intent);
	}
}
