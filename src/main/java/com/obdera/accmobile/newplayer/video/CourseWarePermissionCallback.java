/*
 * Receives the storage permission answer for a screen capture requested by CourseWarePresenter. A
 * denial shows a toast through the presenter's view, and a grant pauses the shared player and
 * opens the capture screen with the save path when a context and a player view exist.
 */
package com.obdera.accmobile.newplayer.video;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newplayer.video.screencapture.ScreenCaptureActivity;
import com.obdera.dlbizplayer.video.BizVideoPlayerManager;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.briderix.util.PlayerUtil;

/**
 * 截屏权限检测回调
 */
class CourseWarePermissionCallback implements PermissionCallback {

    final CourseWarePresenter presenter;
    final String savePath;

    CourseWarePermissionCallback(CourseWarePresenter presenter, String savePath) {
        this.presenter = presenter;
        this.savePath = savePath;
    }

    @Override
    public void onDenied() {
        // The cast holds because the presenter only creates this callback when its view is a
        // CourseWareActivity.
        presenter.view.showToast(
                ((CourseWareActivity) presenter.view).getString(R.string.str_local_nopermission_storage));
    }

    @Override
    public void onGranted() {
        if (presenter.context != null && BizVideoPlayerManager.getInstance().getPlayerView() != null) {
            BizVideoPlayerManager.getInstance().getPlayerView().pause();
            ScreenCaptureActivity.start(PlayerUtil.getActivity(
                    presenter.context), savePath);
        }
    }
}
