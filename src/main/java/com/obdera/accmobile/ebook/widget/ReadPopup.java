/*
 * A settings popup for the reader covering page-turn mode, three text sizes, screen brightness and
 * six colour themes spread over two pager pages. Every control writes straight to the shared
 * ReadSettings. updateSelectionState then redraws the selected states from those settings, and
 * dispatchChanges reports two flags to the listener: settingsChanged for page mode and theme,
 * pageChanged for text size. The package-visible fields brightnessBar, dotFirst, dotSecond,
 * context, settings and settingsChanged are shared with the seek, tab-click and pager listeners.
 */
package com.obdera.accmobile.ebook.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.ReadUtils;
import com.obdera.accmobile.ebook.adapter.BookPagerAdapter;
import com.obdera.accmobile.prefs.ReadSettings;

import java.util.ArrayList;
import java.util.List;

public class ReadPopup extends PopupWindow implements View.OnClickListener {

	/**
	 * One button per theme, where a button's index is both its theme number and its tag. Indexes 0
	 * to 3 fill the first pager page, and 4 and 5 fill the second.
	 */
	private final int[] themeIcons = { R.drawable.theme_1, R.drawable.theme_2,
			R.drawable.theme_3, R.drawable.theme_4, R.drawable.theme_5,
			R.drawable.theme_6 };
	private Button pageModeButton1;
	private Button pageModeButton2;
	private Button spacingSmallButton;
	private Button spacingMediumButton;
	private Button spacingLargeButton;
	SeekBar brightnessBar;
	private ImageView minusIcon;
	private ImageView plusIcon;
	ImageView dotFirst;
	ImageView dotSecond;

	Context context;
	SettingsChangeListener listener;
	/**
	 * Both flags are cleared only when dispatchChanges reaches a listener.
	 */
	boolean settingsChanged = false;
	private boolean pageChanged = false;
	ReadSettings settings;
	private ViewPager viewPager;
	private List<View> pageViews;
	private LinearLayout firstRow;
	private LinearLayout secondRow;

	public ReadPopup(Context context) {
		super(context);
		this.settings = ReadSettings.getInstance();
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.contentView = inflater
				.inflate(R.layout.view_read_popup_menu, null);
		setContentView(this.contentView);
		// Order matters: setupPopup builds the theme rows, initViews finds the buttons,
		// bindListeners needs those views, and updateSelectionState reads all of them, so calling
		// it earlier would meet null fields.
		setupPopup();
		initViews();
		bindListeners();
		updateSelectionState();
	}

	private void initViews() {
		pageModeButton1 = (Button) this.contentView
				.findViewById(R.id.read_mode_horizontalpage);
		pageModeButton2 = (Button) this.contentView
				.findViewById(R.id.read_mode_verticalpage);
		spacingSmallButton = (Button) this.contentView
				.findViewById(R.id.read_setting_text_size_small);
		spacingMediumButton = (Button) this.contentView
				.findViewById(R.id.read_setting_text_size_middle);
		spacingLargeButton = (Button) this.contentView
				.findViewById(R.id.read_setting_text_size_large);
		brightnessBar = (SeekBar) this.contentView
				.findViewById(R.id.read_setting_brightness_seekbar);
		dotFirst = (ImageView) contentView.findViewById(R.id.dot_first);
		dotSecond = (ImageView) contentView.findViewById(R.id.dot_second);

		plusIcon = (ImageView) contentView
				.findViewById(R.id.read_setting_text_icon_inc);
		minusIcon = (ImageView) contentView
				.findViewById(R.id.read_setting_text_icon_dec);

	}

	private void adjustBrightness(int delta) {
		int currentProgress = brightnessBar.getProgress();
		int newProgress = currentProgress + delta;
		// 限制范围：0-100
		if (newProgress < 0) {
			newProgress = 0;
		} else if (newProgress > 100) {
			newProgress = 100;
		}
		// 更新显示
		brightnessBar.setProgress(newProgress);

		// 同步设置
		ReadUtils.setScreenBrightness((Activity) context, newProgress);
		settings.setBrightness(newProgress);
	}

	final void updateSelectionState() {
		// Only 14, 18 and 22 map to a button; any other size leaves the three buttons as they
		// were.
		switch (settings.getTextSize()) {
		case 14:
			spacingSmallButton.setSelected(true);
			spacingMediumButton.setSelected(false);
			spacingLargeButton.setSelected(false);
			break;
		case 18:
			spacingSmallButton.setSelected(false);
			spacingMediumButton.setSelected(true);
			spacingLargeButton.setSelected(false);
			break;
		case 22:
			spacingSmallButton.setSelected(false);
			spacingMediumButton.setSelected(false);
			spacingLargeButton.setSelected(true);
			break;
		}
		// Mode 1 selects the vertical-page button and mode 2 the horizontal one; other values
		// change nothing.
		switch (settings.getTurnPageMode()) {
		case 1:
			pageModeButton1.setSelected(false);
			pageModeButton2.setSelected(true);
			break;
		case 2:
			pageModeButton1.setSelected(true);
			pageModeButton2.setSelected(false);
			break;
		}
		// Once the seek listener is bound, a changed progress also runs its onProgressChanged,
		// which applies the value to the window and saves it.
		this.brightnessBar.setProgress(settings.getBrightness());
		int currentTheme = settings.getTheme();
		// The theme is expected in 0..5. Below 4 it sits on the first page; otherwise it is child
		// theme - 4 of the second. For example, theme 5 selects second-row child 1 and clears the
		// other five buttons.
		if (currentTheme < 4) {
			dotFirst.setBackgroundResource(R.drawable.bullet2);
			dotSecond.setBackgroundResource(R.drawable.bullet1);
			firstRow.getChildAt(currentTheme).setSelected(true);
			for (int j = 0; j < 4; j++) {
				if (j != currentTheme) {
					firstRow.getChildAt(j).setSelected(false);
				}
			}
			for (int i = 0; i < 2; i++) {
				secondRow.getChildAt(i).setSelected(false);
			}
		} else {
			dotFirst.setBackgroundResource(R.drawable.bullet1);
			dotSecond.setBackgroundResource(R.drawable.bullet2);
			secondRow.getChildAt(currentTheme - 4).setSelected(true);
			for (int j = 0; j < 2; j++) {
				if (j != currentTheme - 4) {
					secondRow.getChildAt(j).setSelected(false);
				}
			}
			for (int i = 0; i < 4; i++) {
				firstRow.getChildAt(i).setSelected(false);
			}
		}
	}

	private void setupPopup() {
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(null);
		setupPages();
	}

	@SuppressLint("NewApi")
	private void setupPages() {

		viewPager = (ViewPager) contentView.findViewById(R.id.page_view);
		pageViews = new ArrayList<View>();
		firstRow = new LinearLayout(context);
		secondRow = new LinearLayout(context);
		firstRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		secondRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		firstRow.setGravity(Gravity.CENTER);
		secondRow.setGravity(Gravity.CENTER);
		for (int i = 0; i < themeIcons.length; i++) {
			Button button = new Button(context);
			button.setBackgroundResource(themeIcons[i]);
			button.setGravity(Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The first and fourth buttons get the wider book_margin on their outer side, so the
			// four buttons of page one sit inside that margin. All others, including both on page
			// two, get set_margin2 on each side.
			if (i == 0) {
				layoutParams.leftMargin = context.getResources()
						.getDimensionPixelSize(R.dimen.book_margin);
				layoutParams.rightMargin = context.getResources()
						.getDimensionPixelSize(R.dimen.set_margin2);
			} else if (i == 3) {
				layoutParams.rightMargin = context.getResources()
						.getDimensionPixelSize(R.dimen.book_margin);
				layoutParams.leftMargin = context.getResources()
						.getDimensionPixelSize(R.dimen.set_margin2);
			} else {
				layoutParams.leftMargin = context.getResources()
						.getDimensionPixelSize(R.dimen.set_margin2);
				layoutParams.rightMargin = context.getResources()
						.getDimensionPixelSize(R.dimen.set_margin2);
			}

			button.setLayoutParams(layoutParams);
			button.setTag(Integer.valueOf(i));
			// tabClickListener is a field initialiser, and those run before the constructor body,
			// so it is already set when setupPopup reaches this line.
			button.setOnClickListener(tabClickListener);
			// This initial selection is redrawn anyway by updateSelectionState at the end of the
			// constructor.
			if (settings.getTheme() == i) {
				button.setSelected(true);
			}
			if (i < 4) {
				firstRow.addView(button);
			} else {
				secondRow.addView(button);
			}
		}
		pageViews.add(firstRow);
		pageViews.add(secondRow);
		BookPagerAdapter adapter = new BookPagerAdapter(pageViews);
		viewPager.setAdapter(adapter);
	}

	/**
	 * With no listener the flags stay raised, and the next dispatch after setListener reports them
	 * together.
	 */
	final void dispatchChanges() {
		if (listener != null) {
			listener.onSettingsChanged(settingsChanged, pageChanged);
			settingsChanged = false;
			pageChanged = false;
		}
	}

	private void bindListeners() {
		pageModeButton1.setOnClickListener(this);
		pageModeButton2.setOnClickListener(this);
		spacingSmallButton.setOnClickListener(this);
		spacingMediumButton.setOnClickListener(this);
		spacingLargeButton.setOnClickListener(this);
		brightnessBar.setOnSeekBarChangeListener(seekListener);
		plusIcon.setOnClickListener(this);
		minusIcon.setOnClickListener(this);
		// setOnPageChangeListener replaces any earlier pager listener rather than adding one.
		viewPager.setOnPageChangeListener(new PageTabChangeListener(this));
	}

	private View contentView;
	private View.OnClickListener tabClickListener = new PageTabClickListener(this);
	private SeekBar.OnSeekBarChangeListener seekListener = new BrightnessSeekListener(
			this);

	public void setListener(SettingsChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// Each page-mode and text-size case saves the setting, raises its flag, redraws the
		// selection and then dispatches, so the listener sees the new values.
		switch (v.getId()) {
		case R.id.read_setting_text_icon_inc:
			adjustBrightness(5); // 每次增加5点亮度
			break;
		case R.id.read_setting_text_icon_dec:
			adjustBrightness(-5); // 每次减少5点亮度
			break;
		case R.id.read_mode_horizontalpage:
			settings.setTurnPageMode(2);
			settingsChanged = true;
			updateSelectionState();
			dispatchChanges();
			break;
		case R.id.read_mode_verticalpage:
			settings.setTurnPageMode(1);
			settingsChanged = true;
			updateSelectionState();
			dispatchChanges();
			break;
		case R.id.read_setting_text_size_small:
			settings.setTextSize(14);
			pageChanged = true;
			updateSelectionState();
			dispatchChanges();
			break;
		case R.id.read_setting_text_size_middle:
			settings.setTextSize(18);
			pageChanged = true;
			updateSelectionState();
			dispatchChanges();
			break;
		case R.id.read_setting_text_size_large:
			settings.setTextSize(22);
			pageChanged = true;
			updateSelectionState();
			dispatchChanges();
			break;
		}
	}

	/**
	 * Brightness changes are saved without calling it; page mode, text size and theme changes do
	 * call it.
	 */
	public interface SettingsChangeListener {
		void onSettingsChanged(boolean settingChanged, boolean pageChanged);
	}

}
