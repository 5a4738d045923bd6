/*
 * Re-exposes string resource ids from the app's R.string class under the baseui package; every
 * field is a static final int read from the R.string field of the same name, so a missing or
 * renamed string stops this class from compiling. The fields hold ids, not text, and nothing here
 * reads or caches the strings themselves.
 */
package com.obdera.baseui;

import com.obdera.accmobile.R;

/**
 * A holder of constants only: no state, no methods, and final prevents subclassing.
 */
public final class StringResources {
	/**
	 * To get the text, pass the id to Context.getString or Resources.getString, which pick the
	 * value for the device's current locale and configuration at the time of the call.
	 */
	public static final int app_name   = R.string.app_name;
	public static final int update     = R.string.update;
	public static final int update_force   = R.string.update_force;
	public static final int feedback_error   = R.string.feedback_error;
	public static final int feedback_success  = R.string.feedback_success;
	public static final int init_fail  = R.string.init_fail;
	public static final int xlistview_header_hint_loading = R.string.xlistview_header_hint_loading;
	public static final int xlistview_header_hint_normal    = R.string.xlistview_header_hint_normal;
	public static final int xlistview_header_hint_ready    = R.string.xlistview_header_hint_ready;
	public static final int xlistview_header_last_time    = R.string.xlistview_header_last_time;
	public static final int xlistview_not_updated_yet    = R.string.xlistview_not_updated_yet;
	public static final int xlistview_time_error    = R.string.xlistview_time_error;
	public static final int xlistview_updated_at     = R.string.xlistview_updated_at;
	public static final int xlistview_updated_just_now    = R.string.xlistview_updated_just_now;
	public static final int xlistview_footer_hint_normal    = R.string.xlistview_footer_hint_normal;
	public static final int xlistview_footer_hint_ready   = R.string.xlistview_footer_hint_ready;
	public static final int cmbkb_more   = R.string.cmbkb_more;
	public static final int cmbkb_caption   = R.string.cmbkb_caption;
	public static final int cmbkb_finish  = R.string.cmbkb_finish;
	public static final int cmbkb_back  = R.string.cmbkb_back;
	public static final int cmbkb_safe_input  = R.string.cmbkb_safe_input;
	public static final int cmbkb_please_input  = R.string.cmbkb_please_input;
	public static final int cmbkb_publickey  = R.string.cmbkb_publickey;
	/**
	 * The pay_ entries are distinct ids; a caller choosing among them, for example by a result
	 * code, has to map each case to its field itself, as nothing here links them.
	 */
	public static final int pay_check_result  = R.string.pay_check_result;
	public static final int pay_dialog_title  = R.string.pay_dialog_title;
	public static final int pay_dialog_install_union_pay  = R.string.pay_dialog_install_union_pay;
	public static final int pay_result_query  = R.string.pay_result_query;
	public static final int pay_success  = R.string.pay_success;
	public static final int pay_processing  = R.string.pay_processing;
	public static final int pay_failed  = R.string.pay_failed;
	public static final int pay_cancel  = R.string.pay_cancel;
	public static final int pay_net_error  = R.string.pay_net_error;
	public static final int pay_other_error  = R.string.pay_other_error;
	public static final int pay_loading  = R.string.pay_loading;
	public static final int pay_get_sign_failed  = R.string.pay_get_sign_failed;
	public static final int pay_repeat  = R.string.pay_repeat;
	public static final int upgrade_the_latest_version  = R.string.upgrade_the_latest_version;
	/**
	 * cancel here and Cancel near the end are two fields bound to two separate R.string entries,
	 * since Java and resource names are case-sensitive; picking the wrong one compiles but shows
	 * the other text.
	 */
	public static final int cancel  = R.string.cancel;
	public static final int no_internet  = R.string.no_internet;
	public static final int read_error  = R.string.read_error;

	/**
	 * The block after the blank line follows the same pattern as the one above; order and grouping
	 * here have no effect on the id values, which the resource compiler assigns.
	 */
	public static final int about_title     = R.string.about_title;
	public static final int about_error_not_found_file  = R.string.about_error_not_found_file;
	public static final int recommand_title  = R.string.recommand_title;
	public static final int feedback_title  = R.string.feedback_title;
	public static final int transaction_number_empty  = R.string.transaction_number_empty;
	public static final int param_is_null  = R.string.param_is_null;
	public static final int get_transaction_number_failed  = R.string.get_transaction_number_failed;
	public static final int transaction_verify_failed  = R.string.transaction_verify_failed;
	public static final int generic_error = R.string.generic_error;
	public static final int remote_call_failed = R.string.remote_call_failed;
	public static final int generic_server_down = R.string.generic_server_down;
	/**
	 * The text for each id can vary by locale, so code should compare ids, not the strings they
	 * resolve to.
	 */
	public static final int global_no_space = R.string.global_no_space;
	public static final int file_notexists = R.string.file_notexists;
	public static final int mp4file_notexists = R.string.mp4file_notexists;
	public static final int global_play_use_wifi = R.string.global_play_use_wifi;
	public static final int global_please_use_wifi = R.string.global_please_use_wifi;
	public static final int global_please_insert_sdcard = R.string.global_please_insert_sdcard;
	public static final int download_no_space = R.string.download_no_space;
	public static final int global_uploading = R.string.global_uploading;
	public static final int global_error_params = R.string.global_error_params;
	public static final int confirm_install_hint = R.string.confirm_install_hint;
	public static final int confirm_install = R.string.confirm_install;
	public static final int install_wx_hint = R.string.install_wx_hint;
	public static final int Cancel = R.string.Cancel;
	/**
	 * Ensure, like Cancel, starts with a capital letter because its R.string name does; the Java
	 * field must match that name exactly.
	 */
	public static final int Ensure = R.string.Ensure;
}
