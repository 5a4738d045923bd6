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
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        // On a load error the page is replaced with an inline HTML message. The charset is given
        // in the MIME type so the Chinese text renders.
        this.activity.webView.loadData("页面请求失败,请检查网络是否异常!", "text/html; charset=UTF-8", null);
    }

    // Forum topic links open in a separate page; any other link loads in this view.
    @Override // com.tencent.smtt.sdk.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // A link counts as a topic only if it contains both a forum host path and "topic-". The
        // three host branches are otherwise identical.
        if (str.indexOf("m.site1.example/bbs/forum") != -1 && str.indexOf("topic-") != -1) {
            WebParams webParams = new WebParams();
            webParams.setUrl(str);
            webParams.setTitle("帖子详情");
            webParams.setSegment(UrlParser.getSegmentAfterDashes(str));
            webParams.setPageId(UrlParser.getPageId(str));
            WebConfigurer.openWeb(this.activity.context, webParams);
        } else if (str.indexOf("m.site2.example/bbs/forum") != -1 && str.indexOf("topic-") != -1) {
            WebParams webParams2 = new WebParams();
            webParams2.setUrl(str);
            webParams2.setTitle("帖子详情");
            webParams2.setSegment(UrlParser.getSegmentAfterDashes(str));
            webParams2.setPageId(UrlParser.getPageId(str));
            WebConfigurer.openWeb(this.activity.context, webParams2);
        } else if (str.indexOf("m.site3.example/bbs/forum") != -1 && str.indexOf("topic-") != -1) {
            WebParams webParams3 = new WebParams();
            webParams3.setUrl(str);
            webParams3.setTitle("帖子详情");
            webParams3.setSegment(UrlParser.getSegmentAfterDashes(str));
            webParams3.setPageId(UrlParser.getPageId(str));
            WebConfigurer.openWeb(this.activity.context, webParams3);
        } else {
            ((X5WebView) webView).loadProcessedUrl(str);
        }
        // Every branch returns true, so the WebView never navigates on its own. Even ordinary
        // links go through loadProcessedUrl.
        return true;
    }
}
