/*
 * Handles the camera permission result for the home fragment: a grant does nothing here, and a
 * denial shows an error toast through the host's activity.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.R;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

class CameraPermissionCallback implements PermissionCallback {

    final HomeFragment host;

    CameraPermissionCallback(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onPermissionDenied() {
        ToastUtils.showRes(host.getActivity(), R.string.mz_home_camera_error);
    }
}
