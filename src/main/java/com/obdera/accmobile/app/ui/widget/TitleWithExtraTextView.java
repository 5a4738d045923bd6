/*
 * A TitleBar variant with a left button, a title and an extra text view. initView inflates the
 * layout, stores the views, selects the title and widens the touch areas of the button and of the
 * extra text, which getExtraText returns.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.UiUtil;

public class TitleWithExtraTextView extends TitleBar {

	public TitleWithExtraTextView(Context context) {
		super(context);
	}

	private TextView extraText;

	public TextView getExtraText() {
		return extraText;
	}

	@Override
	public View initView() {
		View v = View.inflate(_context, R.layout.title_with_ex_text, null);
		left_button = (Button) v.findViewById(R.id.left_button);
		title_text = (TextView) v.findViewById(R.id.title_text);
		extraText = (TextView) v.findViewById(R.id.title_tv_extra);
		title_text.setSelected(true);
		UiUtil.expandTouchArea(left_button, 100, 100, 100, 100);
		UiUtil.expandTouchArea(extraText, 100, 100, 100, 100);
		return v;
	}
}
