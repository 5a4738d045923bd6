/*
 * Opens FreePlayerActivity for a tapped row of HotVideoActivity's list, copying the row's title,
 * file path, intro URL, display ID, news ID and image URL into intent extras, along with the
 * default player mode.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;

import com.obdera.accmobile.adapter3.LiveAdapter2;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.newplayer.video.free.FreePlayerActivity;

class HotVideoItemClickListener implements LiveAdapter2.LiveItemListener {
    final HotVideoActivity activity;

    HotVideoItemClickListener(HotVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Only an empty inforList stops the launch; position goes straight to get, so it must
        // index the same list the adapter shows.
        if (this.activity.inforList.size() <= 0) {
            return;
        }
        InforBean inforBean = this.activity.inforList.get(position);
        Intent intent = new Intent(this.activity, FreePlayerActivity.class);
        intent.putExtra("title", inforBean.getNewsTitle());
        intent.putExtra("url", inforBean.getNewsFilepath());
        intent.putExtra("webUrl", inforBean.getIntroUrl());
        intent.putExtra("from", FreePlayerActivity.defaultMode);
        intent.putExtra("disID", inforBean.getDisplayID());
        intent.putExtra("shareID", inforBean.getNewsID());
        intent.putExtra("sharePic", inforBean.getImgUrl());
        this.activity.startActivity(intent);
    }
}
