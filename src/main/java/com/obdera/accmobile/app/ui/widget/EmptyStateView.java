/*
 * Supplies a LoadingView whose content is the empty-state layout. initView inflates it, points the
 * inherited title field at its message text and fades in the icon; setTitle then writes into that
 * message.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.AnimationHelper;
import com.obdera.baseui.activity.views.LoadingView;

/**
 * Loading view reused as an empty-state view with a message and an icon.
 */
public class EmptyStateView extends LoadingView {


    private ImageView iconView;

    public EmptyStateView(Context ctx) {
        super(ctx);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Depends on initView having set titleView first.
        titleView.setText(title);
    }

    @Override
    public View initView() {
        View view = View.inflate(this._context, R.layout.layout_empty_include_view, null);

        this.titleView = (TextView) view.findViewById(R.id.message_view);
        this.iconView = (ImageView) view.findViewById(R.id.iv_empty);
        // The fade-in starts while the view is being built.
        AnimationHelper.showWithFadeIn(_context, iconView);
        return view;
    }
}
