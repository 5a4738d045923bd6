/*
 * Callback for the IM member-import request. It only writes a debug log of success or failure and
 * never changes any activity state.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.message.entity.gson.GsonCommonRes;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;

final class ImImportCallback implements DataCallback {
    final MyInfoMainActivity activity;

    ImImportCallback(MyInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        GsonCommonRes res = null;
        // Only a successful response with at least one item is read, and its first item is cast to
        // GsonCommonRes.
        if (buildResponse.getSuccess() && buildResponse.getData().size() > 0) {
            res = (GsonCommonRes) buildResponse.getData().get(0);
            // Codes 0 and 1 both count as success; any other code, a failed response or empty data
            // falls through to the failure log.
            if (res.getCode() == 0 || res.getCode() == 1) {
                Logger.debug("", "imImportMember: IM 导入网校用户信息成功");
                return;
            }
        }
        // res stays null when the response failed or was empty, so the log shows "is null" instead
        // of a server message.
        String msgD = (res == null ? "is null" : (res.getMsg()));
        Logger.debug("", "imImportMember: IM 导入网校用户信息失败 msg : " + msgD);
    }
}
