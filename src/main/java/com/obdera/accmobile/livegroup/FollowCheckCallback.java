/*
 * Applies a follow-status check to the profile fragment. Code 1 stores followState 1 and labels
 * the button "+ 关注". Code 2 stores 2 and shows "已关注". Any other code only logs the message, or "is
 * null". FollowClickListener passes this followState to toggleFollow, and ChatClickListener reads
 * it.
 */
package com.obdera.accmobile.livegroup;

import com.obdera.accmobile.message.entity.gson.GsonCommonRes;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class FollowCheckCallback implements DataCallback {

    final UserProfileFragment fragment;

    FollowCheckCallback(UserProfileFragment userProfileFragment) {

        this.fragment = userProfileFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (buildResponse.getSuccess()) {
            // Unlike ImportMemberCallback, this does not check the list size, so a successful
            // response must carry at least one GsonCommonRes. A failed response leaves followState
            // and the label unchanged.
            GsonCommonRes commonRes = (GsonCommonRes) buildResponse.getData().get(0);

            if (commonRes.getCode() == 1) {
                //未关注
                fragment.followState = commonRes.getCode();
                fragment.followText.setText("+ 关注");
            } else if (commonRes.getCode() == 2) {
                //已关注
                fragment.followState = commonRes.getCode();
                fragment.followText.setText("已关注");

                Logger.debug(fragment.tag, "checkIsFollowed.buildDataCallBack: 该用户已经被关注，无需再调用关注接口");
            } else {
                Logger.debug(fragment.tag, "checkIsFollowed.buildDataCallBack: 接口请求失败, msg : " +
                        (commonRes.getMsg() == null ? "is null" : commonRes.getMsg()));
            }

        }
    }
}
