/*
 * Builds the scan-result hint page from the x_scan_result_hint layout and exposes it through
 * getView. The constructor inflates the layout, finds its container, and registers this object as
 * the container's click listener. A tap is then logged with EventTracker and routed by view id to
 * onHintClick.
 */
package com.obdera.accmobile.scan.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 扫描提示页面
 * 
 */
public class ScanHintView implements View.OnClickListener {
	// ================================成员属性START===================================
	/**
	 * 当前上下文
	 */
	private Context context;
	private View rootView;
	private LinearLayout container;

	// ================================成员属性END===================================

	public ScanHintView(Context context) {
		this.context = context;
		initViews();
		bindListeners();
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		// The layout is inflated with a null parent, so the caller must attach getView's result to
		// its own container.
		rootView = LayoutInflater.from(context).inflate(
				R.layout.x_scan_result_hint, null);
		container = (LinearLayout) rootView
				.findViewById(R.id.scan_result_hint_container);
	}

	/**
	 * 事件绑定
	 */
	private void bindListeners() {
		container.setOnClickListener(this);

	}

	/**
	 * 点击提示页面
	 */
	private void onHintClick() {

	}

	public View getView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		switch (v.getId()) {
		case R.id.scan_result_hint_container: {
			onHintClick();
			break;
		}

		}
	}
}
