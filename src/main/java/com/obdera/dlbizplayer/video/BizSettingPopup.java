/*
 * Settings popup for the player that adds font size and day or night buttons to the base dialog.
 * initLayout finds the buttons, marks the ones matching the stored PaperSettings, and applies the
 * day-style visibility. onClick asks the DisplaySettingListener to apply a choice, and only when
 * it returns true marks the button and closes the popup. The day style flag is static, so
 * setDayStyle on one popup also decides what popups built later show.
 */
package com.obdera.dlbizplayer.video;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.obdera.briderix.base.video.VideoSettingDialog;

import app.paper.PaperSettings;
import app.paper.callback.PaperListener;
import app.LayoutIds;
import app.resource.ViewIds;

import java.util.List;

public class BizSettingPopup extends VideoSettingDialog {
    /**
     * Shared by every instance; when false the speed and play-type sections are hidden.
     */
    private static boolean isDayStyle = true;
    private Button normalFontButton;
    private Button smallFontButton;
    private Button bigFontButton;
    private Button dayButton;
    private Button nightButton;
    /**
     * Filled lazily on the first click from the manager's paper list.
     */
    private List<PaperListener> paperViews;
    private DisplaySettingListener styleListener;
    private RelativeLayout playTypeLayout;

    public BizSettingPopup(Context context) {
        super(context);

    }

    /**
     * Reads layouts that are looked up in initLayout, so it must run after that.
     */
    private void updateSectionVisibility() {
        if (isDayStyle) {
            speedSetting.setVisibility(View.VISIBLE);
            playTypeLayout.setVisibility(View.VISIBLE);
        } else {
            speedSetting.setVisibility(View.GONE);
            playTypeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.biz_briderix_video_setting_layout;
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own buttons first; ids not matched below are left to it.
        super.onClick(v);
        if (paperViews == null) {
            paperViews = BizVideoPlayerManager.getInstance().getPaperList();
        }
        int id = v.getId();
        if (id == ViewIds.briderix_video_font_small) {
            // Example: tapping the small button calls onFontSizeChanged(60); on true,
            // selectFontSize(60) marks small, resets normal and big, and the popup closes. On
            // false, or with no listener, nothing changes and the popup stays open.
            if (styleListener != null && styleListener.onFontSizeChanged(60)) {
                selectFontSize(60);
                dismiss();
            }
        } else if (id == ViewIds.briderix_video_font_normal) {
            if (styleListener != null && styleListener.onFontSizeChanged(100)) {
                selectFontSize(100);
                dismiss();
            }
        } else if (id == ViewIds.briderix_video_font_big) {
            if (styleListener != null && styleListener.onFontSizeChanged(140)) {
                selectFontSize(140);
                dismiss();
            }
        } else if (id == ViewIds.briderix_video_note_bg_day) {
            // Day and night are exclusive: the chosen button is selected and the other one reset.
            if (styleListener != null && styleListener.onStyleChanged(true)) {
                selectButton(dayButton);
                resetButtons(nightButton);
                dismiss();
            }
        } else if (id == ViewIds.briderix_video_note_bg_night) {
            if (styleListener != null && styleListener.onStyleChanged(false)) {
                selectButton(nightButton);
                resetButtons(dayButton);
                dismiss();
            }
        }
    }

    /**
     * Maps one of the three sizes to its button; any other value, e.g. 80 from settings, falls to
     * the default and marks normal.
     */
    private void selectFontSize(int fontSize) {
        switch (fontSize) {
            case 60:
                selectButton(smallFontButton);
                resetButtons(normalFontButton, bigFontButton);
                break;
            case 100:
                selectButton(normalFontButton);
                resetButtons(smallFontButton, bigFontButton);
                break;
            case 140:
                selectButton(bigFontButton);
                resetButtons(smallFontButton, normalFontButton);
                break;
            default:
                selectButton(normalFontButton);
                resetButtons(smallFontButton, bigFontButton);
                break;
        }
    }

    public void setStyleListener(DisplaySettingListener listener) {
        this.styleListener = listener;
    }

    @Override
    public void initLayout(Context context) {
        super.initLayout(context);
        smallFontButton = (Button) rootView.findViewById(ViewIds.briderix_video_font_small);
        normalFontButton = (Button) rootView.findViewById(ViewIds.briderix_video_font_normal);
        bigFontButton = (Button) rootView.findViewById(ViewIds.briderix_video_font_big);
        dayButton = (Button) rootView.findViewById(ViewIds.briderix_video_note_bg_day);
        nightButton = (Button) rootView.findViewById(ViewIds.briderix_video_note_bg_night);
        speedSetting = (RelativeLayout) rootView.findViewById(ViewIds.briderix_video_speed_setting);
        playTypeLayout = (RelativeLayout) rootView.findViewById(ViewIds.briderix_play_type_setting);
        setClickListeners(dayButton, nightButton, normalFontButton, smallFontButton, bigFontButton);
        // Marks the stored size and mode so the buttons match the settings when the popup opens.
        selectFontSize(PaperSettings.getInstance().getFontSize());
        // isDayNightMode false marks night; true marks day.
        if (!PaperSettings.getInstance().isDayNightMode()) {
            selectButton(nightButton);
            resetButtons(dayButton);
        } else {
            selectButton(dayButton);
            resetButtons(nightButton);
        }
        updateSectionVisibility();
    }

    /**
     * Changes the static flag, so popups created later use it as well.
     */
    public void setDayStyle(boolean isDay) {
        isDayStyle = isDay;
        updateSectionVisibility();
    }
}
