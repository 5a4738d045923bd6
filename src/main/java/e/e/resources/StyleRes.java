/*
 * Style resource ids for the app themes, the loading dialog, a circular progress bar and title-bar
 * text, held as literal integers.
 */
package e.e.resources;

public final class StyleRes {

	public static final int AppBaseTheme = 2131755036;

	public static final int AppTheme = 2131755037;

	public static final int LoadingDialogStyle = 2131755234;

	// progressbar 风格
	public static final int mProgress_circle = 2131755519;

	// 标题栏按钮
	public static final int titlebar_button_text = 2131755558;

	public static final int titlebar_text = 2131755559;

}
