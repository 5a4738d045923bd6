/*
 * Handles the result of loading the area list, but only while the activity is still alive. A
 * non-empty result is saved into a new AreaCache one entry at a time, shown through a new
 * AreaListAdapter, and the list is revealed. A null or empty result shows a failure tip instead.
 */
package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.taxrule.adapter.AreaListAdapter;
import com.obdera.accmobile.tax.db.AreaCache;
import com.obdera.accmobile.taxrule.entity.AreaEntity;
import com.obdera.accmobile.taxrule.utils.EditTextUtils;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class AreaListDataCallback implements DataCallback {
    final AreaListActivity activity;

    AreaListDataCallback(AreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // Once the activity is dead nothing is touched, not even the loading indicator.
        if(!EbookUtils.isActivityDead(this.activity.context)) {
            if(buildResponse != null && buildResponse.getData() != null && buildResponse.getData().size() > 0) {
                List data = buildResponse.getData();
                AreaCache cache = new AreaCache();

                // Each element is cast to AreaEntity, so data of any other type fails here.
                for(int i = 0; i < data.size(); ++i) {
                    cache.save((AreaEntity)data.get(i));
                }

                this.activity.areaAdapter = new AreaListAdapter(this.activity.context, data);
                this.activity.listView.setAdapter(this.activity.areaAdapter);
                this.activity.showAreaList();
            } else {
                EditTextUtils.showTipRes(this.activity.context, R.drawable.ic_tip_failed, R.string.area_list_load_failed);
            }

            // This runs after both success and failure, so loading ends either way.
            this.activity.dismissLoading();
        }
    }
}
