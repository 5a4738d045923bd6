/*
 * Lowers a cart course's quantity by one when its minus button is clicked. It reads the current
 * count from the EditText beside the button and stages that field and the new text on the adapter
 * holder's price binder. It then asks the adapter to reload the cart with the new value.
 */
package com.obdera.accmobile.cart.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.shopping.bean.SelectCourse;
import com.obdera.framework.util.ToastUtils;

class DecreaseQuantityClickListener implements View.OnClickListener {
    final CartCourseAdapter owner;
    final SelectCourse course;

    private EditText quantityInput;

    DecreaseQuantityClickListener(CartCourseAdapter adapter, SelectCourse course) {
        this.owner = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The button's tag must hold its Integer row position; the item at that position becomes
        // the adapter's selectedCourse.
        int position = (int) v.getTag();
        owner.selectedCourse = owner.items.get(position);

        LinearLayout parent = (LinearLayout) v.getParent();
        // Assumes the quantity EditText sits at index 1 of the button's parent LinearLayout.
        quantityInput = (EditText) parent.getChildAt(1);
        String number = quantityInput.getText().toString();
        try {
            int count = Integer.parseInt(number);
            // 1 is the floor: 3 becomes 2 and is sent, while at 1 a toast is shown and nothing is
            // sent.
            if (count > 1) {
                owner.holder.priceBinder.editText = quantityInput;
                owner.holder.priceBinder.text = "" + (--count);
                owner.loadCartProducts(course, "" + count);
            } else {
                ToastUtils.showToast(owner.context5, "亲，不能再减了哦");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
