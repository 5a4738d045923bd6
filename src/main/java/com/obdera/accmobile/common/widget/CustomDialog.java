/*
 * Builds a centered confirm dialog: a message, a thin divider, then a row with cancel and confirm
 * buttons, three quarters of the display wide. ExitView is only created in onCreate, which Dialog
 * runs when the dialog is first created or shown, so every setter here does nothing if called
 * before that. Callers show the dialog first, then set texts, colors and listeners. The text
 * setters also ignore empty strings and keep the default texts.
 */
package com.obdera.accmobile.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.startup.ui.BaseDialog;
import com.obdera.framework.util.StringUtils;
import com.obdera.startup.ui.BaseLinearLayout;
import e.e.theme.ThemeColor;

public class CustomDialog extends BaseDialog {

	public CustomDialog(Context context) {
		super(context);
	}

	private ExitView exitView;

	public void setConfirmTextColor(int color) {
		if (exitView != null) {
			exitView.confirmView.setTextColor(color);
		}
	}

	public void setCancelListener(View.OnClickListener listener) {
		if (exitView != null) {
			exitView.cancelView.setOnClickListener(listener);
		}
	}

	public void setConfirmText(String text) {
		if((exitView != null) && StringUtils.isNotEmpty(text)) {
			exitView.confirmView.setText(text);
		}
	}
	
	public void setCancelTextColor(int color) {
		if (exitView != null) {
			exitView.cancelView.setTextColor(color);
		}
	}

	public void setConfirmListener(View.OnClickListener listener) {
		if (exitView != null) {
			exitView.confirmView.setOnClickListener(listener);
		}
	}
	
	public void setCancelText(String text) {
		if((exitView != null) && StringUtils.isNotEmpty(text)) {
			exitView.cancelView.setText(text);
		}
	}

	public void setMessage(String textString) {
		if((exitView != null) && StringUtils.isNotEmpty(textString)) {
			exitView.messageView.setText(textString);
		}
	}

	/**
	 * Vertical layout holding the three TextViews, which the outer setters reach through its
	 * public fields.
	 */
	public class ExitView extends BaseLinearLayout {

		public TextView confirmView;
		public TextView cancelView;
		public TextView messageView;

		public ExitView(Context context) {
			super(context);
		}

		@Override
		protected void initView(Context context) {
			super.initView(context);
			setOrientation(VERTICAL);
			setBackgroundResource(R.drawable.shape_dialog_bg);
			initMessageView(context);
			addDivider(context);
			setContext(context);
		}

		/**
		 * Builds the button row: cancel on the left, a separator one pixel wide and scaleDp(70)
		 * tall, confirm on the right. Both buttons use weight 1, so they split the width beside
		 * the separator equally.
		 */
		protected void setContext(Context context) {
			LinearLayout contentLy = new LinearLayout(context);
			contentLy.setOrientation(HORIZONTAL);
			confirmView = new TextView(context);
			confirmView.setGravity(Gravity.CENTER);
			// Confirm text starts in the app theme color; setConfirmTextColor can replace it once
			// onCreate has run.
			confirmView.setTextColor(ThemeColor.themeColor);
			confirmView.setText("立即购买");
			confirmView.setPadding(0, scaleDp(23), 0, scaleDp(23));
			LayoutParams confirmViewLParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
			confirmView.setLayoutParams(confirmViewLParams);
			cancelView = new TextView(context);
			cancelView.setGravity(Gravity.CENTER);
			cancelView.setTextColor(Color.parseColor("#222222"));
			cancelView.setText("取消");
			cancelView.setPadding(0, scaleDp(23), 0, scaleDp(23));
			LayoutParams cancelViewLParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
			cancelView.setLayoutParams(cancelViewLParams);
			View separator = new View(context);
			separator.setBackgroundColor(Color.parseColor("#DEDEDE"));
			LayoutParams separatorParams = new LayoutParams(1, scaleDp(70));
			separator.setLayoutParams(separatorParams);
			contentLy.addView(cancelView);
			contentLy.addView(separator);
			contentLy.addView(confirmView);
			addView(contentLy);
		}

		private void addDivider(Context context) {
			View divider = new View(context);
			divider.setBackgroundColor(Color.parseColor("#C8C8C8"));
			// A full-width line one pixel high separates the message from the buttons.
			divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
			addView(divider);
		}

		private void initMessageView(Context context) {
			messageView = new TextView(context);
			messageView.setGravity(Gravity.CENTER);
			messageView.setTextColor(Color.parseColor("#222222"));
			messageView.setText("您需要购买课程后才能使用");
			// Fake bold draws the message bold without needing a bold typeface.
			messageView.getPaint().setFakeBoldText(true);
			messageView.setPadding(0, scaleDp(50), 0, scaleDp(50));
			LayoutParams lParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Side margins keep long messages off the edges, while the vertical padding of
			// scaleDp(50) gives the message area its height.
			lParams.leftMargin = scaleDp(25);
			lParams.rightMargin = scaleDp(25);
			messageView.setLayoutParams(lParams);
			addView(messageView);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		exitView = new ExitView(getContext());
		setContentView(exitView);
		// Integer math on the display width, for example 1080 px gives 1080 * 3 / 4 = 810.
		int dialogwidth = getWindow().getWindowManager().getDefaultDisplay().getWidth() * 3 / 4;
		setWindowWidthAndGravity(dialogwidth, Gravity.CENTER);
	}
}
