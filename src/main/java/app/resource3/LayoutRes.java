/*
 * Names integer layout ids as static final int fields. All but view_dialog and view_permission are
 * compile-time constants set where they are declared. Those two are blank finals assigned in the
 * static block, so reads of them are not inlined into callers, they trigger initialization of
 * LayoutRes, and they cannot be used as switch case labels.
 */
package app.resource3;

public final class LayoutRes {
    /**
     * The abc_ entries run without gaps from 2131427328 to 2131427354, so 27 fields cover 27
     * consecutive values in listed order.
     */
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_menu_item_layout = 2131427330;
    public static final int abc_action_menu_layout = 2131427331;
    public static final int abc_action_mode_bar = 2131427332;
    public static final int abc_action_mode_close_item_material = 2131427333;
    public static final int abc_activity_chooser_view = 2131427334;
    public static final int abc_activity_chooser_view_list_item = 2131427335;
    public static final int abc_alert_dialog_button_bar_material = 2131427336;
    public static final int abc_alert_dialog_material = 2131427337;
    public static final int abc_alert_dialog_title_material = 2131427338;
    public static final int abc_dialog_title_material = 2131427339;
    public static final int abc_expanded_menu_layout = 2131427340;
    public static final int abc_list_menu_item_checkbox = 2131427341;
    public static final int abc_list_menu_item_icon = 2131427342;
    public static final int abc_list_menu_item_layout = 2131427343;
    public static final int abc_list_menu_item_radio = 2131427344;
    public static final int abc_popup_menu_header_item_layout = 2131427345;
    public static final int abc_popup_menu_item_layout = 2131427346;
    public static final int abc_screen_content_include = 2131427347;
    public static final int abc_screen_simple = 2131427348;
    public static final int abc_screen_simple_overlay_action_mode = 2131427349;
    public static final int abc_screen_toolbar = 2131427350;
    public static final int abc_search_dropdown_item_icons_2line = 2131427351;
    public static final int abc_search_view = 2131427352;
    public static final int abc_select_dialog_material = 2131427353;
    public static final int abc_tooltip = 2131427354;
    /**
     * The values jump from 2131427354 to 2131428490 here, so neighbouring fields need not differ
     * by one.
     */
    public static final int notification_action = 2131428490;
    public static final int notification_action_tombstone = 2131428491;
    public static final int notification_template_custom_big = 2131428498;
    public static final int notification_template_icon_group = 2131428499;
    public static final int notification_template_part_chronometer = 2131428503;
    public static final int notification_template_part_time = 2131428504;
    public static final int select_dialog_item_material = 2131428665;
    public static final int select_dialog_multichoice_material = 2131428666;
    public static final int select_dialog_singlechoice_material = 2131428667;
    public static final int support_simple_spinner_dropdown_item = 2131428712;
    /**
     * Blank finals; the static block gives view_dialog 2131428783 and view_permission 2131428808,
     * continuing the ascending order after 2131428712.
     */
    public static final int view_dialog;
    public static final int view_permission;

    static {
        // Each blank final must be assigned exactly once here, or the class does not compile.
        view_dialog = 2131428783;
        view_permission = 2131428808;
    }
}
