/*
 * Raises a cart course's quantity by one when its plus button is clicked, working like the minus
 * listener. It reads the count from the EditText beside the button and stages that field and the
 * new text on the price binder. It then asks the adapter to reload the cart with the new value.
 */
package com.obdera.accmobile.cart.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.shopping.bean.SelectCourse;
import com.obdera.framework.util.ToastUtils;

class IncreaseQuantityClickListener implements View.OnClickListener {
    final CartCourseAdapter owner;
    final SelectCourse course;

    private EditText quantityInput;

    IncreaseQuantityClickListener(CartCourseAdapter adapter, SelectCourse course) {
        this.owner = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The tag must be the Integer row position; the item at that position becomes the
        // adapter's selectedCourse.
        int position = (int) v.getTag();
        owner.selectedCourse = owner.items.get(position);
        try {
            LinearLayout parent = (LinearLayout) v.getParent();
            quantityInput = (EditText) parent.getChildAt(1);
            String number = quantityInput.getText().toString();
            int count = Integer.parseInt(number);
            // 99 is the ceiling: 98 becomes 99 and is sent, while at 99 a toast is shown and
            // nothing is sent.
            if (count < 99) {
                owner.holder.priceBinder.editText = quantityInput;
                owner.holder.priceBinder.text = "" + (++count);
                owner.loadCartProducts(course, "" + count);
            } else {
                ToastUtils.showToast(owner.context5, "亲，不能再加了哦");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
