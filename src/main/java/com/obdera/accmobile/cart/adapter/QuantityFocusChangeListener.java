/*
 * When a quantity field loses focus, reads its text, with empty read as "1". If that differs from
 * the course's stored quantity, stages the field and text on the price binder and reloads the cart
 * with it.
 */
package com.obdera.accmobile.cart.adapter;

import android.view.View;
import android.widget.EditText;

import com.obdera.accmobile.shopping.bean.SelectCourse;
import com.obdera.framework.util.StringUtils;

class QuantityFocusChangeListener implements View.OnFocusChangeListener {
    final CartCourseAdapter owner;
    final SelectCourse course;

    QuantityFocusChangeListener(CartCourseAdapter adapter, SelectCourse course) {
        this.owner = adapter;
        this.course = course;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (!hasFocus) {
            EditText quantityInput = (EditText) v;
            String initNum = course.getProductNum() + "";
            String present = "1";
            // For empty text, "1" is written to the adapter's countEdit, and "1" is used for the
            // comparison below.
            if (StringUtils.isEmpty(quantityInput.getText().toString())) {
                owner.countEdit.setText("1");
                present = "1";
            } else {
                present = quantityInput.getText().toString();
            }
            // Stored 2 with text "2" sends nothing; stored 3 with empty text sends "1".
            if (!present.equals(initNum)) {
                owner.holder.priceBinder.editText =  quantityInput;
                owner.holder.priceBinder.text = present;
                owner.loadCartProducts(course, present);
            }
        }
    }
}
