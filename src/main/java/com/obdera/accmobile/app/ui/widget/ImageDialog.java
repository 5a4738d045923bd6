/*
 * Borderless dialog that shows the empty-state layout with its icon faded in. The content is built
 * in the constructor, so it is in place as soon as the dialog exists.
 */
package com.obdera.accmobile.app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.AnimationHelper;

public class ImageDialog extends Dialog {
    public ImageDialog(Context ctx) {
        super(ctx, R.style.Dialog_no_border);
        // Runs here so the content view exists before any show call.
        createContentView();
    }

    private ImageView imageView;

    /**
     * Public, so calling it again inflates a fresh layout and replaces both the content view and
     * imageView.
     */
    public View createContentView() {
        View view = View.inflate(getContext(), R.layout.layout_empty_view, null);
        setContentView(view);
        TextView messageView = (TextView) view.findViewById(R.id.message_view);
        this.imageView = (ImageView) view.findViewById(R.id.iv_empty);
        // The fade-in starts at construction time.
        AnimationHelper.showWithFadeIn(getContext(), imageView);
        return view;
    }
}
