/*
 * Fills the suggestion list from the request started by loadSuggestWords. A failed response, or a
 * null or empty bean list, shows the status view with the no-prompt text. Otherwise the status
 * view is hidden, and the first bean's prompt words are stored on the activity and displayed.
 */
package com.obdera.accmobile.search.activitys;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.StringAdapter;
import com.obdera.accmobile.search.entity.SearchKeyWordBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

class SearchSuggestCallback implements DataCallback {

	final SearchDetailsActivity activity;

	SearchSuggestCallback(SearchDetailsActivity SwfActivity) {
		this.activity = SwfActivity;
	}


	@Override
	public void buildDataCallBack(BuildResponse response) {

		if (!response.getSuccess()) {
			activity.loadingContainer.setVisibility(View.VISIBLE);
			activity.loadingView.setErrorText(
					activity.getResources().getString(R.string.search_bar_no_prompt_text));
			return;
		}

		activity.loadingContainer.setVisibility(View.GONE);
		List<SearchKeyWordBean> beans = response.getData();
		if (beans != null && beans.size() > 0) {
			SearchKeyWordBean searchKeyWordBean = beans.get(0);
			activity.promptWords = searchKeyWordBean.getPromptWordList();
			// The adapter is created and wrapped for the list only once; later responses just
			// replace its items, so the list keeps the same adapter.
			if (activity.promptAdapter == null) {
				//搜索提示列表
				activity.promptAdapter = new StringAdapter(activity.promptWords);
				LRecyclerViewAdapter wrapperAdapter = new LRecyclerViewAdapter(activity.promptAdapter);
				activity.promptList.setAdapter(wrapperAdapter);
			} else {
				activity.promptAdapter.replaceItems(activity.promptWords);
			}
			// A new click listener is set on every response; it reaches the activity through this
			// callback's activity field.
			activity.promptAdapter.setOnItemClickListener(
					new PromptItemListener(this));
		} else {
			activity.loadingContainer.setVisibility(View.VISIBLE);
			activity.loadingView.setErrorText(
					activity.getResources().getString(R.string.search_bar_no_prompt_text));
		}

	}
}
