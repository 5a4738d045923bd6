/*
 * Placeholder row for a recommendation section with nothing to show. The constructor hides the
 * content layout once, and bind does nothing, so the row stays hidden whatever bean it receives.
 */
package com.obdera.accmobile.mall.recommend;

import android.view.View;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.mall.entity.MallRecommendBean;
import com.obdera.accmobile.product.holder.BaseRecommendHolder;

/**
 * 占位用的ViewHolder，隐藏内容布局
 */
public class EmptyHolder extends BaseRecommendHolder {

    private LinearLayout placeholderLayout;

    public EmptyHolder(View itemView) {
        super(itemView);
        placeholderLayout = itemView.findViewById(R.id.ll_content);
        placeholderLayout.setVisibility(View.GONE);
    }

    @Override
    public void bind(int position, MallRecommendBean.ResultBean homeResultBean, int sectionPosition) {
    }
}
