package com.obdera.accmobile.chat.model;

import com.tencent.TIMGroupPendencyItem;

/**
 * The conversation list's row for pending group requests (the groups' system messages): shows the
 * newest one and opens the group request screen.
 */
public class GroupPendencyItem extends PendencyItem {

    private TIMGroupPendencyItem pendency;

    public GroupPendencyItem(TIMGroupPendencyItem pendency) {
        super("com.obdera.accmobile.timchat.ui.GroupManageMessageActivity");
        this.pendency = pendency;
    }

    /** Shows a newer request instead. */
    public void update(TIMGroupPendencyItem pendency) {
        this.pendency = pendency;
    }

    /** The group of the newest request. */
    @Override
    public String getId() {
        return pendency.getGroupId();
    }

    @Override
    public String getName() {
        return "群管理";
    }

    @Override
    public String getLastMessage() {
        return "入群申请";
    }
}
