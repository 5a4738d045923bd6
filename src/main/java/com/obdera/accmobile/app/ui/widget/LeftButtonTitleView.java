/*
 * A TitleBar variant whose initView inflates a layout with a left button, a title and a container,
 * stores them, and widens the touch areas of the button and the container.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.UiUtil;

public class LeftButtonTitleView extends TitleBar {

	public LeftButtonTitleView(Context context) {
		super(context);
	}

	private LinearLayout containerLayout;

	/**
	 * Returns null until initView has stored the container.
	 */
	public LinearLayout getContainerLayout() {
		if (containerLayout != null) {
			return containerLayout;
		} else {
			return null;
		}

	}

	@Override
	public View initView() {
		View v = View.inflate(_context, R.layout.left_button_title, null);
		left_button = (Button) v.findViewById(R.id.left_button);
		title_text = (TextView) v.findViewById(R.id.title_text);
		containerLayout = (LinearLayout) v.findViewById(R.id.layout_container);
		// Each call passes 100 for all four extra arguments.
		UiUtil.expandTouchArea(left_button, 100, 100, 100, 100);
		UiUtil.expandTouchArea(containerLayout, 100, 100, 100, 100);
		return v;
	}

}
