/*
 * On a long press of an ExamWebView's inner WebView, opens ShowImageActivity with the view's
 * stored content under the "content" extra. It returns true, so the long press is consumed.
 */
package com.obdera.accmobile.newexam.view;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.newexam.ui.ShowImageActivity;

class ImageLongClickListener implements View.OnLongClickListener {
    final ExamWebView webView;

    ImageLongClickListener(ExamWebView examWebView) {
        this.webView = examWebView;
    }

    @Override
    public boolean onLongClick(View view) {
        Intent intent = new Intent(this.webView.context, ShowImageActivity.class);
        intent.putExtra("content", this.webView.content);
        this.webView.context.startActivity(intent);
        return true;
    }
}
