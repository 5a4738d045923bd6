/*
 * Click handler laid over an image in text rendered by HtmlImageGetter; a tap opens ImageZoomAct
 * on the image's cache file, found through the owner's localPath.
 */
package com.obdera.accmobile.exam.newexam.util;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

class PathClickableSpan extends ClickableSpan {
    final ImageSpan imageSpan;
    final HtmlImageGetter owner;

    PathClickableSpan(HtmlImageGetter owner, ImageSpan span) {
        this.owner = owner;
        imageSpan = span;
    }

    @Override
    public void onClick(View widget) {
        Intent i = new Intent(owner.context, ImageZoomAct.class);
        i.putExtra("path", owner.localPath(imageSpan.getSource()));
        // NEW_TASK lets startActivity work when the owner's context is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        owner.context.startActivity(i);
    }
}
