/*
 * Maps names to fixed int values in the same way as DrawableIds, as compile-time constants with no
 * methods or state, so callers hold copies of the numbers and must be recompiled after any change
 * here. Values lie between 2131427328 and 2131428841, above everything in DrawableIds and below
 * everything in ViewIds2, so a number from this class can be told apart from those by range alone.
 * The class is final and has only static fields.
 */
package app.live.resources;

public final class LayoutIds {


	/**
	 * The abc_ entries run consecutively from 2131427328 to 2131427354 at abc_tooltip, one value
	 * per line.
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
	 * design_ entries resume at 2131427774, a gap of 420 after abc_tooltip, and run without a
	 * break to 2131427787.
	 */
	public static final int design_bottom_navigation_item = 2131427774;
	public static final int design_bottom_sheet_dialog = 2131427775;
	public static final int design_layout_snackbar = 2131427776;
	public static final int design_layout_snackbar_include = 2131427777;
	public static final int design_layout_tab_icon = 2131427778;
	public static final int design_layout_tab_text = 2131427779;
	public static final int design_menu_item_action_area = 2131427780;
	public static final int design_navigation_item = 2131427781;
	public static final int design_navigation_item_header = 2131427782;
	public static final int design_navigation_item_separator = 2131427783;
	public static final int design_navigation_item_subheader = 2131427784;
	public static final int design_navigation_menu = 2131427785;
	public static final int design_navigation_menu_item = 2131427786;
	public static final int design_text_input_password_icon = 2131427787;
	/**
	 * This name keeps the exeternal spelling shared with the DrawableIds field
	 * exeternal_questionnaire_submit_bg, so searches must use the name as spelled.
	 */
	public static final int exeternal_questionnaire_layout = 2131427883;
	public static final int item_emoji = 2131428065;



	public static final int line_cut_recycler_item_layout = 2131428245;

	/**
	 * live_ entries from 2131428248 here through live_video_view at 2131428271 are consecutive
	 * except for 2131428254, which is skipped before live_pc_qa_single_line. The other blank lines
	 * in this block mark no missing value, so spacing cannot be read as a gap.
	 */
	public static final int live_chat_item_layout = 2131428248;
	public static final int live_chat_layout = 2131428249;
	public static final int live_introduce_layout = 2131428250;
	public static final int live_item_emoji = 2131428251;
	public static final int live_line_cut_popup_layout = 2131428252;
	public static final int live_no_start_layout = 2131428253;

	public static final int live_pc_qa_single_line = 2131428255;
	public static final int live_portrait_announce = 2131428256;
	public static final int live_portrait_chat_layout = 2131428257;
	public static final int live_portrait_chat_single = 2131428258;
	public static final int live_portrait_more_function = 2131428259;
	public static final int live_portrait_private_chat = 2131428260;

	public static final int live_portrait_qa_layout = 2131428261;
	public static final int live_portrait_rtc_control = 2131428262;
	public static final int live_portrait_rtc_video = 2131428263;
	/**
	 * This name is spelled protrait, unlike its live_portrait_ neighbours, so a search for
	 * portrait layouts by that prefix will miss it.
	 */
	public static final int live_protrait_system_broadcast = 2131428264;
	public static final int live_replayer_dialog_brightness = 2131428265;

	public static final int live_replayer_dialog_volume = 2131428266;
	public static final int live_room_function_layout = 2131428267;

	public static final int live_room_layout = 2131428268;
	public static final int live_rtc_video_view = 2131428269;
	public static final int live_send_barrage_emoji_view_layout = 2131428270;

	public static final int live_video_view = 2131428271;

	public static final int lottery_layout = 2131428302;




	/**
	 * notification_ entries run unbroken from 2131428490 to 2131428504 at
	 * notification_template_part_time. The blank line before notification_template_media marks no
	 * gap.
	 */
	public static final int notification_action = 2131428490;
	public static final int notification_action_tombstone = 2131428491;
	public static final int notification_media_action = 2131428492;
	public static final int notification_media_cancel_action = 2131428493;
	public static final int notification_template_big_media = 2131428494;
	public static final int notification_template_big_media_custom = 2131428495;
	public static final int notification_template_big_media_narrow = 2131428496;
	public static final int notification_template_big_media_narrow_custom = 2131428497;
	public static final int notification_template_custom_big = 2131428498;
	public static final int notification_template_icon_group = 2131428499;
	public static final int notification_template_lines_media = 2131428500;

	public static final int notification_template_media = 2131428501;
	public static final int notification_template_media_custom = 2131428502;
	public static final int notification_template_part_chronometer = 2131428503;
	public static final int notification_template_part_time = 2131428504;
	/**
	 * This name matches a DrawableIds field, but the value here is 2131428544 rather than
	 * 2131232401, so the qualifying class name decides which one a caller uses.
	 */
	public static final int player_dialog_progress = 2131428544;
	public static final int popup_window_floating = 2131428562;
	public static final int portrait_intro_layout = 2131428564;
	public static final int practice_land_layout = 2131428565;
	public static final int practice_land_statis = 2131428566;
	public static final int practice_layout = 2131428567;
	public static final int practice_statis = 2131428568;
	public static final int practice_submit_result_layout = 2131428569;
	public static final int practice_summary_single = 2131428570;
	public static final int private_come = 2131428571;
	public static final int private_self = 2131428572;
	public static final int private_user_item = 2131428573;
	public static final int prize_land_layout = 2131428574;
	public static final int prize_layout = 2131428575;
	/**
	 * 2131428589 is skipped after qs_summary_single. questionnaire_edit_layout through
	 * questionnaire_stop_layout then run consecutively from 2131428590 to 2131428597.
	 */
	public static final int qs_summary_single = 2131428588;
	public static final int questionnaire_edit_layout = 2131428590;
	public static final int questionnaire_item = 2131428591;
	public static final int questionnaire_layout = 2131428592;
	public static final int questionnaire_option_layout = 2131428593;
	public static final int questionnaire_statis_item = 2131428594;
	public static final int questionnaire_statis_layout = 2131428595;
	public static final int questionnaire_statis_option_layout = 2131428596;
	public static final int questionnaire_stop_layout = 2131428597;
	public static final int replay_portrait_chat_layout = 2131428609;
	public static final int replay_room_layout = 2131428610;
	public static final int rollcall_layout = 2131428614;
	public static final int select_dialog_item_material = 2131428665;
	public static final int select_dialog_multichoice_material = 2131428666;
	public static final int select_dialog_singlechoice_material = 2131428667;
	public static final int support_simple_spinner_dropdown_item = 2131428712;
	/**
	 * vote_layout holds the largest value in the class, 2131428841, and is declared last.
	 */
	public static final int vote_layout = 2131428841;




}
