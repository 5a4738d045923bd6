/*
 * Holds a flat table of named int ids for drawable images, one public static final field per
 * entry, with no methods or behaviour beyond class initialization. Ids rise with the alphabetical
 * order of the field names and cluster into contiguous runs by name prefix, with wide unused spans
 * between runs. Most fields carry their value in the declaration, which makes them compile-time
 * constants that the Java compiler copies into any class that reads them. The remaining briderix
 * fields and ic_launcher are blank finals filled by the static initializer at the end, so reading
 * them goes through this class at run time and triggers its initialization first.
 */
package app.player;

/**
 * Declared final so no subclass can add entries under this type; callers reach each entry
 * statically, as in DrawableIds.briderix_btn_play, without needing an instance.
 */
public final class DrawableIds {
    /**
     * First of the abc run of 83 consecutive ids, 2131230726 through 2131230808, one per field in
     * name order with no gaps, so the run has no free value left inside it for a new entry.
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
    /**
     * Last of the abc run: 2131230726 plus 82 gives 2131230808, matching the 83 entries counted
     * from the first. The next id used, 2131231250, leaves a wide unused span before the briderix
     * run starts.
     */
    public static final int abc_vector_test = 2131230808;
    /**
     * Declared without a value and assigned in the static block, so this field is not a
     * compile-time constant: a read from another class triggers initialization of this class, and
     * the field cannot serve as a switch case label.
     */
    public static final int briderix_audio_cover_pause;
    public static final int briderix_audio_cover_start;
    /**
     * Initialized in place, unlike its neighbours on either side, so this one is a constant
     * variable: a class that reads it gets 2131231252 compiled in, and a later change here reaches
     * that class only after it is recompiled as well.
     */
    public static final int briderix_audio_float_close = 2131231252;
    public static final int briderix_audio_float_icon;
    public static final int briderix_audio_float_loading;
    public static final int briderix_audio_float_loading_icon = 2131231255;
    public static final int briderix_audio_float_pause;
    public static final int briderix_audio_float_start;
    public static final int briderix_audio_forward = 2131231258;
    public static final int briderix_audio_loading;
    public static final int briderix_audio_loading_icon = 2131231260;
    public static final int briderix_audio_next_selector = 2131231261;
    public static final int briderix_audio_notify_next = 2131231262;
    public static final int briderix_audio_notify_play;
    public static final int briderix_audio_notify_pre = 2131231264;
    public static final int briderix_audio_pause = 2131231265;
    public static final int briderix_audio_pause_selector;
    public static final int briderix_audio_pop_back = 2131231267;
    public static final int briderix_audio_pop_back_normal = 2131231268;
    public static final int briderix_audio_pop_back_press = 2131231269;
    public static final int briderix_audio_pop_forward = 2131231270;
    public static final int briderix_audio_pop_forward_normal = 2131231271;
    public static final int briderix_audio_pop_forward_press = 2131231272;
    public static final int briderix_audio_pre_selector = 2131231273;
    public static final int briderix_audio_progress_back = 2131231274;
    public static final int briderix_audio_start_selector;
    public static final int briderix_audio_tab_course = 2131231276;
    public static final int briderix_audio_tab_course_normal = 2131231277;
    public static final int briderix_audio_tab_course_press = 2131231278;
    /**
     * Sorts before briderix_audio_tab_download because 'a' precedes 'o' at the first differing
     * letter, which is why its id, 2131231279, is one lower than that field's 2131231280.
     */
    public static final int briderix_audio_tab_downlaod_press = 2131231279;
    public static final int briderix_audio_tab_download = 2131231280;
    public static final int briderix_audio_tab_download_normal = 2131231281;
    public static final int briderix_audio_tab_note = 2131231282;
    public static final int briderix_audio_tab_note_normal = 2131231283;
    public static final int briderix_audio_tab_note_press = 2131231284;
    public static final int briderix_audio_tab_speed_normal;
    public static final int briderix_audio_tab_spees_press;
    public static final int briderix_audio_title_back_selector = 2131231287;
    public static final int briderix_audio_title_switch_video = 2131231288;
    public static final int briderix_btn_next = 2131231289;
    public static final int briderix_btn_next_fifteen_seconds = 2131231290;
    /**
     * briderix_btn_pause and briderix_btn_play take 2131231291 and 2131231292 from the static
     * block, filling the slot between briderix_btn_next_fifteen_seconds at 2131231290 and
     * briderix_btn_previous at 2131231293.
     */
    public static final int briderix_btn_pause;
    public static final int briderix_btn_play;
    public static final int briderix_btn_previous = 2131231293;
    public static final int briderix_btn_previous_fifteen_seconds = 2131231294;
    public static final int briderix_default_progress_bg = 2131231295;
    public static final int briderix_dialog_backward_icon = 2131231296;
    public static final int briderix_dialog_bg;
    public static final int briderix_dialog_brightness = 2131231298;
    public static final int briderix_dialog_check_selector;
    public static final int briderix_dialog_checked = 2131231300;
    public static final int briderix_dialog_forward_icon = 2131231301;
    public static final int briderix_dialog_progress_bg = 2131231302;
    public static final int briderix_dialog_progressbar = 2131231303;
    public static final int briderix_dialog_uncheck = 2131231304;
    public static final int briderix_dialog_volume_icon = 2131231305;
    public static final int briderix_float_bg = 2131231306;
    public static final int briderix_music_lock_bg = 2131231307;
    public static final int briderix_pop_bg = 2131231308;
    public static final int briderix_seek_progress = 2131231309;
    public static final int briderix_seek_thumb;
    public static final int briderix_seek_thumb_normal = 2131231311;
    public static final int briderix_seek_thumb_pressed = 2131231312;
    public static final int briderix_setting_btn_select_bg;
    public static final int briderix_title_back_normal = 2131231314;
    public static final int briderix_title_back_press = 2131231315;
    public static final int briderix_vide_top_evaluate = 2131231316;
    public static final int briderix_video_audio_icon_end = 2131231317;
    public static final int briderix_video_audio_icon_start = 2131231318;
    public static final int briderix_video_bottom_bg = 2131231319;
    public static final int briderix_video_bottom_pause;
    public static final int briderix_video_bottom_pause_normal = 2131231321;
    public static final int briderix_video_bottom_pause_press = 2131231322;
    public static final int briderix_video_bottom_start;
    public static final int briderix_video_capture = 2131231324;
    public static final int briderix_video_center_start = 2131231325;
    public static final int briderix_video_chapter_icon = 2131231326;
    public static final int briderix_video_cover = 2131231327;
    public static final int briderix_video_evaluate_normal = 2131231328;
    public static final int briderix_video_evaluate_press = 2131231329;
    public static final int briderix_video_evaluate_selector = 2131231330;
    public static final int briderix_video_full_back_normal = 2131231331;
    public static final int briderix_video_full_back_press = 2131231332;
    public static final int briderix_video_full_back_selector;
    public static final int briderix_video_fullscreen;
    public static final int briderix_video_guide_light = 2131231335;
    public static final int briderix_video_guide_play = 2131231336;
    public static final int briderix_video_guide_progress = 2131231337;
    public static final int briderix_video_guide_volume = 2131231338;
    public static final int briderix_video_light_icon_end = 2131231339;
    public static final int briderix_video_light_icon_start = 2131231340;
    public static final int briderix_video_loading = 2131231341;
    public static final int briderix_video_loading_icon = 2131231342;
    public static final int briderix_video_lock = 2131231343;
    public static final int briderix_video_lock_selector;
    public static final int briderix_video_next = 2131231345;
    public static final int briderix_video_paper_toolbar = 2131231346;
    public static final int briderix_video_second_progress = 2131231347;
    public static final int briderix_video_setting_btn_bg;
    public static final int briderix_video_smallscreen;
    public static final int briderix_video_soon_play_close = 2131231350;
    public static final int briderix_video_top_bg = 2131231351;
    public static final int briderix_video_top_more_normal = 2131231352;
    public static final int briderix_video_top_more_press = 2131231353;
    public static final int briderix_video_top_more_selector = 2131231354;
    public static final int briderix_video_top_portrait_back;
    public static final int briderix_video_top_share = 2131231356;
    public static final int briderix_video_top_switch_audio = 2131231357;
    public static final int briderix_video_unlock = 2131231358;
    /**
     * Last briderix entry: the run spans 2131231250 to 2131231359, 110 values for 110 fields, so
     * each briderix name, whether initialized here or in the static block, owns exactly one id in
     * it.
     */
    public static final int briderix_video_unlock_selector;
    /**
     * Like the briderix blank finals, ic_launcher cannot be used where Java demands a constant
     * expression, such as a case label or an annotation element value.
     */
    public static final int ic_launcher;
    /**
     * Seven consecutive ids, 2131232109 to 2131232115, in name order; mediacontroller_pause_button
     * follows pause01 and pause02 because digits sort before the underscore character.
     */
    public static final int mediacontroller_bg = 2131232109;
    public static final int mediacontroller_pause01 = 2131232110;
    public static final int mediacontroller_pause02 = 2131232111;
    public static final int mediacontroller_pause_button = 2131232112;
    public static final int mediacontroller_play01 = 2131232113;
    public static final int mediacontroller_play02 = 2131232114;
    public static final int mediacontroller_play_button = 2131232115;
    /**
     * The notification run starts at 2131232333 and stays contiguous through notification_tile_bg
     * at 2131232343, eleven entries in all.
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
    /**
     * Takes 2131232345, not 2131232344: no field here holds the value in between, so the step from
     * the notification run is two.
     */
    public static final int notify_panel_notification_icon_bg = 2131232345;
    /**
     * Nine contiguous ids, 2131232612 through 2131232620, for the scrubber names, again in
     * alphabetical order.
     */
    public static final int scrubber_control_disabled_holo = 2131232612;
    public static final int scrubber_control_focused_holo = 2131232613;
    public static final int scrubber_control_normal_holo = 2131232614;
    public static final int scrubber_control_pressed_holo = 2131232615;
    public static final int scrubber_control_selector_holo = 2131232616;
    public static final int scrubber_primary_holo = 2131232617;
    public static final int scrubber_progress_horizontal_holo_dark = 2131232618;
    public static final int scrubber_secondary_holo = 2131232619;
    public static final int scrubber_track_holo_dark = 2131232620;
    /**
     * Final run: two ids, 2131232959 and 2131232960, the highest values in the table.
     */
    public static final int tooltip_frame_dark = 2131232959;
    public static final int tooltip_frame_light = 2131232960;
    
    static {
        // Java requires each blank final to be assigned exactly once before class initialization
        // finishes. Dropping one of these lines is a compile error, and assigning a field twice is
        // also rejected. Each value here must fit its place in the run, for example 2131231250 and
        // 2131231251 sit just before briderix_audio_float_close at 2131231252.
        briderix_audio_cover_pause = 2131231250;
        // Assignments follow the field declaration order, which keeps each value easy to check
        // against its declared neighbours; Java does not require this order, since no assignment
        // here reads another field.
        briderix_audio_cover_start = 2131231251;
        briderix_audio_float_icon = 2131231253;
        briderix_audio_float_loading = 2131231254;
        briderix_audio_float_pause = 2131231256;
        briderix_audio_float_start = 2131231257;
        briderix_audio_loading = 2131231259;
        briderix_audio_notify_play = 2131231263;
        briderix_audio_pause_selector = 2131231266;
        briderix_audio_start_selector = 2131231275;
        // briderix_audio_tab_speed_normal and briderix_audio_tab_spees_press take adjacent ids
        // 2131231285 and 2131231286, between briderix_audio_tab_note_press at 2131231284 and
        // briderix_audio_title_back_selector at 2131231287; "speed" sorts first because 'd'
        // precedes 's'.
        briderix_audio_tab_speed_normal = 2131231285;
        briderix_audio_tab_spees_press = 2131231286;
        briderix_btn_pause = 2131231291;
        briderix_btn_play = 2131231292;
        briderix_dialog_bg = 2131231297;
        briderix_dialog_check_selector = 2131231299;
        briderix_seek_thumb = 2131231310;
        briderix_setting_btn_select_bg = 2131231313;
        briderix_video_bottom_pause = 2131231320;
        briderix_video_bottom_start = 2131231323;
        briderix_video_full_back_selector = 2131231333;
        briderix_video_fullscreen = 2131231334;
        briderix_video_lock_selector = 2131231344;
        briderix_video_setting_btn_bg = 2131231348;
        briderix_video_smallscreen = 2131231349;
        briderix_video_top_portrait_back = 2131231355;
        // 2131231359 is 2131231250 plus 109, the top of the briderix run, so no briderix name is
        // left without a value once this line runs.
        briderix_video_unlock_selector = 2131231359;
        // This is the only assignment here outside the briderix run, at 2131231663, so it cannot
        // be found by scanning the neighbouring briderix ids.
        ic_launcher = 2131231663;
    }
}
