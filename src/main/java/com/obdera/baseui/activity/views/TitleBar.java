/*
 * Title bar with a left button, a right button and a title text, which subclasses fill in from
 * initView or through the setters. The many getters are aliases over these three fields and the
 * root view. Hiding a button and setting the background act only when that button or view is
 * present.
 */
package com.obdera.baseui.activity.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class TitleBar extends PageStateView {
    /**
     * No initializers on these fields: initView runs in the super constructor before field
     * initializers, and an initializer would overwrite what it set.
     */
    protected Button left_button;
    protected Button right_button;
    protected TextView title_text;

    public TitleBar(Context context) {
        super(context);
    }

    public Button getLeft_button() {
        return left_button;
    }

    public Button getRight_button() {
        return right_button;
    }

    public TextView getTitle_text() {
        return title_text;
    }


    /** The whole title bar view. */
    public View getView() {
        return _view;
    }

    public View getTitleLayout() {
        return _view;
    }

    public Button getLeftButton() {
        return left_button;
    }

    /** The left button, which goes back. */
    public Button getBackButton() {
        return left_button;
    }

    public Button getRightButton() {
        return right_button;
    }

    public TextView getTitleTextView() {
        return title_text;
    }

    public TextView getTitleText() {
        return title_text;
    }

    public TextView getTitleView() {
        return title_text;
    }

    public void setLeft_button(Button left_button) {
        this.left_button = left_button;
    }

    public void setRight_button(Button right_button) {
        this.right_button = right_button;
    }

    public void setTitle_text(TextView title_text) {
        this.title_text = title_text;
    }

    /**
     * 隐藏 左侧图标
     */
    public void hideLeftButton() {
        // INVISIBLE, not GONE, so the button keeps its space in the bar.
        if (left_button != null)
            left_button.setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏 右侧图标
     */
    public void hideRightButton() {
        if (right_button != null)
            right_button.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置整个 title bar 的背景色
     *
     * @param Color 颜色 Color.BLUE
     */
    public void setBackColor(int Color) {
        if (_view != null) _view.setBackgroundColor(Color);
    }

    /**
     * 设置整个 title bar 的背景图片
     *
     * @param colorId 资源Id
     */
    @SuppressWarnings("deprecation")
    public void setBackDrawable(int colorId) {
        if (_view != null) {
            // Loads the resource through the stored context; getDrawable(int) is deprecated, hence
            // the suppression.
            _view.setBackgroundDrawable(_context.getResources().getDrawable(
                    colorId));
        }
    }
}
