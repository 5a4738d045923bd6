/*
 * Base row holder for the recommend list: each subclass wraps one item view and fills it from a
 * position and a recommend result in bindItem.
 */
package com.obdera.accmobile.home.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.home.entity.HomeRecommentBean;

public abstract class BaseRecommendHolder extends RecyclerView.ViewHolder {
    public BaseRecommendHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(int position,HomeRecommentBean.HomeRecommentResult result);
}
