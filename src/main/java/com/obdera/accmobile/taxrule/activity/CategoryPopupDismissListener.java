package com.obdera.accmobile.taxrule.activity;

class CategoryPopupDismissListener implements FilterPopup.DismissListener {
    final SearchResultAct activity;

    CategoryPopupDismissListener(SearchResultAct searchResultAct) {
        this.activity = searchResultAct;
    }

    @Override
    public void onDismiss() {
        SearchResultAct searchResultAct = this.activity;
        // When the popup closes, the category view is handed back to the activity through
        // resetArrowStyle.
        searchResultAct.resetArrowStyle(searchResultAct.categoryView);
    }
}
