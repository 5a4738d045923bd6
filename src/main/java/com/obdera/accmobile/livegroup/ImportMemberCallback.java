/*
 * Logs the result of importing the user's information into the IM system. Codes 0 and 1 in the
 * first GsonCommonRes count as success and return early. A failed call, empty data or any other
 * code falls through to the failure log.
 */
package com.obdera.accmobile.livegroup;

import com.obdera.accmobile.message.entity.gson.GsonCommonRes;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * 把网校用户信息导入IM 系统的回调事件
 */
class ImportMemberCallback implements DataCallback {

    final UserInfoFragment fragment;

    ImportMemberCallback(UserInfoFragment userInfoFragment) {

        this.fragment = userInfoFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // This stays null unless a response object was read, so the failure log prints "is null"
        // for a failed or empty response.
        GsonCommonRes gsonCommonRes = null;
        if (buildResponse.getSuccess() && buildResponse.getData().size() > 0) {

            gsonCommonRes = (GsonCommonRes) buildResponse.getData().get(0);

            if (gsonCommonRes.getCode() == 0 || gsonCommonRes.getCode() == 1) {
                //成功
                Logger.debug(fragment.tag, "imImportMember: IM 导入网校用户信息成功");
                return;
            }
        }
        //失败
        Logger.debug(fragment.tag, "imImportMember: IM 导入网校用户信息失败" +
                " msg : " + (gsonCommonRes == null ? "is null" : gsonCommonRes.getMsg()));
    }
}
