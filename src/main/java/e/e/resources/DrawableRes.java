package e.e.resources;

public final class DrawableRes {

	public static final int dialog_loading = 2131231243;

	public static final int loading_background = 2131232060;

	public static final int progress_blue = 2131232451;

	public static final int progress_xlistview = 2131232456;

	public static final int shenji_bg_bottom = 2131232721;

	public static final int shenji_bg_top = 2131232722;

	public static final int shenji_btn_closed = 2131232723;

	public static final int update_btn_bg = 2131232980;

	public static final int update_version_bg = 2131232981;

}
