/*
 * Sends a tapped cart item to its detail screen. Product type "1" opens the mall detail page with
 * the course and product IDs. Every other type opens DetailsActivity with isbuy 0 and with isBook
 * 0 for type "2" or 1 otherwise. A null item is ignored.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Intent;

import com.obdera.accmobile.ebook.ui.DetailsActivity;
import com.obdera.accmobile.cart.adapter.CartCourseAdapter;
import com.obdera.accmobile.shopping.bean.SelectCourse;

class CartCourseClickListener implements CartCourseAdapter.CourseSelectListener {
    final ShoppingCartActivity activity;

    CartCourseClickListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCourseSelected(SelectCourse course) {
        if(course == null){
            return;
        }
        if ("1".equals(course.getProductType())) {
            com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity.start(this.activity.context, course.getCourseID(), course.getProductID(), 0, "购物车");
        } else {
            // 类型为"2"时传0，其余传1
            int isBook = "2".equals(course.getProductType()) ? 0 : 1;
            Intent infoIntent = new Intent(this.activity, DetailsActivity.class);
            infoIntent.putExtra("isBook", isBook);
            // A product ID that is not a whole number is left out of the intent, and the detail
            // screen still opens.
            try {
                infoIntent.putExtra("productID",
                        Integer.parseInt(course.getProductID()));
            } catch (Exception e) {

            }
            infoIntent.putExtra("isbuy", 0);
            this.activity.startActivity(infoIntent);
        }
    }
}
