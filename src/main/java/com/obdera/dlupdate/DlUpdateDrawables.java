/*
 * Re-exports five mipmap resource ids from the app's R class as constants of this package, each
 * under the same name.
 */
package com.obdera.dlupdate;

import com.obdera.accmobile.R;

public final class DlUpdateDrawables {
    public static final int ic_launcher = R.mipmap.ic_launcher;
    public static final int lib_update_app_close = R.mipmap.lib_update_app_close;
    public static final int lib_update_app_top_bg = R.mipmap.lib_update_app_top_bg;
    public static final int lib_update_app_update_icon = R.mipmap.lib_update_app_update_icon;
    public static final int update_app_close = R.mipmap.update_app_close;
}
