/*
 * Handles taps on forum post rows. It uses the tagged position to look up the post and builds a
 * URL by prefixing the post's url with the "BBS" configuration property. It opens that URL in a
 * web page titled "帖子详情", passing the forum id as segment and the post id as page id. Then it
 * reports the shared search-result click event with the keyword, post title, card name and the
 * same URL.
 */
package com.obdera.accmobile.search.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.search.cache.SearchKeywordHolder;
import com.obdera.framework.util.ConfigManager;
import com.obdera.web.helper.WebConfigurer;
import com.obdera.web.entity.WebParams;

import java.util.HashMap;
import java.util.Map;

class BbsClickListener implements View.OnClickListener {
    
    BbsAdapter adapter;
    
    BbsClickListener(BbsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // The tag is the position set in BbsAdapter.onBindViewHolder; the cast needs every view
        // given this listener to carry an Integer tag.
        int j = (Integer) v.getTag();
        // The configured base and the post's url are joined as plain strings; this full URL is
        // both opened and sent in the event map.
        String url = ConfigManager.getInstance().getProperties().getProperty("BBS")
                + adapter.posts.get(j).getUrl();
        WebParams params = new WebParams();
        params.setUrl(url);
        params.setTitle("帖子详情");
        params.setSegment(adapter.posts.get(j).getForumId());
        params.setPageId(adapter.posts.get(j).getPostId());
        // Uses the context the adapter stored in onCreateViewHolder, which is always set before
        // any row can be bound and clicked.
        WebConfigurer.openWeb(adapter.context, params);

        Map<String, String> map = new HashMap<>();

        map.put("搜索词", SearchKeywordHolder.getInstance().getKeyword());
        map.put("标题", adapter.posts.get(j).getTitle());
        // cardName stays null unless setCardName was called on the adapter.
        map.put("卡片名称", adapter.cardName);
        map.put("URL", url);
        EventTracker.trackEvent("点击-搜索结果页-搜索结果（会搜）", map);
    }

}
