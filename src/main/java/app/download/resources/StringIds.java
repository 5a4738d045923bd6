/*
 * Lists Android string resource ids as int constants, grouped by name prefix into download_,
 * generic_, global_ and a few others. Each value must equal the id the packaged resources assign
 * to that name, or a text lookup returns a different string or throws Resources.NotFoundException.
 * The class declares no methods and only carries these constants.
 */
package app.download.resources;

public final class StringIds {
   /**
    * As compile-time constants these numbers are inlined into callers when they compile, so a
    * value changed here without recompiling them leaves them on the old id.
    */
   public static final int app_name = 2131689565;
   /**
    * Names are listed in alphabetical order, so a new entry belongs at its name's place with the
    * id the resources assign to it.
    */
   public static final int download_all_pause_handling_str = 2131689933;
   public static final int download_all_select_str = 2131689934;
   public static final int download_all_start_handling_str = 2131689935;
   public static final int download_batch_delete_handling_str = 2131689938;
   public static final int download_batch_download_handling_str = 2131689939;
   public static final int download_cancel_str = 2131689941;
   public static final int download_capation_info_str = 2131689942;
   public static final int download_checking_str = 2131689943;
   public static final int download_complete_error_tip_str = 2131689944;
   public static final int download_complete_str = 2131689945;
   public static final int download_continue_4g_download_str = 2131689946;
   public static final int download_current_clarity_str = 2131689947;
   public static final int download_delete_num_str = 2131689948;
   public static final int download_delete_str = 2131689949;
   public static final int download_download_path_error_tip_str = 2131689953;
   public static final int download_download_size_and_percent = 2131689954;
   public static final int download_download_start_error_tip_str = 2131689955;
   public static final int download_download_str = 2131689956;
   public static final int download_downloading_new_str = 2131689957;
   public static final int download_downloading_str = 2131689958;
   public static final int download_downsize_enough = 2131689959;
   public static final int download_encode_fail_str = 2131689960;
   public static final int download_error_tip_str = 2131689961;
   public static final int download_exception = 2131689962;
   public static final int download_failed = 2131689964;
   public static final int download_file_and_block_size = 2131689965;
   public static final int download_file_error_tip_str = 2131689966;
   public static final int download_file_name = 2131689967;
   public static final int download_file_size_change = 2131689968;
   public static final int download_gb_str = 2131689969;
   public static final int download_has_cache_str = 2131689970;
   public static final int download_hd_str = 2131689971;
   public static final int download_hd_tip_str = 2131689972;
   public static final int download_illegal_url_error_tip_str = 2131689973;
   public static final int download_import_str = 2131689975;
   public static final int download_ips_error_str = 2131689976;
   public static final int download_is_not_zip_tips_str = 2131689977;
   public static final int download_is_zip_tips_str = 2131689978;
   public static final int download_key_get_fail_str = 2131689979;
   public static final int download_known_str = 2131689980;
   public static final int download_list_str = 2131689981;
   public static final int download_mode_str = 2131689982;
   public static final int download_more_course_str = 2131689983;
   public static final int download_more_str = 2131689984;
   public static final int download_my_download_str = 2131689985;
   public static final int download_net_error_tip_str = 2131689986;
   public static final int download_network_error = 2131689987;
   public static final int download_no_data_str = 2131689988;
   public static final int download_no_download_course_str = 2131689989;
   public static final int download_no_download_str = 2131689990;
   public static final int download_no_downloading_data_tips_str = 2131689991;
   public static final int download_no_enough_space = 2131689992;
   public static final int download_no_space = 2131689993;
   public static final int download_no_wifi_tip_str = 2131689994;
   public static final int download_nocache_video_str = 2131689995;
   public static final int download_notification_title = 2131689998;
   public static final int download_paper_fail_str = 2131689999;
   public static final int download_parse_all_str = 2131690000;
   public static final int download_path_url_error = 2131690001;
   public static final int download_pause_error_tip_str = 2131690002;
   public static final int download_pause_other_cause = 2131690003;
   public static final int download_pause_str = 2131690004;
   public static final int download_pausing_str = 2131690005;
   public static final int download_please_submit_str = 2131690006;
   public static final int download_save_4g_tip_str = 2131690007;
   public static final int download_sd_str = 2131690008;
   public static final int download_sd_tip_str = 2131690009;
   public static final int download_space_not_enough_str = 2131690010;
   public static final int download_start_all_str = 2131690012;
   public static final int download_start_path = 2131690013;
   public static final int download_surplus_str = 2131690014;
   public static final int download_time_out_error_tip_str = 2131690015;
   public static final int download_update_time = 2131690016;
   public static final int download_url_empty_error_tip_str = 2131690017;
   public static final int download_url_error = 2131690018;
   public static final int download_video_counts_desc_str = 2131690019;
   public static final int download_video_fail_str = 2131690020;
   public static final int download_video_size_desc_str = 2131690021;
   public static final int download_waiting_str = 2131690023;
   public static final int file_notexists = 2131690085;
   /**
    * The generic_ and global_ groups are separate from the download_ texts even where names read
    * alike, such as global_no_space beside download_no_space, because each id names a distinct
    * resource.
    */
   public static final int generic_error = 2131690123;
   public static final int generic_server_down = 2131690124;
   public static final int global_error_params = 2131690130;
   public static final int global_no_space = 2131690135;
   public static final int global_play_use_wifi = 2131690136;
   public static final int global_please_insert_sdcard = 2131690137;
   public static final int global_please_use_wifi = 2131690139;
   public static final int global_uploading = 2131690140;
   public static final int mp4file_notexists = 2131690545;
   public static final int no_internet = 2131690614;
   public static final int read_error = 2131690809;
   /**
    * The last entry, and the only one with the status_bar_ prefix.
    */
   public static final int status_bar_notification_info_overflow = 2131691004;
}
