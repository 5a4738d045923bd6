/*
 * Shows a single web page in a progress web view, taking its address from the fragment arguments
 * once the layout is set.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.widget.X5ProgressWebView;

public class ColumnWebFragment extends BaseFragment2 {
    private X5ProgressWebView webView;
    private String columnUrl = "";

    /**
     * Must run after setContentView, since findView looks up the web view in that layout; without
     * arguments, columnUrl keeps its field default.
     */
    private void loadColumnUrl() {
        webView = (X5ProgressWebView) findView(R.id.web_view);
        Bundle args = getArguments();
        if (args != null) {
            columnUrl = args.getString("columnUrl");
        }
        webView.x5WebView.loadUrl(columnUrl);
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_column_web);

        loadColumnUrl();
    }

}
