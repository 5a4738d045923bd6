/*
 * Runnable that WebPresenter posts to its WebView so a script URL is loaded on the view's UI
 * thread.
 */
package com.obdera.accmobile.faq.ask;

class LoadUrlTask implements Runnable{
    final WebPresenter webViewHolder;
    final String script;

    LoadUrlTask(WebPresenter web, String scr){
        this.webViewHolder = web;
        this.script = scr;
    }

    @Override
    public void run() {
        webViewHolder.webView.loadUrl(script);
    }
}
