/*
 * Handles a tap on a live search row. A signed-in user gets WebViewPostActivity opened in detail
 * mode for the row's room and topic, followed by a search-result click event. Anyone else is sent
 * to login, and no event is logged.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.analytics.StatsTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.WebViewPostActivity;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.search.cache.SearchKeywordHolder;
import com.obdera.accmobile.search.entity.LiveListBean;

import java.util.HashMap;
import java.util.Map;

class LiveItemClickListener implements View.OnClickListener {
    final LiveAdapter adapter;

    LiveItemClickListener(LiveAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The tag holds the adapter position set during binding, and the bean is looked up in the
        // adapter's current items.
        int position = (Integer) v.getTag();
        LiveListBean bean = adapter.items.get(position);

        // The sign-in state is checked on every tap, so a user who signs in and taps again takes
        // the first branch.
        if (SessionFacade.isSignedIn()) {
            Intent intent = new Intent(adapter.context, WebViewPostActivity.class);
            intent.putExtra("from", "detail");
            intent.putExtra("roomId", bean.getRoomId());
            intent.putExtra("topicId", bean.getTopicId());
            adapter.context.startActivity(intent);

            Map<String, String> map = new HashMap<String, String>();
            map.put("搜索词", SearchKeywordHolder.getInstance().getKeyword());
            map.put("标题", bean.getTitle());
            map.put("卡片名称", adapter.keyword);
            map.put("URL", "");
            StatsTracker.onEvent("点击-搜索结果页-搜索结果（会搜）", map);
        } else {
            LoginUtils.startLogin(adapter.context);
        }
    }
}
