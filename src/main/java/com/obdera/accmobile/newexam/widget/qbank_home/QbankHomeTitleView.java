/*
 * Title bar that inflates a layout with left and right buttons, a title, a left close icon, a
 * right image and a close icon, and binds both inherited and own fields to them. Setters and
 * getters then let callers change or reach those views.
 */
package com.obdera.accmobile.newexam.widget.qbank_home;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.UiUtil;

public class QbankHomeTitleView extends TitleBar {
    public QbankHomeTitleView(Context context) {
        super(context);
    }

    //关闭按钮
    public ImageView ivClose;

    @Override
    public View initView() {
        // Inflated without a parent, so the returned view's placement is up to the TitleBar base
        // class.
        View layout = View.inflate(_context, R.layout.title_bar_two_with_left_btn, null);
        ivLeftClose = (ImageView) layout.findViewById(R.id.iv_left_close);
        left_button = (Button) layout.findViewById(R.id.left_button);
        ivTitleRight = (ImageView) layout.findViewById(R.id.iv_title_right);
        title_text = (TextView) layout.findViewById(R.id.title_text);
        right_button = (Button) layout.findViewById(R.id.right_button);
        ivClose = (ImageView) layout.findViewById(R.id.iv_close);
        // A TextView must be in the selected state for marquee scrolling of long titles.
        title_text.setSelected(true);
        // Calls UiUtil.expandTouchArea with 100 on each side for both text buttons.
        UiUtil.expandTouchArea(left_button, 100, 100, 100, 100);
        UiUtil.expandTouchArea(right_button, 100, 100, 100, 100);
        return layout;
    }

    public void setIvTitleRight(int resId) {
        // Skips the call if ivTitleRight is still null, that is, before initView has assigned it.
        if(ivTitleRight!=null){
            ivTitleRight.setImageResource(resId);
        }
    }

    public ImageView getIvTitleRight() {
        return ivTitleRight;
    }

    private ImageView ivTitleRight;

    public void setTitle(String title) {
        title_text.setText(title);
        title_text.setVisibility(View.VISIBLE);
    }


    public void setTitle(int resId) {
        title_text.setText(resId);
        title_text.setVisibility(View.VISIBLE);
    }

    private ImageView ivLeftClose;


    public ImageView getLeftCloseImageView() {
        return ivLeftClose;
    }


    public Button getRightButton() {
        return right_button;
    }


    /**
     * Returns the close icon ivClose, not ivTitleRight.
     */
    public ImageView getRightImage() {
        return ivClose;
    }
}
