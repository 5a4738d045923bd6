/*
 * Opens FreePlayerActivity in its default mode for a tapped teacher search row, passing title,
 * url, brief and abstract as extras, and then logs a search-result click. The position, list,
 * context and card name all come from the SearchTeacherAdapter passed in.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.analytics.StatsTracker;
import com.obdera.accmobile.newplayer.video.free.FreePlayerActivity;
import com.obdera.accmobile.search.cache.SearchKeywordHolder;
import com.obdera.accmobile.search.entity.TeacherListBean;

import java.util.HashMap;
import java.util.Map;

class TeacherItemClickListener implements View.OnClickListener {
    final SearchTeacherAdapter adapter;

    TeacherItemClickListener(SearchTeacherAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int position = (Integer) v.getTag();
        TeacherListBean bean = adapter.teachers.get(position);
        Intent intent = new Intent(adapter.context, FreePlayerActivity.class);
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("url", bean.getUrl());
        intent.putExtra("brief",bean.getBrief());
        // The bean's abstracts value is sent under the key summary.
        intent.putExtra("summary", bean.getAbstracts());
        intent.putExtra("from", FreePlayerActivity.defaultMode);
        adapter.context.startActivity(intent);

        Map<String, String> map = new HashMap<String, String>();
        map.put("搜索词", SearchKeywordHolder.getInstance().getKeyword());
        map.put("标题", adapter.teachers.get(position).getTitle());
        // This adapter's field is spelled keyWord, unlike the keyword fields of the other result
        // adapters.
        map.put("卡片名称", adapter.keyWord);
        map.put("URL", "");
        StatsTracker.onEvent("点击-搜索结果页-搜索结果（会搜）", map);
    }

}
