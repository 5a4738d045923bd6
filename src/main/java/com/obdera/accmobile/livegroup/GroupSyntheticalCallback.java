package com.obdera.accmobile.livegroup;

import android.app.Activity;
import android.os.Build;

import com.obdera.accmobile.faq.reponse.LiveGroupGetSyntheticaltResponse;
import com.obdera.accmobile.personal.util.ClassGroupUtil;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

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
        // Skip when the host activity is already going away.
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else if (activity == null || activity.isFinishing()) {
            return;
        }

        ClassGroupUtil.handleGroupResponse(activity, groupResponse);
    }
}
