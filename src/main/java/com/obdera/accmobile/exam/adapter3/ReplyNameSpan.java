/*
 * Clickable span that EvaluateAdapter sets on the reply name in a comment title, from index 2 up
 * to the colon. A tap shows a centered toast through the adapter's context.
 */
package com.obdera.accmobile.exam.adapter3;

import android.text.style.ClickableSpan;
import android.view.View;

import com.obdera.accmobile.ebook.utils.EbookUtils;

class ReplyNameSpan extends ClickableSpan {
    final EvaluateAdapter adapter;

    ReplyNameSpan(EvaluateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View widget) {
        EbookUtils.showCenterToast(adapter.context, "点击了回复的名字!");
    }
}
