/*
 * Opens the mall detail screen for a tapped course row, passing its course and product ids, 0 and
 * the source label "搜索". It then reports the shared search-result click event. The listener
 * returns early when the list is null, the position is at or past its end, or the element is null;
 * in those cases no screen opens and no event is sent.
 */
package com.obdera.accmobile.search.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.search.entity.AppcourseListBean;
import com.obdera.accmobile.search.cache.SearchKeywordHolder;

import java.util.HashMap;
import java.util.Map;

class CourseClickListener implements View.OnClickListener {
    
    CourseAdapter adapter;
    
    CourseClickListener(CourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // The tag is the position CourseAdapter set on the row view during binding.
        int pos = (Integer) v.getTag();
        // This guard rejects positions at or past the list size. Negative
        // positions are also not guarded.
        if(adapter.courses == null || adapter.courses.size() <= pos) return;

        AppcourseListBean courseListBean = adapter.courses.get(pos);
        // A null element stops here, before anything is opened or tracked.
        if(courseListBean == null) return;
        MallDetailsActivity.start(adapter.context, courseListBean.getCourseId(),
                courseListBean.getProductId(), 0, "搜索");

        Map<String, String> map = new HashMap<String, String>();

        map.put("搜索词", SearchKeywordHolder.getInstance().getKeyword());
        // The event title is the subject name alone, not the hyphen-joined name shown in the row.
        map.put("标题", courseListBean.getEduSubjectName());
        map.put("卡片名称", adapter.cardName);
        map.put("URL", "");
        EventTracker.trackEvent("点击-搜索结果页-搜索结果（会搜）", map);
    }

}
