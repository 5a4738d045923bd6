/*
 * Centred dialog that shows one MedalBean: its image, name, description, a status line and how
 * many users have earned it. configureWindow sizes the window and calls bindViews. bindViews finds
 * the views, sets the close button to dismiss and fills everything from the medal. The give status
 * picks the background colours and decides whether the status text or the action label is visible.
 * setOnMedalClickListener attaches a callback to that action label, so it needs bindViews to have
 * run first, because actionText is null until then.
 */
package com.obdera.accmobile.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.client.android.R;

import com.obdera.accmobile.faq.ui.widget.BaseFaqDialog;
import com.obdera.accmobile.home.entity.MedalBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MedalDialog extends BaseFaqDialog {
    private ImageView medalImage;
    private TextView medalNameText;
    private TextView medalDescText;
    private TextView medalTimeText;
    private TextView actionText;
    private TextView countText;
    private ImageView closeButton;

    private RelativeLayout statusBackground;
    private RelativeLayout iconBackground;

    /**
     * Package-private so that MedalCallbackClickListener can read it at click time; it must be
     * non-null before bindViews runs.
     */
    MedalBean medal;
    private DisplayImageOptions imageOptions;
    private Context context;

    public MedalDialog(Context context, MedalBean medal) {
        super(context, R.style.MyDialogStyle);
        this.medal = medal;
        this.context = context;

        // The same medal icon is used while loading, for an empty URI and on failure. Images are
        // cached in memory and on disk, and the view is cleared before each load, so a reused view
        // does not show an older image.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.qb_icon_medal);
        builder.showImageForEmptyUri(R.drawable.qb_icon_medal);
        builder.showImageOnFail(R.drawable.qb_icon_medal);
        builder.cacheInMemory();
        builder.cacheOnDisc();
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        builder.resetViewBeforeLoading();
        imageOptions = builder.build();
    }

    @Override
    public void configureWindow() {
        Window window = getWindow();
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
        // Centred, and the width is the full display width.
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        bindViews();
        setCanceledOnTouchOutside(true);
    }

    public void bindViews() {
        medalImage = (ImageView) findViewById(R.id.background_img);
        medalNameText = (TextView) findViewById(R.id.medal_name_text);
        medalDescText = (TextView) findViewById(R.id.medal_desc_text);
        medalTimeText = (TextView) findViewById(R.id.medal_time_text);
        actionText = (TextView) findViewById(R.id.action_text);
        countText = (TextView) findViewById(R.id.medal_count_text);
        statusBackground = (RelativeLayout) findViewById(R.id.layout_center);
        iconBackground = (RelativeLayout) findViewById(R.id.layout_medal);
        closeButton = (ImageView) findViewById(R.id.img_close);

        closeButton.setOnClickListener(new MedalDialogDismissClickListener(this));

        // Give status "1" gets the unlocked colour and the obtained background; every other value,
        // including null, gets the locked pair.
        if ("1".equals(medal.getGiveStatus()))
        {
            statusBackground.setBackgroundResource(R.color.medal_status_bg_unlocked);
            iconBackground.setBackgroundResource(R.drawable.bg_medal_obtain);
        } else
        {
            statusBackground.setBackgroundResource(R.color.medal_status_bg_locked);
            iconBackground.setBackgroundResource(R.drawable.bg_medal_not_obtain);
        }

        // An empty or null image URL skips loading and leaves the layout's image; the name and
        // description likewise keep their layout text when empty.
        if (!TextUtils.isEmpty(medal.getMedalImg())) {
            ImageLoader.getInstance().displayImage(medal.getMedalImg(), medalImage, imageOptions);
        }

        if (!TextUtils.isEmpty(medal.getMedalName())) {
            medalNameText.setText(medal.getMedalName());
        }

        if (!TextUtils.isEmpty(medal.getMedalDesccrible())) {
            medalDescText.setText(medal.getMedalDesccrible());
        }

        // The cases are checked in this order. Status 1 shows the earned time with a suffix in
        // gray_font. Status 2 shows a fixed text in gray_E6. Otherwise, a medal type of 1 hides
        // the text and shows actionText, and any other case shows a different fixed text in
        // gray_font. For example, status 3 with type 1 shows the action label, and status 3 with
        // type 2 shows the fixed text.
        if ("1".equals(medal.getGiveStatus())) {
            actionText.setVisibility(View.GONE);
            medalTimeText.setVisibility(View.VISIBLE);
            medalTimeText.setText(medal.getMedalTime() + " 获得");
            medalTimeText.setTextColor(context.getResources().getColor(R.color.gray_font));
        } else if ("2".equals(medal.getGiveStatus())) {
            actionText.setVisibility(View.GONE);
            medalTimeText.setVisibility(View.VISIBLE);
            medalTimeText.setText("审核中");
            medalTimeText.setTextColor(context.getResources().getColor(R.color.gray_E6));
        } else if ("1".equals(medal.getMedalType())) {
            actionText.setVisibility(View.VISIBLE);
            medalTimeText.setVisibility(View.GONE);
        } else {
            actionText.setVisibility(View.GONE);
            medalTimeText.setVisibility(View.VISIBLE);
            medalTimeText.setText("未获得");
            medalTimeText.setTextColor(context.getResources().getColor(R.color.gray_font));
        }

        // Set in every case, whatever the status.
        countText.setText(medal.getMedalNumber() + "位学员已获得");
    }


    /**
     * Call this after bindViews; each call replaces the earlier listener on actionText.
     */
    public void setOnMedalClickListener(MedalClickCallback medalclickcallback) {
        actionText.setOnClickListener(new MedalCallbackClickListener(this, medalclickcallback));
    }

    @Override
    public void setupContentView() {
        setContentView(R.layout.frg_home_dialog_medal2);
    }

    /**
     * Receives the dialog's medal when the visible action label is clicked.
     */
    public static interface MedalClickCallback {
        void onMedalSelected(MedalBean medalbean);
    }
}
