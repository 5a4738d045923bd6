package app.resource3;

/**
 * String ids. Fields with literal values are compile-time constants copied into callers when those
 * compile, so changing one needs those callers rebuilt.
 */
public final class StringRes {
    /**
     * Values ascend with the sorted names, from 2131689504 to 2131691007. That is above both the
     * IdRes and LayoutRes ranges, so no id here repeats one there.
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
    public static final int app_name = 2131689565;
    public static final int download_no_space = 2131689993;
    public static final int file_notexists = 2131690085;
    /**
     * The three floatview_permission fields are blank finals, so they are not constant
     * expressions. They cannot be switch case labels or annotation values, and they are set when
     * the class initializes.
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
    public static final int string_help_text = 2131691007;

    static {
        // Each needs exactly one assignment before the static initializer ends. 2131690102 to
        // 2131690104 sit between file_notexists and generic_error, keeping the sorted order.
        floatview_permission_agree = 2131690102;
        floatview_permission_cancel = 2131690103;
        floatview_permission_content = 2131690104;
    }
}
