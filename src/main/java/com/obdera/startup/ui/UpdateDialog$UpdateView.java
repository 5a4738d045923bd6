/*
 * Linear layout that inflates the update layout and exposes its message, close, button and version
 * views as public fields for callers to fill in, with the same lookups
 * UpdateDialog.UpdateDialogView performs.
 */
package com.obdera.startup.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e.e.resources.IdRes;
import e.e.resources.LayoutRes;

public class UpdateDialog$UpdateView extends BaseLinearLayout {
    public TextView messageView;
    public ImageView closeView;
    public TextView buttonView;
    public TextView versionView;

    protected UpdateDialog$UpdateView() {
        super(null);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Inflated without a parent, then added as the layout's only child once the four views
        // have been found in it.
        View contentView = View.inflate(context, LayoutRes.update_layout, null);
        messageView = (TextView) contentView.findViewById(IdRes.update_message);
        closeView = (ImageView) contentView.findViewById(IdRes.update_close);
        buttonView = (TextView) contentView.findViewById(IdRes.update_btn);
        versionView = (TextView) contentView.findViewById(IdRes.update_version);
        addView(contentView);
    }

}
