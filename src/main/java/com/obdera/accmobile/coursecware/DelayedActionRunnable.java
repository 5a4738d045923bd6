/*
 * Runnable that refreshes CwareListFragment's recycler view when run. It does nothing while that
 * view field is still null.
 */
package com.obdera.accmobile.coursecware;

class DelayedActionRunnable implements Runnable {
    @Override
    public void run() {
        if (fragment.recyclerView != null) {
            fragment.recyclerView.refresh();
        }
    }

    final CwareListFragment fragment;

    DelayedActionRunnable(CwareListFragment fragment) {
        this.fragment = fragment;
    }
}
