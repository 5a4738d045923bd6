/*
 * Recolours the continue-study submit button whenever the course adapter reports an apply change:
 * the theme colour while the screen has a selection, course_color_c3 otherwise, so the button
 * reflects the current choice.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.adapter2.ContinueStudyAdapter;

//选择了课程改变提交按钮的颜色
class ContinueStudyColorListener implements ContinueStudyAdapter.ApplyClickListener {
    final ContinueStudy study;

    ContinueStudyColorListener(ContinueStudy study) { this.study = study; }

    @Override
    public void onApply() {
        if (study.hasSelection()) {
            study.submitButton.setBackgroundColor(study.getResources().getColor(R.color.themeColor));
        } else {
            study.submitButton.setBackgroundColor(study.getResources().getColor(R.color.course_color_c3));
        }
    }
}
