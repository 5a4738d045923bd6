/*
 * Opens a one-to-one chat with the item's user, tracking the tap first. If that user id equals the
 * session's org name, it instead shows a toast saying you cannot message yourself.
 */
package com.obdera.accmobile.message.widget;

import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.message.entity.CommentAndPraise;
import com.obdera.accmobile.timchat.ui.ChatActivity;
import com.obdera.framework.util.ToastUtils;
import com.tencent.TIMConversationType;

class SendMessageClickListener implements View.OnClickListener {

	final CommentComponent.CommentAdapter holder;
	final CommentAndPraise praise;

	SendMessageClickListener(CommentComponent.CommentAdapter holder,
			CommentAndPraise commentAndPraise) {
		super();
		this.holder = holder;
		this.praise = commentAndPraise;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// An exact, case-sensitive string match decides the self case.
		if (praise.getBeUid().equals(SessionFacade.getOrgName())) {
			ToastUtils.showToast(holder.component.mContext, "不能给自己发消息");
		} else {
			ChatActivity.startChat(holder.component.mContext,
					praise.getBeUid(), TIMConversationType.C2C);
		}
	}
}
