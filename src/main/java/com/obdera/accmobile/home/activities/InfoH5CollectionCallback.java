/*
 * Sets InfoH5DetailNewAcitivty's collected state from a status reply, keeping isCollected and the
 * collect button's label in step with each other.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.home.entity.gson.IsCollection;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class InfoH5CollectionCallback implements DataCallback {
    final InfoH5DetailNewAcitivty activity;

    InfoH5CollectionCallback(InfoH5DetailNewAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // A failed response, a null or empty data list, or a null first element leaves both the
        // flag and the button unchanged.
        if (response.getSuccess()) {
            List data = response.getData();
            String isCollection;
            if (data != null && data.size() > 0) {
                IsCollection isCollectionBean = (IsCollection) data.get(0);
                if (isCollectionBean != null) {
                    isCollection = isCollectionBean.getIsCollection();
                    // Only the string "0" means not collected; any other value, including null,
                    // sets the flag and gives the button the cancel label.
                    if ("0".equals(isCollection)) {
                        this.activity.isCollected = false;
                        this.activity.collectButton.setText("\u6536\u85cf\u8d44\u8baf");
                    } else {
                        this.activity.isCollected = true;
                        this.activity.collectButton.setText("\u53d6\u6d88\u6536\u85cf");
                    }
                }
            }
        }
    }
}
