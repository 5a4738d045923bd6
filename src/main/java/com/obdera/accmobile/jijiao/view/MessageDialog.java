/*
 * A `BaseDialog` that shows the `dialog_alert` layout, centered at three quarters of the display
 * width. It caches the layout's title, content, action, icon and background views. The title and
 * content setters render HTML markup, and the action view is made visible whenever its getter is
 * called.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.startup.ui.BaseDialog;

public class MessageDialog extends BaseDialog {

	private TextView titleView;
	private TextView contentView;
	private TextView actionView;
	private ImageView iconView;
	private ImageView backgroundView;

	public MessageDialog(Context context) {
		super(context);
		// The width comes from the default display, so a 720 px wide screen gives a 540 px dialog.
		Display disp = getWindow().getWindowManager().getDefaultDisplay();
		setWidthAndGravity(disp.getWidth() * 3 / 4, Gravity.CENTER);
		// The view lookups below depend on this layout having been set first.
		setContentView(R.layout.dialog_alert);
		titleView = (TextView) this.findViewById(R.id.tv_title);
		iconView = (ImageView) this.findViewById(R.id.iv_action);
		backgroundView = (ImageView) this.findViewById(R.id.iv_background);
		actionView = (TextView) this.findViewById(R.id.tv_button);
		contentView = (TextView) this.findViewById(R.id.tv_content);
	}

	public ImageView getIconView() {
		return iconView;
	}

	public void setBackgroundResourceId(int id) {
		backgroundView.setBackgroundResource(id);
	}

	public void setContent(String content) {
		// Content passes through `Html.fromHtml`, so tags such as bold or line breaks are rendered
		// instead of shown as text.
		contentView.setText(Html.fromHtml(content));
	}

	public TextView getActionView() {
		// This getter has a side effect: it shows the action view, so merely asking for the view
		// reveals the button.
		actionView.setVisibility(View.VISIBLE);
		return actionView;
	}

	public void setTitle(String title) {
		titleView.setText(Html.fromHtml(title));
	}

}
