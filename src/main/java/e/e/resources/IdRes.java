package e.e.resources;

import com.obdera.accmobile.R;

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

	// Ids the push screens name; their values are the ids aapt gives these names.
	public static final int container = R.id.container;
	public static final int detail_view = R.id.detail_view;
	public static final int layerProgress = R.id.layerProgress;
	public static final int leftButton = R.id.leftButton;
	public static final int progressBar = R.id.progressBar;
	public static final int rightButton = R.id.rightButton;
	public static final int title_bar = R.id.title_bar;
	public static final int titlebarTextView = R.id.titlebarTextView;
}
