package com.obdera.framework;

/**
 * Fixed resource ids kept as constants; they must match the app's generated R ids, or lookups
 * resolve to the wrong string.
 */
public final class StringResources {
	// Android 基础提示
	public static final int app_name = 2131689565;
	public static final int cancel = 2131689613;
	public static final int download_no_space = 2131689993;

	// 基础框架异常提示
	public static final int update = 2131691103;
	public static final int update_force = 2131691124;
	public static final int feedback_title = 2131690074;
	public static final int feedback_success = 2131690073;
	public static final int global_play_use_wifi = 2131690136;
	public static final int feedback_error = 2131690072;
	public static final int global_please_use_wifi = 2131690139;
	public static final int file_notexists = 2131690085;
	public static final int global_no_space = 2131690135;
	public static final int global_please_insert_sdcard = 2131690137;
	public static final int recommand_title = 2131690812;
	public static final int global_error_params = 2131690130;
	public static final int about_error_not_found_file = 2131689533;
	public static final int mp4file_notexists = 2131690545;
	public static final int about_title = 2131689536;
	public static final int read_error = 2131690809;
	public static final int global_uploading = 2131690140;

	// 网络请求的提示
	public static final int generic_error;
	public static final int generic_server_down;
	public static final int no_internet;
	static {
		generic_error = 2131690123;
		generic_server_down = 2131690124;
		no_internet = 2131690614;
	}
}
