package com.obdera.accmobile.taxrule.activity;

class SortPopupDismissListener implements FilterPopup.DismissListener {
    final SearchResultAct activity;

    SortPopupDismissListener(SearchResultAct searchResultAct) {
        this.activity = searchResultAct;
    }

    @Override
    public void onDismiss() {
        SearchResultAct searchResultAct = this.activity;
        // When the popup closes, the organization view is handed back to the activity through
        // resetArrowStyle.
        searchResultAct.resetArrowStyle(searchResultAct.organizationView);
    }
}
