/*
 * Moves the living course web view back one history entry. It reaches the activity by casting the
 * bridge's context to LivingCourseActivity.
 */
package com.obdera.accmobile.app.ui;

class LivingCourseGoBackTask implements Runnable {

    final LivingCourseActivity.JsExitBridge owner;

    LivingCourseGoBackTask(LivingCourseActivity.JsExitBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((LivingCourseActivity) owner.context).webView.goBack();
    }
}
