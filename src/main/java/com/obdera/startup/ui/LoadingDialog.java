/*
 * Dialog that shows a LoadingView with an optional message; the message may be set before or after
 * the dialog is created.
 */
package com.obdera.startup.ui;

import android.content.Context;
import android.os.Bundle;

import e.e.resources.DrawableRes;

public class LoadingDialog extends BaseDialog {
	LoadingView loadingView;
	private CharSequence message;

	public LoadingDialog(Context context) {
		super(context);
	}

	public void setMessage(CharSequence message) {
		this.message = message;
		// Before onCreate the view does not exist yet, so the text is only kept and applied there.
		if (this.loadingView != null) {
			this.loadingView.setMessage(message);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.loadingView = new LoadingView(getContext());
		// LoadingView hides itself while it is built, so it has to be shown here.
		this.loadingView.show();
		if (this.message != null) {
			this.loadingView.setMessage(this.message);
		}
		this.loadingView.setBackgroundResource(DrawableRes.loading_background);
		setContentView(this.loadingView);
	}
}
