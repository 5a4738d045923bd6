/*
 * Bare screen built on BaseModelFragmentActivity. Its only work is clearing the title text and
 * logging clicks through EventTracker. Every other hook is empty, so it sets no layout of its own.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;

public class PartListActivity extends BaseModelFragmentActivity implements View.OnClickListener {

	@Override
	protected void findViews() {

	}

	@Override
	protected void init() {

	}

	@Override
	protected void setContentView() {
		titleBar.getTitle_text().setText("");
	}

	@Override
	protected void setListeners() {

	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
	}

	@Override
	protected void updateUI() {

	}

}
