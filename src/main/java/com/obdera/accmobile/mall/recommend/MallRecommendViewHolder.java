/*
 * Abstract RecyclerView holder for recommendation sections that leaves binding to subclasses.
 */
package com.obdera.accmobile.mall.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.mall.entity.MallRecommendBean;

public abstract class MallRecommendViewHolder extends RecyclerView.ViewHolder {

    public MallRecommendViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called with the view type, the section item and its position in the list.
     */
    public abstract void bind(final int viewType, final MallRecommendBean.ResultBean item, final int position);
}
