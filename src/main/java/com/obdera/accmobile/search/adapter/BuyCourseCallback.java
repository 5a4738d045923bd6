/*
 * Handles the reply to the purchase-status request that PointAdapter.checkBuyStatus sends for one
 * tapped point item. On a successful, non-empty reply it opens the courseware player for the bean
 * captured at construction, marking it as bought or not bought, and then logs a search-result
 * click event.
 */
package com.obdera.accmobile.search.adapter;

import com.obdera.accmobile.app.common.analytics.StatsTracker;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.accmobile.search.cache.SearchKeywordHolder;
import com.obdera.accmobile.search.entity.IsBuyBean;
import com.obdera.accmobile.search.entity.PointListBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BuyCourseCallback implements DataCallback {
    final PointAdapter adapter;
    final PointListBean bean;

    BuyCourseCallback(PointAdapter adapter, PointListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // A failed response ends here, so no player is opened and no event is logged.
        if (!response.getSuccess()) return;
        List<IsBuyBean> list = (List<IsBuyBean>) response.getData();
        if (list != null && list.size() > 0) {
            // Only the first entry is read. A flag of exactly "1" means bought, and any other
            // value, including null, means not bought; a null or empty list skips both the player
            // and the event.
            boolean isBuy = "1".equals(list.get(0).getIsBuyFlag());
            PlayerLauncher.openCourseWare(adapter.context, bean.getCwId(), bean.getCwareId(), "", "", "",
                    "", bean.getCwareImg(),bean.getEduSubjectID()
                    , bean.getEduSubjectName(), bean.getCourseEduID(),
                    "", bean.getVideoId(), isBuy);

            Map<String, String> map = new HashMap<String, String>();
            map.put("搜索词", SearchKeywordHolder.getInstance().getKeyword());
            map.put("标题", bean.getChapterName());
            map.put("卡片名称", adapter.keyword);
            map.put("URL", "");
            StatsTracker.onEvent("点击-搜索结果页-搜索结果（会搜）", map);
        }
    }
}
