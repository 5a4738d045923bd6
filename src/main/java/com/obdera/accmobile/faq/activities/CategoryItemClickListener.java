/*
 * Reacts to a tap on a category row by storing the chosen FaqCategory on FaqCategoryActivity,
 * filling the chapter request from it and starting a FaqVideoSubmit loader that reports back to
 * the activity.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.faq.submit.FaqVideoSubmit;
import com.obdera.accmobile.faq.entity.FaqCategory;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final FaqCategoryActivity activity;
    
    CategoryItemClickListener(final FaqCategoryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // The adapter item is cast straight to FaqCategory, so every tappable position must hold a
        // FaqCategory.
        this.activity.category = (FaqCategory)parent.getItemAtPosition(position);
        (this.activity.chapterRequest = FaqCountType.FAQ_CAPTER).addParam("baseBoradID", this.activity.category.getBaseBoradID());
        // chapterRequest refers to the FAQ_CAPTER constant itself, so both params go onto that one
        // shared object each time a row is tapped.
        this.activity.chapterRequest.addParam("categoryID", this.activity.category.getCategoryID());
        (this.activity.chapterLoader = new FaqVideoSubmit<>(this.activity.chapterRequest, this.activity)).load();
    }
}
