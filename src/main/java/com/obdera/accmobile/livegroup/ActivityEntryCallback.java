/*
 * Decides whether the fragment's double11Entry view is shown after the activity-info request
 * returns. It hides the loading indicator, stores the first result item in double11Info, and shows
 * the entry only for a successful item, hiding it otherwise.
 */
package com.obdera.accmobile.livegroup;

import android.view.View;
import com.obdera.accmobile.personal.bean.MyDouble11;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;
import java.util.List;

class ActivityEntryCallback implements DataCallback {
    final MineFragment fragment;

    ActivityEntryCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        this.fragment.hideLoading();
        // A null payload leaves the entry's visibility as it was, while an empty list or a failing
        // item falls through to GONE.
        if (buildResponse.getData() != null) {
            List list = (ArrayList) buildResponse.getData();
            if (list != null && list.size() > 0) {
                this.fragment.double11Info = (MyDouble11) list.get(0);
                // Only activity codes 103 and 104 show the entry.
                if (this.fragment.double11Info.getCode() == 1
                        && (this.fragment.double11Info.getActivityCode() == 103
                        || this.fragment.double11Info.getActivityCode() == 104)) {
                    this.fragment.double11Entry.setVisibility(View.VISIBLE);
                    return;
                }
            }

            this.fragment.double11Entry.setVisibility(View.GONE);
        }
    }
}
