package com.obdera.accmobile.shopping.activities;

/**
 * Hands the chat page the server's answer to an upload, on the UI thread: the page's appSendMsg
 * sends it as a chat message.
 */
class ChatCallJsTask implements Runnable {
    final ChatWebActivity activity;
    final String json;
    final String fileName;

    ChatCallJsTask(ChatWebActivity activity, String json, String fileName) {
        this.activity = activity;
        this.json = json;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        // Nothing is sent once the web view is gone, or when the upload gave no answer.
        if (activity.webView == null || json == null) {
            return;
        }
        String escaped = json.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        activity.webView.loadUrl("javascript:appSendMsg('" + escaped + "')");
    }
}
