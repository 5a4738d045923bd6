/*
 * Holds a title bar's views. inflate records the context, runs buildView and then bindViews, and
 * returns rootView. bindViews does nothing unless rootView is set; when it is set, it looks up the
 * title, subtitle and menu views, widens the title's touch area and attaches a TitleClickListener.
 * hideViews and showViews switch any views passed in between GONE and VISIBLE.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;

public class TitleBar {
    /**
     * Static, so each inflate call overwrites the one context shared by all title bars.
     */
    protected static Context appContext;
    protected View rootView;
    protected TextView rightView;
    protected TextView subtitleView;
    protected TextView titleView;

    protected void buildView(Context context) {
        throw null;
    }

    public View inflate(Context context) {
        appContext = context;
        buildView(context);
        bindViews(context);
        return this.rootView;
    }

    protected void bindViews(Context context) {
        if (rootView != null) {
            titleView = rootView.findViewById(R.id.title_title);
            expandTouchArea(titleView);
            subtitleView = rootView.findViewById(R.id.title_subtitle);
            rightView = rootView.findViewById(R.id.title_menu);
            setTitleClickListener(new TitleClickListener(this, context));
        }
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        if (this.titleView != null) {
            this.titleView.setOnClickListener(listener);
        }
    }

    public void expandTouchArea(View view) {
        if (view != null) {
            // The parent is cast to View, so the target must already be attached to a parent that
            // is a View. The expansion is posted so it runs later on the UI thread.
            View parent = (View) view.getParent();
            parent.post(new TouchAreaExpander(this, view, parent));
        }
    }

    public void hideViews(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                // A null element in views throws.
                view.setVisibility(View.GONE);
            }
        }
    }

    public void showViews(View... views) {
        if (views != null && views.length > 0) {
            // Same null rule as in hideViews.
            for (View view : views) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
