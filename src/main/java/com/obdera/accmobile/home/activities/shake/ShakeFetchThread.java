/*
 * Background thread that asks ShakeActivity for a random subject id off the UI thread. It then
 * posts the id to the UI thread, where ShakeTextDisplayRunnable hands it to requestQuestionList.
 */
package com.obdera.accmobile.home.activities.shake;

class ShakeFetchThread extends Thread {
    final ShakeActivity activity;

    ShakeFetchThread(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        String subjectId = this.activity.getRandomSubjectId();
        this.activity.runOnUiThread(new ShakeTextDisplayRunnable(this, subjectId));
    }
}
