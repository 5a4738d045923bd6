package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.baseui.activity.views.LoadingIndicator;

/**
 * The page's loading state: a spinner with a message under it, centred on the page.
 */
public class LoadingView extends LoadingIndicator {

    private TextView messageView;

    public LoadingView(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        LinearLayout layout = new LinearLayout(_context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setClickable(true);
        ProgressBar progressBar = new ProgressBar(_context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        messageView = new TextView(_context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText("加载中...");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (10 * _context.getResources().getDisplayMetrics().density);
        layout.addView(messageView, params);
        return layout;
    }

    @Override
    public void setTitle(CharSequence title) {
        messageView.setText(title);
    }

    @Override
    public void setTitleResource(int resId) {
        messageView.setText(resId);
    }

    /** A tap anywhere on the loading page. */
    @Override
    public void setLeftClickListener(View.OnClickListener onClickListener) {
        _view.setOnClickListener(onClickListener);
    }

    /** The message stands in for the title bar's right text. */
    @Override
    public void setRightText(CharSequence text) {
        messageView.setText(text);
    }

    /** The loading page has no buttons; this shows or hides its message instead. */
    @Override
    public void setLeftButtonVisible(boolean visible) {
        messageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRightButtonVisible(boolean visible) {
        messageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
