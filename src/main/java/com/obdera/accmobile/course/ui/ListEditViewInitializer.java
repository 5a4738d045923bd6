/*
 * Binds the date picker's custom layout: tv_update gets ListEditDoneListener and tv_cancel gets
 * ListEditCancelListener. Both reach the activity's datePicker through this object's activity
 * field, so the layout must contain both ids.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * 日期选择器自定义布局：绑定「完成」与「取消」。
 */
class ListEditViewInitializer implements CustomListener {
    final AddAppointmentActivity activity;

    ListEditViewInitializer(AddAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View customView) {
        TextView doneView = customView.findViewById(R.id.tv_update);
        TextView cancelView = customView.findViewById(R.id.tv_cancel);

        doneView.setOnClickListener(new ListEditDoneListener(this));
        cancelView.setOnClickListener(new ListEditCancelListener(this));
    }
}
