package com.obdera.accmobile.shopping.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 取消选择图片：关闭弹窗
 */
class CancelClickListener implements View.OnClickListener {
    final ImagePickDialog owner;

    CancelClickListener(ImagePickDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.dismiss();
    }
}
