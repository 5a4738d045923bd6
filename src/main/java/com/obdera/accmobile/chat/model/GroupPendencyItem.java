package com.obdera.accmobile.chat.model;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.R;
import com.tencent.TIMGroupPendencyItem;

/**
 * The conversation list's row for pending group requests (the groups' system messages): shows the
 * newest one and opens the group request screen.
 */
public class GroupPendencyItem extends ChatItem {

    /** The group request screen, started by name so that this row does not depend on it. */
    private static final String REQUEST_ACTIVITY = "com.obdera.accmobile.timchat.ui.GroupManageMessageActivity";

    private TIMGroupPendencyItem pendency;
    private long time;

    public GroupPendencyItem(TIMGroupPendencyItem pendency) {
        this.pendency = pendency;
    }

    /** Shows a newer request instead. */
    public void update(TIMGroupPendencyItem pendency) {
        this.pendency = pendency;
    }

    /** When the request was seen, in seconds. */
    public void setTime(long time) {
        this.time = time;
        setDate(new java.util.Date(time * 1000L));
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
    public long getUnreadCount() {
        return 0;
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.ic_avatar_default;
    }

    @Override
    public long getLastMessageTime() {
        return time;
    }

    @Override
    public String getLastMessage() {
        return "入群申请";
    }

    @Override
    public void open(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, REQUEST_ACTIVITY);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
