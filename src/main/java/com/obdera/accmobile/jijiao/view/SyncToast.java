/*
 * Toast-like dialog. onCreate builds a ToastView as the content, centers the window at three
 * quarters of the display width, and posts a dismiss task to run one second later. ToastView
 * inflates the toast layout and exposes its icon and message views. Callers reach them through
 * getToastView, which returns null until onCreate has run, that is, until the dialog is first
 * created or shown.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.startup.ui.BaseDialog;
import com.obdera.startup.ui.BaseLinearLayout;

public class SyncToast extends BaseDialog {

	public SyncToast(Context context) {
		super(context);
	}

	private ToastView toastView;

	public ToastView getToastView() {
		return toastView;
	}

	public class ToastView extends BaseLinearLayout {

		public ImageView iconView;
		public TextView messageView;

		public ToastView(Context context) {
			super(context);
		}

		@Override
		protected void initView(Context context) {
			super.initView(context);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			View v = View.inflate(context, R.layout.material_synctoast, null);
			iconView = (ImageView) v.findViewById(R.id.toast_icon);
			messageView = (TextView) v.findViewById(R.id.toast_message);

			// The icon is forced visible whatever the layout says.
			iconView.setVisibility(VISIBLE);

			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			v.setLayoutParams(layoutParams);
			addView(v);
		}
	}

	/**
	 * Bound to the looper of the thread that constructs the dialog; the dismiss task runs there.
	 */
	private Handler handler = new Handler();
	private Runnable dismissTask = new ToastDismissTask(this);
	SyncToast toastHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toastView = new ToastView(getContext());
		setContentView(toastView);
		toastHost = this;

		Display d = getWindow().getWindowManager().getDefaultDisplay();
		int w = d.getWidth();

		setWidthAndGravity(w * 3 / 4, Gravity.CENTER);
		// The one-second delay counts from onCreate, which a Dialog runs once, so showing the same
		// instance again does not post another dismiss.
		handler.postDelayed(dismissTask, 1000L);
	}

}
