/*
 * Title bar that inflates tran_title_bar and binds the inherited left_button, title_text and
 * right_button fields, plus its own icons, subtitle and divider. Every view field is assigned only
 * in initView, so the getters return null, and setDividerHidden throws, if they are used before
 * it.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.UiUtil;
import com.obdera.webcast.R;

public class TitleBarView extends TitleBar {

    public TitleBarView(Context context) {
        super(context);
    }

    private ImageView leftIcon;
    public ImageView rightIcon;
    public TextView subtitleText;
    private View divider;

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public void setDividerHidden(boolean hidden) {
        // GONE frees the divider's space rather than leaving a blank strip.
        divider.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public Button getRightButton() {
        return right_button;
    }

    @Override
    public View initView() {
        View view = View.inflate(_context, R.layout.tran_title_bar, null);
        left_button = (Button) view.findViewById(R.id.left_button);
        leftIcon = (ImageView) view.findViewById(R.id.left_icon);
        title_text = (TextView) view.findViewById(R.id.title_text);
        right_button = (Button) view.findViewById(R.id.right_button);
        rightIcon = (ImageView) view.findViewById(R.id.right_icon);
        subtitleText = (TextView) view.findViewById(R.id.subtitle_text);
        divider = view.findViewById(R.id.divider);
        // A TextView has to be selected for marquee scrolling to run, which is why setTitle
        // selects it again.
        title_text.setSelected(true);
        UiUtil.expandTouchArea(left_button, 100, 100, 100, 100);
        UiUtil.expandTouchArea(right_button, 100, 100, 100, 100);
        return view;
    }

    public void setTitle(String title) {
        // Returns quietly when initView has not run yet.
        if (title_text == null) return;
        title_text.setSelected(true);
        title_text.setText(title);
        title_text.setVisibility(View.VISIBLE);
    }

}
