/*
 * Opens the free player for a tapped information item in default mode. The news title is passed as
 * the title, the news file path as the playback URL, and the intro URL as webUrl.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;

import com.obdera.accmobile.adapter3.HotLiveAdapter;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.newplayer.video.free.FreePlayerActivity;

import java.util.List;

class InforItemClickListener2 implements HotLiveAdapter.HotLiveItemListener {
    final InforHolder owner;
    final List items;

    InforItemClickListener2(InforHolder owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        // Positions at or beyond the captured list's size, and null entries, are ignored; for
        // example, position 3 on a three-item list does nothing.
        if (items != null && items.size() > position && items.get(position) != null) {
            InforBean bean = (InforBean) items.get(position);
            Intent intent = new Intent(owner.context, FreePlayerActivity.class);
            intent.putExtra("title", bean.getNewsTitle());
            intent.putExtra("url", bean.getNewsFilepath());
            intent.putExtra("webUrl", bean.getIntroUrl());
            intent.putExtra("from", FreePlayerActivity.defaultMode);
            owner.context.startActivity(intent);
        }
    }
}
