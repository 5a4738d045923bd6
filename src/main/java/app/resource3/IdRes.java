/*
 * Names integer view ids as static final int fields, so code can refer to a view by name instead
 * of by number. Most fields are initialized where they are declared and are compile-time
 * constants, which the compiler copies into any class that reads them. Five fields, img_close,
 * tv_cancel, tv_msg, tv_setting and tv_sure, are blank finals assigned in the static block. They
 * are not constant expressions, so each read goes through IdRes at run time, first initializing
 * the class, and they cannot serve as switch case labels.
 */
package app.resource3;

public final class IdRes {
    /**
     * Values rise from each field to the next in listed order; action_bar through
     * action_mode_close_button run consecutively from 2131296340 to 2131296355.
     */
    public static final int action_bar = 2131296340;
    public static final int action_bar_activity_content = 2131296341;
    public static final int action_bar_container = 2131296342;
    public static final int action_bar_root = 2131296343;
    public static final int action_bar_spinner = 2131296344;
    public static final int action_bar_subtitle = 2131296345;
    public static final int action_bar_title = 2131296346;
    public static final int action_container = 2131296347;
    public static final int action_context_bar = 2131296348;
    public static final int action_divider = 2131296349;
    public static final int action_image = 2131296350;
    public static final int action_menu_divider = 2131296351;
    public static final int action_menu_presenter = 2131296352;
    public static final int action_mode_bar = 2131296353;
    public static final int action_mode_bar_stub = 2131296354;
    public static final int action_mode_close_button = 2131296355;
    /**
     * The run is not dense: action_text is 2131296358, skipping two values after
     * action_mode_close_button, so an id cannot be derived by counting from its neighbour.
     */
    public static final int action_text = 2131296358;
    public static final int actions = 2131296360;
    public static final int activity_chooser_view_content = 2131296367;
    public static final int add = 2131296415;
    public static final int alertTitle = 2131296424;
    public static final int async = 2131296483;
    public static final int blocking = 2131296537;
    public static final int bottom = 2131296558;
    public static final int buttonPanel = 2131296715;
    public static final int checkbox = 2131296819;
    public static final int chronometer = 2131296831;
    public static final int contentPanel = 2131296895;
    public static final int custom = 2131296969;
    public static final int customPanel = 2131296970;
    public static final int decor_content_parent = 2131296995;
    public static final int default_activity_button = 2131297002;
    public static final int edit_query = 2131297286;
    public static final int end = 2131297305;
    public static final int expand_activities_button = 2131297424;
    public static final int expanded_menu = 2131297432;
    public static final int forever = 2131297554;
    public static final int home = 2131297678;
    public static final int icon = 2131297762;
    public static final int icon_group = 2131297765;
    public static final int image = 2131297847;
    /**
     * Blank final, assigned 2131297868 in the static block, which places it between image
     * (2131297847) and info (2131297886) in the ascending order.
     */
    public static final int img_close;
    public static final int info = 2131297886;
    public static final int italic = 2131297901;
    public static final int left = 2131298282;
    public static final int line1 = 2131298300;
    public static final int line3 = 2131298302;
    public static final int listMode = 2131298325;
    public static final int list_item = 2131298327;
    public static final int ll_dialog = 2131298401;
    public static final int message = 2131298750;
    public static final int multiply = 2131298789;
    public static final int none = 2131298922;
    public static final int normal = 2131298923;
    public static final int notification_background = 2131298932;
    public static final int notification_main_column = 2131298933;
    public static final int notification_main_column_container = 2131298934;
    public static final int parentPanel = 2131299006;
    public static final int progress_circular = 2131299147;
    public static final int progress_horizontal = 2131299148;
    public static final int radio = 2131299252;
    public static final int right = 2131299397;
    public static final int right_icon = 2131299409;
    public static final int right_side = 2131299413;
    public static final int screen = 2131299776;
    public static final int scrollIndicatorDown = 2131299781;
    public static final int scrollIndicatorUp = 2131299782;
    public static final int scrollView = 2131299784;
    public static final int search_badge = 2131299791;
    public static final int search_bar = 2131299792;
    public static final int search_button = 2131299795;
    public static final int search_close_btn = 2131299796;
    public static final int search_edit_frame = 2131299800;
    public static final int search_go_btn = 2131299802;
    public static final int search_mag_icon = 2131299805;
    public static final int search_plate = 2131299806;
    public static final int search_src_text = 2131299810;
    public static final int search_voice_btn = 2131299811;
    public static final int select_dialog_listview = 2131299831;
    public static final int shortcut = 2131299892;
    public static final int spacer = 2131299935;
    public static final int split_action_bar = 2131299945;
    public static final int src_atop = 2131299949;
    public static final int src_in = 2131299950;
    public static final int src_over = 2131299951;
    public static final int start = 2131299955;
    public static final int submenuarrow = 2131300007;
    public static final int submit_area = 2131300011;
    public static final int tabMode = 2131300043;
    public static final int tag_transition_group = 2131300072;
    public static final int text = 2131300096;
    public static final int text2 = 2131300098;
    public static final int textSpacerNoButtons = 2131300100;
    public static final int textSpacerNoTitle = 2131300101;
    public static final int time = 2131300127;
    public static final int title = 2131300140;
    public static final int titleDividerNoCustom = 2131300143;
    public static final int title_template = 2131300158;
    public static final int top = 2131300181;
    public static final int topPanel = 2131300182;
    /**
     * tv_cancel, tv_msg, tv_setting and tv_sure are blank finals like img_close, while
     * tv_permission_title between them is an ordinary constant.
     */
    public static final int tv_cancel;
    public static final int tv_msg;
    public static final int tv_permission_title = 2131300743;
    public static final int tv_setting;
    public static final int tv_sure;
    public static final int uniform = 2131301146;
    public static final int up = 2131301148;
    /**
     * wrap_content, the last field, holds the largest value, 2131301318, so the ascending order
     * holds to the end of the list.
     */
    public static final int wrap_content = 2131301318;

    static {
        // Each blank final must be assigned exactly once here; the class fails to compile if one
        // is left out or assigned twice. Moving a value to its declaration turns that field back
        // into a compile-time constant.
        img_close = 2131297868;
        tv_cancel = 2131300341;
        tv_msg = 2131300677;
        tv_setting = 2131300908;
        // tv_sure gets 2131300986, above tv_setting's 2131300908, which keeps both in step with
        // their declared neighbours.
        tv_sure = 2131300986;
    }
}
