/*
 * Runs a search when a suggested word is tapped. The word at the tapped position becomes the
 * keyword and its HTML markup is stripped. The word is then saved to history under the current org
 * name with the current time and shown in the search box with the cursor at its end. Finally the
 * results are loaded.
 */
package com.obdera.accmobile.search.activitys;

import android.text.Html;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.search.adapter.StringAdapter;
import com.obdera.accmobile.search.db.SearchHistoryDao;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;

class PromptItemListener implements StringAdapter.StringItemListener {

	final SearchSuggestCallback activity;

	PromptItemListener(SearchSuggestCallback SearchSuggestCallback) {
		this.activity = SearchSuggestCallback;
	}


	@Override
	public void onItemClick(int position) {
		//发起搜索
		activity.activity.keyWord = activity.activity.promptWords.get(position);
		String searchTime = DateUtil.format(new Date());
		String keyWordTrim = Html.fromHtml(activity.activity.keyWord).toString();
		activity.activity.keyWord = keyWordTrim;
		SearchHistoryDao.saveHistory(SessionFacade.getOrgName(), keyWordTrim, searchTime);
		activity.activity.searchEdit.setText(keyWordTrim);
		activity.activity.searchEdit.setSelection(keyWordTrim.length());
		// Must come last: loadSearchResults reads activity.keyWord, which by now holds the
		// stripped text.
		activity.activity.loadSearchResults();
	}
}
