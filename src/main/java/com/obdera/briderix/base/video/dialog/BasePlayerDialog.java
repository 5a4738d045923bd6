package com.obdera.briderix.base.video.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import e.e.resources.AnimRes;
import com.obdera.briderix.util.PlayerUtil;
import com.obdera.framework.log.Logger;

/**
 * 播放器弹窗基类<br>
 */
public abstract class BasePlayerDialog extends PopupWindow {

    protected View rootView;
    protected LayoutInflater inflater;

    public BasePlayerDialog(Context context) {
        super(context);
        preShow(context);
    }

    public BasePlayerDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        preShow(context);
    }

    /**
     * Called from the base constructor, before subclass field initializers run, so an
     * implementation must only assign fields and never read one set by its own constructor.
     */
    protected abstract void createRootView();

    /**
     * If createRootView leaves rootView null, the popup keeps its default size and has no content
     * view, and later show calls that use getContentView would fail.
     */
    private void preShow(Context context){
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        createRootView();
        if (rootView == null) {
            Logger.d("BasePlayerDialog","preShow mRootView is null, return!");
            return;
        }

        // measure the rootView view so that location of item can be calculated
        rootView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        // set width and height
        setWidth(rootView.getMeasuredWidth());
        setHeight(rootView.getMeasuredHeight());
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background lets outside touches and back presses dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setAnimationStyle(AnimRes.player_popup_toast_anim);
        setContentView(rootView);
    }

    /**
     * The activity's window, so a popup shown at a location is anchored to a view that is
     * attached; the popup's own content view when the context has no activity.
     */
    protected View getParentView() {
        Activity activity = PlayerUtil.getActivity(getContentView().getContext());
        return activity != null ? activity.getWindow().getDecorView() : getContentView();
    }

}
