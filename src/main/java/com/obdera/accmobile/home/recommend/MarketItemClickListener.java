/*
 * Click handler for one exam-market item in the recommend row. It logs the click and, when both
 * the holder's context and the item exist, passes the item's read type, tag, URL, icon, product
 * and course IDs and mini-program fields to CourseRouter.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.entity.MarketBean;
import com.obdera.accmobile.product.router.CourseRouter;

/**
 * 推荐行视图的考试集市项的点击事件
 */
class MarketItemClickListener implements View.OnClickListener {
    final MarketItemViewHolder holder;
    /**
     * The item is captured when the listener is created; each bind of the holder creates a new
     * listener for its own item.
     */
    final MarketBean.MarketItemInfo item;

    MarketItemClickListener(MarketItemViewHolder holder, MarketBean.MarketItemInfo item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (holder.context != null && item != null) {
            CourseRouter.open(holder.context, item.getReadType(), item.getTagDes(), item.getUrl(),
                    item.getIconUrl(), item.getProductID(), item.getCourseID(), item.getWxMiniId(), item.getWxMiniPath());
        }
    }
}
