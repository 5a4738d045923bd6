/*
 * Holds the reading theme tables as parallel static arrays. Each array has six entries, and the
 * same index picks the same theme in every table: icon, selected icon, color resources, hex
 * colors, key, label and background image. The abstract class adds no methods of its own, so
 * subclasses must still supply the abstract BaseAdapter methods.
 */
package com.obdera.accmobile.ebook.adapter;

import android.widget.BaseAdapter;

import com.obdera.accmobile.R;

public abstract class ReadTheme extends BaseAdapter{
    /**
     * Icon shown for each theme when it is not selected.
     */
    public static Integer[] themeIcons = {
            R.drawable.theme_normal_light_icon, R.drawable.theme_normal_black_icon, R.drawable.theme_yellow_light_icon,
            R.drawable.theme_blue_black_icon, R.drawable.theme_blue_light_icon, R.drawable.theme_white_icon};

    /**
     * Entries 1, 3 and 5 use the same drawables as themeIcons, so those three themes show the same
     * icon whether or not they are selected.
     */
    public static Integer[] themeSelectedIcons = {
            R.drawable.theme_normal_light_icon_select, R.drawable.theme_normal_black_icon, R.drawable.theme_yellow_light_icon_select,
            R.drawable.theme_blue_black_icon, R.drawable.theme_blue_light_select, R.drawable.theme_white_icon};
    /**
     * Color resources for each theme, indexed like the other tables.
     */
    public static Integer[] themeColorRes = {
            R.color.theme_normal_light_color, R.color.theme_normal_black_color, R.color.theme_yellow_light_color,
            R.color.theme_blue_black_color, R.color.theme_blue_light_color, R.color.theme_blue_color};

    /**
     * Text color resources for each theme. The trailing comma adds no seventh entry.
     */
    public static Integer[] themeTextColorRes = {
            R.color.textColorThemeNormalPrimary, R.color.textColorThemeNormalSecondary, R.color.textColorThemeYellowPrimary,
            R.color.textColorThemeBluePrimary, R.color.textColorThemeBookstylePrimary, R.color.textColorThemeWhitePrimary,};

    //背景色
    public static final String[] themeBackgrounds = {"#e7e2dc", "#313334", "#f5ebd0", "#0c2b4d", "#f2fdfe", "#f2fdfe"};
    //一级文字色
    public static final String[] themeTextColors = {"#222222", "#969696", "#222222", "#969696", "#222222", "#222222"};
    /**
     * Secondary text color for each theme, given as a hex string in the same order as the other
     * tables.
     */
    public static final String[] themeSecondaryTextColors = {"#1e1d19", "#A0A0A0", "#1A1B1C", "#FFFFFF", "#1A1B1C", "#1A1B1C"};
    //辅色
    public static final String[] themeAccentColors = {"#0B2B4D", "#A0C7F3", "#0B2B4D", "#A0C7F3", "#0B2B4D", "#0B2B4D"};
    //分割线颜色
    public static final String[] themeDividerColors = {"#998e7f", "#464849", "#b19365", "#25415f", "#a0a9ad", "#bababa"};
    /**
     * Key string for each theme in table order. A caller can look up a key's position here to find
     * the same theme in the other arrays.
     */
    public static final String[] themeKeys = {"theme_normal_bg", "theme_black", "theme_yellow_bg", "theme_blue", "theme_bookstyle_bg", "theme_white"};
    /**
     * Display name for each theme, in the same six-entry order.
     */
    public static final String[] themeLabels = {"默认", "护眼", "牛皮纸", "海之蓝", "书之味", "纯白"};
    /**
     * Page background image of each theme, in the same order as the other tables.
     */
    public static final Integer[] BACKGROUND_DRAWABLES = {
            R.drawable.theme_1, R.drawable.theme_2, R.drawable.theme_3,
            R.drawable.theme_4, R.drawable.theme_5, R.drawable.theme_6};

}
