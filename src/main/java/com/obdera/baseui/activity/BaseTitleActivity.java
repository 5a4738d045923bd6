/*
 * Fragment-activity base that gives init, findViews, setListeners, updateUI and setContentView
 * empty bodies. setTitle writes to the private titleView only when it is non-null.
 */
package com.obdera.baseui.activity;

import android.widget.TextView;

/**
 * Activity只有标题类
 * 
 */

public abstract class BaseTitleActivity extends BaseFragmentActivity {
	private TextView titleView;

	@Override
	protected void init() {
	}

	@Override
	protected void findViews() {
	}

	@Override
	protected void setListeners() {
	}

	@Override
	protected void updateUI() {
	}

	@Override
	protected void setContentView() {
	}

	@Override
	public void setTitle(CharSequence title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}
}
