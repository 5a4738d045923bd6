/*
 * String resource ids held as literal integers rather than references to the generated R class, so
 * they do not follow changes to the ids R assigns. The entries cover network, storage, Wi-Fi
 * playback, feedback and upgrade texts, as the comments above some of them describe.
 */
package e.e.resources;

public final class StringRes {

	public static final int about_error_not_found_file = 2131689533;

	public static final int about_title = 2131689536;

	public static final int app_name = 2131689565;

	// 取消
	public static final int cancel = 2131689613;

	public static final int download_no_space = 2131689993;

	// 反馈失败

	public static final int feedback_error = 2131690072;

	// 感谢您的反馈！

	public static final int feedback_success = 2131690073;

	// 问题反馈

	public static final int feedback_title = 2131690074;

	// 文档不存在或已被删除
	public static final int file_notexists = 2131690085;

	// 网络请求失败，请稍后重试
	public static final int generic_error = 2131690123;

	// 服务器维护
	public static final int generic_server_down = 2131690124;

	// 请求参数错误
	public static final int global_error_params = 2131690130;

	public static final int global_no_space = 2131690135;

	// 当前为非wifi环境，观看视频将耗费手机流量，是否继续播放？
	public static final int global_play_use_wifi = 2131690136;

	// 请插入SD卡
	public static final int global_please_insert_sdcard = 2131690137;

	// 请连接wifi观看视频，以便节约流量
	public static final int global_please_use_wifi = 2131690139;

	// 正在传送中，无法删除
	public static final int global_uploading = 2131690140;

	// 视频文件丢失，建议重新下载
	public static final int mp4file_notexists = 2131690545;

	// 没有网络
	public static final int no_internet = 2131690614;

	public static final int read_error = 2131690809;

	// 推荐给好友
	public static final int recommand_title = 2131690812;

	// 升级
	public static final int update = 2131691103;

	// 发现新版本{0}，请升级！
	public static final int update_force = 2131691124;

}
