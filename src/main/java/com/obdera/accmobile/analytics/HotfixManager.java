/*
 * Process-wide static patch scheduler shared with PatchQueryCallback. queryPatch first tries to
 * apply a patch ID that the callback left pending, once the stub application's loaded flag is set.
 * Otherwise it queries the server at most once per hour unless forced. When the callback finds a
 * newer patch, it records the ID and calls startHotfixService, which asks the patch library to
 * query and load. scheduleHotfix repeats that load only when more than two hours have passed since
 * the last one.
 */
package com.obdera.accmobile.analytics;

import android.widget.Toast;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.api.request.RequestType;
import com.obdera.accmobile.app.net.task.PrimaryTask;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.ui.SophixStubApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;
import com.taobao.sophix.SophixManager;

import org.simple.eventbus.EventBus;

public class HotfixManager {
    public static long lastQueryTime = 0;//上次查询补丁时间
    public static long queryInterval = (long) (60 * 60 * 1000);// 1小时
    public static long hotfixInterval = (long) (60 * 60 * 1000 * 2);// 2小时
    public static long lastHotfixTime = 0;
    public static int pendingPatchId;

    static void startHotfixService() {
        queryAndLoadPatch();
    }

    public static void queryPatch(boolean updatePatch) {
        Logger.debug("PatchManager", "queryPatch start");
        // A successful apply posts event code 1 on the patch event tag and skips the server query
        // for this call.
        if (applyPendingPatch()) {
            EventBus.getDefault().post(1, "sophix_patch_event");
            return;
        } else if (HotfixManager.lastHotfixTime == 0) {
            HotfixManager.lastHotfixTime = SessionFacade.getLastSyncTime();
        }
        // 每隔查询间隔去请求一次接口（防止轮询影响机器性能）
        // 当前时间 - 上次查询的时间 > 查询间隔 || 强制更新
        if (System.currentTimeMillis() - lastQueryTime > queryInterval || updatePatch) {
            Logger.debug("PatchManager", "query programHotfix ");
            lastQueryTime = System.currentTimeMillis();
            new PrimaryTask<>(RequestType.PATCH_PROGRAM, new PatchQueryCallback()).execute();
        }
    }

    static void scheduleHotfix() {
        hotfixIfDue();
    }

    /**
     * 如果有需要，应用补丁
     */
    public static boolean applyPendingPatch() {
        if (SophixStubApplication.loaded && pendingPatchId != 0) {
            // 保存patchId
            if (SessionFacade.getStudyStatus() != pendingPatchId) {//用保存的上次请求成功的patchId去和此次请求的patchId去比较
                // The pending ID is stored through setStudyStatus, the same value
                // PatchQueryCallback reads with getStudyStatus to decide whether a server patch is
                // newer.
                SessionFacade.setStudyStatus(pendingPatchId);
                ToastUtils.showToast(ModelApplication.getAppContext(), R.string.patch_updating, Toast.LENGTH_LONG);
                Logger.debug("PatchManager", "save patch id sucess");
            }
            pendingPatchId = 0;
            SophixStubApplication.loaded = false;
            return true;
        }

        return false;
    }

    private static void queryAndLoadPatch() {
        Logger.debug("PatchManager", "hotfix service start");
        // 保存上次更新的时间
        lastHotfixTime = System.currentTimeMillis();
        SessionFacade.setLastLoginTime(lastHotfixTime);
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    private static void hotfixIfDue() {
        if (System.currentTimeMillis() - lastHotfixTime > hotfixInterval) {
            queryAndLoadPatch();
        }
    }
}
