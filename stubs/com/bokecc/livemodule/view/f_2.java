// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the base of its popups.
package com.bokecc.livemodule.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup shown in the middle of a parent view. The subclass names its layout ({@link #b()}, 0 for
 * an empty frame), its show animation ({@link #c()}) and binds its views in {@link #e()}, which the
 * constructor calls once the layout is inflated.
 */
public abstract class f_2 {
    /** The context the popup was made with. */
    public final Context b;
    /** The window the popup shows in. */
    public final PopupWindow l;
    /** The width of the popup's content, in pixels, as measured when made. */
    public int f;
    /** The height of the popup's content, in pixels, as measured when made. */
    public int e_4;

    private final View contentView;
    private a_2 dismissListener;

    public f_2(Context context) {
        b = context;
        int layoutId = b();
        contentView = layoutId != 0 ? LayoutInflater.from(context).inflate(layoutId, null) : new FrameLayout(context);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        f = contentView.getMeasuredWidth();
        e_4 = contentView.getMeasuredHeight();
        l = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        l.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        e();
    }

    /**
     * The layout of the popup's content, or 0 for an empty frame.
     */
    protected abstract int b();

    /**
     * The animation the content starts with when shown, or null for none.
     */
    protected abstract Animation c();

    /**
     * Binds the content's views; called once, from the constructor.
     */
    protected abstract void e();

    /**
     * The content's view of that id.
     */
    protected View a(int id) {
        return contentView.findViewById(id);
    }

    /**
     * Sets the listener told when the popup goes away.
     */
    public void a(a_2 listener) {
        dismissListener = listener;
    }

    /**
     * Shows the popup in the middle of the parent's window, unless it shows already.
     */
    public void a(View parent) {
        if (l.isShowing()) {
            return;
        }
        l.showAtLocation(parent, Gravity.CENTER, 0, 0);
        Animation animation = c();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    /**
     * Dismisses the popup if it shows.
     */
    public void a() {
        if (l.isShowing()) {
            l.dismiss();
        }
    }

    /**
     * Hides the popup from the parent if it shows there.
     */
    public void b(View parent) {
        a();
    }

    /**
     * Told when the popup goes away.
     */
    public interface a_2 {
        void onDismiss();
    }
}
