/*
 * Routes each link the chat WebView tries to open. Phone links and outurl links go to other apps
 * through ACTION_VIEW, and anything else loads in the same view.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ChatWebViewClient extends WebViewClient {
    final ChatWebActivity activity;

    ChatWebViewClient(ChatWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } else if (url.startsWith("outurl:")) {
                String newUrl = url.replace("outurl:", "");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
                activity.startActivity(intent);
            } else {
                view.loadUrl(url);
            }
        } catch (Exception e) {
            // A failure to start an intent or to load the URL is printed and otherwise ignored.
            e.printStackTrace();
        }
        // The method returns true in every case, since each branch has already dealt with the URL
        // itself.
        return true;
    }
}
