package com.obdera.accmobile.ebook.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.util.StringUtils;

/**
 * The cart badge of the e-book screens: the number of products in the cart, hidden when none.
 */
public class CartWidget extends TextView {

    public CartWidget(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        String count = AppPreferences.getInstance().getCartCount();
        if (StringUtils.isNotEmpty(count) && !"0".equals(count)) {
            setText(count);
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
