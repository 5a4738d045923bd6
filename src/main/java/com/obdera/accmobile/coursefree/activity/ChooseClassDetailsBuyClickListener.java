/*
 * Handles the buy button on the course-details screen. The click is logged, then one of two paths
 * runs depending on the application domain value.
 */
package com.obdera.accmobile.coursefree.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.framework.BaseVolleyApplication;

class ChooseClassDetailsBuyClickListener implements View.OnClickListener {

    private final ChooseClassDetailsActivity activity;

    ChooseClassDetailsBuyClickListener(ChooseClassDetailsActivity chooseClassDetailsActivity) {
        activity = chooseClassDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // When the domain matches this literal, the course goes straight to the cart.
        if (BaseVolleyApplication.domain.equals("@edu-site.example")) {
            activity.addToCart(activity.courseId);
        } else {
            // Every other domain opens ChooseClassBuyActivity. It uses the same four extra keys as
            // CourseFreeSubjectActivity.startBuy.
            Intent intent = new Intent(activity.context, ChooseClassBuyActivity.class);
            intent.putExtra("subjectID", activity.subjectId);
            intent.putExtra("courseID", activity.courseId);
            intent.putExtra("eduSubjectID", activity.eduSubjectId);
            intent.putExtra("eduSubjectName", activity.eduSubjectName);
            activity.startActivity(intent);
        }
    }
}
