/*
 * Long-click handler for an ExamWebView: it opens ShowImageActivity with the view's stored content
 * under "content", and returning true consumes the click.
 */
package com.obdera.accmobile.exam.newexam.view;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.exam.newexam.util.ShowImageActivity;

class ImageLongClickListener implements View.OnLongClickListener {
    final ExamWebView examWebView;

    ImageLongClickListener(ExamWebView examWebView) {
        this.examWebView = examWebView;
    }

    @Override
    public boolean onLongClick(View v) {
        Intent intent = new Intent();
        intent.setClass(examWebView.context, ShowImageActivity.class);
        intent.putExtra("content", examWebView.content);
        examWebView.context.startActivity(intent);
        return true;
    }
}
