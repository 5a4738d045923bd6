/*
 * Placeholder holder for recommend rows that have nothing to show: bindItem leaves the wrapped
 * view untouched.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.home.entity.HomeRecommentBean;

public class EmptyRecommendHolder extends BaseRecommendHolder {

    public EmptyRecommendHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(int position, HomeRecommentBean.HomeRecommentResult result) {

    }

}
