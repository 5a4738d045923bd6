/*
 * Builds a dialog whose view has two tappable rows and one retry button. The rows are labelled
 * from `items`, and the button from `message`; all of these are set up by `DialogBuilder` before
 * `buildView` runs. Both rows share `positiveListener`. The button uses `negativeListener` when
 * one was given, and otherwise a `RetryClickListener` that closes the shown dialog.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.accmobile.R;

public class ButtonDialog extends DialogBuilder {

	public ButtonDialog(Context context) {
		super(context);
	}

	@Override
	protected void buildView(Context context) {
		rootView = View.inflate(context, R.layout.dialog_buttons, null);
		View tabItem1 = rootView.findViewById(R.id.tab_course);
		View tabItem2 = rootView.findViewById(R.id.tab_print);
		// Of the two tab views in this layout, this dialog shows only the print tab.
		hideViews(new View[] { tabItem1 });
		showViews(tabItem2);
		View resumeView = rootView.findViewById(R.id.ll_resume);
		View detailView = rootView.findViewById(R.id.ll_detail);
		Button retryButton = (Button) rootView.findViewById(R.id.bt_retry);
		TextView resumeTextView = (TextView) rootView.findViewById(R.id.tv_resume);
		TextView detailTextView = (TextView) rootView.findViewById(R.id.tv_detail);
		// `items` may be null or hold a single entry. When it is null the first label keeps its
		// layout text, and when it has one entry the second label does.
		if (null != items && items.length > 0) {
			resumeTextView.setText(items[0]);
			if (items.length > 1)
				detailTextView.setText(items[1]);
		}
		retryButton.setText(message);
		resumeView.setOnClickListener(positiveListener);
		detailView.setOnClickListener(positiveListener);
		// A missing negative listener falls back to dismissing the shown dialog instead of leaving
		// the button inert.
		retryButton.setOnClickListener(null == negativeListener ? new RetryClickListener(this) : negativeListener);
	}

}
