/*
 * Applies the course picked in DataFreeActivity's bottom dialog. It shows the course name, closes
 * the dialog, switches the header background and stores the course id and name. It then reveals
 * the hint, login area and divider, fills in the update date and contact line, and loads the type
 * list for the new id.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.BottomDialogItemBean;
import com.obdera.accmobile.home.widget.dialog.BottomDialog;
import com.obdera.accmobile.home.widget.dialog.OnItemSelectListener;

class DataFreeCourseSelectListener implements OnItemSelectListener {
    final DataFreeActivity activity;
    final BottomDialog dialog;

    DataFreeCourseSelectListener(DataFreeActivity activity, BottomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelect(BottomDialogItemBean data) {
        if (data != null) {
            activity.tipTextView.setText(data.getCourseEduName());
            dialog.dismiss();
            activity.headerImage.setBackgroundDrawable(activity.context.getResources().getDrawable(R.drawable.course_edu_selector_bg));
            // courseEduId is set here, before loadTypeList reads it at the end, so the list
            // request uses the new course.
            activity.courseEduId = data.getCourseEduId();
            activity.courseEduName = data.getCourseEduName();
            activity.hintTextView.setVisibility(View.VISIBLE);
            activity.loginLayout.setVisibility(View.VISIBLE);
            activity.divider.setVisibility(View.VISIBLE);
            activity.hintTextView.setText("(资料包更新于" + data.getUpdateDate() + ")");
            // For example, weixinName A and weixin b give A(微信号：b).
            activity.emptyTipView.setText(data.getWeixinName() + "(微信号：" + data.getWeixin() + ")");
            activity.loadTypeList(activity.courseEduId);
        }
    }
}
