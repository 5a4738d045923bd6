/*
 * Runnable that has the JsBridge's exam web view call the page's setContent JavaScript function
 * through a javascript: URL.
 */
package com.obdera.accmobile.jijiao.view;

class SetContentTask implements Runnable {
    final ExamView.JsBridge host;

    SetContentTask(ExamView.JsBridge host) {
        this.host = host;
    }

    public void run() {
        this.host.examView.loadUrl("javascript:setContent()");
    }
}
