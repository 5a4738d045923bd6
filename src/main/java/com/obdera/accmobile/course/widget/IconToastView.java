/*
 * Fills the toast view from CustomToast with the chosen icon and message text.
 */
package com.obdera.accmobile.course.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jph.takephoto.R;

@LayoutRes(R.layout.view_icon_toast) public class IconToastView extends CustomToast {
    @ViewId(R.id.image)

    ImageView icon;
    @ViewId(R.id.message)

    TextView messageView;

    public IconToastView(Context context) {
        super(context);
    }

    @Override public View createView(Context context) {
        View view = super.createView(context);
        // An iconRes of 0 leaves the layout's own image; icon and messageView must be bound once
        // super.createView returns.
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }

        // A nonzero messageRes wins over message.
        if (messageRes != 0) {
            messageView.setText(context.getResources().getString(messageRes));
        } else {
            messageView.setText(message);
        }

        return view;
    }
}
