/*
 * Names integer string resource ids as static final int fields. The first group holds literal
 * values and, apart from the three floatview_permission fields, compile-time constants; those
 * three are blank finals set in the static block. The second group copies each value from the
 * field of the same name in com.obdera.accmobile.R.string, so those ids follow whatever R holds
 * rather than a number written here. Whether the second group counts as constant expressions
 * depends on how R.string declares its fields.
 */
package app.resource3;

import com.obdera.accmobile.R;

public final class StringRes {
    /**
     * The abc_ entries occupy 29 consecutive values, 2131689504 through 2131689532, one per field
     * in listed order.
     */
    public static final int abc_action_bar_home_description = 2131689504;
    public static final int abc_action_bar_up_description = 2131689505;
    public static final int abc_action_menu_overflow_description = 2131689506;
    public static final int abc_action_mode_done = 2131689507;
    public static final int abc_activity_chooser_view_see_all = 2131689508;
    public static final int abc_activitychooserview_choose_application = 2131689509;
    public static final int abc_capital_off = 2131689510;
    public static final int abc_capital_on = 2131689511;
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
     * app_name jumps to 2131689565, and the literal values keep rising from one field to the next
     * through string_help_text, but not by one.
     */
    public static final int app_name = 2131689565;
    /**
     * The gaps vary: 2131689993 is 428 above app_name, and file_notexists at 2131690085 is only 92
     * above download_no_space.
     */
    public static final int download_no_space = 2131689993;
    public static final int file_notexists = 2131690085;
    /**
     * Blank finals: the static block gives them 2131690102, 2131690103 and 2131690104, which fit
     * between file_notexists (2131690085) and generic_error (2131690123).
     */
    public static final int floatview_permission_agree;
    public static final int floatview_permission_cancel;
    public static final int floatview_permission_content;
    public static final int generic_error = 2131690123;
    public static final int generic_server_down = 2131690124;
    public static final int global_error_params = 2131690130;
    public static final int global_no_space = 2131690135;
    public static final int global_play_use_wifi = 2131690136;
    public static final int global_please_insert_sdcard = 2131690137;
    public static final int global_please_use_wifi = 2131690139;
    public static final int global_uploading = 2131690140;
    public static final int help = 2131690156;
    public static final int mp4file_notexists = 2131690545;
    public static final int no_internet = 2131690614;
    public static final int no_permissions = 2131690620;
    public static final int permission_help_text = 2131690692;
    public static final int quit = 2131690806;
    public static final int read_error = 2131690809;
    public static final int search_menu_title = 2131690929;
    public static final int settings = 2131690973;
    public static final int status_bar_notification_info_overflow = 2131691004;
    /**
     * string_help_text, 2131691007, is the largest literal value in the class.
     */
    public static final int string_help_text = 2131691007;

    static {
        // Each of the three blank finals must get exactly one assignment in this block, and a
        // missing or repeated one stops compilation. Static initializers run in textual order, so
        // this block runs before the R.string copies below during class initialization.
        floatview_permission_agree = 2131690102;
        floatview_permission_cancel = 2131690103;
        floatview_permission_content = 2131690104;
    }

    /*
     * Strings the player, live and question screens name through this class. They have no
     * number of their own: each is the id aapt gives the string of the same name.
     */
    public static final int attentionFailure = R.string.attentionFailure;
    /**
     * Like attentionFailure, each of these reads R.string during StringRes initialization unless
     * the R field is a constant, in which case the compiler copies its value here.
     */
    public static final int attentionSuccess = R.string.attentionSuccess;
    /**
     * Because each value is read from R.string, renumbering in R leaves these fields correct with
     * no edits here, while renaming an R entry requires renaming the reference too.
     */
    public static final int briderix_audio_dialog_cancel = R.string.briderix_audio_dialog_cancel;
    public static final int briderix_audio_dialog_confirm = R.string.briderix_audio_dialog_confirm;
    public static final int briderix_audio_dialog_notice = R.string.briderix_audio_dialog_notice;
    public static final int briderix_audio_is_end = R.string.briderix_audio_is_end;
    public static final int briderix_audio_tab_speed = R.string.briderix_audio_tab_speed;
    public static final int briderix_dialog_audio_error_title = R.string.briderix_dialog_audio_error_title;
    public static final int briderix_dialog_progress_second = R.string.briderix_dialog_progress_second;
    public static final int briderix_dialog_switch_notice = R.string.briderix_dialog_switch_notice;
    public static final int briderix_dialog_switch_video_title = R.string.briderix_dialog_switch_video_title;
    public static final int briderix_speed_play_msg = R.string.briderix_speed_play_msg;
    public static final int briderix_toast_speed_fast = R.string.briderix_toast_speed_fast;
    public static final int briderix_toast_speed_low = R.string.briderix_toast_speed_low;
    public static final int briderix_video_error_restart = R.string.briderix_video_error_restart;
    public static final int briderix_video_failure = R.string.briderix_video_failure;
    public static final int briderix_video_hd = R.string.briderix_video_hd;
    public static final int briderix_video_not_wifi = R.string.briderix_video_not_wifi;
    public static final int briderix_video_play_soon_time = R.string.briderix_video_play_soon_time;
    public static final int briderix_video_sd = R.string.briderix_video_sd;
    public static final int briderix_video_wifi_always = R.string.briderix_video_wifi_always;
    public static final int briderix_video_wifi_once = R.string.briderix_video_wifi_once;
    /**
     * The live_ fields also copy from R.string, and each field name matches its R name exactly,
     * spelling included.
     */
    public static final int live_already_sign_in = R.string.live_already_sign_in;
    public static final int live_practice_close = R.string.live_practice_close;
    public static final int live_practice_end = R.string.live_practice_end;
    public static final int live_show_practice_result = R.string.live_show_practice_result;
    public static final int live_sign_in_count_down = R.string.live_sign_in_count_down;
    public static final int live_vote_single_count = R.string.live_vote_single_count;
    public static final int live_vote_single_percent = R.string.live_vote_single_percent;
    public static final int netWorkEnable = R.string.netWorkEnable;
    public static final int noAttentionFailure = R.string.noAttentionFailure;
    public static final int noAttentionSuccess = R.string.noAttentionSuccess;
    public static final int player_request_hiht = R.string.player_request_hiht;
    public static final int player_request_storage_fail = R.string.player_request_storage_fail;
    public static final int player_request_storage_hint = R.string.player_request_storage_hint;
    /**
     * The last four entries break the alphabetical run of the names above; order has no effect on
     * the values, since each field names its own R.string entry.
     */
    public static final int error_data = R.string.error_data;
    public static final int ask_content_free = R.string.ask_content_free;
    public static final int ask_content_pay = R.string.ask_content_pay;
    public static final int fax_ques_title = R.string.fax_ques_title;
}
