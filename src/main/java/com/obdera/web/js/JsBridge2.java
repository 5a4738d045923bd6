package com.obdera.web.js;

/**
 * The object a web page of the shop and login screens talks to: each screen registers a subclass
 * whose {@code @JavascriptInterface} methods the page calls (register finished, start payment …).
 */
public class JsBridge2 {

    public JsBridge2() {
    }
}
