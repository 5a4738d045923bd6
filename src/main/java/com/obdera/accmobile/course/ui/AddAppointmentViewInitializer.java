/*
 * Binds the picker's custom layout. The views with ids tv_update and tv_cancel go to
 * ManageDoneListener and ManageCancelListener, which act on the activity's timePicker, so the
 * layout must contain both ids.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * 选择器自定义布局：绑定「完成」与「取消」。
 */
class AddAppointmentViewInitializer implements CustomListener {
    final AddAppointmentActivity activity;

    AddAppointmentViewInitializer(AddAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View customView) {
        TextView doneView = customView.findViewById(R.id.tv_update);
        TextView cancelView = customView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new ManageCancelListener(this));
        doneView.setOnClickListener(new ManageDoneListener(this));
    }
}
