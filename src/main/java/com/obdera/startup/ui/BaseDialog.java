/*
 * Base dialog that applies the loading dialog style and lets subclasses size and place their
 * window. applyWindowParams and its three aliases set the width in pixels and the gravity, full
 * opacity, a half dim behind the dialog, and cancel on outside touch.
 */
package com.obdera.startup.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import e.e.resources.StyleRes;

public class BaseDialog extends Dialog {
	public BaseDialog(Context context) {
		super(context, StyleRes.LoadingDialogStyle);
	}

	/**
	 * Writes back only the fields set here; UpdateChecker calls setDismissable after show, so
	 * after this has run.
	 */
	protected void applyWindowParams(int width, int gravity) {
		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width = width;
		lp.gravity = gravity;
		lp.alpha = 1.0F;
		lp.dimAmount = 0.5F;
		w.setAttributes(lp);
		setCanceledOnTouchOutside(true);
	}

	/** The same as applyWindowParams, under the names the dialogs use. */
	protected void setWidthAndGravity(int width, int gravity) {
		applyWindowParams(width, gravity);
	}

	protected void setWindowParams(int width, int gravity) {
		applyWindowParams(width, gravity);
	}

	protected void setWindowWidthAndGravity(int width, int gravity) {
		applyWindowParams(width, gravity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
