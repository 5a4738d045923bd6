/*
 * Handles a tap on a suggested word. The word at the tapped position in the activity's promptWords
 * is HTML-parsed, saved to search history with the organisation name and current time, then opened
 * through SearchDetailsLauncher.
 */
package com.obdera.accmobile.search.activitys;

import android.text.Html;

import com.obdera.accmobile.search.adapter.StringAdapter;
import com.obdera.accmobile.search.db.SearchHistoryDao;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;

/**
 * 功能:智能提示词列表监听器
 */
class SearchWordsPromptListener implements StringAdapter.StringItemListener {

    final SearchWordsDataCallback owner;

    SearchWordsPromptListener(SearchWordsDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        // position must be a valid index into promptWords as last set by SearchWordsDataCallback.
        String word = owner.activity.promptWords.get(position);
        String time = DateUtil.formatDate(new Date());
        // 保存搜索历史
        String keyWord = Html.fromHtml(word).toString();
        SearchHistoryDao.saveHistory(SessionFacade.getOrgName(), keyWord, time);
        // Unlike the key listener, the launcher here receives the HTML-parsed word.
        SearchDetailsLauncher.start(owner.activity, keyWord);
    }
}
