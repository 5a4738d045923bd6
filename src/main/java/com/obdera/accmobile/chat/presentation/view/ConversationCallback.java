package com.obdera.accmobile.chat.presentation.view;

import com.tencent.TIMGroupPendencyItem;

import java.util.List;

/**
 * The conversation list screen as the group side sees it: pending group requests.
 */
public interface ConversationCallback {

    /** The newest group request and the time (seconds) it was seen. */
    void onGroupPendency(TIMGroupPendencyItem pendency, long givenTime);

    /** The pending group requests changed. */
    void onPendencyListUpdated(List<TIMGroupPendencyItem> items);
}
