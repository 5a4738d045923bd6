/*
 * Share panel like JsShareView: it inflates the same js_share_content layout but has a different
 * fourth target. It posts a ShareInitRunnable to the item container and builds its items in
 * addShareItems from the parallel iconIds and labels arrays. Each item's ShareItemClick is given
 * that item's index, and the callback stored by setItemClick is kept in itemClickListener.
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

public class ShareView extends RelativeLayout {

    // 分享平台logo数组
    private int[] iconIds = new int[] { R.drawable.share_ic_wechat, R.drawable.share_ic_wechatmoment,
            R.drawable.share_ic_qq, R.drawable.share_ic_weibo };
    // 分享平台文字标签
    private String[] labels = new String[] { "微信好友", "微信朋友圈", "QQ", "微博" };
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
     * 3:微博 */
    ShareItemListener itemClickListener;

    public ShareView(Context context) {
        super(context);
        initViews();
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        // Using this as root attaches the inflated content here, so findViewById below searches
        // the new children.
        View view = inflate(getContext(), R.layout.js_share_content, this);
        container = (LinearLayout) view.findViewById(R.id.share_item_container);
        cancelView = (TextView) view.findViewById(R.id.js_tv_share_cancel);
        backgroundLayout = (RelativeLayout) view.findViewById(R.id.rl_background);
        // Posted rather than run inline, so it executes on a later pass of the UI message queue.
        container.post(new ShareInitRunnable(this));

    }

    final void addShareItems() {
        // The loop runs over iconIds, so labels must have at least as many entries.
        for (int i = 0; i < iconIds.length; i++) {
            // Inflated without a parent, so no layout params come from the XML; they are built by
            // hand below.
            View shareItem = inflate(getContext(), R.layout.share_item, null);
            ImageView logo = (ImageView) shareItem.findViewById(R.id.share_item_logo);
            TextView label = (TextView) shareItem.findViewById(R.id.share_item_text);
            logo.setImageResource(iconIds[i]);
            label.setText(labels[i]);
            // Each item is 135dp tall, and weight 1 on every item shares the container's spare
            // space equally.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(135));
            p.weight = 1;
            // Ids run from 1 to 4, one more than the index handed to ShareItemClick.
            shareItem.setId(i + 1);
            shareItem.setLayoutParams(p);
            container.addView(shareItem);
            shareItem.setOnClickListener(new ShareItemClick(this, i));
        }
    }

    /**
     * Returns the background view found in the inflated layout, for callers to configure.
     */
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
        // Replaces any earlier callback; the items already added keep their ShareItemClick
        // listeners.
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
         * 3:微博
         * 
         * @param shareItemFrom
         */
        void onItemClick(int shareItemFrom);
    }
}
