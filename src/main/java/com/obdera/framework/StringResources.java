/*
 * Gathers string resource ids from R.string under constants of the same names, so framework code
 * can name its messages through this class. The first two groups are plain initialized finals. The
 * last three are assigned in a static block.
 */
package com.obdera.framework;

import com.obdera.accmobile.R;

public final class StringResources {
	// Android 基础提示
	public static final int app_name = R.string.app_name;
	public static final int cancel = R.string.cancel;
	public static final int download_no_space = R.string.download_no_space;

	// 基础框架异常提示
	public static final int update = R.string.update;
	public static final int update_force = R.string.update_force;
	public static final int feedback_title = R.string.feedback_title;
	public static final int feedback_success = R.string.feedback_success;
	public static final int global_play_use_wifi = R.string.global_play_use_wifi;
	public static final int feedback_error = R.string.feedback_error;
	public static final int global_please_use_wifi = R.string.global_please_use_wifi;
	public static final int file_notexists = R.string.file_notexists;
	public static final int global_no_space = R.string.global_no_space;
	public static final int global_please_insert_sdcard = R.string.global_please_insert_sdcard;
	public static final int recommand_title = R.string.recommand_title;
	public static final int global_error_params = R.string.global_error_params;
	public static final int about_error_not_found_file = R.string.about_error_not_found_file;
	public static final int mp4file_notexists = R.string.mp4file_notexists;
	public static final int about_title = R.string.about_title;
	public static final int read_error = R.string.read_error;
	public static final int global_uploading = R.string.global_uploading;

	// 网络请求的提示
	public static final int generic_error;
	public static final int generic_server_down;
	public static final int no_internet;
	static {
		generic_error = R.string.generic_error;
		generic_server_down = R.string.generic_server_down;
		no_internet = R.string.no_internet;
	}
}
