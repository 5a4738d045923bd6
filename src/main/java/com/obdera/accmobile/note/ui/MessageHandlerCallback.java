/*
 * Runs VideoCacheFragment work that is posted as handler messages. Message 100 comes from
 * startDownload and clears the selection, 101 comes from DataCallbackImpl and shows or fetches the
 * list, and 102 comes from initData and loads videos from the local database.
 */
package com.obdera.accmobile.note.ui;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.R;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class MessageHandlerCallback implements Handler.Callback {
    final VideoCacheFragment fragment;

MessageHandlerCallback(VideoCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch(message.what) {
            case 100:
                this.fragment.resetSelection();
                break;
            case 101:
                // If parts already exist they are just redrawn. With none, the list is requested
                // from the server when a network is available; otherwise a toast is shown and the
                // loading view is hidden.
                if(this.fragment.videoParts != null && this.fragment.videoParts.size() > 0) {
                    this.fragment.refreshList();
                } else if(NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
                    this.fragment.requestVideoList();
                } else {
                    ToastUtils.showToast(this.fragment.getActivity(), R.string.network_unavailable);
                    this.fragment.hideLoading();
                }
                break;
            case 102:
                // This is the last case, so the lack of a break changes nothing.
                this.fragment.loadVideos();
        }

        // Returning false tells Handler.dispatchMessage to also run the Handler's own
        // handleMessage after this callback.
        return false;
    }

}
