/*
 * A TitleBar variant whose initView inflates a layout with left and right buttons, a title and a
 * public divider view, selects the title and widens both buttons' touch areas. setTitle writes a
 * visible title once the views exist.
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
 * 左button，中央标题，右button
 */
public class SimpleTitleWithDividerView extends TitleBar {

	public SimpleTitleWithDividerView(Context context) {
		super(context);
	}

	public View divider;

	@Override
	public Button getLeft_button() {
		return left_button;
	}

	@Override
	public View initView() {
		View v = View.inflate(_context, R.layout.simple_title_with_right, null);
		left_button = (Button) v.findViewById(R.id.left_button);
		title_text = (TextView) v.findViewById(R.id.title_text);
		right_button = (Button) v.findViewById(R.id.right_button);
		divider = v.findViewById(R.id.title_divider);
		
		title_text.setSelected(true);
		UiUtil.expandTouchArea(left_button, 100, 100, 100, 100);
		UiUtil.expandTouchArea(right_button, 100, 100, 100, 100);
		return v;
	}

	/**
	 * 显示标题;
	 * 
	 * @param string
	 */
	public void setTitle(String string) {
		// Before initView has run, title_text is null and the call does nothing.
		if (title_text == null) {
			return;
		}
		// Selecting again keeps the title scrolling after the new text is set.
		title_text.setSelected(true);
		title_text.setText(string);
		title_text.setVisibility(View.VISIBLE);
	}

}
