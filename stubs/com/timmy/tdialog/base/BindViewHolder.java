/* Stand-in for TDialog (com.timmy.tdialog): finds and fills the views of a dialog. */
package com.timmy.tdialog.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of a dialog's view that finds its child views by id (and remembers them).
 *
 * <p>The one-letter methods are other names the app's code calls these methods by.
 */
public class BindViewHolder {

    public final View bindView;
    private final SparseArray<View> mViews = new SparseArray<View>();

    public BindViewHolder(View view) {
        bindView = view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = bindView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BindViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BindViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BindViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    /** Same as {@link #setText(int, CharSequence)}. */
    public BindViewHolder a(int viewId, CharSequence text) {
        return setText(viewId, text);
    }

    /** Same as {@link #setImageResource(int, int)}. */
    public BindViewHolder a(int viewId, int resId) {
        return setImageResource(viewId, resId);
    }

    /** Same as {@link #setVisibility(int, int)}. */
    public BindViewHolder b(int viewId, int visibility) {
        return setVisibility(viewId, visibility);
    }

    /** Same as {@link #getView(int)}. */
    public <T extends View> T d(int viewId) {
        return getView(viewId);
    }
}
