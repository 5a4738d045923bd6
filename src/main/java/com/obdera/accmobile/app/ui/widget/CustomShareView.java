/*
 * A share panel that inflates a layout into itself and posts a runnable that fills its container
 * with four icon-and-label items. Each item gets a view id from its index and a click listener
 * that carries this view and the index. The caller supplies an ItemClickListener through
 * setItemClick and reads the background and cancel views through the getters.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.UiUtil;

public class CustomShareView extends RelativeLayout {

	private LinearLayout container;
	private TextView cancelText;

	private RelativeLayout backgroundLayout;

	/**
	 * addItems reads icons and labels at the same index, so the two arrays must keep the same
	 * length and order.
	 */
	private int[] icons = { R.drawable.selector_share_to_friend,
			R.drawable.selector_share_to_circle,
			R.drawable.selector_share_to_qq,
			R.drawable.selector_share_to_qq };

	private String[] labels = {  "微信好友","微信朋友圈", "QQ",
			"QQ空间"};

	public CustomShareView(Context context) {
		super(context);
		init();
	}

	public CustomShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomShareView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		View v = View.inflate(getContext(), R.layout.custom_share, this);
		container = (LinearLayout) v.findViewById(R.id.share_container);
		cancelText = (TextView) v.findViewById(R.id.share_tv_cancel);
		backgroundLayout = (RelativeLayout) v
				.findViewById(R.id.share_backgrond);

		// Posting defers the work to a later turn of the UI thread's message queue, after
		// construction has returned.
		container.post(new AddItemsRunnable(this));

	}

	final void addItems() {
		for (int i = 0; i < icons.length; i++) {
			View root = View.inflate(getContext(),
					R.layout.custom_share_item, null);
			ImageView imageView = (ImageView) root
					.findViewById(R.id.share_item_icon);
			TextView textView = (TextView) root
					.findViewById(R.id.share_item_label);

			imageView.setImageResource(icons[i]);
			textView.setText(labels[i]);

			LinearLayout.LayoutParams lp;
			lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					UiUtil.dpToPx(135));
			lp.weight = 1;
			// Ids run from 1 to 4, one more than the index.
			root.setId(i + 1);
			root.setLayoutParams(lp);
			container.addView(root);
			root.setOnClickListener(new CustomShareItemClickListener(CustomShareView.this,
					i));
		}
	}

	public interface ItemClickListener {
		void onItemClick(int index);
	}


	/**
	 * Null until setItemClick is called.
	 */
	ItemClickListener itemClickListener;

	public RelativeLayout getRl_background() {
		return backgroundLayout;
	}

	public TextView getTv_cancel() {
		return cancelText;
	}

	public void setItemClick(ItemClickListener itemClick) {
		this.itemClickListener = itemClick;
	}

}
