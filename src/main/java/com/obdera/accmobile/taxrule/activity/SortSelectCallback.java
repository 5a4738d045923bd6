/*
 * Applies a sort choice from the filter popup. It flags whether the choice differs from the
 * default sort, shows its name, and sets orderType on the request. It then shows the loading view
 * and reloads the current page with mode 2.
 */
package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.taxrule.entity.SortEntity;

class SortSelectCallback implements FilterPopup.SelectCallback {
    final SearchResultAct activity;

    SortSelectCallback(SearchResultAct act) {
        activity = act;
    }

    @Override
    public void onSelect(Object object) {
        SortEntity sort = (SortEntity) object;
        // Picking the default sort again sets areaChanged back to false, even if the area click
        // listener set it to true.
        activity.areaChanged = sort.getId() != activity.defaultSort.getId();
        boolean areaHasChanged = activity.areaChanged;

        activity.sortView.setText(sort.getSortName());
        // orderType is sent as the decimal string of the sort id.
        activity.requestType.addParam("orderType", String.valueOf(sort.getId()));
        activity.loadingView.showView();
        activity.loadPage(activity.page, 2);
    }

}
