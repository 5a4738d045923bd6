/*
 * Pull-to-refresh takes one of three paths. Signed in and online, it reloads the user's authority;
 * signed in but offline, it shows the load error; signed out, it opens login.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.framework.util.NetworkUtil;
import com.tencent.qalsdk.service.QalService;

/**
 * Refresh listener for {@link SchoolActivity}: reloads when signed in and online, otherwise asks to log in.
 */
class SchoolRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    final SchoolActivity activity;

    SchoolRefreshListener(SchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (SessionFacade.isSignedIn()) {
            if (NetworkUtil.isConnected(activity)) {
                // needReload is set before loadUserAuthority is called, so it is already true when
                // that method runs.
                activity.needReload = true;
                activity.loadUserAuthority();
            } else {
                activity.showLoadError();
            }
        } else {
            // Login is started with QalService.context rather than with the activity.
            LoginUtils.startLogin(QalService.context);
        }
    }
}
