/*
 * Title bar built on LoadingIndicator. initView inflates activity_single_title and keeps its title
 * text and right button. The overridden setters then write straight to those two views, so they
 * may only be called after initView has run.
 */
package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.framework.util.UiUtil;

/**
 * 标题栏
 */
public class TitleButtonView extends LoadingIndicator {
    private Button button;
    private TextView titleView;

    public TitleButtonView(Context context) {
        super(context);
    }


    @Override
    public void setTitleResource(int titleResource) {
        // Resolves the string resource through UiUtil rather than setting the id on the TextView.
        titleView.setText(UiUtil.getString(titleResource));
    }

    @Override
    public void setLeftClickListener(View.OnClickListener listener) {
        // The "left" click listener is attached to the same right-side button that setRightText
        // and setRightButtonVisible use.
        button.setOnClickListener(listener);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setLeftButtonVisible(boolean visible) {
        if (visible) {
            // Left-button visibility switches the whole bar through showView and hideView, not a
            // separate button.
            showView();
        } else {
            hideView();
        }
    }

    @Override
    public void setRightText(CharSequence text) {
        button.setText(text);
    }

    @Override
    public void setRightButtonVisible(boolean visible) {
        // INVISIBLE keeps the button's space in the layout, so the title does not shift.
        button.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public View initView() {
        View view = View.inflate(_context, R.layout.activity_single_title, null);
        titleView = (TextView) view.findViewById(R.id.back_title);
        button = (Button) view.findViewById(R.id.rightBtn);
        return view;
    }

}
