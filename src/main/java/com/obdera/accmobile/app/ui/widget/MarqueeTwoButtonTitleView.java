/*
 * A TitleBar variant with left and right buttons around a title. Its initView inflates the layout
 * unattached, stores the three views in the inherited fields and widens both buttons' touch areas.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.UiUtil;

public class MarqueeTwoButtonTitleView extends TitleBar {

	public MarqueeTwoButtonTitleView(Context context) {
		super(context);
	}

	@Override
	public View initView() {
		View v = View.inflate(_context, R.layout.title_with_marquee_text, null);
		left_button = (Button) v.findViewById(R.id.left_button);
		title_text = (TextView) v.findViewById(R.id.title_text);
		right_button = (Button) v.findViewById(R.id.right_button);
		// A TextView must be selected for a marquee ellipsize set in its layout to scroll without
		// focus.
		title_text.setSelected(true);
		UiUtil.expandTouchArea(left_button, 100, 100, 100, 100);
		UiUtil.expandTouchArea(right_button, 100, 100, 100, 100);
		return v;
	}

}
