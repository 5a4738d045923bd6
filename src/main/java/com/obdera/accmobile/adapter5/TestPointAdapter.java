/*
 * Fills test-point cards with the point name and the count of tests taken on it.
 */
package com.obdera.accmobile.adapter5;

import android.content.Context;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.CourseProcessDetailsResponse;
import com.obdera.accmobile.shopping.cart.BaseCartAdapter;
import com.obdera.accmobile.shopping.cart.CartViewHolder;

public class TestPointAdapter extends BaseCartAdapter<CourseProcessDetailsResponse.PointsBean> {

    TextView nameView;
    TextView titleView;
    TextView countView;

    public TestPointAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(CartViewHolder holder, int position) {
        // items comes from BaseCartAdapter; the views are looked up again on each bind, and a null
        // entry leaves the card's text unchanged.
        CourseProcessDetailsResponse.PointsBean bean = items.get(position);
        nameView = (TextView) holder.getView(R.id.time);
        titleView = (TextView) holder.getView(R.id.test_point_name);
        countView = (TextView) holder.getView(R.id.already_test_point_number);

        if (bean != null) {
            titleView.setText(bean.getPointName());
            // For example, a count of 4 reads "已参加测试知识点个数4".
            countView.setText("已参加测试知识点个数" + bean.getTestCount());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.test_point_card_view;
    }
}
