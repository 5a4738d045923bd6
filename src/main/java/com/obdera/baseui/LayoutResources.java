/*
 * Re-exposes layout ids from the app's R.layout class under the baseui package, each field taking
 * the value of the R.layout field it names.
 */
package com.obdera.baseui;

import com.obdera.accmobile.R;

/**
 * Values are layout resource ids, passed to setContentView or LayoutInflater.inflate, not views.
 */
public final class LayoutResources {
	public static final int activity_baseweb_layout = R.layout.activity_baseweb_layout;
	public static final int fragment_baseweb_layout = R.layout.fragment_baseweb_layout;
	public static final int activity_base= R.layout.activity_base;
	public static final int cmbkeyboard = R.layout.cmbkeyboard;
	public static final int xlistview_header = R.layout.xlistview_header;
	public static final int xlistview_footer = R.layout.xlistview_footer;
	public static final int exitdialog_view = R.layout.exitdialog_view;
	public static final int update_layout = R.layout.update_layout;
	public static final int base_activity_layout = R.layout.base_activity_layout;
	public static final int image_pager_layout = R.layout.image_pager_layout;

}
