/*
 * Receives the reply to the video-list request made in VideoCacheFragment.requestVideoList. On a
 * successful reply whose data is a non-empty list, it posts message 101 to the fragment's handler,
 * and MessageHandlerCallback then shows or fetches the list.
 */
package com.obdera.accmobile.note.ui;

import java.util.ArrayList;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class DataCallbackImpl implements DataCallback {
    final VideoCacheFragment fragment;

DataCallbackImpl(VideoCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if(response != null && true == response.getSuccess()) {
            ArrayList videoList = (ArrayList) response.getData();
            // A failed reply, a null or empty list, or a missing handler posts no message at all.
            if(videoList != null && videoList.size() > 0 && this.fragment.messageHandler != null) {
                this.fragment.messageHandler.sendEmptyMessage(101);
            }
        }

    }

}
