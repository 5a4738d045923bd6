/*
 * Share panel built from the js_share_content layout, into whose item container one tappable
 * icon-and-label item per share target is added. The constructors inflate the layout and post an
 * InitRunnable to the container. addShareItems builds the items from the parallel iconIds and
 * labels arrays, and gives each item's ShareItemClickListener that item's index. The callback set
 * through setItemClick is held in itemClickListener.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.UiUtil;

public class JsShareView extends RelativeLayout {

	// 分享平台logo数组
	private int[] iconIds = new int[] { R.drawable.share_ic_wechat, R.drawable.share_ic_wechatmoment,
			R.drawable.share_ic_qq, R.drawable.share_ic_qzone };
	// 分享平台文字标签
	private String[] labels = new String[] { "微信好友", "微信朋友圈", "QQ", "QQ空间" };
	private LinearLayout container;
	private TextView cancelView;
	private RelativeLayout backgroundLayout;
	/** <br/>
	 * 0:微信好友
	 * <br/>
	 * 1:微信朋友圈
	 * <br/>
	 * 2:腾讯qq好友
	 * <br/>
	 * 3:qq空间 */
	ShareItemListener itemClickListener;

	public JsShareView(Context context) {
		super(context);
		initViews();
	}

	public JsShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public JsShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	/**
	 * 初始化Views
	 */
	private void initViews() {
		// Inflating with this as root attaches the layout to this view and returns it, so the
		// lookups below search the new children.
		View view = inflate(getContext(), R.layout.js_share_content, this);
		container = (LinearLayout) view.findViewById(R.id.share_item_container);
		cancelView = (TextView) view.findViewById(R.id.js_tv_share_cancel);
		backgroundLayout = (RelativeLayout) view.findViewById(R.id.rl_background);
		// post queues InitRunnable on the UI message queue, so it runs after the constructor has
		// returned.
		container.post(new InitRunnable(this));

	}

	final void addShareItems() {
		// iconIds sets the item count, so labels needs at least as many entries.
		for (int i = 0; i < iconIds.length; i++) {
			// With a null root, the item's XML layout params are dropped, so params are set by
			// hand below.
			View shareItem = inflate(getContext(), R.layout.share_item, null);
			ImageView logo = (ImageView) shareItem.findViewById(R.id.share_item_logo);
			TextView label = (TextView) shareItem.findViewById(R.id.share_item_text);
			logo.setImageResource(iconIds[i]);
			label.setText(labels[i]);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					UiUtil.dpToPx(135));
			// Each item is 135dp tall, and weight 1 on every item shares the container's free
			// space equally.
			p.weight = 1;
			// Ids run from 1 to 4, one above the index passed to the click listener.
			shareItem.setId(i + 1);
			shareItem.setLayoutParams(p);
			container.addView(shareItem);
			shareItem.setOnClickListener(new ShareItemClickListener(this, i));
		}
	}

	public RelativeLayout getRl_background() {
		return backgroundLayout;
	}

	public TextView getTv_cancel() {
		return cancelView;
	}

	/**
	 * 设置每一项得点击事件
	 * 
	 * @param itemClickListener
	 *            安卓回调，直接调用即可
	 */
	public void setItemClick(ShareItemListener itemClickListener) {
		// Replaces any earlier callback; the clickable items stay the same.
		this.itemClickListener = itemClickListener;
	}

	/**
	 * 分享项点击回调
	 */
	public interface ShareItemListener {
		/**
		 * <br/>
		 * 0:微信好友
		 * <br/>
		 * 1:微信朋友圈
		 * <br/>
		 * 2:腾讯qq好友
		 * <br/>
		 * 3:qq空间
		 * 
		 * @param shareItemFrom
		 */
		void onItemClick(int shareItemFrom);
	}
}
