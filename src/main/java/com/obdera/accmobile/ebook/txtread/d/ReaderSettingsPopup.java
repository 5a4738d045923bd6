/*
 * Shows a popup of reading settings (turn-page mode, font size, brightness and a six-item theme
 * picker) and writes each choice straight into the shared ReadSettings singleton. The constructor
 * inflates the layout, builds the two-page theme pager, binds views, attaches listeners and then
 * syncs every control's selected state from the stored settings. That order matters because
 * refreshSelection reads the pager layouts and the bound buttons. Mode and font clicks update a
 * settings value, set a change flag, re-sync the selection and notify the registered
 * ReaderSettingsListener through dispatchChange, which then clears the flags. Brightness step
 * clicks skip that notification and go to ReadUtils.setBrightness with the host activity.
 */
package com.obdera.accmobile.ebook.txtread.d;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.adapter.BookPagerAdapter;
import com.obdera.accmobile.prefs.ReadSettings;
import com.obdera.accmobile.ebook.utils.ReadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * notes: 设置弹出窗口
 * 
 */
public class ReaderSettingsPopup extends PopupWindow implements
        OnClickListener {

    /** 保存图书设置的参数 */
    ReadSettings settingsManager = ReadSettings.getInstance();
    /**
     * Background drawables for the six theme buttons. The array index is the theme number stored
     * in ReadSettings and set as each button's tag. Indexes 0 to 3 go on the first pager page and
     * 4 to 5 go on the second.
     */
    private final int[] themeResIds = new int[] { R.drawable.reader_theme_1, R.drawable.reader_theme_2,
            R.drawable.reader_theme_3, R.drawable.reader_theme_4,
            R.drawable.reader_theme_5, R.drawable.reader_theme_6
    };
    /** 依附的activity */
    Context context;
    /** 主题发生改变 */
    boolean styleChanged = false;
    /**字体发生改变 */
    private boolean fontChanged = false;
    /** 设置改变完成后通知 */
    ReaderSettingsListener listener;
    /** 亮度条 */
    SeekBar brightnessSeekBar;
    /** 界面 */
    private View contentView;
    /**
     * Holds the two theme pages built in initPager. pages is the list handed to its adapter.
     */
    private ViewPager viewPager;
    private List<View> pages;
    private Button turnModeButtonOne;
    private Button turnModeButtonTwo;
    private Button fontSizeSmallButton;
    private Button fontSizeMediumButton;
    private Button fontSizeLargeButton;
    /**
     * Created in code, not inflated. The first page holds theme buttons 0 to 3 and the second
     * holds 4 and 5, so a button's child index equals the theme, or the theme minus 4.
     */
    private LinearLayout firstPageLayout;
    private LinearLayout secondPageLayout;
    /**
     * Dots showing which pager page contains the selected theme. refreshSelection switches them on
     * and off.
     */
    ImageView pageIndicatorLeft;
    ImageView pageIndicatorRight;
    private ImageView brightnessUpView;
    private ImageView brightnessDownView;

    // 皮肤点击监听
    private OnClickListener themeClickListener = new ThemeItemClickListener(this);

    // 亮度条变化监听
    private SeekBar.OnSeekBarChangeListener seekBarListener = new BrightnessSeekListener(this);

    public ReaderSettingsPopup(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.popup_reader_settings, null);
        // 为弹出窗口设置界面
        setContentView(contentView);
        // initWindow builds the theme pages before refreshSelection runs, because refreshSelection
        // reads firstPageLayout and secondPageLayout. bindViews and setListeners must likewise
        // precede it.
        initWindow();
        bindViews();
        setListeners();
        refreshSelection();
    }

    /** 调整屏幕亮度 */
    private void adjustBrightness(int value) {
        // Adds the step to the bar's current progress and clamps the sum to 0–100. For example,
        // progress 98 with +5 gives 103, which is stored as 100, and progress 3 with -5 gives 0.
        int brightness = brightnessSeekBar.getProgress() + value;
        brightness = brightness < 0 ? 0 : brightness;
        brightness = brightness > 100 ? 100 : brightness;
        // The clamped value goes to the bar, to the screen via ReadUtils and to the saved
        // settings, keeping the three in step.
        brightnessSeekBar.setProgress(brightness);
        ReadUtils.setBrightness((Activity) context, brightness);
        settingsManager.setBrightness(brightness);
    }

    @Override
    public void onClick(View v) {
        // Every click is logged first, including ids that fall through to default.
        EventTracker.onClick(v);
        // Turn-page mode 2 belongs to previous_button and mode 1 to default_button. Font sizes 14,
        // 18 and 22 map to small, middle and big, the same values refreshSelection matches on.
        switch (v.getId()) {
            case R.id.previous_button:
                settingsManager.setTurnPageMode(2);
                styleChanged = true;
                break;
            case R.id.default_button:
                settingsManager.setTurnPageMode(1);
                styleChanged = true;
                break;
            case R.id.fontsmall_button:
                settingsManager.setTextSize(14);
                fontChanged = true;
                break;
            case R.id.fontmiddle_button:
                settingsManager.setTextSize(18);
                fontChanged = true;
                break;
            case R.id.fontbig_button:
                settingsManager.setTextSize(22);
                fontChanged = true;
                break;
            // Brightness steps of 5 return early. They skip refreshSelection and dispatchChange,
            // so no listener hears about them.
            case R.id.brightness_up:
                adjustBrightness(5);
                return;
            case R.id.brightness_down:
                adjustBrightness(-5);
                return;
            default:
                return;
        }
        // Only mode and font clicks reach here. Selection is re-synced from the stored settings
        // and the listener is told which kind of setting changed.
        refreshSelection();
        this.dispatchChange();
    }

    /** 初始化控件 */
    private void bindViews() {
        turnModeButtonOne = (Button) contentView.findViewById(R.id.previous_button);
        turnModeButtonTwo = (Button) contentView.findViewById(R.id.default_button);
        fontSizeSmallButton = (Button) contentView.findViewById(R.id.fontsmall_button);
        fontSizeMediumButton = (Button) contentView.findViewById(R.id.fontmiddle_button);
        fontSizeLargeButton = (Button) contentView.findViewById(R.id.fontbig_button);
        brightnessSeekBar = (SeekBar) contentView.findViewById(R.id.brightnessbar);
        pageIndicatorLeft = (ImageView) contentView.findViewById(R.id.page_indicator_left);
        pageIndicatorRight = (ImageView) contentView.findViewById(R.id.page_indicator_right);
        this.brightnessUpView = (ImageView) contentView.findViewById(R.id.brightness_up);
        this.brightnessDownView = (ImageView) contentView.findViewById(R.id.brightness_down);
    }

    /** 根据当前的设置参数，设置按钮选中状态 */
    final void refreshSelection() {
        // A stored size other than 14, 18 or 22 matches no case and leaves the three font buttons
        // as they were. The same holds for turn-page modes other than 1 and 2.
        switch (settingsManager.getTextSize()) {
            case 14:
                fontSizeSmallButton.setSelected(true);
                fontSizeMediumButton.setSelected(false);
                fontSizeLargeButton.setSelected(false);
                break;
            case 18:
                fontSizeSmallButton.setSelected(false);
                fontSizeMediumButton.setSelected(true);
                fontSizeLargeButton.setSelected(false);
                break;
            case 22:
                fontSizeSmallButton.setSelected(false);
                fontSizeMediumButton.setSelected(false);
                fontSizeLargeButton.setSelected(true);
                break;
        }
        switch (settingsManager.getTurnPageMode()) {
            case 2:
                turnModeButtonOne.setSelected(true);
                turnModeButtonTwo.setSelected(false);
                break;
            case 1:
                turnModeButtonOne.setSelected(false);
                turnModeButtonTwo.setSelected(true);
                break;
        }
        // 设置亮度滑动条的进度
        brightnessSeekBar.setProgress(settingsManager.getBrightness());
        //设置主题选中按钮
        int theme =  settingsManager.getTheme();
        // Theme is expected to be 0 to 5. Below 4 it selects child number theme on the first page;
        // otherwise it selects child theme minus 4 on the second. For example, theme 5 selects
        // second-page child 1 and lights the right indicator.
        if (theme < 4) {
            pageIndicatorLeft.setBackgroundResource(R.drawable.reader_page_indicator_on);
            pageIndicatorRight.setBackgroundResource(R.drawable.reader_page_indicator_off);

            // Every other button on both pages is cleared, so only the current theme stays
            // selected.
            firstPageLayout.getChildAt(theme).setSelected(true);
            for (int i = 0; i < 4; i++) {
                if (i != theme) {
                    firstPageLayout.getChildAt(i).setSelected(false);
                }
            }
            for (int i = 0; i < 2; i++) {
                secondPageLayout.getChildAt(i).setSelected(false);
            }
        } else {
            pageIndicatorLeft.setBackgroundResource(R.drawable.reader_page_indicator_off);
            pageIndicatorRight.setBackgroundResource(R.drawable.reader_page_indicator_on);

            secondPageLayout.getChildAt(theme - 4).setSelected(true);
            for (int i = 0; i < 2; i++) {
                if (i != theme - 4) {
                    secondPageLayout.getChildAt(i).setSelected(false);
                }
            }
            for (int i = 0; i < 4; i++) {
                 firstPageLayout.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * 分发变化
     */
    public void dispatchChange() {
        // Flags are reset only after a listener has received them. With no listener they are kept
        // and reported together on a later dispatch.
        if (listener != null) {
            listener.onSettingChanged(this.styleChanged, this.fontChanged);
            styleChanged = false;
            fontChanged = false;
        }
    }

    public void setOnChangeListener(ReaderSettingsListener listener) {
        this.listener = listener;
    }

    /** 初始化窗口 */
    private void initWindow() {
        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(null);
        // Builds the theme pager here, ahead of bindViews, so refreshSelection in the constructor
        // finds both page layouts.
        initPager();
    }

    @SuppressLint("NewApi")
    private void initPager() {
        viewPager = (ViewPager) contentView.findViewById(R.id.viewPager);
        pages = new ArrayList<View>();
        firstPageLayout = new LinearLayout(context);
        secondPageLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        firstPageLayout.setLayoutParams(layoutParams);
        secondPageLayout.setLayoutParams(layoutParams);
        firstPageLayout.setGravity(Gravity.CENTER);
        secondPageLayout.setGravity(Gravity.CENTER);

        // One button per drawable. Its tag carries the theme index for ThemeItemClickListener, and
        // it starts selected when that index matches the stored theme.
        for(int i=0; i<themeResIds.length; i++){
            Button button = new Button(context);
            button.setBackgroundResource(themeResIds[i]);
            button.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Button 0 gets a small left margin and a large right margin, and button 3 the
            // reverse, so the first page's row has narrow outer edges. Every other button,
            // including both on page two, gets large margins on each side.
            if (i == 0) {
                buttonLayoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.reader_button_margin_small);
                buttonLayoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.reader_button_margin_large);
            } else if (i == 3) {
                buttonLayoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.reader_button_margin_small);
                buttonLayoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.reader_button_margin_large);
            } else {
                buttonLayoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.reader_button_margin_large);
                buttonLayoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.reader_button_margin_large);
            }
            button.setLayoutParams(buttonLayoutParams);
            button.setTag(i);
            button.setOnClickListener(themeClickListener);
            if(settingsManager.getTheme() == i){
                button.setSelected(true);
            }

            // An index below 4 goes to page one and the rest go to page two, the split that
            // refreshSelection relies on.
            if (i<4) {
                firstPageLayout.addView(button);
            } else {
                secondPageLayout.addView(button);
            }
        }

        pages.add(firstPageLayout);
        pages.add(secondPageLayout);
        BookPagerAdapter bookPagerAdapter = new BookPagerAdapter(pages);
        viewPager.setAdapter(bookPagerAdapter);
    }



    /** 设置监听 */
    private void setListeners() {
        // Mode, font and brightness-step controls all route to onClick. The seek bar has its own
        // listener, and the theme buttons got theirs in initPager.
        turnModeButtonOne.setOnClickListener(this);
        turnModeButtonTwo.setOnClickListener(this);
        fontSizeSmallButton.setOnClickListener(this);
        fontSizeMediumButton.setOnClickListener(this);
        fontSizeLargeButton.setOnClickListener(this);
        brightnessSeekBar.setOnSeekBarChangeListener(seekBarListener);
        brightnessUpView.setOnClickListener(this);
        brightnessDownView.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new PanelPageChangeListener(this));
    }



    /**
     * Callback for setting changes. backColorChanged receives styleChanged and textSizeChanged
     * receives fontChanged, both as they stood at dispatch.
     */
    public interface ReaderSettingsListener {
        /**
         * @param backColorChanged 背景和文字颜色是否改变
         */
        public void onSettingChanged(boolean backColorChanged,
                boolean textSizeChanged);
    }
}
