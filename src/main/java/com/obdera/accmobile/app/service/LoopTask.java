/*
 * Timer task for LoopService. Each run sets the static running flag and, for a signed-in user
 * only, asks the service to request its unfinished tasks; that call itself returns when there is
 * no network.
 */
package com.obdera.accmobile.app.service;

import com.obdera.accmobile.base.analytics.TraceLog;
import com.obdera.accmobile.app.common.SessionFacade;

import java.util.TimerTask;

class LoopTask extends TimerTask {

    final LoopService service;

    LoopTask(LoopService loopService) {
        service = loopService;
    }

    @Override
    public void run() {
        LoopService.running = true;
        TraceLog.log(">>>>执行轮询操作... \n 轮询服务中请求接口...");
        if (SessionFacade.isSignedIn()) {
            service.requestTasks();
        }

    }
}
