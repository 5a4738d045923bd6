/*
 * Builds or refreshes the expandable course-process list of a CourseProcessActivity when message 1
 * arrives, using the processTests the activity already holds; other message codes change nothing.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.module.adapter.ProcessListAdapter;

class CourseProcessHandler extends Handler {
    final CourseProcessActivity activity;

    CourseProcessHandler(CourseProcessActivity courseProcessActivity) {
        this.activity = courseProcessActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // A null or empty list turns into the error view with a fixed text and no retry
            // button.
            if (this.activity.processTests == null || this.activity.processTests.size() == 0) {
                this.activity.showErrorView();
                this.activity.errorView.showView();
                this.activity.errorView.setErrText("列表为空");
                this.activity.errorView.showRetry(false);
                return;
            }

            //如果没有，就new 一个
            if (this.activity.adapter == null) {
                // First load only: the adapter is created once, group 0 is expanded (the list is
                // known to be non-empty here) and the child click listener is attached.
                this.activity.adapter = new ProcessListAdapter(this.activity.getApplicationContext());
                this.activity.adapter.setGroups(this.activity.processTests);
                this.activity.listView.setGroupIndicator(null);
                this.activity.listView.setFadingEdgeLength(0);
                this.activity.listView.setAdapter(this.activity.adapter);
                this.activity.listView.expandGroup(0);
                this.activity.listView.setOnChildClickListener(this.activity.childClickListener);
            } else {
                // Later loads reuse the adapter and only swap its groups before notifying.
                this.activity.adapter.setGroups(this.activity.processTests);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
