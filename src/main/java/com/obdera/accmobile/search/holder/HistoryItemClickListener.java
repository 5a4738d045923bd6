/*
 * Handles a tap on a history row by saving the tapped name again with the current time under the
 * session's organisation name, then opening the details screen for that name through the holder's
 * context.
 */
package com.obdera.accmobile.search.holder;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.search.activitys.SearchDetailsLauncher;
import com.obdera.accmobile.search.db.SearchHistoryDao;
import com.obdera.accmobile.search.entity.SearchHistoryDbBean;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;

class HistoryItemClickListener implements com.obdera.accmobile.search.adapter.SearchHistoryAdapter.SearchHistoryItemListener {
    final SearchHistoryHolder holder;

    HistoryItemClickListener(SearchHistoryHolder searchhistoryholder) {
        holder = searchhistoryholder;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes holder.historyList directly, so it must be in range for that list,
        // and each element is cast to SearchHistoryDbBean.
        String name = ((SearchHistoryDbBean) holder.historyList.get(position)).getName();
        String searchTime = DateUtil.formatDate(new Date());
        // Saving comes before the launch, so the name is stored with a fresh time before the
        // details screen opens.
        SearchHistoryDao.saveHistory(SessionFacade.getOrgName(), name, searchTime);
        SearchDetailsLauncher.start(holder.context, name);
    }
}
