package com.obdera.accmobile.chat.model;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.R;

/**
 * A conversation list row for pending requests (friend or group): shows the newest one and opens
 * the screen that handles them, started by name so that the row does not depend on it.
 */
public abstract class PendencyItem extends ChatItem {

    private final String requestActivity;
    private long time;

    protected PendencyItem(String requestActivity) {
        this.requestActivity = requestActivity;
    }

    /** When the request was seen, in seconds. */
    public void setTime(long time) {
        this.time = time;
        setDate(new java.util.Date(time * 1000L));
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
    public void open(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, requestActivity);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
