/*
 * Sends a message into the page by calling its appSendMsg JavaScript function on the activity's
 * WebView, then shows extraText through chatTip when that text is non-null.
 */
package com.obdera.accmobile.shopping.activities;

import android.webkit.WebView;

class ChatSendRunnable implements Runnable {
    final ChatWebActivity activity;
    final String message;
    final String extraText;

    ChatSendRunnable(ChatWebActivity activity, String message, String extraText) {
        this.activity = activity;
        this.message = message;
        this.extraText = extraText;
    }

    // 转义后放入 JS 单引号字符串
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added later for quotes and line breaks
        // are not doubled again, e.g. it's becomes it\'s, not it\\'s; a raw line break would end
        // the quoted JS literal.
        return text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void run() {
        // With no WebView, neither the message nor the tip is shown.
        if (activity.webView != null) {
            activity.webView.loadUrl("javascript:appSendMsg('" + escapeJs(message) + "')");
            if (extraText != null) activity.chatTip.show(extraText);
        }
    }
}
