/*
 * Handles the response to the picture request sent by loadBanner. The empty layout is hidden first
 * on every path. A failed response, or a null or empty list, hides the no-result layout and shows
 * the status view with the no-result text. A non-empty list is handed to showResults.
 */
package com.obdera.accmobile.search.activitys;

import android.view.View;

import java.util.List;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.entity.Information;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class PictureCallback implements DataCallback {

	final SearchDetailsActivity activity;

	PictureCallback(SearchDetailsActivity SwfActivity) {
		this.activity = SwfActivity;
	}


	@Override
	public void buildDataCallBack(BuildResponse response) {

		activity.emptyLayout.setVisibility(View.GONE);

		if (!response.getSuccess()) {
			activity.noResultLayout.setVisibility(View.GONE);
			activity.loadingContainer.setVisibility(View.VISIBLE);
			activity.loadingView.setErrorText(
					activity.getResources().getString(R.string.search_no_result_text));
			return;
		}

		List<Information> informations = response.getData();

		if (informations != null && informations.size() > 0) {
			activity.showResults(informations);
		} else {
			activity.noResultLayout.setVisibility(View.GONE);
			activity.loadingContainer.setVisibility(View.VISIBLE);
			activity.loadingView.setErrorText(
					activity.getResources().getString(R.string.search_no_result_text));
		}

	}
}
