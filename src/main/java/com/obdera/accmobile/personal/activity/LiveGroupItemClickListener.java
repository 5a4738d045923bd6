/*
 * List item handler for MyLiveClassGroupActivity that records the tapped class and loads its group
 * status.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.faq.reponse.LiveGroupGetClassInfoResponse;
import com.obdera.framework.util.ListUtil;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

final class LiveGroupItemClickListener implements OnItemClickListener {
    final MyLiveClassGroupActivity activity;

    LiveGroupItemClickListener(MyLiveClassGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The size check guards position. For example, with 3 items position 3 is ignored, while
        // position 2 selects the last item.
        if (ListUtil.size(activity.adapter.getItems()) > position) {
            // currentClass is set before loadGroupStatus, so the load works on the tapped class.
            activity.currentClass = (LiveGroupGetClassInfoResponse.ZbClassListBean) activity.adapter.getItems().get(position);
            activity.loadGroupStatus();
        }
    }
}
