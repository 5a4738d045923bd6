/*
 * Sends a like or unlike request for one comment item, tracking the tap first and picking the
 * request from the item's current like flag.
 */
package com.obdera.accmobile.message.widget;

import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.message.entity.CommentAndPraise;
import com.obdera.framework.builder.BaseBuilder;

class LikeClickListener implements View.OnClickListener {
	final CommentComponent.CommentAdapter holder;
	final CommentAndPraise praise;

	LikeClickListener(CommentComponent.CommentAdapter holder,
			CommentAndPraise commentAndPraise) {
		super();
		this.holder = holder;
		this.praise = commentAndPraise;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// The cast means this listener belongs only on TextViews; the clicked view and the item
		// are left on the shared adapter.
		holder.tv_count = (TextView) v;
		holder.commentAndPraise = praise;
		final BaseBuilder sendRequest;
		// Only the exact string "1" counts as liked; null or any other value sends the add
		// request.
		if ("1".equals(holder.commentAndPraise.getIsGood())) {
			holder.component.mDeleteGoodRequest.getRequest().addParam(
					"messageID", praise.getMessageID());
			sendRequest = holder.component.mDeleteGoodRequest;
		} else {
			holder.component.mAddGoodRequest.getRequest().addParam(
					"messageID", praise.getMessageID());
			sendRequest = holder.component.mAddGoodRequest;
		}
		sendRequest.send();

	}
}
