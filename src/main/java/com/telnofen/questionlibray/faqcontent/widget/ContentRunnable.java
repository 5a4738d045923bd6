/*
 * Posted by JsBridge.clickOnAndroid through the view's handler, so loadUrl runs on the handler's
 * thread rather than the JavaScript bridge thread.
 */
package com.telnofen.questionlibray.faqcontent.widget;

class ContentRunnable implements Runnable {

    final FaqQuestionView.JsBridge bridge;

    ContentRunnable(FaqQuestionView.JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // 调用JS中的函数：setContent()
        bridge.questionView.loadUrl("javascript:setContent()");
    }
}
