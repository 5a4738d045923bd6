/*
 * Fluent builder for dialogs that span the display width and sit at the bottom by default. The
 * setters store title, texts, items and listeners. buildDialog creates a Dialog with the chosen
 * theme, sets its content from inflate, sizes its window, and records it in a static field.
 * dismissShown and DismissListener close whatever dialog that field holds, so across several
 * builders only the most recently built one is reachable.
 */
package com.obdera.accmobile.jijiao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

public class DialogBuilder extends TitleBar {
	public DialogBuilder(Context context) {
		this.context = context;
	}

	public class DismissListener implements View.OnClickListener {
		public void dismissDialog() {
			dismissShown();
		}

		@Override
		public void onClick(View v) {
			EventTracker.onClick(v);
			dismissDialog();
		}

	}

	/**
	 * Static, so it is shared by every builder; building a new dialog replaces the reference to
	 * the previous one.
	 */
	protected static Dialog shownDialog;
	protected CharSequence title;
	protected CharSequence message;
	protected CharSequence positiveText;
	protected CharSequence[] items;

	protected View.OnClickListener positiveListener;
	protected View.OnClickListener negativeListener;

	protected int gravity = Gravity.BOTTOM;
	protected int theme = R.style.Universal_Use_Dialog;
	/**
	 * Zero keeps the window's own height; any other value overrides it in buildDialog.
	 */
	protected int height = 0;
	protected Context context;

	protected Dialog buildDialog() {
		Dialog dialog = new Dialog(context, theme);
		dialog.setContentView(inflate(context));

		Window window = dialog.getWindow();
		Display d = window.getWindowManager().getDefaultDisplay();
		int w = d.getWidth();

		WindowManager.LayoutParams lp = window.getAttributes();
		// The width is the whole display width, read through the deprecated Display.getWidth.
		lp.width = w;

		if (height != 0) {
			lp.height = height;
		}
		lp.gravity = gravity;

		shownDialog = dialog;
		window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	/**
	 * Also stores the listener as positiveListener, so setItems and setPositive overwrite each
	 * other's listener.
	 */
	public DialogBuilder setItems(View.OnClickListener listener, CharSequence... cs) {
		positiveListener = listener;
		items = cs;
		return this;
	}

	public DialogBuilder setTitle(CharSequence title) {
		this.title = title;
		return this;
	}

	public DialogBuilder setPositive(CharSequence text, View.OnClickListener listener) {
		positiveListener = listener;
		positiveText = text;
		return this;
	}

	public DialogBuilder setNegative(CharSequence text, View.OnClickListener listener) {
		negativeListener = listener;
		// The negative text is stored in message, not in a field of its own.
		message = text;
		return this;
	}

	public void dismissShown() {
		if (null != shownDialog) {
			shownDialog.dismiss();
			// Clearing the field makes a second call do nothing until another dialog is built.
			shownDialog = null;
		}
	}

	public void show3() {
		Dialog dialog = buildDialog();
		dialog.show();
	}
}
