/*
 * Dispatches TransferActivity's handler messages: 9526 opens login, 9527 opens MainActivity with
 * an empty subject, 9528 plays the first video from the "videoList" serializable in the message
 * data, and 9529 stores "courseID" before opening the main tab.
 */
package com.obdera.accmobile.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.course.entity.Video;

import java.util.ArrayList;

class TransferHandlerCallback implements Handler.Callback {
    final TransferActivity activity;

    TransferHandlerCallback(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 9526:
                activity.finishWithCode();
                break;
            case 9527:
                activity.startActivityWithSubject("", MainActivity.class);
                activity.finish();
                break;
            case 9528:
                Bundle data = msg.getData();
                ArrayList<Video> videoList = (ArrayList<Video>) data
                        .getSerializable("videoList");
                activity.playFirstVideo(videoList);
                break;
            case 9529:
                Bundle data1 = msg.getData();
                activity.courseId = data1.getString("courseID");
                activity.openMainTab();
                break;
            default:
                break;
        }

        // Returns true for every code, unknown ones included, so each message counts as handled.
        return true;
    }
}
