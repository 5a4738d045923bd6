/*
 * A clickable span laid over an image in CommonContentView's text that opens ImageZoomAct for the
 * tapped picture.
 */
package com.obdera.accmobile.newexam.view;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.obdera.accmobile.newexam.utils.oldutils.ImageZoomAct;

class ImageClickSpan extends ClickableSpan {
    final CommonContentView owner;
    final ImageSpan span;

    ImageClickSpan(CommonContentView commonContentView, ImageSpan imageSpan) {
        this.owner = commonContentView;
        this.span = imageSpan;
    }

    @Override
    public void onClick(View view) {
        // The activity gets the picture's local cache path under the "path" extra, built by the
        // owner's localImagePath from the ImageSpan's source.
        Intent intent = new Intent(this.owner.getContext(), ImageZoomAct.class);
        intent.putExtra("path", this.owner.localImagePath(this.span.getSource()));
        // The new-task flag lets the activity start from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        this.owner.getContext().startActivity(intent);
    }
}
