/*
 * Small non-focusable popup showing a tip text next to an anchor view. showNear picks the side
 * from the anchor's screen position. For an anchor in the lower half, it uses the upward
 * background and shows the content above the anchor. It first shows the popup hidden at an
 * estimated offset, then lets PopupLayoutListener reposition it once the real height is known.
 * Otherwise it shows the tip below with the downward background. Tapping the tip dismisses it.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.util.SystemPopupWindow;
import com.obdera.accmobile.live.playback.DensityUtil;

public class TipPopup extends SystemPopupWindow implements View.OnClickListener {

	private Context context;
	private TextView tipText;
	private LinearLayout tipContainer;
	/**
	 * Package visible so PopupLayoutListener can read its height, change its visibility and remove
	 * itself from its tree observer.
	 */
	View contentView;

	public TipPopup(Context context, String tip) {
		this.context = context;
		// 加载弹出框的布局
		contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tip_popup_layout, null);
		tipText = (TextView) contentView.findViewById(R.id.tip_text);
		tipContainer = (LinearLayout) contentView.findViewById(R.id.tip_container);
		// measure(0, 0) measures with unspecified bounds and gives the first height estimate,
		// which showNear uses for its initial upward offset.
		contentView.measure(0, 0);

		// 设置宽度
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置高度
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置不可获取焦点
		this.setFocusable(false);
		this.setContentView(contentView);
		// 设置触摸点不在窗口内，则销毁
		this.setOutsideTouchable(true);
		this.setAnimationStyle(R.style.popShowAndHideAnim);

		tipText.setText(tip);
		contentView.setOnClickListener(this);
	}

	/**
	 * Does nothing when the popup is not showing, so PopupLayoutListener and onClick can call it
	 * at any time.
	 */
	final void dismissIfShowing() {
		if (isShowing()) {
			dismiss();
		}
	}

	public void showNear(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// Compares the anchor's top edge with half the screen height. On a 1920-pixel screen, an
		// anchor at y 1200 is past 960 and gets the tip above it, while one at exactly 960 gets it
		// below.
		if (DensityUtil.getScreenHeight(context) / 2 < location[1]) {
			// Top and bottom padding swap between 1 dp and 4 dp depending on which side the tip
			// opens to.
			tipText.setPadding(0, DensityUtil.dip2px(context, 1), 0, DensityUtil.dip2px(context, 4));
			tipContainer.setBackgroundResource(R.drawable.tip_p_bg);
			contentView.setVisibility(View.INVISIBLE);
			// 新的popWindow高度未知，所以先不显示，等测量好了再弹出
			showAsDropDown(v, 0, -contentView.getMeasuredHeight() - v.getHeight());
			contentView.getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener(this, v));
		} else {
			contentView.setVisibility(View.VISIBLE);
			tipText.setPadding(0, DensityUtil.dip2px(context, 4), 0, DensityUtil.dip2px(context, 1));
			tipContainer.setBackgroundResource(R.drawable.tip_bg);
			showAsDropDown(v);
		}
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// Only taps on the tip's own content view dismiss it.
		if (v == contentView) {
			dismissIfShowing();
		}
	}
}
