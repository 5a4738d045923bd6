/*
 * A TitleBar variant with a left button, a title, an icon and a subtitle text. initView inflates
 * the layout, stores the views and widens the touch areas of the button and the icon, and setTitle
 * shows a given title.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.UiUtil;

public class TitleWithIconTextView extends TitleBar {

	public TitleWithIconTextView(Context context) {
		super(context);
	}

	private ImageView icon;
	private TextView subtitleText;

	public ImageView getIcon() {
		return icon;
	}

	public TextView getSubtitleText() {
		return subtitleText;
	}

	@Override
	public View initView() {
		View v = View.inflate(_context, R.layout.title_with_icon_text, null);
		left_button = (Button) v.findViewById(R.id.left_button);
		title_text = (TextView) v.findViewById(R.id.title_text);
		// The icon is looked up under the right_button id and cast to ImageView; the right_button
		// field itself is not set here.
		icon = (ImageView) v.findViewById(R.id.right_button);
		subtitleText = (TextView) v.findViewById(R.id.title_tv_text);
		title_text.setSelected(true);
		UiUtil.expandTouchArea(left_button, 100, 100, 100, 100);
		UiUtil.expandTouchArea(icon, 100, 100, 100, 100);
		return v;
	}

	/**
	 * Uses title_text without a null check, so initView must have run first.
	 */
	public void setTitle(String stringExtra) {
		title_text.setText(stringExtra);
		title_text.setVisibility(View.VISIBLE);
	}

}
