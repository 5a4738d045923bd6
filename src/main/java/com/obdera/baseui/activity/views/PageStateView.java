/*
 * Base for views that stand over a page, such as title bars and loading or error states. The
 * constructor builds the view once through initView, and the show and hide calls act on that view,
 * doing nothing while it is null.
 */
package com.obdera.baseui.activity.views;

import android.content.Context;
import android.view.View;

/**
 * 页面上的控件
 */
public abstract class PageStateView {
    protected Context _context;
    protected View _view;

    public PageStateView(Context context) {
        _context = context;
        // initView runs inside this constructor, before a subclass's own field initializers and
        // constructor body, so it must not rely on them.
        _view = initView();
    }

    public View get_view() {
        return _view;
    }

    public abstract View initView();

    /**
     * 隐藏view
     */
    public void hideView() {
        if (_view != null)
            _view.setVisibility(View.GONE);
    }

    /**
     * 显示view
     */
    public void showView() {
        if (_view != null)
            _view.setVisibility(View.VISIBLE);
    }

    /** Shows or hides the whole view. */
    public void setVisible(boolean visible) {
        if (visible) {
            showView();
        } else {
            hideView();
        }
    }

    public void setVisibility(int visibility) {
        if (_view != null)
            _view.setVisibility(visibility);
    }
}
