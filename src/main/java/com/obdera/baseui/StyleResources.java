/*
 * Re-exposes style ids from the app's R.style class under the baseui package, each taken from the
 * R.style field of the same name.
 */
package com.obdera.baseui;

import com.obdera.accmobile.R;

/**
 * Values are style resource ids, passed where a theme or style id is expected, such as a Dialog
 * constructor or setTheme.
 */
public final class StyleResources {
	public static final int AppBaseTheme   = R.style.AppBaseTheme;
	public static final int AppTheme       = R.style.AppTheme;
	public static final int CMBAnimBottom = R.style.CMBAnimBottom;
	public static final int CmbDialogStyle = R.style.CmbDialogStyle;
	public static final int CmbDialogStyleBottom = R.style.CmbDialogStyleBottom;
	public static final int CmbDialogStyleBottomDark = R.style.CmbDialogStyleBottomDark;
	public static final int LoadingDialogStyle     = R.style.LoadingDialogStyle;
	public static final int mProgress_circle     = R.style.mProgress_circle;
	public static final int MyDialogStyle     = R.style.MyDialogStyle;
	public static final int titlebar_button_text     = R.style.titlebar_button_text;
	public static final int titlebar_text     = R.style.titlebar_text;
}
