/*
 * Drives capture and sharing for ScreenCaptureActivity. handleActivityResult turns the projection
 * grant into a ScreenCapturer run whose callback fills picturePath. The two share methods then
 * send that file through the sharer classes, using app ids from the AppIdConfig model.
 */
package com.obdera.accmobile.newplayer.video.screencapture;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.newplayer.base.BasePresenter;
import com.obdera.accmobile.utils.common.ScreenCapturer;
import com.obdera.dlbizplayer.video.BizVideoPlayerManager;
import com.obdera.briderix.util.PlayerUtil;

import java.io.File;

import share.QqSharer;
import share.WeChatShare;

public class ScreenCapturePresenter extends BasePresenter<ScreenCaptureView, AppIdProvider> implements ScreenCaptureContract {

    /**
     * Set either by the activity from its "pic_path" extra or by ScreenCaptureCallback after it
     * saves a capture; both share methods read it.
     */
    public String picturePath;

    public void resumePlayer() {
        if (BizVideoPlayerManager.getInstance().getPlayerView() != null)
            BizVideoPlayerManager.getInstance().getPlayerView().play();
    }

    @Override
    public void createModel() {
        model = new AppIdConfig();
    }


    public void handleActivityResult(int resultCode, Intent data) {
        // Without an attached context and view, the capture callback would have nowhere to save or
        // show the picture, so the grant is dropped.
        if (context == null || view == null) {
            return;
        }
        ScreenCapturer screenCapture = new ScreenCapturer(resultCode, data);
        screenCapture.startCapture(new ScreenCaptureCallback(ScreenCapturePresenter.this));
    }

    /**
     * Returns quietly when no path is set, the file is missing or the context is null; scene is
     * passed unchanged to shareImageFromPath.
     */
    public void shareCapture(int scene) {
        if (TextUtils.isEmpty(picturePath)) {
            return;
        }

        if (!new File(picturePath).exists()) {
            return;
        }
        Context context = this.context;
        if (context == null) {
            return;
        }

        WeChatShare share = new WeChatShare(PlayerUtil.getActivity(context), model.getWxAppId());
        share.shareImageFromPath(scene, picturePath, 150, 70);
    }

    public void shareFile() {
        if (TextUtils.isEmpty(picturePath)) {
            return;
        }
        if (!new File(picturePath).exists()) {
            return;
        }
        Context context = this.context;
        if (context == null) {
            return;
        }

        QqSharer share = new QqSharer(PlayerUtil.getActivity(context), model.getQqAppId());
        share.shareImageToQQ(picturePath, null);
    }
}
