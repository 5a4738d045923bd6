/*
 * Declares a flat table of named int ids, grouped by name prefix, so other code can refer to each
 * resource by name rather than by a bare number. Every field is a public static final int set from
 * a literal. That makes it a compile-time constant, which the Java compiler copies into each class
 * that reads it, so a changed value only reaches callers once they are recompiled. The values rise
 * strictly from the first field to the last, but there are gaps between groups, so no id should be
 * computed from another. There are no methods and no mutable state.
 */
package app.resource;

public final class ResourceIds2 {

    /**
     * The four VideoView_ ids run from 2131689492 to 2131689495. The next field jumps to
     * 2131689504, a gap of nine, so adding one to the last VideoView_ id does not give an abc_ id.
     */
    public static final int VideoView_error_button = 2131689492;

    public static final int VideoView_error_text_invalid_progressive_playback = 2131689493;

    public static final int VideoView_error_text_unknown = 2131689494;

    public static final int VideoView_error_title = 2131689495;

    /**
     * The abc_ ids run without a gap from 2131689504 to 2131689532, which is 2131689532 -
     * 2131689504 + 1 = 29 fields, so their order here matches their numeric order.
     */
    public static final int abc_action_bar_home_description = 2131689504;

    public static final int abc_action_bar_up_description = 2131689505;

    public static final int abc_action_menu_overflow_description = 2131689506;

    public static final int abc_action_mode_done = 2131689507;

    public static final int abc_activity_chooser_view_see_all = 2131689508;

    public static final int abc_activitychooserview_choose_application = 2131689509;

    public static final int abc_capital_off = 2131689510;

    public static final int abc_capital_on = 2131689511;

    /**
     * The twelve abc_font_family_ ids are consecutive from 2131689512 to 2131689523; for example
     * display_4 minus display_1 is 2131689519 - 2131689516 = 3.
     */
    public static final int abc_font_family_body_1_material = 2131689512;

    public static final int abc_font_family_body_2_material = 2131689513;

    public static final int abc_font_family_button_material = 2131689514;

    public static final int abc_font_family_caption_material = 2131689515;

    public static final int abc_font_family_display_1_material = 2131689516;

    public static final int abc_font_family_display_2_material = 2131689517;

    public static final int abc_font_family_display_3_material = 2131689518;

    public static final int abc_font_family_display_4_material = 2131689519;

    public static final int abc_font_family_headline_material = 2131689520;

    public static final int abc_font_family_menu_material = 2131689521;

    public static final int abc_font_family_subhead_material = 2131689522;

    public static final int abc_font_family_title_material = 2131689523;

    /**
     * abc_search_hint and the five abc_searchview_description_ ids take 2131689524 to 2131689529
     * in a row, followed by the two share ids and the toolbar id.
     */
    public static final int abc_search_hint = 2131689524;

    public static final int abc_searchview_description_clear = 2131689525;

    public static final int abc_searchview_description_query = 2131689526;

    public static final int abc_searchview_description_search = 2131689527;

    public static final int abc_searchview_description_submit = 2131689528;

    public static final int abc_searchview_description_voice = 2131689529;

    public static final int abc_shareactionprovider_share_with = 2131689530;

    public static final int abc_shareactionprovider_share_with_application = 2131689531;

    public static final int abc_toolbar_collapse_description = 2131689532;

    /**
     * From here on the ids are no longer contiguous: app_name, audio_permission_tips and
     * auto_change sit at 2131689565, 2131689580 and 2131689584, gaps of 15 and 4.
     */
    public static final int app_name = 2131689565;

    public static final int audio_permission_tips = 2131689580;

    public static final int auto_change = 2131689584;

    /**
     * The three debug_ ids are consecutive, 2131689807 to 2131689809. They come before the
     * briderix_ run in value even though briderix_ sorts earlier by name, so field order here
     * follows the values, not the alphabet.
     */
    public static final int debug_close = 2131689807;

    public static final int debug_copy = 2131689808;

    public static final int debug_send = 2131689809;

    /**
     * The briderix_ strings take one unbroken run of ids, from 2131689839 to 2131689913. Code that
     * looks strings up should go by these names rather than by id order.
     */
    public static final int briderix_audio_dialog_cancel = 2131689839;

    public static final int briderix_audio_dialog_confirm = 2131689840;

    public static final int briderix_audio_dialog_notice = 2131689841;

    public static final int briderix_audio_dialog_title = 2131689842;

    public static final int briderix_audio_download_status = 2131689843;

    public static final int briderix_audio_guide = 2131689844;

    public static final int briderix_audio_guide_select = 2131689845;

    public static final int briderix_audio_is_end = 2131689846;

    public static final int briderix_audio_long_press_tips = 2131689847;

    public static final int briderix_audio_notify_name = 2131689848;

    public static final int briderix_audio_prepare = 2131689849;

    public static final int briderix_audio_tab_course = 2131689850;

    public static final int briderix_audio_tab_download = 2131689851;

    public static final int briderix_audio_tab_note = 2131689852;

    public static final int briderix_audio_tab_speed = 2131689853;

    public static final int briderix_dialog_audio_error_title = 2131689854;

    public static final int briderix_dialog_default_value = 2131689855;

    public static final int briderix_dialog_progress_second = 2131689856;

    public static final int briderix_dialog_switch_audio_title = 2131689857;

    public static final int briderix_dialog_switch_notice = 2131689858;

    public static final int briderix_dialog_switch_video_title = 2131689859;

    public static final int briderix_net_not_detect_available = 2131689860;

    public static final int briderix_play_is_end = 2131689861;

    public static final int briderix_progress_default_value = 2131689862;

    public static final int briderix_speed_play_msg = 2131689863;

    public static final int briderix_toast_speed_fast = 2131689864;

    public static final int briderix_toast_speed_low = 2131689865;

    public static final int briderix_video_audio = 2131689866;

    public static final int briderix_video_center_evaluate = 2131689867;

    public static final int briderix_video_error_restart = 2131689868;

    public static final int briderix_video_failure = 2131689869;

    public static final int briderix_video_font = 2131689870;

    public static final int briderix_video_font_big = 2131689871;

    public static final int briderix_video_font_normal = 2131689872;

    public static final int briderix_video_font_small = 2131689873;

    public static final int briderix_video_guide_light = 2131689874;

    public static final int briderix_video_guide_play = 2131689875;

    public static final int briderix_video_guide_progress = 2131689876;

    public static final int briderix_video_guide_volume = 2131689877;

    public static final int briderix_video_hd = 2131689878;

    public static final int briderix_video_is_last = 2131689879;

    public static final int briderix_video_light = 2131689880;

    public static final int briderix_video_loading = 2131689881;

    public static final int briderix_video_not_wifi = 2131689882;

    public static final int briderix_video_not_wifi_cancel = 2131689883;

    public static final int briderix_video_not_wifi_confirm = 2131689884;

    public static final int briderix_video_note_bg = 2131689885;

    public static final int briderix_video_note_bg_day = 2131689886;

    public static final int briderix_video_note_bg_night = 2131689887;

    public static final int briderix_video_paper = 2131689888;

    public static final int briderix_video_play_soon = 2131689889;

    public static final int briderix_video_play_soon_time = 2131689890;

    public static final int briderix_video_screen_16_9 = 2131689891;

    public static final int briderix_video_screen_4_3 = 2131689892;

    public static final int briderix_video_screen_match = 2131689893;

    public static final int briderix_video_screen_normal = 2131689894;

    public static final int briderix_video_screen_size = 2131689895;

    public static final int briderix_video_screen_wrap = 2131689896;

    public static final int briderix_video_sd = 2131689897;

    public static final int briderix_video_speed = 2131689898;

    /**
     * The seven suffixed briderix_video_speed_ ids are consecutive from 2131689899 to 2131689905,
     * one per name. Their suffixes are part of the names only and nothing in this class reads them
     * as numbers.
     */
    public static final int briderix_video_speed_0x8 = 2131689899;

    public static final int briderix_video_speed_1x0 = 2131689900;

    public static final int briderix_video_speed_1x2 = 2131689901;

    public static final int briderix_video_speed_1x4 = 2131689902;

    public static final int briderix_video_speed_1x6 = 2131689903;

    public static final int briderix_video_speed_1x8 = 2131689904;

    public static final int briderix_video_speed_2x0 = 2131689905;

    public static final int briderix_video_top_buy = 2131689906;

    public static final int briderix_video_top_chapter = 2131689907;

    public static final int briderix_video_type = 2131689908;

    public static final int briderix_video_type_system = 2131689909;

    public static final int briderix_video_type_var = 2131689910;

    public static final int briderix_video_video = 2131689911;

    public static final int briderix_video_wifi_always = 2131689912;

    public static final int briderix_video_wifi_once = 2131689913;

    /**
     * After the briderix_ run ends at 2131689913, download_no_space is 80 higher at 2131689993,
     * and file_notexists is a further 92 higher at 2131690085.
     */
    public static final int download_no_space = 2131689993;

    public static final int file_notexists = 2131690085;

    public static final int generic_error = 2131690123;

    public static final int generic_server_down = 2131690124;

    /**
     * The global_ ids are not a single run: 2131690130, then 2131690135 to 2131690137, then
     * 2131690139 and 2131690140, so the prefix alone does not mark a contiguous block.
     */
    public static final int global_error_params = 2131690130;

    public static final int global_no_space = 2131690135;

    public static final int global_play_use_wifi = 2131690136;

    public static final int global_please_insert_sdcard = 2131690137;

    public static final int global_please_use_wifi = 2131690139;

    public static final int global_uploading = 2131690140;

    /**
     * mediacontroller_play_pause, more and mp4file_notexists follow in rising value, with more and
     * mp4file_notexists adjacent at 2131690544 and 2131690545.
     */
    public static final int mediacontroller_play_pause = 2131690516;

    public static final int more = 2131690544;

    public static final int mp4file_notexists = 2131690545;

    public static final int no_internet = 2131690614;

    public static final int palyer_auto_type_tips = 2131690659;

    /**
     * The six permission_ ids skip 2131690692: they run 2131690690 to 2131690691 and then
     * 2131690693 to 2131690696.
     */
    public static final int permission_group_tools_description = 2131690690;

    public static final int permission_group_tools_label = 2131690691;

    public static final int permission_receive_messages_description = 2131690693;

    public static final int permission_receive_messages_label = 2131690694;

    public static final int permission_write_providers_description = 2131690695;

    public static final int permission_write_providers_label = 2131690696;

    /**
     * The player_ ids come in three runs: 2131690706 alone, 2131690727 to 2131690729, and
     * 2131690731 to 2131690736. The send-log and setting ids are adjacent to each other but not to
     * the request ids.
     */
    public static final int player_debug_widget = 2131690706;

    public static final int player_request_hiht = 2131690727;

    public static final int player_request_storage_fail = 2131690728;

    public static final int player_request_storage_hint = 2131690729;

    public static final int player_send_log = 2131690731;

    public static final int player_send_log_fail = 2131690732;

    public static final int player_send_log_success = 2131690733;

    public static final int player_setting_log = 2131690734;

    public static final int player_setting_record = 2131690735;

    public static final int player_setting_send_log = 2131690736;

    public static final int read_error = 2131690809;

    public static final int search_menu_title = 2131690929;

    public static final int status_bar_notification_info_overflow = 2131691004;

    /**
     * The last three fields hold the highest values in the class. vitamio_library_app_name at
     * 2131691156 is the maximum and is still below Integer.MAX_VALUE of 2147483647, so every id
     * here is a positive signed int.
     */
    public static final int user_local_player = 2131691151;

    public static final int vitamio_init_decoders = 2131691155;

    public static final int vitamio_library_app_name = 2131691156;
}
