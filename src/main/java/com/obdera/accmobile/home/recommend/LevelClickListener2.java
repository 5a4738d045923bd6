/*
 * Opens HomeMainActivity when a level in a LevelViewHolder's grid is tapped outside edit mode. It
 * records a navigation event and passes the tapped LevelBean as "secondLevelBean". For the
 * recommended type the level comes from the static LevelViewHolder.recommendLevels; otherwise it
 * comes from the type's own level list.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.home.activities.HomeMainActivity;
import com.obdera.accmobile.adapter3.LevelAdapter;
import com.obdera.accmobile.home.entity.LevelBean;
import com.obdera.framework.util.ListUtil;

import java.util.Map;

class LevelClickListener2 implements LevelAdapter.LevelItemClickListener {
    final LevelViewHolder owner;

    LevelClickListener2(LevelViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int pos, View view) {
        // Taps are ignored while editing, or when the type or its level list is missing or empty.
        if (this.owner.typeBean != null && this.owner.typeBean.getLevelBeanList() != null && this.owner.typeBean.getLevelBeanList().size() > 0 && !this.owner.editable) {
            Intent intent = new Intent(this.owner.context, HomeMainActivity.class);
            LevelBean levelbean = null;
            if (this.owner.typeBean.isRecom()) {
                // ListUtil.sizeOf bounds the index. For example, with three recommended levels,
                // pos 3 skips the lookup.
                if (pos >= 0 && pos < ListUtil.sizeOf(LevelViewHolder.recommendLevels)) {
                    try {
                        levelbean = (LevelBean) LevelViewHolder.recommendLevels.get(pos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (levelbean != null) {
                        Map<String, String> event = EventTracker.buildEventParams("全部考试", "", "", "", levelbean.getCourseEduID(), levelbean.getColumnName());
                        event.put("按钮名称", levelbean.getColumnName());
                        EventTracker.trackEvent("APP-点击-功能导航按钮", event);
                        intent.putExtra("secondLevelBean", levelbean);
                    }
                }
            } else {
                // The same bounds rule, applied to the type's own list.
                if (pos >= 0 && pos < ListUtil.sizeOf(this.owner.typeBean.getLevelBeanList())) {
                    try {
                        levelbean = (LevelBean) this.owner.typeBean.getLevelBeanList().get(pos);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (levelbean != null) {
                        Map<String, String> event2 = EventTracker.buildEventParams("全部考试", "", "", "", levelbean.getCourseEduID(), levelbean.getColumnName());
                        event2.put("按钮名称", levelbean.getColumnName());
                        EventTracker.trackEvent("APP-点击-功能导航按钮", event2);
                        intent.putExtra("secondLevelBean", levelbean);
                    }
                }
            }
            // Runs whenever the outer check passed, so an out-of-range position still opens the
            // activity, just without the level extra.
            this.owner.context.startActivity(intent);
        }
    }
}
