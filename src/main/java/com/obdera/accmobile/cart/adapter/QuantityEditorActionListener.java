/*
 * When the keyboard action fires on a quantity field, the typed value goes to the adapter's cart
 * reload, but only if it differs from the course's stored quantity. The field and its text are
 * staged on the price binder first.
 */
package com.obdera.accmobile.cart.adapter;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.accmobile.shopping.bean.SelectCourse;

class QuantityEditorActionListener implements TextView.OnEditorActionListener {
    final CartCourseAdapter owner;
    final SelectCourse course;

    QuantityEditorActionListener(CartCourseAdapter adapter, SelectCourse course) {
        this.owner = adapter;
        this.course = course;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int postion = (int) v.getTag();
        owner.selectedCourse = owner.items.get(postion);
        String initNum = course.getProductNum() + "";
        String edittext = v.getText().toString();
        // Compares as strings, so "05" against a stored 5 counts as a change and is sent.
        if (!initNum.equals(edittext)) {
            owner.holder.priceBinder.editText = (EditText) v;
            owner.holder.priceBinder.text = v.getText().toString();
            owner.loadCartProducts(course, v.getText().toString());
        }
        // Returning false leaves the action unconsumed, so the system's default handling for it
        // still runs.
        return false;
    }
}
