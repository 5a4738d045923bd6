/*
 * After each page load, injects a script into the owning TitleTableWebView that checks the element
 * with id tableDiv and reports its horizontal scroll state through window.HTMLOUT.isEIT.
 */
package com.obdera.accmobile.newexam.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 表格处理WebViewClient
 */
class TableWebViewClient extends WebViewClient {
    final TitleTableWebView webView;

    TableWebViewClient(TitleTableWebView titleTableWebView) {
        this.webView = titleTableWebView;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // If the div's content fits its width, it reports "-2" once; otherwise it installs an
        // onscroll handler reporting "-1" at the left edge, "1" when scrollLeft plus clientWidth
        // equals scrollWidth, and "0" in between. The script runs on the stored view, not the
        // method's parameter.
        this.webView.loadUrl("javascript:(function(){\n\t\tvar dom = document.getElementById('tableDiv');\n\t\tvar scrollWidth = dom.scrollWidth ;\n        var clientWidth = dom.clientWidth;\n\t\tif (scrollWidth<=clientWidth) {\n           window.HTMLOUT.isEIT(\"-2\");\n        }else{\n\t\t\t dom.onscroll= function (e) {\n\t\t\t\tvar scrollWidth = dom.scrollWidth ;\n        var clientWidth = dom.clientWidth;\n\t\t\t\tvar scrollLeft =  dom.scrollLeft ;\n\t\t\t\tif (scrollLeft==0) {\n\t\t\t\t\t  window.HTMLOUT.isEIT(\"-1\");\n\t\t\t\t}else if(scrollLeft + clientWidth == scrollWidth){\n\t\t\t\t\t  window.HTMLOUT.isEIT(\"1\");\n\t\t\t\t}else {\n\t\t\t\t\t  window.HTMLOUT.isEIT(\"0\");\n\t\t\t\t}\n\t\t\t}\n       }\n\t})()");
    }
}
