package com.obdera.accmobile.app.ui.widget;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

 class OptionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final com.obdera.accmobile.app.ui.widget.QuestionView view;

	OptionItemClickListener(QuestionView questionView) {
		view = questionView;
	}

	/**
	 * Ignored unless the question view is clickable. The adapter is refreshed so the new selection
	 * shows.
	 */
	public void onItemClick(android.widget.AdapterView<?> arg0, android.view.View arg1, int arg2, long arg3) {
		EventTracker.logItemClick(this, arg0, arg1, arg2,arg3);
		if(view.clickable && !(arg0 instanceof android.widget.ListView
				&& arg2 >= arg0.getCount() - ((android.widget.ListView) arg0).getFooterViewsCount())) {
			view.optionSelector.selectOption(arg2);
			if(view.adapter != null) {
				view.adapter.notifyDataSetChanged();
			}
		}
	}
}
