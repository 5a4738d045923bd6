/*
 * Confirm handler for the screening popup. It reads the type ID selected in each of the three rows
 * and asks the SubjectBooksFragment on the current ViewPager page to load books filtered by those
 * IDs. It then dismisses the popup.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.bookmall.ui.SubjectBooksFragment;
import com.obdera.accmobile.ebook.entity.CityClassifyScreenBean;

import java.util.List;

class ClassifySelectClickListener implements android.view.View.OnClickListener {

    final BookCityClassifyActivity activity;
    final List classifyList;

    ClassifySelectClickListener(BookCityClassifyActivity activity, List classifyList) {
        super();
        this.activity = activity;
        this.classifyList = classifyList;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // classifyList must hold at least three DataBean rows, read in order with formatIndex,
        // kindIndex and stateIndex. Each index must lie within its row's types list.
        String firstId = ((CityClassifyScreenBean.DataBean.TypesBean)((CityClassifyScreenBean.DataBean)this.classifyList.get(0)).getTypes().get(this.activity.formatIndex)).getID();
        String secondId = ((CityClassifyScreenBean.DataBean.TypesBean)((CityClassifyScreenBean.DataBean)this.classifyList.get(1)).getTypes().get(this.activity.kindIndex)).getID();
        String thirdId = ((CityClassifyScreenBean.DataBean.TypesBean)((CityClassifyScreenBean.DataBean)this.classifyList.get(2)).getTypes().get(this.activity.stateIndex)).getID();
        ((SubjectBooksFragment)this.activity.fragments.get(this.activity.viewPager.getCurrentItem())).loadScreenedBooks(firstId, secondId, thirdId);
        this.activity.popupWindow.dismiss();
    }
}
