package com.obdera.accmobile.faq.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;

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
        rootView = View.inflate(context, R.layout.view_faq_status, null);
        linearLayout = (LinearLayout) rootView
                .findViewById(R.id.linear_layout);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.faq_status_top_layout);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.faq_status_bottom_layout);
        iconLeft = (ImageView) rootView.findViewById(R.id.icon_left);
        iconRight = (ImageView) rootView.findViewById(R.id.icon_right);
        titleText = (TextView) rootView.findViewById(R.id.faq_status_title_text);
        tagLayout = (RelativeLayout) rootView.findViewById(R.id.tag_layout);
        frameLayout = (RelativeLayout) rootView
                .findViewById(R.id.frame_layout);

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
        frameLayout.setBackgroundResource(R.drawable.faq_status_tag_bg);
    }

    /*
     * The picture and voice panel of the ask screen: the same layout also holds the thumbnails of
     * the chosen pictures, the picture button, the voice row and the record button.
     */

    /** The panel's root, for the host to add to its own container. */
    public View getPanelView() {
        return rootView;
    }

    /** Holds one thumbnail view per chosen picture. */
    public LinearLayout getImageContainer() {
        return (LinearLayout) rootView.findViewById(R.id.ll_faq_images);
    }

    /** The button that adds pictures. */
    public View getPictureView() {
        return rootView.findViewById(R.id.fl_picture);
    }

    /** Held down to record, released to stop. */
    public View getRecordButton() {
        return rootView.findViewById(R.id.tv_faq_record_button);
    }

    /** The row of a made recording; a tap plays it. */
    public View getVoiceLayout() {
        return rootView.findViewById(R.id.ll_voice_layout);
    }

    /** Discards the recording. */
    public View getDeleteVoiceView() {
        return rootView.findViewById(R.id.ll_faq_record);
    }

    /** The button that opens the record panel. */
    public View getStartRecordView() {
        return rootView.findViewById(R.id.rl_start_record);
    }

    public View getDeleteImageView() {
        return rootView.findViewById(R.id.iv_delete);
    }

    /** Shows the notice that no more pictures can be added. */
    public void showImageLimit() {
        setVisible(rootView.findViewById(R.id.tv_faq_image_limit), true);
    }

    public void showAddButton() {
        setVisible(getPictureView(), true);
    }

    public void hideAddButton() {
        setVisible(getPictureView(), false);
    }

    public void hideVoiceLayout() {
        setVisible(getVoiceLayout(), false);
    }

    /** Back to record mode: the start-record button shows again. */
    public void showRecordLayout() {
        setVisible(getStartRecordView(), true);
    }

    /** Voice questions allowed: the start-record button shows. */
    public void showVoiceButton() {
        setVisible(getStartRecordView(), true);
    }

    public void hideVoiceButton() {
        setVisible(getStartRecordView(), false);
    }

    /** Shows the bar holding the picture and voice buttons after its buttons changed. */
    public void updateInputBar() {
        topLayout.setVisibility(View.VISIBLE);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
