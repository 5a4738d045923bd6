/*
 * A centred dialog that shows a message and either an animated progress view or a static icon,
 * with optional buttons. createInstance and the three-argument constructor both store the new
 * dialog in a static instance. The chained setters look up their views on that static instance,
 * not on this, so they always change the most recently built dialog. createInstance returns null
 * for a null, non-Activity or finishing context, so callers check before chaining.
 */
package com.obdera.accmobile.jijiao.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.client.android.R;

public class LoadingDialog extends Dialog {

    private Context context;
    /**
     * Shared by all dialogs and never cleared. It is replaced by createInstance and by the layout
     * constructor, but not by the two-argument constructor.
     */
    private static LoadingDialog instance;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * A dialog in the given theme showing the given layout; it becomes the instance that
     * setMessage and setProgressState work on.
     */
    public LoadingDialog(Context context, int theme, int layoutResId) {
        this(context, theme);
        setContentView(layoutResId);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        instance = this;
    }

    /** Whether a touch outside the dialog closes it. */
    public LoadingDialog setCancelOnTouch(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Same as {@link #createInstance(Context)}. */
    public static LoadingDialog create(Context context) {
        return createInstance(context);
    }

    public static LoadingDialog createInstance(Context context) {
        // Example: a Service or Application context fails the instanceof check, so null is
        // returned.
        if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        instance = new LoadingDialog(context, R.style.MyDialogStyle);
        // The setters below look up their views in this layout and quietly skip any id it lacks.
        instance.setContentView(R.layout.dialog_loading);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;
    }

    public LoadingDialog setProgressState(int resId, boolean inProgress) {
        // Looked up on the static instance, so if another dialog was built after this one, that
        // dialog is the one changed.
        ImageView imageView = (ImageView) instance.findViewById(R.id.loading_image_view);
        ImageView progressView = (ImageView) instance.findViewById(R.id.progress_view);
        if (imageView == null || progressView == null) {
            return instance;
        }
        // In progress: the icon is hidden, and the progress view is shown and animated; resId is
        // ignored. Otherwise the icon gets resId as its background and the progress view is
        // hidden.
        if (inProgress) {
            imageView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            AnimationHelper.startAnimationIfVisible(context, progressView);
        } else {
            imageView.setBackgroundResource(resId);
            imageView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        }
        return instance;
    }

    public LoadingDialog setMessage(String message) {
        TextView messageView = (TextView) instance.findViewById(R.id.loading_message_view);
        if (messageView != null) {
            messageView.setText(message);
        }
        return instance;
    }

    /** Sets what the dialog's first button does; nothing happens when the layout has none. */
    public LoadingDialog setFirstButtonListener(View.OnClickListener listener) {
        View button = instance.findViewById(R.id.btn_first);
        if (button != null) {
            button.setOnClickListener(listener);
        }
        return instance;
    }

    /** Sets what the dialog's second button does; nothing happens when the layout has none. */
    public LoadingDialog setSecondButtonListener(View.OnClickListener listener) {
        View button = instance.findViewById(R.id.btn_second);
        if (button != null) {
            button.setOnClickListener(listener);
        }
        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) {
        }
    }
}
