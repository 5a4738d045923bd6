/*
 * Shows the sign view's front message in a dialog when its message text is tapped.
 */
package com.obdera.accmobile.coursefree.widget;

import android.text.Html;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.MessageDialog;

class FrontMsgClickListener implements View.OnClickListener {

    final CourseFreeClassesSignView view;

    FrontMsgClickListener(CourseFreeClassesSignView context) {
        view = context;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        MessageDialog dialog = MessageDialog.getInstance(view.context);
        // The title is the label bindData put in frontMsgView; the body is the course's front
        // message parsed as HTML.
        dialog.setMessage(view.frontMsgView.getText().toString(),
                Html.fromHtml(view.courseDetail.getFrontMsg()));
        dialog.show();
    }
}
