/*
 * Base activity that builds a shared frame holding a title bar, a content container and a progress
 * layer, then sends every setContentView call from subclasses into that container instead of
 * replacing the window. onCreate must run first so the container exists, and the title bar's left
 * button finishes the activity.
 */
package com.obdera.jpush.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import e.e.resources.IdRes;
import app.push.Layouts;

public class BaseMsgTitleActivity extends FragmentActivity {
	private FrameLayout contentContainer;
	protected MsgTitleBarView titleBar;
	private View.OnClickListener leftClickListener = new FinishClickListener(this);
	private View progressLayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before any content is set, since Android rejects window feature requests after
		// that.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Calls the superclass version directly, because this class's own override would add into
		// a container not yet looked up.
		super.setContentView(Layouts.jpush_msg_title);
		titleBar = (MsgTitleBarView) findViewById(IdRes.title_bar);
		contentContainer = (FrameLayout) findViewById(IdRes.container);
		progressLayer = findViewById(IdRes.layerProgress);
		titleBar.setLeftOnClickListener(leftClickListener);
	}

	@Override
	public void setContentView(int layoutResID) {
		View contentView = View.inflate(this, layoutResID, null);
		if (contentView == null)
			throw new RuntimeException("setContentView param is null");
		contentContainer.addView(contentView);
	}

	@Override
	public void setContentView(View view) {
		if (view == null)
			throw new RuntimeException("setContentView param is null");
		contentContainer.addView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		if (view == null)
			throw new RuntimeException("setContentView param is null");
		contentContainer.addView(view, params);
	}

}
