/*
 * Runnable that calls loadUrl on the JS interface's paper with a javascript: URL invoking
 * setContent().
 */
package com.obdera.classroom.cdelplayer.paper;

class SetContentTask implements Runnable {
    final BasePaper.JsInterface handler;

    SetContentTask(BasePaper.JsInterface jsInterface) {
        handler = jsInterface;
    }
    @Override
    public void run() {
        handler.paper.loadUrl("javascript:setContent()");
    }
}
