/*
 * Builds a single-button dialog on DialogBuilder. It inflates the titled layout, hides the
 * negative button container, shows the positive one, and fills in the title and positive text.
 * Both are read when buildView runs, so setTitle and setPositive must come before it.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.accmobile.R;

public class ConfirmDialog2 extends DialogBuilder {

	public ConfirmDialog2(Context context) {
		super(context);
	}

	@Override
	protected void buildView(Context context) {
		rootView = View.inflate(context, R.layout.alert_dialog_with_title_and_button, null);

		View negativeBtnContainer = rootView.findViewById(R.id.netative_btn_container);
		View positiveBtnContainer = rootView.findViewById(R.id.positive_btn_container);

		hideViews(new View[]{negativeBtnContainer});
		showViews(positiveBtnContainer);

		Button positiveBtn = (Button) rootView.findViewById(R.id.alert_confirm_btn);

		TextView titleView = (TextView) rootView.findViewById(R.id.alert_title);
		titleView.setText(title);
		positiveBtn.setText(positiveText);
		// With no positive listener set, the button falls back to ConfirmClickListener, which
		// dismisses the shown dialog.
		positiveBtn.setOnClickListener(positiveListener == null ? new ConfirmClickListener(this) : positiveListener);
	}
}
