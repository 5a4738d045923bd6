/*
 * Once a token request succeeds, refreshes cookies and then fetches the interception config, the
 * same two steps ensureSession runs when a token already exists.
 */
package com.obdera.web.bridge;

import com.obdera.web.cookie.CookieProvider;
import com.obdera.web.intercept.X5InterceptProvider;

final class DefaultTokenCallback extends TokenManager.Callback2 {
    @Override
    public void onSuccess() {
        new CookieProvider().execute();
        // 请求拦截配置
        new X5InterceptProvider(X5InterceptProvider.buildJumpListUrl()).execute();
    }
}
