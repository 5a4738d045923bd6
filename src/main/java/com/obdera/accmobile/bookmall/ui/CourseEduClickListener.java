/*
 * Handles taps on course education categories in TutorShipFragment's list. The tapped category's
 * ID and name are saved to AppPreferences and reported through the fragment.
 * BookCityClassifyActivity is then started with that ID, name and the tapped position.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Intent;

import com.obdera.accmobile.ebook.adapter2.TutorShipAdapter;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.ebook.entity.TutorShipBean;
import com.obdera.accmobile.ebook.ui.BookCityClassifyActivity;

import java.util.List;

class CourseEduClickListener implements TutorShipAdapter.TutorItemListener {
    final TutorShipFragment fragment;
    final List categories;

    CourseEduClickListener(TutorShipFragment fragment, List categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public void onItemClick(int position) {
        // Preferences are written and the click reported only when the list and the tapped entry
        // are non-null.
        if (categories != null && categories.get(position) != null) {
            // The ID is stored as a string by concatenation, e.g. 12 becomes "12", while the
            // intent extra below carries the value getCourseEduID returns.
            AppPreferences.getInstance().setTutorshipCourseEduId("" + ((TutorShipBean.CourseEduTypeListBean) categories.get(position)).getCourseEduID());
            AppPreferences.getInstance().setTutorshipCourseSecCategoryName(((TutorShipBean.CourseEduTypeListBean) categories.get(position)).getCourseEduName());
            fragment.reportClick(((TutorShipBean.CourseEduTypeListBean) categories.get(position)).getCourseEduName());
        }
        Intent intent = new Intent(fragment.getActivity(), BookCityClassifyActivity.class);
        intent.putExtra("courseEduID", ((TutorShipBean.CourseEduTypeListBean) categories.get(position)).getCourseEduID());
        intent.putExtra("courseEduName", ((TutorShipBean.CourseEduTypeListBean) categories.get(position)).getCourseEduName());
        intent.putExtra("position", position);
        fragment.startActivity(intent);
    }
}
