/*
 * Maps names to fixed int values so calling code can refer to each value by name instead of by
 * number; the class has no methods and no mutable state. Every field is a public static final int
 * with a literal initializer, which makes it a compile-time constant. The compiler copies such a
 * constant into each class that reads it, so a changed value here reaches another class only once
 * that class is recompiled. All values fall between 2131230726 and 2131233157, below the lowest
 * value in LayoutIds, so a number from this class never equals one from LayoutIds or ViewIds2.
 */
package app.live.resources;

/**
 * Being final, the class cannot be subclassed. Its fields are read statically, as in
 * DrawableIds.em2_01, and because they are constants they can also serve as case labels in a
 * switch.
 */
public final class DrawableIds {


	/**
	 * The abc_ entries run without gaps from 2131230726 here to 2131230808 at abc_vector_test, one
	 * value per line, so within this block each value is the previous one plus one.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
	public static final int abc_action_bar_item_background_material = 2131230727;
	public static final int abc_btn_borderless_material = 2131230728;
	public static final int abc_btn_check_material = 2131230729;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
	public static final int abc_btn_colored_material = 2131230732;
	public static final int abc_btn_default_mtrl_shape = 2131230733;
	public static final int abc_btn_radio_material = 2131230734;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
	public static final int abc_cab_background_internal_bg = 2131230739;
	public static final int abc_cab_background_top_material = 2131230740;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
	public static final int abc_control_background_material = 2131230742;
	public static final int abc_dialog_material_background = 2131230743;
	public static final int abc_edit_text_material = 2131230744;
	public static final int abc_ic_ab_back_material = 2131230745;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
	public static final int abc_ic_clear_material = 2131230747;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
	public static final int abc_ic_go_search_api_material = 2131230749;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
	public static final int abc_ic_menu_overflow_material = 2131230752;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
	public static final int abc_ic_search_api_material = 2131230756;
	public static final int abc_ic_star_black_16dp = 2131230757;
	public static final int abc_ic_star_black_36dp = 2131230758;
	public static final int abc_ic_star_black_48dp = 2131230759;
	public static final int abc_ic_star_half_black_16dp = 2131230760;
	public static final int abc_ic_star_half_black_36dp = 2131230761;
	public static final int abc_ic_star_half_black_48dp = 2131230762;
	public static final int abc_ic_voice_search_api_material = 2131230763;
	public static final int abc_item_background_holo_dark = 2131230764;
	public static final int abc_item_background_holo_light = 2131230765;
	public static final int abc_list_divider_mtrl_alpha = 2131230766;
	public static final int abc_list_focused_holo = 2131230767;
	public static final int abc_list_longpressed_holo = 2131230768;
	public static final int abc_list_pressed_holo_dark = 2131230769;
	public static final int abc_list_pressed_holo_light = 2131230770;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
	public static final int abc_list_selector_background_transition_holo_light = 2131230772;
	public static final int abc_list_selector_disabled_holo_dark = 2131230773;
	public static final int abc_list_selector_disabled_holo_light = 2131230774;
	public static final int abc_list_selector_holo_dark = 2131230775;
	public static final int abc_list_selector_holo_light = 2131230776;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
	public static final int abc_popup_background_mtrl_mult = 2131230778;
	public static final int abc_ratingbar_indicator_material = 2131230779;
	public static final int abc_ratingbar_material = 2131230780;
	public static final int abc_ratingbar_small_material = 2131230781;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
	public static final int abc_seekbar_thumb_material = 2131230787;
	public static final int abc_seekbar_tick_mark_material = 2131230788;
	public static final int abc_seekbar_track_material = 2131230789;
	public static final int abc_spinner_mtrl_am_alpha = 2131230790;
	public static final int abc_spinner_textfield_background_material = 2131230791;
	public static final int abc_switch_thumb_material = 2131230792;
	public static final int abc_switch_track_mtrl_alpha = 2131230793;
	public static final int abc_tab_indicator_material = 2131230794;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
	public static final int abc_text_cursor_material = 2131230796;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
	public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
	public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
	public static final int abc_textfield_default_mtrl_alpha = 2131230804;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
	public static final int abc_textfield_search_material = 2131230807;
	public static final int abc_vector_test = 2131230808;
	/**
	 * A gap follows: the value jumps from 2131230808 to 2131230846. Offset arithmetic therefore
	 * holds only inside a block whose values are shown to be consecutive, never across prefix
	 * groups.
	 */
	public static final int avd_hide_password = 2131230846;
	public static final int avd_show_password = 2131230847;
	public static final int chat_private_self_bg = 2131231054;
	public static final int chat_public_bg = 2131231055;
	public static final int design_bottom_navigation_item_background = 2131231235;
	public static final int design_fab_background = 2131231236;
	public static final int design_ic_visibility = 2131231237;
	public static final int design_ic_visibility_off = 2131231238;
	public static final int design_password_eye = 2131231239;
	public static final int design_snackbar_background = 2131231240;
	/**
	 * em2_01 through em2_20 run consecutively from 2131231419 to 2131231438, and em2_del takes the
	 * next value, 2131231439. For example, em2_05 is em2_01 plus 4, namely 2131231423, but that
	 * relation lasts only while these values stay in sequence.
	 */
	public static final int em2_01 = 2131231419;
	public static final int em2_02 = 2131231420;
	public static final int em2_03 = 2131231421;
	public static final int em2_04 = 2131231422;
	public static final int em2_05 = 2131231423;
	public static final int em2_06 = 2131231424;
	public static final int em2_07 = 2131231425;
	public static final int em2_08 = 2131231426;
	public static final int em2_09 = 2131231427;
	public static final int em2_10 = 2131231428;
	public static final int em2_11 = 2131231429;
	public static final int em2_12 = 2131231430;
	public static final int em2_13 = 2131231431;
	public static final int em2_14 = 2131231432;
	public static final int em2_15 = 2131231433;
	public static final int em2_16 = 2131231434;
	public static final int em2_17 = 2131231435;
	public static final int em2_18 = 2131231436;
	public static final int em2_19 = 2131231437;
	public static final int em2_20 = 2131231438;
	public static final int em2_del = 2131231439;
	/**
	 * The name is spelled exeternal, as is the matching LayoutIds field
	 * exeternal_questionnaire_layout, so a rename must change both classes and every reference to
	 * them.
	 */
	public static final int exeternal_questionnaire_submit_bg = 2131231493;
	public static final int line_cut_blue_shape = 2131231983;
	public static final int line_cut_gray_shape = 2131231984;
	/**
	 * The live_ and living_ entries share one unbroken run from 2131232019 to 2131232032, fourteen
	 * values for fourteen names.
	 */
	public static final int live_chat_qipao = 2131232019;
	public static final int live_chat_send_msg_gray_shape = 2131232020;
	public static final int live_infos_intro_tv_bg = 2131232021;
	public static final int live_line_cut_selector = 2131232022;
	public static final int live_replayer_backward_icon = 2131232023;
	public static final int live_replayer_brightness_video = 2131232024;
	public static final int live_replayer_forward_icon = 2131232025;
	public static final int live_replayer_volume_icon = 2131232026;
	public static final int live_rtc_choose_bg = 2131232027;
	public static final int live_send_barrage_et_back_shape = 2131232028;
	public static final int live_send_msg_tv_selector = 2131232029;
	public static final int live_sky_bule_shape = 2131232030;
	public static final int living_bottom_bg = 2131232031;
	public static final int living_top_bg = 2131232032;
	public static final int lottery_bg = 2131232069;
	public static final int lottery_close = 2131232070;
	public static final int lottery_loading_gif = 2131232071;
	public static final int lottery_nav = 2131232072;
	public static final int lottery_win_bg = 2131232073;



	/**
	 * more_function_ entries run from 2131232196 to 2131232200. The blank lines around them affect
	 * no value, since each field's value comes only from its own initializer.
	 */
	public static final int more_function_add = 2131232196;
	public static final int more_function_announce = 2131232197;
	public static final int more_function_announce_new = 2131232198;
	public static final int more_function_private_chat = 2131232199;
	public static final int more_function_rtc = 2131232200;

	public static final int navigation_empty_icon = 2131232262;

	/**
	 * notification_ entries cover 2131232333 to 2131232343 without a gap, while
	 * notify_panel_notification_icon_bg below skips to 2131232345, leaving 2131232344 unassigned
	 * in this class.
	 */
	public static final int notification_action_background = 2131232333;
	public static final int notification_bg = 2131232334;
	public static final int notification_bg_low = 2131232335;
	public static final int notification_bg_low_normal = 2131232336;
	public static final int notification_bg_low_pressed = 2131232337;
	public static final int notification_bg_normal = 2131232338;
	public static final int notification_bg_normal_pressed = 2131232339;
	public static final int notification_icon_background = 2131232340;
	public static final int notification_template_icon_bg = 2131232341;
	public static final int notification_template_icon_low_bg = 2131232342;
	public static final int notification_tile_bg = 2131232343;


	public static final int notify_panel_notification_icon_bg = 2131232345;
	public static final int pilot_button_bg = 2131232395;
	/**
	 * player_dialog_progress also exists in LayoutIds with the value 2131428544. The two are
	 * separate fields with different numbers, so callers must name the class, and static-importing
	 * both makes the simple name ambiguous, which the compiler rejects.
	 */
	public static final int player_dialog_progress = 2131232401;
	public static final int player_dialog_progress_bg = 2131232402;
	public static final int practice_button_bg = 2131232440;
	public static final int practice_right_progress_bg = 2131232441;
	public static final int practice_single_selete_bg = 2131232442;
	public static final int practice_wrong_progress_bg = 2131232443;
	public static final int private_back = 2131232447;
	public static final int prize_cup_desc_bg = 2131232448;
	/**
	 * These two lines are not in numeric order: push_chat_emoji_normal is 2131232482 and is
	 * declared before push_chat_emoji at 2131232481, so declaration order cannot be used to sort
	 * or look up values.
	 */
	public static final int push_chat_emoji_normal = 2131232482;
	public static final int push_chat_emoji = 2131232481;
	public static final int push_input_bg = 2131232483;
	public static final int push_send_bg = 2131232484;
	public static final int qa_current_status_image = 2131232485;
	/**
	 * The qs_ entries run unbroken from 2131232491 to 2131232504, fourteen values, and the
	 * questionnaire_ group resumes after a gap at 2131232508.
	 */
	public static final int qs_choose_label = 2131232491;
	public static final int qs_choose_right_sign = 2131232492;
	public static final int qs_choose_wrong_sign = 2131232493;
	public static final int qs_close = 2131232494;
	public static final int qs_pic_option_right_0 = 2131232495;
	public static final int qs_pic_option_right_1 = 2131232496;
	public static final int qs_pic_option_wrong_0 = 2131232497;
	public static final int qs_pic_option_wrong_1 = 2131232498;
	public static final int qs_progress_bg = 2131232499;
	public static final int qs_progress_right_bg = 2131232500;
	public static final int qs_select_nav = 2131232501;
	public static final int qs_single_select_bg = 2131232502;
	public static final int qs_statistical_nav = 2131232503;
	public static final int qs_tips_bg = 2131232504;
	/**
	 * questionnaire_checkbox and questionnaire_radio also appear in ViewIds2 with the values
	 * 2131558422 and 2131558424. Here they are 2131232508 and 2131232510, so the qualifying class
	 * name decides which number a caller gets.
	 */
	public static final int questionnaire_checkbox = 2131232508;
	public static final int questionnaire_edit_bg = 2131232509;
	public static final int questionnaire_radio = 2131232510;
	public static final int questionnaire_statis_progress = 2131232511;
	public static final int questionnaire_submit_bg = 2131232512;
	public static final int replay_ic_playoff = 2131232559;
	public static final int replay_ic_playon = 2131232560;
	public static final int replay_play_status = 2131232561;
	public static final int replay_seek_playplan_hov = 2131232562;
	public static final int replay_seek_playplan_nor = 2131232563;
	public static final int rollcall_bg = 2131232574;
	public static final int rollcall_nav = 2131232575;


	/**
	 * seekbar_define_style is 2131232648 and seekbar_thumb is 2131232650. 2131232649 is not
	 * assigned in this class, so the two are not adjacent values.
	 */
	public static final int seekbar_define_style = 2131232648;

	public static final int seekbar_thumb = 2131232650;

	public static final int speed_bg = 2131232765;
	public static final int speed_normal_bg = 2131232766;
	public static final int speed_pressed_bg = 2131232767;
	/**
	 * tooltip_frame_dark and tooltip_frame_light are consecutive at 2131232959 and 2131232960, far
	 * past the speed_ group that ends at 2131232767.
	 */
	public static final int tooltip_frame_dark = 2131232959;
	public static final int tooltip_frame_light = 2131232960;
	public static final int user_head_icon = 2131232987;
	public static final int write_edge_rectangle_normal = 2131233091;
	public static final int write_edge_rectangle_pressed = 2131233092;
	public static final int write_edge_rectangle_selector = 2131233093;
	/**
	 * The zhibo_ entries are split into two blocks. This one spans 2131233135 to 2131233157 with
	 * gaps, and zhibo_zoomout here holds the largest value in the class even though more fields
	 * follow.
	 */
	public static final int zhibo_avatar = 2131233135;
	public static final int zhibo_beshu = 2131233136;
	public static final int zhibo_biaoqing = 2131233137;
	public static final int zhibo_expression = 2131233141;
	public static final int zhibo_keyboard = 2131233143;
	public static final int zhibo_lianmai = 2131233144;
	public static final int zhibo_tanmu_guanbi = 2131233153;
	public static final int zhibo_tanmu_kaiqi = 2131233154;
	public static final int zhibo_wait = 2131233155;
	public static final int zhibo_zoomin = 2131233156;
	public static final int zhibo_zoomout = 2131233157;


	/**
	 * These trailing zhibo_ values, 2131233149 to 2131233152 and then 2131233139, fill gaps inside
	 * the block above rather than continuing past it. zhibo_close_tankong sits between
	 * zhibo_biaoqing at 2131233137 and zhibo_expression at 2131233141, so both blocks must be
	 * checked to see which numbers are already taken.
	 */
	public static final int zhibo_return = 2131233149;
	public static final int zhibo_route = 2131233150;
	public static final int zhibo_service = 2131233151;
	public static final int zhibo_switching1 = 2131233152;
	public static final int zhibo_close_tankong = 2131233139;


}
