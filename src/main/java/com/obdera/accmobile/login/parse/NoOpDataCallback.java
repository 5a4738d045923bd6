/*
 * Implements DataCallback with an empty handler so a request can run when its result is not
 * needed; BindService.reportOfflineTime passes it.
 */
package com.obdera.accmobile.login.parse;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * 不处理返回结果的空回调
 */
final class NoOpDataCallback implements DataCallback {

    /**
     * Ignores every buildResponse, failures included.
     */
    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {

    }

}
