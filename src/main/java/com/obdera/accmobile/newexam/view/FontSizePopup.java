/*
 * A popup that lets the user pick one of three text sizes and switch between day and night skins.
 * The constructor sets the window behaviour, then bindViews looks up the views, registers this
 * class as click handler for six buttons and paints the current state: the size button matching
 * the stored user text size, and the day or night button matching SkinManager. A click either
 * updates the size highlight and reports a pixel size to the listener given to setListener, or
 * asks SkinManager to reset or to load the night skin with a SkinChangeCallback; every click then
 * dismisses the popup. setListener must be called before a size or close button can be clicked,
 * since those branches call the listener directly.
 */
package com.obdera.accmobile.newexam.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.ModelApplication;
import app.skin.manager.SkinManager;
import com.obdera.accmobile.widget.skinloader.ui.widget.SkinPopupWindow;
import com.obdera.webcast.R;

public class FontSizePopup extends SkinPopupWindow implements View.OnClickListener {
    /** The night skin's package, in the app's skin folder. */
    private static final String NIGHT_SKIN = "night.skin";
    private LinearLayout container;
    private TextView closeButton;
    private TextView fontSmallButton;
    private TextView fontMediumButton;
    private TextView fontLargeButton;
    private TextView dayModeButton;
    private TextView nightModeButton;
    private View dividerTop;
    private View dividerBottom;
    private OnOptionSelectedListener listener;
    /**
     * Taken from the application context, not the popup's view, and used for every colour,
     * drawable and dimension lookup; it must be set before bindViews runs.
     */
    private Resources resources;


    /**
     * Order matters: resources is assigned first because bindViews reads it through syncFontSize
     * and applyTheme, while configurePopup only changes window settings.
     */
    public FontSizePopup(View view) {
        super(view);
        resources = ModelApplication.getAppContext().getResources();
        configurePopup();
        bindViews(view);
    }

    /**
     * Inflates with no parent, so the WRAP_CONTENT size set in configurePopup decides the window
     * size.
     */
    public static FontSizePopup create(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_question_set, null);
        return new FontSizePopup(view);
    }

    /**
     * Gives the chosen size button the blue circle and white text and resets the other two to the
     * gray circle and deep text colour, so one of the three looks selected; for example, the
     * medium id turns medium blue and small and large gray. Any other id leaves all three
     * unchanged.
     */
    private void highlightFontSize(int selectedOptionId) {
        switch (selectedOptionId) {
            case R.id.popup_window_question_font_size_small:
                fontSmallButton.setBackgroundResource(R.drawable.bg_circle_blue);
                fontSmallButton.setTextColor(resources.getColor(R.color.white));

                fontMediumButton.setBackgroundResource(R.drawable.bg_circle_gray);
                fontMediumButton.setTextColor(resources.getColor(R.color.text_color_deep));
                fontLargeButton.setBackgroundResource(R.drawable.bg_circle_gray);
                fontLargeButton.setTextColor(resources.getColor(R.color.text_color_deep));
                break;
            case R.id.popup_window_question_font_size_medium:
                fontMediumButton.setBackgroundResource(R.drawable.bg_circle_blue);
                fontMediumButton.setTextColor(resources.getColor(R.color.white));

                fontLargeButton.setBackgroundResource(R.drawable.bg_circle_gray);
                fontLargeButton.setTextColor(resources.getColor(R.color.text_color_deep));
                fontSmallButton.setBackgroundResource(R.drawable.bg_circle_gray);
                fontSmallButton.setTextColor(resources.getColor(R.color.text_color_deep));
                break;
            case R.id.popup_window_question_font_size_large:
                fontLargeButton.setBackgroundResource(R.drawable.bg_circle_blue);
                fontLargeButton.setTextColor(resources.getColor(R.color.white));

                fontMediumButton.setBackgroundResource(R.drawable.bg_circle_gray);
                fontMediumButton.setTextColor(resources.getColor(R.color.text_color_deep));
                fontSmallButton.setBackgroundResource(R.drawable.bg_circle_gray);
                fontSmallButton.setTextColor(resources.getColor(R.color.text_color_deep));
                break;
            default:
                // Do nothing
        }
    }

    private void configurePopup() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable and focusable lets a touch outside
        // the window or the back key dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.Animation_PopupWindow_BottomSheet);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * The casts require these ids to be a LinearLayout and TextViews in popup_window_question_set;
     * the container and the dividers are only styled, never made clickable.
     */
    private void bindViews(View contentView) {
        container = (LinearLayout) contentView.findViewById(R.id.popup_window_question_root);

        closeButton = (TextView) contentView.findViewById(R.id.popup_window_question_btn_close);

        fontSmallButton = (TextView) contentView.findViewById(R.id.popup_window_question_font_size_small);
        fontMediumButton = (TextView) contentView.findViewById(R.id.popup_window_question_font_size_medium);
        fontLargeButton = (TextView) contentView.findViewById(R.id.popup_window_question_font_size_large);

        dayModeButton = (TextView) contentView.findViewById(R.id.popup_window_question_day);
        nightModeButton = (TextView) contentView.findViewById(R.id.popup_window_question_night);

        dividerTop = contentView.findViewById(R.id.divider_top);
        dividerBottom = contentView.findViewById(R.id.divider_below);


        closeButton.setOnClickListener(this);
        fontSmallButton.setOnClickListener(this);
        fontMediumButton.setOnClickListener(this);
        fontLargeButton.setOnClickListener(this);
        dayModeButton.setOnClickListener(this);
        nightModeButton.setOnClickListener(this);

        // Both run after the lookups above because they restyle those fields; they set only the
        // initial look.
        syncFontSize();
        applyTheme();
    }

    /**
     * Reads the mode once: when SkinManager does not report day mode it uses the dark container,
     * the blue night button and the night divider colour; otherwise the white container, the blue
     * day button and the shadow divider colour.
     */
    private void applyTheme() {
        int dividerBackground;

        // 判断皮肤 1 == 日间，！1 晚间
        if (!SkinManager.getInstance().isDayMode()) {
            container.setBackgroundResource(R.drawable.bg_black_rounded_shadowed);
            dayModeButton.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.icon_sun_blue), null, null, null);
            nightModeButton.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.question_icon_night), null, null, null);
            dayModeButton.setBackgroundResource(R.drawable.bg_circle_gray);
            dayModeButton.setTextColor(resources.getColor(R.color.text_color_deep));
            nightModeButton.setBackgroundResource(R.drawable.bg_circle_blue);
            nightModeButton.setTextColor(resources.getColor(R.color.white));
            dividerBackground = R.color.divider_line_night;
        } else {
            container.setBackgroundResource(R.drawable.bg_white_rounded_shadowed);
            dayModeButton.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.icon_sun), null, null, null);
            nightModeButton.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.question_icon_night_blue), null, null, null);
            dayModeButton.setBackgroundResource(R.drawable.bg_circle_blue);
            dayModeButton.setTextColor(resources.getColor(R.color.white));
            nightModeButton.setBackgroundResource(R.drawable.bg_circle_gray);
            nightModeButton.setTextColor(resources.getColor(R.color.text_color_deep));
            dividerBackground = R.color.divider_line_shadow;
        }
        dividerTop.setBackgroundResource(dividerBackground);
        dividerBottom.setBackgroundResource(dividerBackground);
    }


    /**
     * Compares the saved text size with the three pixel dimensions by exact equality, in small,
     * medium, large order; if it equals none of them, no size button is restyled and all keep the
     * layout's own look.
     */
    private void syncFontSize() {
        int textSize = AppPreferences.getInstance().getUserTextSize();
        if (textSize == resources.getDimensionPixelSize(R.dimen.normal_textSize)) {
            highlightFontSize(R.id.popup_window_question_font_size_small);
        } else if (textSize == resources.getDimensionPixelSize(R.dimen.medium_textSize)) {
            highlightFontSize(R.id.popup_window_question_font_size_medium);
        } else if (textSize == resources.getDimensionPixelSize(R.dimen.large_textSize)) {
            highlightFontSize(R.id.popup_window_question_font_size_large);
        }
    }

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every click is tracked first, including ids the switch ignores.
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.popup_window_question_font_size_small:
                highlightFontSize(v.getId());
                // Reports the pixel value of the same dimension syncFontSize compares against, so
                // if the receiver saves it as the user text size, the next popup highlights this
                // button.
                listener.onFontSizeSelected(resources.getDimensionPixelSize(R.dimen.normal_textSize));
                break;
            case R.id.popup_window_question_font_size_medium:
                highlightFontSize(v.getId());
                listener.onFontSizeSelected(resources.getDimensionPixelSize(R.dimen.medium_textSize));
                break;
            case R.id.popup_window_question_font_size_large:
                highlightFontSize(v.getId());
                listener.onFontSizeSelected(resources.getDimensionPixelSize(R.dimen.large_textSize));
                break;
            case R.id.popup_window_question_day:
                // Each skin button changes the skin only when the other mode is on.
                if (SkinManager.getInstance().isNightMode()) {
                    // On success SkinChangeCallback posts the skin change event; the dismiss below
                    // runs as soon as this call returns.
                    SkinManager.getInstance().reset(null, new SkinChangeCallback(this));
                }
                break;
            case R.id.popup_window_question_night:
                if (!SkinManager.getInstance().isNightMode()) {
                    SkinManager.getInstance().load(NIGHT_SKIN, new SkinChangeCallback(this));
                }
                break;
            case R.id.popup_window_question_btn_close:
                // Only the close button calls onCancel; the size and skin buttons dismiss without
                // it.
                listener.onCancel();
                break;
            default:
        }
        // Reached by every branch, so any click, even on the skin button that is already active,
        // closes the popup.
        dismiss();
    }


    /**
     * onFontSizeSelected receives a size in pixels, not a resource id or a scale.
     */
    public interface OnOptionSelectedListener {

        void onCancel();

        void onFontSizeSelected(int fontSize);

    }
}
