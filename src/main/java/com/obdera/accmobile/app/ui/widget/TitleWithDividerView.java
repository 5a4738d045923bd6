/*
 * A TitleBar variant with left and right buttons, a title and a public divider. initView inflates
 * the layout, stores the views and widens the buttons' touch areas, and setTitle shows a given
 * title.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.UiUtil;

/**
 * 左button，右button ,中间文本
 */
public class TitleWithDividerView extends TitleBar {

	public TitleWithDividerView(Context context) {
		super(context);
	}

	public View divider;

	@Override
	public Button getLeft_button() {
		return left_button;
	}

	@Override
	public View initView() {
		View v = View.inflate(_context, R.layout.title_with, null);
		left_button = (Button) v.findViewById(R.id.left_button);
		title_text = (TextView) v.findViewById(R.id.title_text);
		right_button = (Button) v.findViewById(R.id.right_button);
		divider = v.findViewById(R.id.title_divider);
		title_text.setSelected(true);
		UiUtil.expandTouchArea(left_button, 100, 100, 100, 100);
		UiUtil.expandTouchArea(right_button, 100, 100, 100, 100);
		return v;
	}

	public void setTitle(String stringExtra) {
		// This setter has no null check, so initView must have run first, since title_text is used
		// directly.
		title_text.setText(stringExtra);
		title_text.setVisibility(View.VISIBLE);
	}

}
