/*
 * Handles VideoActivity messages: 1 refreshes the chapter list, and 4001 shows the play dialog
 * with subjectInfo's title, message and exam flag. Returning false lets the Handler's own
 * handleMessage run as well.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Handler;
import android.os.Message;

class VideoMessageCallback implements Handler.Callback {

    final VideoActivity activity;

    VideoMessageCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.updateChapterList();
                break;
            case 4001:
                // The dialog is skipped when either the title or the message is empty.
                if (!activity.subjectInfo.getTitle().equals("") && !activity.subjectInfo.getMsg().equals("")) {
                    activity.showPlayDialog(activity.subjectInfo.getTitle(), activity.subjectInfo.getMsg(),
                            activity.subjectInfo.getCanExam());
                }
                break;
        }
        return false;
    }
}
