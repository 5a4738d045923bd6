package com.obdera.accmobile.product.holder;

import android.view.View;

import com.obdera.accmobile.mall.entity.MallRecommendBean;
import com.obdera.accmobile.mall.recommend.MallRecommendViewHolder;

/**
 * Base of the mall recommend-list sections that ViewHolderFactory builds. A section either
 * overrides bind, or fills itself in bindData, which bind forwards to.
 */
public abstract class BaseRecommendHolder extends MallRecommendViewHolder {

    public BaseRecommendHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(int viewType, MallRecommendBean.ResultBean item, int position) {
        bindData(viewType, item, position);
    }

    /**
     * Fills the section from its entry; position is the section's place in the list, counted
     * as the page's tracking index.
     */
    public void bindData(int index, MallRecommendBean.ResultBean bean, int position) {
    }
}
