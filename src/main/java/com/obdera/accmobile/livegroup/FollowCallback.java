/*
 * Applies the result of a follow or unfollow request to UserProfileFragment. On a success whose
 * first data item has code 1, it flips followState between 1 and 2, sets the button text and shows
 * a toast. A failed response shows a failure toast.
 */
package com.obdera.accmobile.livegroup;

import android.widget.Toast;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.message.entity.gson.GsonCommonRes;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class FollowCallback implements DataCallback {

    final UserProfileFragment fragment;

    FollowCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            GsonCommonRes commonRes = (GsonCommonRes) response.getData().get(0);
            // A successful response with any other code changes nothing and shows no toast.
            if (commonRes.getCode() == 1) {
                // followState still holds the value from before the toggle, so 1 here means a
                // follow was just added and the state becomes 2.
                if (fragment.followState == 1) {
                    ToastUtils.showToast(ModelApplication.getAppContext(), "添加关注成功", Toast.LENGTH_SHORT);
                    fragment.followState = 2;
                    fragment.followText.setText("已关注");
                } else {
                    fragment.followState = 1;
                    fragment.followText.setText("+ 关注");
                    ToastUtils.showToast(ModelApplication.getAppContext(), "取消关注成功", Toast.LENGTH_SHORT);
                }
            }
        } else {
            ToastUtils.showToast(ModelApplication.getAppContext(), "操作失败", Toast.LENGTH_SHORT);
        }

    }

}
