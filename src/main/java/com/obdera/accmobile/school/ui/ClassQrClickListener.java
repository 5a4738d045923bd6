/*
 * Opens the personal QR screen when a class list item is tapped, reading the course ID and class
 * name from the activity's classes list at the tapped position and adding a "from" value of
 * "school".
 */
package com.obdera.accmobile.school.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.adapter6.ClassListAdapter2;
import com.obdera.accmobile.personal.activity.PersonalQRActivity;

class ClassQrClickListener implements ClassListAdapter2.OnItemClickListener {
    final SchoolClassesActivity<?> activity;

    ClassQrClickListener(SchoolClassesActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, PersonalQRActivity.class);
        intent.putExtra("courseID", activity.classes.get(position).getCourseID());
        intent.putExtra("courseName", activity.classes.get(position).getClassName());
        intent.putExtra("from", "school");
        activity.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
