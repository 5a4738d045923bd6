/*
 * Column holder for the recommend row, whose view is a RecommendHomeItemView. bind ignores the
 * position and column data and only asks that view to refresh itself.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.home.entity.ColunmBean;
import com.telnofen.questionlibray.phone.view.RecommendHomeItemView;

/**
 * 推荐行
 */

public class RecommendViewHolder extends ColumnHolder {

    private RecommendHomeItemView recommendView;

    public RecommendViewHolder(View itemView) {
        super(itemView);
        // If the inflated view is any other type, recommendView stays null and bind does nothing.
        if (itemView instanceof RecommendHomeItemView) {
            recommendView = (RecommendHomeItemView) itemView;
        }
    }

    @Override
    public void bind(int position, ColunmBean column) {
        if (recommendView != null) {
            recommendView.refreshData();
        }
    }

}
