package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.callback.ResultCallback;
import com.obdera.accmobile.taxrule.entity.CategoryEntity;

class CategorySelectListener implements ResultCallback {
    final SearchMainActivity activity;

    CategorySelectListener(SearchMainActivity searchMainActivity) {
        this.activity = searchMainActivity;
    }

    @Override
    public void onResult(Object result) {
        this.activity.selectedCategory = (CategoryEntity) result;
        // result must be a CategoryEntity with a non-null id. Id "-1" clears the text instead of
        // showing a name.
        if (this.activity.selectedCategory.getId().equals("-1")) {
            this.activity.categoryText.setText("");
        } else {
            this.activity.categoryText.setText(this.activity.selectedCategory.getName());
        }
    }
}
