/*
 * Selects the tapped option in QuestionView's option selector and refreshes its adapter, but only
 * while the view is clickable and the tap is not on a ListView footer.
 */
package com.obdera.accmobile.app.ui.widget;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

 class OptionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final com.obdera.accmobile.app.ui.widget.QuestionView view;

	OptionItemClickListener(QuestionView questionView) {
		view = questionView;
	}

	public void onItemClick(android.widget.AdapterView<?> parent, android.view.View itemView, int position, long id) {
		EventTracker.logItemClick(this, parent, itemView, position,id);
		// Footers come after the last option; with a count of 5 and one footer, position 4 is the
		// footer and is ignored.
		if(view.clickable && !(parent instanceof android.widget.ListView
				&& position >= parent.getCount() - ((android.widget.ListView) parent).getFooterViewsCount())) {
			view.optionSelector.selectOption(position);
			// The adapter may be null; the selection is made either way.
			if(view.adapter != null) {
				view.adapter.notifyDataSetChanged();
			}
		}
	}
}
