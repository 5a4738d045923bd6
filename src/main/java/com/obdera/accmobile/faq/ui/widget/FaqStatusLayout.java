package com.obdera.accmobile.faq.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 描述: 答疑   提问界面选择状态自定义布局
 */
public class FaqStatusLayout {

    private View rootView;
    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;
    private ImageView iconLeft;
    private ImageView iconRight;
    private TextView titleText;
    private LinearLayout linearLayout;
    private RelativeLayout tagLayout;
    private RelativeLayout frameLayout;

    public FaqStatusLayout(Context context) {
        // Inflated with no parent; callers add getRootView to their own container.
        rootView = View.inflate(context, 2131428791, null);
        linearLayout = (LinearLayout) rootView
                .findViewById(2131299509);
        topLayout = (RelativeLayout) rootView.findViewById(2131299510);
        bottomLayout = (RelativeLayout) rootView.findViewById(2131299511);
        iconLeft = (ImageView) rootView.findViewById(2131298235);
        iconRight = (ImageView) rootView.findViewById(2131299295);
        titleText = (TextView) rootView.findViewById(2131301081);
        tagLayout = (RelativeLayout) rootView.findViewById(2131296707);
        frameLayout = (RelativeLayout) rootView
                .findViewById(2131300167);

    }

    public ImageView getIconLeft() {
        return iconLeft;
    }

    public ImageView getIconRight() {
        return iconRight;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public RelativeLayout getTopLayout() {
        return topLayout;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public RelativeLayout getBottomLayout() {
        return bottomLayout;
    }

    public View getRootView() {
        return rootView;
    }

    public RelativeLayout getTagLayout() {
        return tagLayout;
    }

    public RelativeLayout getFrameLayout() {
        return frameLayout;
    }

    /**
     * Only changes visibility; the views remain in the layout for showTopLayout to restore.
     */
    public void hideTopLayout() {
        topLayout.setVisibility(View.GONE);
    }

    public void hideBottomLayout() {
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * 描述:将XML里的状态布局复原
     */
    public void resetState() {
        iconLeft.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);
        frameLayout.setBackgroundResource(0);
    }

    /**
     * 描述: 展示顶部布局
     */
    public void showTopLayout() {
        topLayout.setVisibility(View.VISIBLE);
    }

    public void showBottomLayout() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 描述: 顶部布局的默认展示
     */
    public void showDefault() {
        // bottomLayout must be shown again with showBottomLayout when needed.
        bottomLayout.setVisibility(View.GONE);
        iconLeft.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        tagLayout.setVisibility(View.VISIBLE);
        frameLayout.setBackgroundResource(2131232475);
    }

}
