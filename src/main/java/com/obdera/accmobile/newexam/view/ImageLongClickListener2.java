/*
 * Opens ShowImageActivity on a long press, passing the stored content string as the "content"
 * extra and starting it from the web view's context; returning true marks the long press as
 * handled.
 */
package com.obdera.accmobile.newexam.view;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.newexam.ui.ShowImageActivity;

/**
 * 长按进入大图界面
 */
class ImageLongClickListener2 implements View.OnLongClickListener {
    final String content;
    final TitleTableWebView webView;

    ImageLongClickListener2(TitleTableWebView titleTableWebView, String content) {
        this.webView = titleTableWebView;
        this.content = content;
    }

    @Override
    public boolean onLongClick(View view) {
        Intent intent = new Intent(this.webView.getContext(), ShowImageActivity.class);
        intent.putExtra("content", this.content);
        this.webView.getContext().startActivity(intent);
        return true;
    }
}
