/*
 * Base for small player popups. Each subclass inflates its view in createContentView, and the
 * constructor then sizes the popup to that view's measured size. It also makes the popup
 * touchable, lets outside taps dismiss it, and applies the shared animation style. Subclasses show
 * themselves at a position relative to getParentView or to their own content view.
 */
package com.obdera.accmobile.newliving.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.obdera.accmobile.R;
import com.obdera.briderix.util.PlayerUtil;

/**
 * 播放器弹窗基类
 */
public abstract class BasePlayerDialog extends PopupWindow {
    /**
     * Must be assigned by createContentView. If it stays null, the popup gets no size, content or
     * touch settings.
     */
    protected View contentView;
    /**
     * Set before createContentView runs, so subclasses can inflate with it there.
     */
    protected LayoutInflater inflater;

    public BasePlayerDialog(Context context) {
        super(context);
        initPopup(context);
    }

    public BasePlayerDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPopup(context);
    }

    /**
     * Runs inside the superclass constructor, so subclass fields assigned in createContentView are
     * filled before the subclass constructor body. Those fields must not have initializers, or the
     * initializers would overwrite them afterwards.
     */
    private void initPopup(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        createContentView();
        if (contentView == null) return;
        // Measuring with unspecified specs gives the layout's natural size, which becomes the
        // popup's fixed size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(contentView.getMeasuredWidth());
        setHeight(contentView.getMeasuredHeight());
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets the popup react to outside touches and dismiss on
        // them.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.player_dialog_anim_style);
        setContentView(contentView);
    }

    /**
     * 创建弹窗视图实现
     */
    protected abstract void createContentView();

    /**
     * The activity's window, so a popup shown at a location is anchored to a view that is
     * attached; the popup's own content view when the context has no activity.
     */
    protected View getParentView() {
        Activity activity = PlayerUtil.getActivity(getContentView().getContext());
        return activity != null ? activity.getWindow().getDecorView() : getContentView();
    }


}
