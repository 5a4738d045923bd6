/*
 * Shows a centered loading indicator with a message text. The layout is set in the constructor, so
 * setMessage works before show.
 */
package com.obdera.accmobile.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.analytics.AnimationHelper;

public class LoadingDialog extends Dialog {

	private Context context;
	private TextView textView;
	private ImageView imageView;
	private LinearLayout container;
	private String message;

	public LoadingDialog(Context context) {
		super(context, R.style.dialogTheme);
		this.context = context;
		initView();
	}

	private void initView() {
		setContentView(R.layout.global_dialog_loading);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		imageView = (ImageView) this.findViewById(R.id.img_loading);
		container = (LinearLayout) this.findViewById(R.id.view_content);
		textView = (TextView) this.findViewById(R.id.dialog_message);
	}

	public void dismissLoading() {
		dismiss();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		AnimationHelper.startLoadingAnimation(context, imageView);
	}

	public void setMessage(String message) {
		this.message = message;
		textView.setText(this.message);
	}

	/**
	 * Shows only while the owning Activity is not finishing; the context given to the constructor
	 * must be an Activity, since it is cast here.
	 */
	public void showIfAlive() {
		if (null != context && !(((Activity) context).isFinishing())) {
			show();
		}
	}
}
