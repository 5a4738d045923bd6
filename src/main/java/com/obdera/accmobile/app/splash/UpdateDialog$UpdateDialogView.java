/*
 * Update-dialog content view that inflates update_layout and exposes its parts as public fields
 * for callers to fill.
 */
package com.obdera.accmobile.app.splash;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.startup.ui.BaseLinearLayout;

public class UpdateDialog$UpdateDialogView extends BaseLinearLayout {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView contentView;
    public TextView confirmButton;

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Inflated without a parent, so the layout root's own layout_ attributes are dropped when
        // it is added here.
        View view = View.inflate(context, R.layout.update_layout, null);
        // Bindings as coded: titleView is update_message, iconView update_close, subtitleView
        // update_btn, and confirmButton update_version.
        titleView = (TextView) view.findViewById(R.id.update_message);
        iconView = (ImageView) view.findViewById(R.id.update_close);
        subtitleView = (TextView) view.findViewById(R.id.update_btn);
        contentView = (TextView) view.findViewById(R.id.update_content_view);
        confirmButton = (TextView) view.findViewById(R.id.update_version);
        this.addView(view);
    }

    protected UpdateDialog$UpdateDialogView(Context context) {
        super(context);
    }
}
