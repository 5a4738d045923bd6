/*
 * Receives the current offline push settings from the IM SDK and stores them on
 * MessageNotifySettingActivity. The three switch listeners it installs all read and modify that
 * same object. Each LineControllerView switch is set from the loaded state before its listener is
 * attached. The listeners then send the full settings back through TIMManager. The uri given here
 * is the sound applied when either remind switch is turned on.
 */
package com.obdera.accmobile.timchat.ui;

import android.net.Uri;
import android.util.Log;

import com.obdera.accmobile.R;
import com.obdera.accmobile.timchat.widget.LineControllerView;
import com.tencent.TIMOfflinePushSettings;
import com.tencent.TIMValueCallBack;

/**
 * 获取离线推送设置的回调类
 */
class OfflinePushSettingsCallback implements TIMValueCallBack<TIMOfflinePushSettings> {
    final MessageNotifySettingActivity activity;
    final Uri uri;

    OfflinePushSettingsCallback(MessageNotifySettingActivity messageNotifySettingActivity, Uri uri) {
        this.activity = messageNotifySettingActivity;
        this.uri = uri;
    }

    @Override
    public void onSuccess(TIMOfflinePushSettings settings) {
        // The listeners reach these settings through callback.activity.settings, so they must be
        // stored before any listener runs.
        activity.settings = settings;
        LineControllerView offlinePushed = (LineControllerView) activity.findViewById(R.id.offline_pushed);
        offlinePushed.setSwitch(activity.settings.isEnabled());
        offlinePushed.setCheckListener(new OfflinePushSwitchListener(this));
        LineControllerView msgReminded = (LineControllerView) activity.findViewById(R.id.msg_reminded);
        // A non-null sound means reminding is on; the listeners write null to turn it off.
        msgReminded.setSwitch(activity.settings.getC2cMsgRemindSound() != null);
        msgReminded.setCheckListener(new C2cSoundSwitchListener(this));
        LineControllerView groupReminded = (LineControllerView) activity.findViewById(R.id.group_msg_reminded);
        groupReminded.setSwitch(activity.settings.getGroupMsgRemindSound() != null);
        groupReminded.setCheckListener(new GroupSoundSwitchListener(this));
    }

    @Override
    public void onError(int code, String desc) {
        // On failure this callback neither assigns settings nor attaches listeners.
        Log.e(activity.tag, "get offline push setting error " + desc);
    }
}
