/*
 * Holds the area list activity and adds no behaviour beyond the Marker type.
 */
package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.callback.Marker;

class AreaListListener implements Marker {
    final AreaListActivity activity;

    AreaListListener(AreaListActivity activity) {
        this.activity = activity;
    }
}
