package com.obdera.baseui.activity.views;

import android.content.Context;
import android.view.View;

/**
 * Page state view that also carries title bar controls. Subclasses build the view in initView.
 */
public abstract class LoadingIndicator extends PageStateView {
    public LoadingIndicator(Context context) {
        super(context);
    }

    public abstract void setTitleResource(int resId);

    public abstract void setLeftClickListener(
            View.OnClickListener onClickListener);

    public abstract void setTitle(CharSequence title);

    public abstract void setLeftButtonVisible(boolean visible);

    public abstract void setRightText(CharSequence text);

    public abstract void setRightButtonVisible(boolean visible);

    /**
     * Empty hooks that subclasses may override.
     */
    public void onShow() {
    }

    public void onHide() {
    }
}
