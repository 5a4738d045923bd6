/*
 * Item click handler for the hot-word grid. It reaches the holder through the data callback that
 * created it and takes the clicked word's name. It saves the word to search history with the
 * current organization and date, opens the search details for it and records an analytics event
 * titled with the word.
 */
package com.obdera.accmobile.search.holder;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.search.adapter.HotWordAdapter;
import com.obdera.accmobile.search.entity.SearchHotWordListBean;
import com.obdera.accmobile.search.activitys.SearchDetailsLauncher;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.search.db.SearchHistoryDao;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class HotWordItemClickListener implements HotWordAdapter.HotWordItemListener {
    final HotWordDataCallback owner;

    HotWordItemClickListener(HotWordDataCallback holder) {
        this.owner = holder;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes holder.hotWords, which is the list the adapter was built from after
        // sorting, so both share one order.
        String keyword = ((SearchHotWordListBean) owner.holder.hotWords.get(position)).getName();
        String date = DateUtil.formatDate(new Date());
        // The history entry is keyed by the current organization name, the same key that
        // SearchHistoryHolder queries and ClearHistoryListener deletes by.
        SearchHistoryDao.saveHistory(SessionFacade.getOrgName(), keyword, date);
        SearchDetailsLauncher.start(owner.holder.context, keyword);
        Map<String, String> map = new HashMap<>();
        map.put("标题", keyword);
        EventTracker.trackEvent("点击-搜索页-热门搜索（会搜）", map);
    }
}
