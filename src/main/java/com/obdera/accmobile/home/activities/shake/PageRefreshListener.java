/*
 * Refresh listener attached to each SubjectListFragment's list; its callback is empty, and pull
 * refresh is turned off there.
 */
package com.obdera.accmobile.home.activities.shake;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class PageRefreshListener implements OnRefreshListener {
   final  SubjectListFragment page;

    PageRefreshListener(SubjectListFragment page) {
        this.page = page;
    }

    @Override
    public void onRefresh() {

    }
}
