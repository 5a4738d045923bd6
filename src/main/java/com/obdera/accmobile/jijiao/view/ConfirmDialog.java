/*
 * A centered variant of `ConfirmDialog2` that also shows a cancel control wired to
 * `ConfirmCancelClickListener`. It sizes its window to three quarters of the display width, and it
 * stores the dialog as `DialogBuilder.shownDialog` so that shared static points at it.
 */
package com.obdera.accmobile.jijiao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdera.accmobile.R;

public class ConfirmDialog extends ConfirmDialog2 {

	public ConfirmDialog(Context context) {
		super(context);
		// This is set after `super(context)` so it replaces any gravity the parent constructor
		// assigned.
		this.gravity = Gravity.CENTER;
	}

	@Override
	protected void buildView(final Context context) {
		// The parent inflates `rootView` first, and the lookup of the cancel view below depends on
		// that.
		super.buildView(context);
		TextView titleView = (TextView) rootView.findViewById(R.id.tv_do_cancel);
		titleView.setVisibility(View.VISIBLE);
		titleView.setOnClickListener(new ConfirmCancelClickListener(this));
	}

	@Override
	protected Dialog buildDialog() {
		Dialog dialog = super.buildDialog();
		Window dialogWindow = dialog.getWindow();
		Display disp = dialogWindow.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		// Integer math with the multiply first: a 1080 px display gives 1080 * 3 / 4 = 810 px.
		params.width = disp.getWidth() * 3 / 4;
		DialogBuilder.shownDialog = dialog;
		dialogWindow.setAttributes(params);
		return dialog;
	}

}
