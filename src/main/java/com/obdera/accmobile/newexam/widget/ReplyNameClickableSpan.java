package com.obdera.accmobile.newexam.widget;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obdera.accmobile.ebook.utils.EbookUtils;

/**
 * Click span on a name in a comment's reply line; it keeps the user id of that name and, like
 * the other reply-name spans, only shows a toast.
 */
public class ReplyNameClickableSpan extends ClickableSpan {

    private final Context context;
    private final String userId;

    public ReplyNameClickableSpan(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public void onClick(View widget) {
        EbookUtils.showCenterToast(context, "点击了回复的名字!");
    }
}
