/*
 * Runs on the UI thread after a successful live login. It hides the loading indicator, turns the
 * template type into a chat and document layout choice, and starts NewLiveRtcPlayActivity with the
 * loading activity's start time, course code and room id. The loading activity is finished in
 * every branch, whether or not playback starts.
 */
package com.obdera.accmobile.newliving.activity.living;

import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class LoginTemplateRunnable implements Runnable {
    final LiveLoginListener loginListener;
    final TemplateInfo templateInfo;

    LoginTemplateRunnable(LiveLoginListener loginListener, TemplateInfo templateInfo) {
        this.loginListener = loginListener;
        this.templateInfo = templateInfo;
    }

    @Override
    public void run() {
        int templateIndex;
        EbookUtils.dismissLoading();
        // The type must not be null, because a switch on a null String throws
        // NullPointerException.
        String id = this.templateInfo.getType();
        // Types "1" through "6" map to indices 0 through 5, and any other string maps to -1.
        switch (id) {
            case "1":
                templateIndex = 0;
                break;
            case "2":
                templateIndex = 1;
                break;
            case "3":
                templateIndex = 2;
                break;
            case "4":
                templateIndex = 3;
                break;
            case "5":
                templateIndex = 4;
                break;
            case "6":
                templateIndex = 5;
                break;
            default:
                templateIndex = -1;
                break;
        }
        String startTime, courseCode, roomId, chatType, docType;
        // Index 0 or 5 means no chat and no doc. Index 1 or 2 means chat without doc. Index 3 or 4
        // means chat with the doc view. For example, type "4" gives index 3, which starts playback
        // with "isChat" and "isDocView".
        switch (templateIndex) {
            case 0:
            case 5:
                startTime = loginListener.activity.startTime;
                courseCode = loginListener.activity.courseCode;
                roomId = loginListener.activity.roomId;
                chatType = "noChat";
                docType = "noDocView";
                NewLiveRtcPlayActivity.start(loginListener.activity, chatType, docType, startTime, courseCode, roomId);
                // Finishing after the launch removes the loading screen, so back from playback
                // does not return to it.
                loginListener.activity.finish();
                return;
            case 1:
            case 2:
                startTime = loginListener.activity.startTime;
                courseCode = loginListener.activity.courseCode;
                roomId = loginListener.activity.roomId;
                chatType = "isChat";
                docType = "noDocView";
                NewLiveRtcPlayActivity.start(loginListener.activity, chatType, docType, startTime, courseCode, roomId);
                loginListener.activity.finish();
                return;
            case 3:
            case 4:
                startTime = loginListener.activity.startTime;
                courseCode = loginListener.activity.courseCode;
                roomId = loginListener.activity.roomId;
                chatType = "isChat";
                docType = "isDocView";
                NewLiveRtcPlayActivity.start(loginListener.activity, chatType, docType, startTime, courseCode, roomId);
                loginListener.activity.finish();
                return;
            // An unknown type closes the loading screen without starting playback.
            default:
                loginListener.activity.finish();
        }
    }
}
