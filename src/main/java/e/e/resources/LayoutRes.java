/*
 * Layout resource ids held as literal integers rather than R references.
 */
package e.e.resources;

public final class LayoutRes {

	// 基础标题栏布局
	public static final int activity_base = 2131427373;

	// 版本升级对话框布局
	public static final int update_layout = 2131428763;

}
