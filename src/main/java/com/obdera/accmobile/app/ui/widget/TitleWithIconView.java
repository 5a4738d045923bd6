/*
 * A TitleBar variant with left and right buttons, a title, a public icon and subtitle, and a
 * detail text reached through getDetailText. initView inflates the layout, stores all six views,
 * selects the title and widens only the two buttons' touch areas.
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

public class TitleWithIconView extends TitleBar {

	public TitleWithIconView(Context context) {
		super(context);
	}

	public ImageView icon;
	public TextView subtitleText;
	private TextView detailText;

	/**
	 * Returns null until initView has run; the public icon and subtitleText fields are likewise
	 * null until then.
	 */
	public TextView getDetailText() {
		return detailText;
	}

	@Override
	public View initView() {
		View v = View.inflate(_context, R.layout.title_with_icon, null);
		left_button = (Button) v.findViewById(R.id.left_button);
		title_text = (TextView) v.findViewById(R.id.title_text);
		right_button = (Button) v.findViewById(R.id.right_button);
		icon = (ImageView)v.findViewById(R.id.title_iv_icon);
		subtitleText = (TextView) v.findViewById(R.id.title_subtitle);
		detailText=(TextView) v.findViewById(R.id.title_tv_detail);
		title_text.setSelected(true);
		UiUtil.expandTouchArea(left_button, 100, 100, 100, 100);
		UiUtil.expandTouchArea(right_button, 100, 100, 100, 100);
		return v;
	}

}
