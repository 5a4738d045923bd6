package com.obdera.accmobile.app.splash;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.startup.ui.BaseLinearLayout;

/**
 * The fields are public so the owning dialog can fill them in directly. They stay null until
 * initView runs.
 */
public class UpdateDialog$UpdateDialogView extends BaseLinearLayout {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView contentView;
    public TextView confirmButton;

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Inflated without a parent and then added as this layout's only child.
        View view = View.inflate(context, 2131428763, null);
        titleView = (TextView) view.findViewById(2131301156);
        iconView = (ImageView) view.findViewById(2131301155);
        subtitleView = (TextView) view.findViewById(2131301153);
        contentView = (TextView) view.findViewById(2131301154);
        confirmButton = (TextView) view.findViewById(2131301158);
        this.addView(view);
    }

    protected UpdateDialog$UpdateDialogView() {
        super(null);
    }
}
