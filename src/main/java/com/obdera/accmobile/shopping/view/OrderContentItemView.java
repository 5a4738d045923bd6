package com.obdera.accmobile.shopping.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.shopping.bean.myorder.OrderDetailListBean;

/**
 * One product line of an order in the order list: the product's name, and its price and count
 * on the right.
 */
public class OrderContentItemView {

    private final LinearLayout view;

    public OrderContentItemView(Context context, OrderDetailListBean bean) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setPadding(padding, padding, padding, padding);

        TextView nameText = new TextView(context);
        nameText.setTextColor(Color.parseColor("#333333"));
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameText.setText(bean.getProductName());
        view.addView(nameText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        TextView priceText = new TextView(context);
        priceText.setTextColor(Color.parseColor("#999999"));
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        priceText.setPadding(padding, 0, 0, 0);
        String price = bean.getPrice() == null ? "" : "¥" + bean.getPrice();
        String num = bean.getProductNum() == null ? "" : " x" + bean.getProductNum();
        priceText.setText(price + num);
        view.addView(priceText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return view;
    }
}
