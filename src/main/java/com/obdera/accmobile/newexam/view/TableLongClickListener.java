package com.obdera.accmobile.newexam.view;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.newexam.ui.ShowImageActivity;

/**
 * Long press on a table in a question opens the full viewer with the table's own markup.
 */
class TableLongClickListener implements View.OnLongClickListener {
    final TitleTableWebView webView;
    final String content;

    TableLongClickListener(TitleTableWebView webView, String content) {
        this.webView = webView;
        this.content = content;
    }

    @Override
    public boolean onLongClick(View view) {
        Intent intent = new Intent(webView.getContext(), ShowImageActivity.class);
        intent.putExtra("content", content);
        webView.getContext().startActivity(intent);
        return true;
    }
}
