/*
 * Handles load errors and link clicks for the forum WebView. A failed load is replaced with a
 * fixed inline message. A clicked URL containing one of three hosts' "/bbs/forum" path and
 * "topic-" opens in a separate web page, titled 帖子详情 and built from WebParams. Every other URL
 * loads back into the same view through X5WebView.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.web.entity.WebParams;
import com.obdera.web.helper.WebConfigurer;
import com.obdera.web.bridge.UrlParser;
import com.obdera.web.widget.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class ForumWebViewClient extends WebViewClient {
    final ForumActivity activity;

    ForumWebViewClient(ForumActivity forumActivity) {
        this.activity = forumActivity;
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The message goes into the activity's own WebView and replaces the page that failed.
        this.activity.webView.loadData("页面请求失败,请检查网络是否异常!", "text/html; charset=UTF-8", null);
    }

    // Forum topic links open in a separate page; any other link loads in this view.
    @Override // com.tencent.smtt.sdk.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Both substrings may appear anywhere in the URL, so a topic link with extra query text
        // still matches; UrlParser pulls the segment and page id from that URL.
        if (url.indexOf("m.site1.example/bbs/forum") != -1 && url.indexOf("topic-") != -1) {
            WebParams webParams = new WebParams();
            webParams.setUrl(url);
            webParams.setTitle("帖子详情");
            webParams.setSegment(UrlParser.getSegmentAfterDashes(url));
            webParams.setPageId(UrlParser.getPageId(url));
            WebConfigurer.openWeb(this.activity.context, webParams);
        } else if (url.indexOf("m.site2.example/bbs/forum") != -1 && url.indexOf("topic-") != -1) {
            WebParams webParams = new WebParams();
            webParams.setUrl(url);
            webParams.setTitle("帖子详情");
            webParams.setSegment(UrlParser.getSegmentAfterDashes(url));
            webParams.setPageId(UrlParser.getPageId(url));
            WebConfigurer.openWeb(this.activity.context, webParams);
        } else if (url.indexOf("m.site3.example/bbs/forum") != -1 && url.indexOf("topic-") != -1) {
            WebParams webParams = new WebParams();
            webParams.setUrl(url);
            webParams.setTitle("帖子详情");
            webParams.setSegment(UrlParser.getSegmentAfterDashes(url));
            webParams.setPageId(UrlParser.getPageId(url));
            WebConfigurer.openWeb(this.activity.context, webParams);
        } else {
            ((X5WebView) webView).loadProcessedUrl(url);
        }
        // Returning true in every branch stops the WebView from navigating on its own, because
        // each branch has already opened a new page or loaded the URL itself.
        return true;
    }
}
