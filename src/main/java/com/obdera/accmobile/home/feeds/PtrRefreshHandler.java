/*
 * Connects the pull-to-refresh frame to the home fragment: a pull starts refreshHome, and a pull
 * is allowed only when the default check finds the content can be pulled down.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PtrRefreshHandler implements PtrHandler {

    final HomeFragment host;

    PtrRefreshHandler(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // No category or network check runs before this refresh, unlike the retry listeners.
        host.refreshHome();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
