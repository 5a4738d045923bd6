/*
 * Handles the patch list returned for HotfixManager.queryPatch, looking only at its first entry. A
 * null response posts code 32 and stops. If the entry's ID is above the stored one and its status
 * is true, the ID becomes pending and the patch load starts. A false status, or an ID not above
 * the stored one, posts code 6. These cases, and an empty or null list, end with the two-hour
 * scheduled check.
 */
package com.obdera.accmobile.analytics;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.entity.PatchBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;

import java.util.List;

import org.simple.eventbus.EventBus;

final class PatchQueryCallback implements DataCallback {
    @Override
    public void buildDataCallBack(BuildResponse result) {
        // 根据返回结果对不同的情况进行不同的处理
        if (result == null) {
            EventBus.getDefault().post(32, "sophix_patch_event");
            return;
        }
        List PatchBeans = result.getData();
        if (PatchBeans != null && PatchBeans.size() > 0) {
            PatchBean bean = (PatchBean) PatchBeans.get(0);
            int patchId = bean.getPackageID();
            int patchIdLoacl = SessionFacade.getStudyStatus();
            Logger.debug("PatchManager", "patchId:" + patchId + "    patchIdLoacl:" + patchIdLoacl);
            // For example, server ID 12 with stored ID 10 proceeds, while server ID 10 or 9 counts
            // as nothing to fix.
            if (patchId > patchIdLoacl) {
                if (bean.isStatus()) {
                    // 有新补丁,启动热修复
                    HotfixManager.pendingPatchId = patchId;
                    HotfixManager.startHotfixService();
                    return;
                } else {
                    EventBus.getDefault().post(6, "sophix_patch_event");
                    Logger.error("PatchManager", "patch lose");
                }

            } else {
                EventBus.getDefault().post(6, "sophix_patch_event");
                Logger.debug("PatchManager", " 没有可修复的版本");
            }
        }
        // 热修复自检
        HotfixManager.scheduleHotfix();
    }
}
