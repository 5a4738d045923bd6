/*
 * Shows stop-course entries as three-column rows of course name, hours and stop memo, with the row
 * at position 0 styled as a header. bindItem first looks up the row's cells into adapter fields
 * and sets their column weights, then bindRow fills them. bindRow depends on those fields, so the
 * two must run in that order. The first cells ever bound supply a plain gravity and background
 * that later non-header rows are restored to, which undoes header styling left on a recycled view.
 */
package com.obdera.accmobile.adapter5;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.CourseStopListBean;
import com.obdera.accmobile.shopping.cart.BaseCartAdapter;
import com.obdera.accmobile.shopping.cart.CartViewHolder;

import java.util.List;

public class CourseStopAdapter extends BaseCartAdapter<CourseStopListBean> {

    private Context context9;
    private TextView courseNameView;
    private TextView courseHourView;
    private TextView stopMemoView;
    private int[] plainGravity;
    private Drawable.ConstantState[] plainBackground;

    public CourseStopAdapter(Context context, List<CourseStopListBean> courseStopListBeans) {
        super(context);
        this.context9 = context;
        // A null list gives a count of 0 and makes bindRow return without binding.
        items = courseStopListBeans;

    }

    private void bindViews(CartViewHolder holder) {
        courseNameView = (TextView) holder.getView(R.id.course_name);
        courseHourView = (TextView) holder.getView(R.id.course_hour);
        stopMemoView = (TextView) holder.getView(R.id.stop_memo);
        // Width 0 with weights 2, 1 and 3 splits the free width into six parts: two sixths for the
        // name, one for the hours and three for the memo.
        courseNameView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
        courseHourView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        stopMemoView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f));
    }

    private void setCellStyle(TextView... firstRow) {
        for (TextView tv : firstRow) {
            if (tv != null) {
                tv.setGravity(Gravity.CENTER);
                if (context9 != null) {
                    tv.setBackgroundColor(context9.getResources().getColor(R.color.stop_course_title));
                }
            }
        }
    }

    private void rememberPlainStyle(TextView... cells) {
        // Captured only once, from the first cells bound; because bindRow calls this before any
        // styling, a position 0 bound first still records its unstyled look.
        if (plainGravity != null) {
            return;
        }
        plainGravity = new int[cells.length];
        plainBackground = new Drawable.ConstantState[cells.length];
        for (int i = 0; i < cells.length; i++) {
            plainGravity[i] = cells[i].getGravity();
            Drawable bg = cells[i].getBackground();
            plainBackground[i] = bg == null ? null : bg.getConstantState();
        }
    }

    private void restorePlainStyle(TextView... cells) {
        for (int i = 0; i < cells.length; i++) {
            cells[i].setGravity(plainGravity[i]);
            // newDrawable gives each cell its own drawable built from the saved state instead of
            // sharing one instance across views.
            cells[i].setBackgroundDrawable(plainBackground[i] == null ? null : plainBackground[i].newDrawable());
        }
    }

    private void bindRow(int position) {
        if (items == null) {
            return;
        }
        CourseStopListBean rowData = items.get(position);
        rememberPlainStyle(courseNameView, courseHourView, stopMemoView);
        if (position == 0) {
            setCellStyle(courseNameView, courseHourView, stopMemoView);
        } else {
            restorePlainStyle(courseNameView, courseHourView, stopMemoView);
        }

        courseNameView.setText(rowData.getCourseName());
        courseHourView.setText(rowData.getCourseHour());
        stopMemoView.setText(rowData.getStopMemo());
    }

    @Override
    public void bindItem(CartViewHolder holder, int position) {
        bindViews(holder);
        bindRow(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_stop_view;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();

    }
}
