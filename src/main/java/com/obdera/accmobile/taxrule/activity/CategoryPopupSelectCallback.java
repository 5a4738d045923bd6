/*
 * Applies a category picked in the filter popup to SearchResultAct. It updates the category label
 * and the "category", "columnId" and "columnLevel" request parameters, then shows the loading view
 * and reloads with mode 2.
 */
package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.taxrule.entity.CategoryEntity;

class CategoryPopupSelectCallback implements FilterPopup.SelectCallback {
    final SearchResultAct activity;

    CategoryPopupSelectCallback(SearchResultAct searchResultAct) {
        this.activity = searchResultAct;
    }

    @Override
    public void onSelect(Object selected) {
        CategoryEntity categoryEntity = (CategoryEntity) selected;
        // areaChanged is true when the picked id differs from the activity's current category id;
        // the category field itself is not replaced here.
        this.activity.areaChanged = !categoryEntity.getId().equals(this.activity.category.getId());
        // Id "-1" means no category: the three parameters are set to empty strings and the label
        // goes back to its default text.
        if (categoryEntity.getId().equals("-1")) {
            this.activity.categoryView.setText("类别");
            this.activity.requestType.addParam("category", "");
            this.activity.requestType.addParam("columnId", "");
            this.activity.requestType.addParam("columnLevel", "");
        } else {
            this.activity.categoryView.setText(categoryEntity.getName());
            this.activity.requestType.addParam("category", categoryEntity.getId());
            this.activity.requestType.addParam("columnId", categoryEntity.getColumnId());
            this.activity.requestType.addParam("columnLevel", categoryEntity.getColumnLevel());
        }
        this.activity.loadingView.showView();
        this.activity.loadPage(this.activity.page, 2);
    }
}
