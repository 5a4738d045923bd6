package com.obdera.accmobile.coursenew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Error state for part of a screen: an image, a message and a "重试" button, centred in its area.
 */
public class PartErrorView extends LinearLayout {
    private final ImageView imageView;
    private final TextView messageText;
    private final TextView retryText;

    public PartErrorView(Context context) {
        this(context, null);
    }

    public PartErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setImageResource(android.R.drawable.ic_dialog_alert);
        addView(imageView);
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        messageText.setText("加载失败");
        addView(messageText);
        retryText = new TextView(context);
        retryText.setGravity(Gravity.CENTER);
        retryText.setText("重试");
        addView(retryText);
    }

    /** Listener for the retry button only; a click elsewhere on the view is not passed on. */
    public void setTvRetryClick(OnClickListener listener) {
        retryText.setOnClickListener(listener);
    }

    public void showRetry(boolean show) {
        retryText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRetryVisible(boolean visible) {
        showRetry(visible);
    }

    public void setImageVisible(boolean visible) {
        imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the message, with the image when showImage is true. */
    public void showMessage(String message, boolean showImage) {
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
        setImageVisible(showImage);
    }

    /** Sets the message; showRetry decides whether the retry button shows under it. */
    public void setErrorText(String text, boolean showRetry) {
        messageText.setText(text);
        showRetry(showRetry);
    }
}
