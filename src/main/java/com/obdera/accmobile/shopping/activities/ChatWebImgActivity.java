/*
 * Shows a large chat image: the "imgsrc" extra, which the chat bridge's bigImg call puts in, is
 * returned by webUrl as the page to load. The title shows the app name, the right button is
 * hidden, and the left button gets ChatWebImgCloseListener. jsFunction and setTitle return null
 * and setJSFunction does nothing.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;
import com.obdera.webcast.R;

public class ChatWebImgActivity extends X5JSWebActivity {

    private TitleBarView titleBarView;

    @Override
    public TitleBar createTitleBar() {
        titleBarView = new TitleBarView(this);
        return titleBarView;
    }

    @Override
    protected String jsFunction() {
        return null;
    }

    @Override
    protected void onSetView() {
        titleBarView.getTitle_text().setText(getString(R.string.app_name));
        titleBarView.getRight_button().setVisibility(View.GONE);
        titleBarView.getLeft_button().setOnClickListener(new ChatWebImgCloseListener(this));
    }

    @Override
    protected void setJSFunction() {

    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected String webUrl() {
        // Returns null when the extra is missing.
        return getIntent().getStringExtra("imgsrc");
    }



}
