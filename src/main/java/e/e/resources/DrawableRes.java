/*
 * Drawable resource ids used by shared screens, some as literal integers and the rest read from
 * the generated R class. The literal values are compiled in and do not follow changes to the ids
 * in R.
 */
package e.e.resources;

import com.obdera.accmobile.R;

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

	// Drawables the push screens name; their values come from R.
	public static final int common_load = R.drawable.common_load;
	public static final int jpush_icon_none_data = R.drawable.jpush_icon_none_data;
	public static final int load_err = R.drawable.load_err;
	public static final int progress_rotate = R.drawable.progress_rotate;
}
