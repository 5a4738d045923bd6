/*
 * Receives the subject list response for BookCityClassifyActivity and writes the results straight
 * into the activity's fields. On a non-empty subject list it builds one SubjectBooksFragment per
 * subject, in subject order. It then sets up the tabs and hides the loading and error views.
 * Otherwise it shows the load-failed error with a retry button whose listener calls loadSubjects
 * again.
 */
package com.obdera.accmobile.ebook.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.bookmall.ui.SubjectBooksFragment;
import com.obdera.accmobile.ebook.entity.bookshelfbean.TutorShipClassifyBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

class BookCityClassifyDataCallback implements DataCallback {

    final BookCityClassifyActivity activity;

    BookCityClassifyDataCallback(BookCityClassifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Only the first element of the response list is read; any further elements are ignored.
        ArrayList dataList = (ArrayList)response.getData();
        if(dataList != null && dataList.size() > 0) {
            TutorShipClassifyBean classifyBean = ((TutorShipClassifyBean)dataList.get(0));
            this.activity.subjects = classifyBean.getCourseEduSubjectList();
            // The fragment list is replaced before the emptiness check, so after an empty subject
            // list the activity holds an empty fragments list.
            this.activity.fragments = new ArrayList<>();
            if(this.activity.subjects == null || this.activity.subjects.size() <= 0) {
                this.activity.loadingView.hideView();
                this.activity.errorView.showView();
                this.activity.errorView.setErrorText(R.string.book_city_load_failed);
                this.activity.errorView.showRetryButton(true);
                this.activity.errorView.setRetryClickListener(new ReloadClickListener(this));
            }
            else {
                int i;
                // Fragment i is built from subject i, which keeps the fragments aligned with the
                // tabs that setupTabs builds from the same subjects list.
                for(i = 0; i < this.activity.subjects.size(); ++i) {
                    this.activity.fragments.add(SubjectBooksFragment.newInstance(this.activity.courseEduId, ((TutorShipClassifyBean.CourseEduSubjectListBean)this.activity.subjects.get(i)).getEduSubjectID(), 0, ((TutorShipClassifyBean.CourseEduSubjectListBean)this.activity.subjects.get(i)).getEduSubjectName()));
                }

                this.activity.setupTabs(this.activity.subjects);
                this.activity.loadingView.hideView();
                this.activity.errorView.hideView();
            }

            return;
        }

        // Reached when the response carried no data list or an empty one.
        this.activity.loadingView.hideView();
        this.activity.errorView.showView();
        this.activity.errorView.setErrorText(R.string.book_city_load_failed);
        this.activity.errorView.showRetryButton(true);
        this.activity.errorView.setRetryClickListener(new EmptyReloadClickListener(this));
    }
}
