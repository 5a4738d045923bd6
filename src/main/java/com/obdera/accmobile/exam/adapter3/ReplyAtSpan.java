/*
 * Clickable span that EvaluateAdapter sets on the content text before the colon. A tap shows a
 * centered toast using the adapter's stored context.
 */
package com.obdera.accmobile.exam.adapter3;

import android.text.style.ClickableSpan;
import android.view.View;

import com.obdera.accmobile.ebook.utils.EbookUtils;

class ReplyAtSpan extends ClickableSpan {
    final EvaluateAdapter adapter;

    ReplyAtSpan(EvaluateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View widget) {
        EbookUtils.showCenterToast(adapter.context, "点击了@回复的名字!");
    }
}
