/*
 * Inflates personal_info_item into a one-row label and value pair; setInfo writes the title with a
 * full-width colon added and the value as given.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;

/**
 * 个人资料
 */
public class PersonalInfoItem extends RelativeLayout {

	private TextView titleView;
	private TextView valueView;

	public PersonalInfoItem(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		View view = View.inflate(context, R.layout.personal_info_item, null);
		titleView = view.findViewById(R.id.tv_info_title);
		valueView = view.findViewById(R.id.tv_info_value);
		addView(view);
	}

	/**
	 * Example: setInfo("Age", "30") shows "Age：" next to "30".
	 */
	public void setInfo(String title, String value) {
		titleView.setText(title + "：");
		valueView.setText(value);
	}
}
