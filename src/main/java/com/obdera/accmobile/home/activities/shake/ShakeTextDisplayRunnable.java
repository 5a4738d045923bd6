/*
 * Runnable posted to the UI thread by ShakeFetchThread. It passes the subject id it carries to
 * requestQuestionList on that thread's ShakeActivity.
 */
package com.obdera.accmobile.home.activities.shake;

class ShakeTextDisplayRunnable implements Runnable {
    final String text;

    final ShakeFetchThread owner;

    ShakeTextDisplayRunnable(ShakeFetchThread owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        this.owner.activity.requestQuestionList(this.text);
    }
}
