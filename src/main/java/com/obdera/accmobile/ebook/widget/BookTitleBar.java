package com.obdera.accmobile.ebook.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.views.TitleBar;

/**
 * Title bar of the book screens: a back button on the left, the title in the middle and a
 * button on the right with a count badge (the cart count) over it.
 */
public class BookTitleBar<S> extends TitleBar {

    /**
     * Assigned in initView, which the base constructor calls; no initializer, or it would be
     * cleared after that call.
     */
    private TextView messageView;

    public BookTitleBar(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        float density = _context.getResources().getDisplayMetrics().density;
        RelativeLayout bar = new RelativeLayout(_context);
        bar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        bar.setBackgroundColor(Color.WHITE);

        left_button = new Button(_context);
        left_button.setText("返回");
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(left_button, leftParams);

        title_text = new TextView(_context);
        title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title_text.setTextColor(Color.BLACK);
        title_text.setGravity(Gravity.CENTER);
        title_text.setSingleLine(true);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title_text, titleParams);

        FrameLayout rightLayout = new FrameLayout(_context);
        right_button = new Button(_context);
        right_button.setText("下载");
        rightLayout.addView(right_button, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        messageView = new TextView(_context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        messageView.setTextColor(Color.WHITE);
        messageView.setBackgroundColor(Color.RED);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        rightLayout.addView(messageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(rightLayout, rightParams);
        return bar;
    }

    public void setTitle(String title) {
        title_text.setText(title);
    }

    /**
     * The badge over the right button.
     */
    public TextView getMessageView() {
        return messageView;
    }
}
