/*
 * Acts as the upload gate for the picture-adding fragment: on click it uploads only when the
 * picture view holds exactly three paths, and otherwise shows the enter-three-pictures toast.
 */
package com.obdera.accmobile.jijiao.ui.addpic;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ToastUtils;

/**
 * 选满三张图片后才上传
 */
class PicAddCheckListener implements View.OnClickListener {
    final AddPicFragment fragment;

    PicAddCheckListener(AddPicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // A missing view or list gets the same toast as a wrong count, so there is no crash before
        // the view exists.
        if (fragment.picAddView != null && fragment.picAddView.getPaths() != null) {
            // Fewer and more than three both fail; two paths, for instance, shows the toast.
            if (fragment.picAddView.getPaths().size() == 3) {
                fragment.uploadPhotos();
            } else {
                ToastUtils.showToastRes(fragment.getContext(), R.string.enter_three_pictures);
            }
        } else {
            ToastUtils.showToastRes(fragment.getContext(), R.string.enter_three_pictures);
        }
    }
}
