package com.obdera.accmobile.livegroup;

import android.app.Activity;

import com.obdera.accmobile.faq.reponse.LiveGroupGetSyntheticaltResponse;
import com.obdera.accmobile.personal.util.ClassGroupUtil;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ActivityUtil;

/**
 * Passes the first group result to ClassGroupUtil once the host activity is confirmed alive.
 */
class GroupSyntheticalCallback implements DataCallback {
    final MineFragment fragment;

    GroupSyntheticalCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // The loading indicator is hidden first, so a null or empty result that returns here
        // hides it too.
        this.fragment.hideLoading();
        if ((buildResponse.getData() == null) || (buildResponse.getData().size() <= 0)) {
            return;
        }

        LiveGroupGetSyntheticaltResponse groupResponse = (LiveGroupGetSyntheticaltResponse) buildResponse.getData().get(0);
        Activity activity = this.fragment.getActivity();
        // Skip when the host activity is missing or already going away.
        if (ActivityUtil.isFinished(activity)) {
            return;
        }

        ClassGroupUtil.handleGroupResponse(activity, groupResponse);
    }
}
