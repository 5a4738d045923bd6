package e.e.resources;

/**
 * 资源Id常量
 */
public final class IdRes {

	public static final int base_content = 2131296518;

	// 标题栏标题
	public static final int base_title = 2131296519;

	// 升级对话框确定按钮
	public static final int update_btn = 2131301153;

	// 升级对话框关闭按钮
	public static final int update_close = 2131301155;

	// 升级信息
	public static final int update_message = 2131301156;

	// 升级对话框版本号
	public static final int update_version = 2131301158;

	public static final int top_layout = 2131300185;

}
