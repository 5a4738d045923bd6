package com.obdera.accmobile.scan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * The scan screens' message dialog: an icon, a title, an HTML message and up to three buttons
 * (negative, positive and a confirm button), coming in with an animation. There is one dialog per
 * context, so the buttons' listeners reach it again through {@link #create(Context)} to close it.
 */
public class ScanDialog extends Dialog {

    private static WeakReference<ScanDialog> instance;
    private static WeakReference<Context> instanceContext;

    private final LinearLayout root;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView negativeButton;
    private final TextView positiveButton;
    private final TextView confirmButton;
    private int duration = 300;
    private DialogAnimation animation = DialogAnimation.Fadein;

    /** The dialog of the context, made on the first call. */
    public static synchronized ScanDialog create(Context context) {
        ScanDialog dialog = instance == null ? null : instance.get();
        if (dialog == null || instanceContext.get() != context) {
            dialog = new ScanDialog(context);
            instance = new WeakReference<>(dialog);
            instanceContext = new WeakReference<>(context);
        }
        return dialog;
    }

    private ScanDialog(Context context) {
        super(context);
        int padding = dp(context, 16);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        header.addView(iconView, new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24)));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setPadding(dp(context, 8), 0, 0, 0);
        header.addView(titleView);
        root.addView(header);

        messageView = new TextView(context);
        messageView.setPadding(0, padding, 0, padding);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        negativeButton = button(context, buttons);
        positiveButton = button(context, buttons);
        confirmButton = button(context, buttons);
        root.addView(buttons);
        setContentView(root);
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private static TextView button(Context context, LinearLayout parent) {
        TextView button = new TextView(context);
        int padding = dp(context, 10);
        button.setPadding(padding, padding, padding, padding);
        button.setVisibility(View.GONE);
        parent.addView(button);
        return button;
    }

    public void setIcon(int drawableId) {
        iconView.setImageResource(drawableId);
        iconView.setVisibility(View.VISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(String color) {
        titleView.setTextColor(Color.parseColor(color));
    }

    /** The message, which may hold simple HTML such as line breaks. */
    public void setMessage(String message) {
        messageView.setText(message == null ? "" : Html.fromHtml(message));
    }

    public void setMessageColor(String color) {
        messageView.setTextColor(Color.parseColor(color));
    }

    public void setBackground(Drawable background) {
        root.setBackground(background);
    }

    /** How long the entry animation runs, in milliseconds. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAnimation(DialogAnimation animation) {
        this.animation = animation;
    }

    public void setNegativeText(String text) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
        confirmButton.setVisibility(View.VISIBLE);
    }

    public void setNegativeHidden(boolean hidden) {
        negativeButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    @Override
    public void show() {
        super.show();
        Animation entry;
        switch (animation) {
            case SlideBottom:
                entry = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                break;
            case SlideTop:
                entry = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                break;
            default:
                entry = new AlphaAnimation(0, 1);
                break;
        }
        entry.setDuration(duration);
        root.startAnimation(entry);
    }
}
