/* Stand-in for TDialog (com.timmy.tdialog): a dialog fragment built from a layout. */
package com.timmy.tdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

/**
 * Dialog fragment showing a layout at a set size. After the view is made, the bind listener
 * fills it; clicks on the registered view ids go to the click listener. Build it with
 * {@link Builder} and show it with {@link #show()}.
 *
 * <p>The one-letter methods are other names the app's code calls these methods by.
 */
public class TDialog extends DialogFragment {

    private FragmentManager mFragmentManager;
    private int mLayoutRes;
    private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
    private int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
    private boolean mCancelableOutside = true;
    private String mTag = "TDialog";
    private int[] mClickIds = new int[0];
    private OnBindViewListener mBindViewListener;
    private OnViewClickListener mViewClickListener;

    public String getFragmentTag() {
        return mTag;
    }

    /** Adds the dialog to its fragment manager under its tag. */
    public TDialog show() {
        mFragmentManager.beginTransaction().add(this, mTag).commitAllowingStateLoss();
        return this;
    }

    /** Same as {@link #getFragmentTag()}. */
    public String l() {
        return getFragmentTag();
    }

    /** Same as {@link #show()}. */
    public TDialog n() {
        return show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(mCancelableOutside);
        }
        View view = inflater.inflate(mLayoutRes, container, false);
        final BindViewHolder holder = new BindViewHolder(view);
        for (int id : mClickIds) {
            View target = view.findViewById(id);
            if (target != null) {
                target.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewClickListener != null) {
                            mViewClickListener.onViewClick(holder, v, TDialog.this);
                        }
                    }
                });
            }
        }
        if (mBindViewListener != null) {
            mBindViewListener.bindView(holder);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            window.setAttributes(params);
        }
    }

    /** Collects a dialog's settings. */
    public static class Builder {
        private final TDialog mDialog = new TDialog();

        public Builder(FragmentManager fragmentManager) {
            mDialog.mFragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            mDialog.mLayoutRes = layoutRes;
            return this;
        }

        /** Width in pixels. */
        public Builder setWidth(int width) {
            mDialog.mWidth = width;
            return this;
        }

        /** Height in pixels. */
        public Builder setHeight(int height) {
            mDialog.mHeight = height;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelable) {
            mDialog.mCancelableOutside = cancelable;
            return this;
        }

        public Builder setTag(String tag) {
            mDialog.mTag = tag;
            return this;
        }

        /** Ids of the views whose clicks go to the click listener. */
        public Builder addOnClickListener(int... ids) {
            mDialog.mClickIds = ids;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            mDialog.mViewClickListener = listener;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            mDialog.mBindViewListener = listener;
            return this;
        }

        public TDialog create() {
            return mDialog;
        }

        /** Same as {@link #setLayoutRes(int)}. */
        public Builder b(int layoutRes) {
            return setLayoutRes(layoutRes);
        }

        /** Same as {@link #setHeight(int)}. */
        public Builder a(int height) {
            return setHeight(height);
        }

        /** Same as {@link #setWidth(int)}. */
        public Builder c(int width) {
            return setWidth(width);
        }

        /** Same as {@link #setCancelableOutside(boolean)}. */
        public Builder a(boolean cancelable) {
            return setCancelableOutside(cancelable);
        }

        /** Same as {@link #setTag(String)}. */
        public Builder a(String tag) {
            return setTag(tag);
        }

        /** Same as {@link #addOnClickListener(int...)}. */
        public Builder a(int... ids) {
            return addOnClickListener(ids);
        }

        /** Same as {@link #setOnViewClickListener(OnViewClickListener)}. */
        public Builder a(OnViewClickListener listener) {
            return setOnViewClickListener(listener);
        }

        /** Same as {@link #setOnBindViewListener(OnBindViewListener)}. */
        public Builder a(OnBindViewListener listener) {
            return setOnBindViewListener(listener);
        }

        /** Same as {@link #create()}. */
        public TDialog a() {
            return create();
        }
    }
}
