/*
 * Click handler on the search-result screen that opens the area list with request code 23. Before
 * that, it replaces a null or empty keyword with an empty string, and afterwards it marks the area
 * as changed.
 */
package com.obdera.accmobile.taxrule.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.framework.util.StringUtils;

class AreaClickListener implements View.OnClickListener {
    final SearchResultAct activity;

    AreaClickListener(SearchResultAct act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        com.obdera.accmobile.app.allcatch.track.ClickTracker.onClick(view);
        String searchKey = activity.keyword;
        // Only a null or empty keyword changes here, and it becomes the empty string, so later
        // code can read the keyword without a null check.
        activity.keyword = StringUtils.isEmpty(searchKey) ? "" : searchKey;

        Intent intent = new Intent(activity, AreaListActivity.class);
        intent.putExtra("requestCode", 23);
        // The same 23 goes in the extra and in the request code, so the result handler and the
        // area list can both recognise the request.
        activity.startActivityForResult(intent, 23);
        activity.areaChanged = true;
    }

}
