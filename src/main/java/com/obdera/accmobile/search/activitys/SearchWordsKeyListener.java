/*
 * Starts a search from the word-entry screen when Enter is pressed down. A non-empty trimmed entry
 * is saved to history with the organisation name and current time and then passed to
 * SearchDetailsLauncher.start; an empty one shows a toast.
 */
package com.obdera.accmobile.search.activitys;

import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.search.db.SearchHistoryDao;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtil;

import java.util.Date;

/**
 * 功能:搜索词监听器
 */
class SearchWordsKeyListener implements View.OnKeyListener {
    final SearchWordsActivity activity;

    SearchWordsKeyListener(SearchWordsActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 回车键
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String word = activity.searchEdit.getText().toString().trim();
            String time = DateUtil.formatDate(new Date());
            // History gets the HTML-parsed text, e.g. "a&amp;b" becomes "a&b", but the launcher
            // receives the trimmed raw word.
            String keyWord = Html.fromHtml(word).toString();

            if (!StringUtil.isEmpty(word)) {
                SearchHistoryDao.saveHistory(SessionFacade.getOrgName(), keyWord, time);
                // 跳转结果页面
                SearchDetailsLauncher.start(activity, word);
            } else {
                ToastUtil.showToast(activity, "搜索内容不能为空");
            }
        }
        // False leaves the key event to the EditText's normal handling, including for Enter.
        return false;
    }
}
