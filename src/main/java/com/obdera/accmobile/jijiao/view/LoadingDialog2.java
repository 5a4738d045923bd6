/*
 * A loading dialog created only through the static `show` factory, which keeps the newest dialog
 * in `instance`. `show` builds the dialog and returns it without displaying it, so the caller must
 * still call `show()` on the result. `setMessage` and `setIconVisible` work on `instance` and
 * return it for chaining. When the window gains focus, `AnimationHelper` starts the icon's
 * animation if the icon is visible.
 */
package com.obdera.accmobile.jijiao.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.client.android.R;

public class LoadingDialog2 extends Dialog {

	/**
	 * Holds the dialog most recently built by `show`. Every instance method reads its views from
	 * here.
	 */
	private static LoadingDialog2 instance;
	private ImageView iconView;
	private Context context;
	private LinearLayout container;

	public LoadingDialog2(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public static LoadingDialog2 show(Context context) {
		// Returns null when the context is null, is not an `Activity`, or belongs to a finishing
		// activity, so callers that chain must check the result for null.
		if (null != context && context instanceof Activity && !((Activity) context).isFinishing()) {
			instance = new LoadingDialog2(context, R.style.MyDialogStyle);
			instance.setContentView(R.layout.dialog_loading2);
			// The gravity is written into the window's attributes object directly, with no
			// `setAttributes` call.
			WindowManager.LayoutParams wl = instance.getWindow().getAttributes();
			wl.gravity = Gravity.CENTER;
			return instance;
		}
		return null;
	}

	public LoadingDialog2 setMessage(String text) {
		// This reads from `instance`, not `this`, so it updates whichever dialog `show` built
		// last.
		TextView tv = (TextView) instance.findViewById(R.id.tv_message);
		if (null != tv)
			tv.setText(text);
		return instance;
	}

	public LoadingDialog2 setIconVisible(boolean isVisible) {
		// Passing false changes nothing, and the layout keeps its inflated orientation.
		if (isVisible) {
			iconView = (ImageView) instance.findViewById(R.id.iv_icon);
			container = (LinearLayout) instance.findViewById(R.id.ll_loading_container);
			// Turns the container horizontal so the icon sits beside the message and is centered
			// vertically.
			container.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_VERTICAL;
			iconView.setLayoutParams(params);
		}
		return instance;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// No animation is started until `show` has built a dialog.
		if (null == instance)
			return;
		iconView = (ImageView) instance.findViewById(R.id.iv_icon);
		AnimationHelper.startAnimationIfVisible(context, iconView);
	}

}
