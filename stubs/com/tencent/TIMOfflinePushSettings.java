package com.tencent;

import android.net.Uri;

/**
 * Stand-in for Tencent IM's TIMOfflinePushSettings: whether offline pushes are on, and their
 * sounds.
 */
public class TIMOfflinePushSettings {

    private boolean enabled;
    private Uri c2cMsgRemindSound;
    private Uri groupMsgRemindSound;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Uri getC2cMsgRemindSound() {
        return c2cMsgRemindSound;
    }

    public void setC2cMsgRemindSound(Uri sound) {
        this.c2cMsgRemindSound = sound;
    }

    public Uri getGroupMsgRemindSound() {
        return groupMsgRemindSound;
    }

    public void setGroupMsgRemindSound(Uri sound) {
        this.groupMsgRemindSound = sound;
    }
}
