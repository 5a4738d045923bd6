/*
 * Runs a search from the results screen when Enter is pressed down. The trimmed text becomes the
 * activity's keyword, is saved to search history with the organisation name and current time, and
 * then results are loaded.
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
 * 功能:搜索监听器
 */
class SearchDetailsKeyListener implements View.OnKeyListener {

    final SearchDetailsActivity activity;

    SearchDetailsKeyListener(SearchDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 回车键
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Stored on the activity before the emptiness check, so an empty entry still
            // overwrites the previous keyword.
            activity.keyWord = activity.searchEdit.getText().toString().trim();
            String time = DateUtil.formatDate(new Date());
            // History gets the HTML-parsed text, e.g. "a&amp;b" is saved as "a&b", while keyWord
            // itself stays as typed.
            String word = Html.fromHtml(activity.keyWord).toString();
            if (!StringUtil.isEmpty(activity.keyWord)) {
                SearchHistoryDao.saveHistory(SessionFacade.getOrgName(), word, time);
                activity.loadSearchResults();
            } else {
                ToastUtil.showToast(activity, "搜索内容不能为空");
            }
        }
        // Returns false for every key, so the event still reaches the EditText's default handling.
        return false;
    }
}
