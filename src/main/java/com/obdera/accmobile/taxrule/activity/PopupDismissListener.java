/*
 * When the filter popup closes, this resets the arrow styling of the sort view on the
 * search-result screen.
 */
package com.obdera.accmobile.taxrule.activity;

class PopupDismissListener implements FilterPopup.DismissListener {
    final SearchResultAct activity;

    PopupDismissListener(SearchResultAct act) {
        activity = act;
    }

    @Override
    public void onDismiss() {
        activity.resetArrowStyle(activity.sortView);
    }

}
