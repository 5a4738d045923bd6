/*
 * Shared color constants: the theme color taken from ThemeColor and two fixed gray shades parsed
 * from hex strings.
 */
package com.obdera.accmobile.colors;

import android.graphics.Color;

import e.e.theme.ThemeColor;

/**
 * 统一颜色值
 */
public class Colors {

    public static final int THEME_COLOR = ThemeColor.themeColor;
    public static final int GRAY = Color.parseColor("#999999");
    public static final int LIGHT_GRAY = Color.parseColor("#c3c3c3");

}
