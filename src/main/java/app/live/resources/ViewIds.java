/*
 * Binds names to fixed int values in one flat table; nothing here runs. Every member is a public
 * static final int with a literal initializer, so there are no methods, no instance state and no
 * call order to respect. The capitalized names come first, followed by the lowercase ones. Other
 * code refers to these names instead of repeating the numbers, which makes this class the one
 * place where a name is tied to its value.
 */
package app.live.resources;

/**
 * The final modifier blocks subclassing. No constructor is declared, so Java supplies a public
 * no-argument one, but an instance would carry no state because every field is static. Each field
 * is a constant variable, so the Java compiler copies its literal into every class that reads it.
 * Changing a number here therefore has no effect on classes already compiled against the old value
 * until they are rebuilt. The same property lets these names appear as switch case labels.
 */
public final class ViewIds {

  /**
   * The capitalized names BOTH through VISIBLE are separate fields from the lowercase names that
   * look alike. BOTTOM is 2131296260 but bottom is 2131296558, so confusing the two spellings
   * compiles cleanly and silently yields a different value.
   */
  public static final int BOTH=2131296259;
  public static final int BOTTOM=2131296260;
  /**
   * GONE and INVISIBLE hold the consecutive values 2131296275 and 2131296276, but VISIBLE is
   * 2131296298. The three do not form a contiguous run, so each must be compared by name rather
   * than by range.
   */
  public static final int GONE=2131296275;
  public static final int INVISIBLE=2131296276;
  /**
   * NONE (2131296283) and none (2131298922) are unrelated values despite matching letters. Java
   * identifiers are case-sensitive, so the choice between them is exact.
   */
  public static final int NONE=2131296283;
  public static final int TOP=2131296294;
  public static final int VISIBLE=2131296298;
  public static final int about_version_code=2131296312;
  public static final int action0=2131296337;
  /**
   * From action_bar at 2131296340 through action_mode_close_button at 2131296355, the sixteen
   * values run without a gap. The run then skips two numbers, since action_text is 2131296358.
   */
  public static final int action_bar=2131296340;
  public static final int action_bar_activity_content=2131296341;
  public static final int action_bar_container=2131296342;
  public static final int action_bar_root=2131296343;
  public static final int action_bar_spinner=2131296344;
  public static final int action_bar_subtitle=2131296345;
  public static final int action_bar_title=2131296346;
  public static final int action_container=2131296347;
  public static final int action_context_bar=2131296348;
  public static final int action_divider=2131296349;
  public static final int action_image=2131296350;
  public static final int action_menu_divider=2131296351;
  public static final int action_menu_presenter=2131296352;
  public static final int action_mode_bar=2131296353;
  public static final int action_mode_bar_stub=2131296354;
  public static final int action_mode_close_button=2131296355;
  public static final int action_text=2131296358;
  public static final int actions=2131296360;
  public static final int activity_chooser_view_content=2131296367;
  public static final int add=2131296415;
  public static final int alertTitle=2131296424;
  public static final int announce=2131296441;
  public static final int announce_layout=2131296442;
  public static final int async=2131296483;
  public static final int audio_rtc_choose=2131296489;
  public static final int auto=2131296492;
  public static final int auto_focus=2131296495;
  public static final int blank_layer=2131296536;
  public static final int blocking=2131296537;
  /**
   * This is the lowercase counterpart of BOTTOM, at 2131296558 rather than 2131296260. Code that
   * switches on one will not match the other.
   */
  public static final int bottom=2131296558;
  public static final int brightness_progressbar=2131296569;
  public static final int btn_go=2131296649;
  public static final int btn_qs_submit=2131296675;
  public static final int btn_rollcall=2131296686;
  public static final int btn_submit=2131296696;
  public static final int buttonPanel=2131296715;
  public static final int cancel_action=2131296728;
  public static final int cancel_rtc_apply=2131296731;
  /**
   * The six values run consecutively from 2131296761 to 2131296766. Because of that, cb_multi_0 +
   * 3 equals cb_multi_3 (2131296761 + 3 = 2131296764). Any index arithmetic over this group
   * depends on the run staying unbroken.
   */
  public static final int cb_multi_0=2131296761;
  public static final int cb_multi_1=2131296762;
  public static final int cb_multi_2=2131296763;
  public static final int cb_multi_3=2131296764;
  public static final int cb_multi_4=2131296765;
  public static final int cb_multi_5=2131296766;
  public static final int center=2131296773;
  public static final int chat_container=2131296800;
  public static final int chat_emoji_iv=2131296801;
  public static final int chat_emoji_recyclerView=2131296802;
  public static final int chat_et=2131296803;
  public static final int chat_item_layout=2131296804;
  public static final int chat_layout=2131296805;
  public static final int chat_layout_rootView=2131296806;
  public static final int chat_send_tv=2131296808;
  public static final int checkbox=2131296819;
  public static final int choose_type_desc=2131296830;
  public static final int chronometer=2131296831;
  public static final int close=2131296858;
  public static final int close_announce=2131296861;
  public static final int confirm_stop=2131296884;
  public static final int container=2131296890;
  public static final int contentPanel=2131296895;
  public static final int content_layer=2131296900;
  public static final int coordinator=2131296908;
  public static final int cup_img=2131296966;
  public static final int custom=2131296969;
  public static final int customPanel=2131296970;
  /**
   * decode, decode_failed, decode_succeeded and decor_content_parent occupy 2131296992 through
   * 2131296995. The encode pair further down sits apart at 2131297303 and 2131297304.
   */
  public static final int decode=2131296992;
  public static final int decode_failed=2131296993;
  public static final int decode_succeeded=2131296994;
  public static final int decor_content_parent=2131296995;
  public static final int default_activity_button=2131297002;
  public static final int default_fab_id=2131297003;
  /**
   * The five design_ names hold the consecutive values 2131297018 through 2131297022.
   */
  public static final int design_bottom_sheet=2131297018;
  public static final int design_menu_item_action_area=2131297019;
  public static final int design_menu_item_action_area_stub=2131297020;
  public static final int design_menu_item_text=2131297021;
  public static final int design_navigation_view=2131297022;
  public static final int doc_scale_type=2131297228;
  public static final int duration_image_tip=2131297263;
  public static final int duration_progressbar=2131297264;
  public static final int edit_query=2131297286;
  public static final int encode_failed=2131297303;
  public static final int encode_succeeded=2131297304;
  public static final int end=2131297305;
  public static final int end_padder=2131297307;
  public static final int expand_activities_button=2131297424;
  public static final int expanded_menu=2131297432;
  public static final int fab_top=2131297436;
  public static final int fill=2131297496;
  public static final int fixed=2131297510;
  public static final int floating_layout=2131297546;
  public static final int forever=2131297554;
  public static final int ghost_view=2131297594;
  public static final int gridview=2131297621;
  public static final int home=2131297678;
  public static final int hung_up_rtc=2131297756;
  public static final int icon=2131297762;
  public static final int icon_group=2131297765;
  public static final int id_chat_bottom=2131297771;
  /**
   * The cancel, line and ok names for the choose dialog are consecutive: 2131297773, 2131297774
   * and 2131297775.
   */
  public static final int id_choose_dialog_cancel=2131297773;
  public static final int id_choose_dialog_line=2131297774;
  public static final int id_choose_dialog_ok=2131297775;
  public static final int id_error_layout=2131297781;
  public static final int id_item_emoji=2131297785;
  public static final int id_msg_tips=2131297793;
  /**
   * The four id_popup_window_ names occupy 2131297798 through 2131297801 in name order: anim,
   * body, outside, then the plain view.
   */
  public static final int id_popup_window_anim_view=2131297798;
  public static final int id_popup_window_body_view=2131297799;
  public static final int id_popup_window_outside_view=2131297800;
  public static final int id_popup_window_view=2131297801;
  /**
   * From id_private_chat_back at 2131297804 through id_qa_send at 2131297825, the twenty-two names
   * are consecutive, spanning the private chat, push chat and qa groups. id_try jumps to
   * 2131297839.
   */
  public static final int id_private_chat_back=2131297804;
  public static final int id_private_chat_close=2131297805;
  public static final int id_private_chat_list=2131297806;
  public static final int id_private_chat_msg_layout=2131297807;
  public static final int id_private_chat_msg_mask=2131297808;
  public static final int id_private_chat_title=2131297809;
  public static final int id_private_chat_top_layout=2131297810;
  public static final int id_private_chat_user_close=2131297811;
  public static final int id_private_chat_user_layout=2131297812;
  public static final int id_private_chat_user_list=2131297813;
  public static final int id_private_head=2131297814;
  public static final int id_private_msg=2131297815;
  public static final int id_private_time=2131297816;
  public static final int id_private_user_head=2131297817;
  public static final int id_private_user_name=2131297818;
  public static final int id_push_chat_emoji=2131297819;
  public static final int id_push_chat_input=2131297820;
  public static final int id_push_chat_layout=2131297821;
  public static final int id_push_chat_send=2131297822;
  public static final int id_push_emoji_grid=2131297823;
  public static final int id_qa_input=2131297824;
  public static final int id_qa_send=2131297825;
  public static final int id_try=2131297839;
  public static final int image=2131297847;
  public static final int info=2131297886;
  public static final int italic=2131297901;
  public static final int item_touch_helper_previous_elevation=2131297920;
  public static final int iv_close_popup=2131297974;
  public static final int iv_lottery_loading=2131298067;
  public static final int iv_lottery_nav=2131298068;
  public static final int iv_portrait_live_close=2131298120;
  public static final int iv_portrait_live_full=2131298121;
  /**
   * The sign images form one unbroken run from 2131298126 to 2131298139. The double group holds
   * two values, multi holds six and single holds six. For example, iv_qs_multi_select_sign_0 + 5 =
   * 2131298133, which is iv_qs_multi_select_sign_5.
   */
  public static final int iv_qs_double_select_sign_0=2131298126;
  public static final int iv_qs_double_select_sign_1=2131298127;
  public static final int iv_qs_multi_select_sign_0=2131298128;
  public static final int iv_qs_multi_select_sign_1=2131298129;
  public static final int iv_qs_multi_select_sign_2=2131298130;
  public static final int iv_qs_multi_select_sign_3=2131298131;
  public static final int iv_qs_multi_select_sign_4=2131298132;
  public static final int iv_qs_multi_select_sign_5=2131298133;
  public static final int iv_qs_single_select_sign_0=2131298134;
  public static final int iv_qs_single_select_sign_1=2131298135;
  public static final int iv_qs_single_select_sign_2=2131298136;
  public static final int iv_qs_single_select_sign_3=2131298137;
  public static final int iv_qs_single_select_sign_4=2131298138;
  public static final int iv_qs_single_select_sign_5=2131298139;
  public static final int largeLabel=2131298267;
  public static final int launch_product_query=2131298271;
  public static final int left=2131298282;
  public static final int line1=2131298300;
  public static final int line3=2131298302;
  public static final int listMode=2131298325;
  public static final int list_item=2131298327;
  public static final int live_room_introduce=2131298341;
  public static final int live_room_title=2131298343;
  public static final int live_send_barrage_emoji_view=2131298345;
  public static final int live_video_container=2131298346;
  public static final int ll_answer=2131298364;
  /**
   * The lose and win layouts are adjacent, at 2131298448 and 2131298449.
   */
  public static final int ll_lottery_lose=2131298448;
  public static final int ll_lottery_win=2131298449;
  public static final int ll_qa_single_layout=2131298483;
  public static final int ll_qs_checkboxs=2131298484;
  /**
   * The four lottery_ names are consecutive from 2131298607 to 2131298610. The name
   * lottery_winnner_name keeps its spelling as written, so references must match it exactly.
   */
  public static final int lottery_close=2131298607;
  public static final int lottery_code=2131298608;
  public static final int lottery_nav_tips=2131298609;
  public static final int lottery_winnner_name=2131298610;
  public static final int masked=2131298735;
  public static final int media_actions=2131298740;
  public static final int message=2131298750;
  public static final int mini=2131298770;
  public static final int multiply=2131298789;
  public static final int navigation_header_container=2131298813;
  public static final int network_error=2131298822;
  /**
   * The seven new_live_chat_ and new_live_customer_iv values run from 2131298847 to 2131298853
   * with no gap. After that the new_live_ names spread out with gaps.
   */
  public static final int new_live_chat_background_view=2131298847;
  public static final int new_live_chat_content_tv=2131298848;
  public static final int new_live_chat_head_iv=2131298849;
  public static final int new_live_chat_name_tv=2131298850;
  public static final int new_live_chat_recyclerView=2131298851;
  public static final int new_live_chat_send_tv=2131298852;
  public static final int new_live_customer_iv=2131298853;
  public static final int new_live_line_cut_popup_recyclerView=2131298857;
  public static final int new_live_no_start_layout=2131298865;
  public static final int new_live_send_barrage_et=2131298876;
  public static final int new_live_send_emoji_iv=2131298877;
  public static final int new_live_show_hide_barrage_iv=2131298878;
  public static final int new_live_tv_portrait_prepare=2131298882;
  public static final int new_live_tv_portrait_prepare_time=2131298883;
  /**
   * The lowercase none here is 2131298922, distinct from NONE at 2131296283.
   */
  public static final int none=2131298922;
  public static final int normal=2131298923;
  /**
   * The three notification_ names are consecutive: 2131298932, 2131298933 and 2131298934.
   */
  public static final int notification_background=2131298932;
  public static final int notification_main_column=2131298933;
  public static final int notification_main_column_container=2131298934;
  /**
   * option is 2131298957, but option_checkbox through option_radio start at 2131298962 and run
   * consecutively to 2131298966. Offsets from option therefore do not reach the others.
   */
  public static final int option=2131298957;
  public static final int option_checkbox=2131298962;
  public static final int option_container=2131298963;
  public static final int option_content=2131298964;
  public static final int option_desc=2131298965;
  public static final int option_radio=2131298966;
  public static final int other_prize=2131298980;
  public static final int parallax=2131299004;
  public static final int parentPanel=2131299006;
  public static final int parent_matrix=2131299010;
  public static final int pc_chat_img=2131299029;
  public static final int pc_chat_single_msg=2131299030;
  public static final int pc_chat_single_name=2131299031;
  public static final int pc_chat_system_broadcast=2131299032;
  public static final int pin=2131299059;
  /**
   * portrait_option_layout at 2131299118, the four portrait_tv_ names and the six practice names
   * form one unbroken run of eleven values, ending at practiceing_over_desc, 2131299128.
   */
  public static final int portrait_option_layout=2131299118;
  public static final int portrait_tv_circuit_cut=2131299119;
  public static final int portrait_tv_portrait_cut=2131299120;
  public static final int portrait_tv_rtc_cut=2131299121;
  public static final int portrait_tv_video_cut=2131299122;
  public static final int practice_answer_desc=2131299123;
  public static final int practice_people_num=2131299124;
  public static final int practice_result_desc=2131299125;
  public static final int practice_result_emoji=2131299126;
  public static final int practiceing_desc=2131299127;
  public static final int practiceing_over_desc=2131299128;
  public static final int private_chat_layout=2131299133;
  public static final int prize_viewer_name=2131299134;
  public static final int progress_circular=2131299147;
  public static final int progress_horizontal=2131299148;
  public static final int qa_separate_line=2131299185;
  /**
   * The eleven qs_ names run from 2131299205 to 2131299215 without a gap.
   */
  public static final int qs_close=2131299205;
  public static final int qs_line=2131299206;
  public static final int qs_select_layout=2131299207;
  public static final int qs_select_nav=2131299208;
  public static final int qs_summary_count=2131299209;
  public static final int qs_summary_layout=2131299210;
  public static final int qs_summary_list=2131299211;
  public static final int qs_summary_nav=2131299212;
  public static final int qs_summary_order=2131299213;
  public static final int qs_summary_progressBar=2131299214;
  public static final int qs_vote_people_number=2131299215;
  public static final int questionnaire_list=2131299248;
  public static final int questionnaire_title=2131299249;
  public static final int quit=2131299250;
  public static final int radio=2131299252;
  /**
   * rb_double_0 and rb_double_1 are 2131299263 and 2131299264. rb_multi_0 starts at 2131299266,
   * not 2131299265, so rb_double_1 + 1 names no field in this class. Within rb_multi the six
   * values are consecutive.
   */
  public static final int rb_double_0=2131299263;
  public static final int rb_double_1=2131299264;
  public static final int rb_multi_0=2131299266;
  public static final int rb_multi_1=2131299267;
  public static final int rb_multi_2=2131299268;
  public static final int rb_multi_3=2131299269;
  public static final int rb_multi_4=2131299270;
  public static final int rb_multi_5=2131299271;
  /**
   * The replay names are not contiguous: 2131299357, 2131299358, 2131299364, 2131299366 and
   * 2131299368. Each must be looked up by name.
   */
  public static final int replay_current_time=2131299357;
  public static final int replay_duration=2131299358;
  public static final int replay_play_icon=2131299364;
  public static final int replay_progressbar=2131299366;
  public static final int replay_speed=2131299368;
  public static final int restart_preview=2131299377;
  public static final int result_layout=2131299382;
  public static final int return_scan_result=2131299387;
  /**
   * The two radio-group values are adjacent, at 2131299392 and 2131299393.
   */
  public static final int rg_qs_double=2131299392;
  public static final int rg_qs_multi=2131299393;
  public static final int right=2131299397;
  public static final int right_icon=2131299409;
  public static final int right_side=2131299413;
  public static final int right_summary_progressBar=2131299414;
  public static final int rl_lottery_nav=2131299552;
  public static final int rl_pc_portrait_layout=2131299588;
  public static final int rl_portrait_live_bottom_layout=2131299610;
  public static final int rl_portrait_live_top_layout=2131299611;
  public static final int rl_qa_input_layout=2131299617;
  /**
   * From rl_qs_double_select_0 at 2131299618 to rl_qs_single_select_5 at 2131299631, the fourteen
   * names form one unbroken run. The double group holds two values, mulit holds six and single
   * holds six.
   */
  public static final int rl_qs_double_select_0=2131299618;
  public static final int rl_qs_double_select_1=2131299619;
  /**
   * These names are spelled mulit, while the neighboring cb_, rb_ and iv_ groups use multi. A text
   * search or generated reference must use this exact spelling.
   */
  public static final int rl_qs_mulit_select_0=2131299620;
  public static final int rl_qs_mulit_select_1=2131299621;
  public static final int rl_qs_mulit_select_2=2131299622;
  public static final int rl_qs_mulit_select_3=2131299623;
  public static final int rl_qs_mulit_select_4=2131299624;
  public static final int rl_qs_mulit_select_5=2131299625;
  public static final int rl_qs_single_select_0=2131299626;
  public static final int rl_qs_single_select_1=2131299627;
  public static final int rl_qs_single_select_2=2131299628;
  public static final int rl_qs_single_select_3=2131299629;
  public static final int rl_qs_single_select_4=2131299630;
  public static final int rl_qs_single_select_5=2131299631;
  public static final int rl_vote=2131299702;
  public static final int rollcall_end=2131299710;
  public static final int rollcall_reverse_time=2131299711;
  /**
   * The six rtc_ names run consecutively from 2131299717 to 2131299722. audio_rtc_choose,
   * video_rtc_choose and cancel_rtc_apply sit far from this run.
   */
  public static final int rtc_applying=2131299717;
  public static final int rtc_applying_desc=2131299718;
  public static final int rtc_choose_layout=2131299719;
  public static final int rtc_ing=2131299720;
  public static final int rtc_ing_time=2131299721;
  public static final int rtc_layout=2131299722;
  public static final int rv_qa_container=2131299733;
  /**
   * The three save_ names are consecutive, at 2131299744, 2131299745 and 2131299746.
   */
  public static final int save_image_matrix=2131299744;
  public static final int save_non_transition_alpha=2131299745;
  public static final int save_scale_type=2131299746;
  public static final int screen=2131299776;
  /**
   * Down and Up are adjacent, at 2131299781 and 2131299782, in name order rather than screen
   * order.
   */
  public static final int scrollIndicatorDown=2131299781;
  public static final int scrollIndicatorUp=2131299782;
  public static final int scrollView=2131299784;
  public static final int scrollable=2131299786;
  public static final int search_badge=2131299791;
  public static final int search_bar=2131299792;
  public static final int search_book_contents_failed=2131299793;
  public static final int search_book_contents_succeeded=2131299794;
  public static final int search_button=2131299795;
  public static final int search_close_btn=2131299796;
  public static final int search_edit_frame=2131299800;
  public static final int search_go_btn=2131299802;
  public static final int search_mag_icon=2131299805;
  public static final int search_plate=2131299806;
  public static final int search_src_text=2131299810;
  public static final int search_voice_btn=2131299811;
  public static final int select_count=2131299829;
  public static final int select_dialog_listview=2131299831;
  public static final int select_precent=2131299835;
  public static final int select_proportion=2131299836;
  public static final int self_prize=2131299838;
  public static final int self_qa_invisible=2131299839;
  public static final int shortcut=2131299892;
  public static final int smallLabel=2131299919;
  public static final int snackbar_action=2131299930;
  public static final int snackbar_text=2131299931;
  public static final int spacer=2131299935;
  public static final int split=2131299944;
  public static final int split_action_bar=2131299945;
  /**
   * src_atop, src_in and src_over hold 2131299949, 2131299950 and 2131299951.
   */
  public static final int src_atop=2131299949;
  public static final int src_in=2131299950;
  public static final int src_over=2131299951;
  public static final int start=2131299955;
  public static final int statis_list=2131299958;
  public static final int status_bar_latest_event_content=2131299960;
  public static final int subject_content=2131299996;
  public static final int subject_edit=2131299997;
  public static final int subject_index=2131299999;
  public static final int subject_type=2131300004;
  public static final int submenuarrow=2131300007;
  public static final int submit_area=2131300011;
  /**
   * The local and remote render names are adjacent, at 2131300026 and 2131300027.
   */
  public static final int svr_local_render=2131300026;
  public static final int svr_remote_render=2131300027;
  public static final int tabMode=2131300043;
  public static final int tag_transition_group=2131300072;
  public static final int text=2131300096;
  public static final int text2=2131300098;
  public static final int textSpacerNoButtons=2131300100;
  public static final int textSpacerNoTitle=2131300101;
  public static final int text_input_password_toggle=2131300108;
  public static final int textinput_counter=2131300116;
  public static final int textinput_error=2131300117;
  public static final int time=2131300127;
  public static final int timer=2131300133;
  public static final int tip=2131300134;
  public static final int title=2131300140;
  public static final int titleDividerNoCustom=2131300143;
  public static final int title_template=2131300158;
  /**
   * This lowercase top is 2131300181, separate from TOP at 2131296294.
   */
  public static final int top=2131300181;
  public static final int topPanel=2131300182;
  public static final int touch_outside=2131300198;
  /**
   * The five transition_ names run consecutively from 2131300203 to 2131300207.
   */
  public static final int transition_current_scene=2131300203;
  public static final int transition_layout_save=2131300204;
  public static final int transition_position=2131300205;
  public static final int transition_scene_layoutid_cache=2131300206;
  public static final int transition_transform=2131300207;
  public static final int true_flag=2131300209;
  public static final int tv_brightness=2131300321;
  public static final int tv_current=2131300420;
  public static final int tv_delta=2131300440;
  public static final int tv_duration=2131300465;
  public static final int tv_intro_title=2131300557;
  public static final int tv_line_cut_item=2131300588;
  public static final int tv_line_cut_title=2131300589;
  public static final int tv_portrait_live_title=2131300762;
  public static final int tv_question=2131300799;
  public static final int tv_question_name=2131300802;
  public static final int tv_question_time=2131300804;
  public static final int tv_user_result=2131301065;
  public static final int tv_video_no_play_tip=2131301072;
  public static final int tv_volume=2131301082;
  public static final int uniform=2131301146;
  public static final int up=2131301148;
  public static final int user_head_view=2131301173;
  public static final int video_doc_switch=2131301228;
  public static final int video_progressBar=2131301232;
  public static final int video_rtc_choose=2131301233;
  public static final int view_offset_helper=2131301254;
  /**
   * This is the lowercase visible at 2131301270, not VISIBLE at 2131296298.
   */
  public static final int visible=2131301270;
  /**
   * The image-tip and progress-bar pairs do not share a fixed offset. duration_image_tip and
   * duration_progressbar differ by 1 (2131297263, 2131297264). volume_image_tip and
   * volume_progressbar differ by 2 (2131301275, 2131301277).
   */
  public static final int volume_image_tip=2131301275;
  public static final int volume_progressbar=2131301277;
  public static final int webview=2131301310;
  public static final int wrap_content=2131301318;
  /**
   * This is the largest value in the table. The 405 fields span 2131296259 to 2131301330, a range
   * of 5071, so many numbers in between belong to no field. The largest value sits 16182317 below
   * Integer.MAX_VALUE (2147483647), so adding a small offset to any of these values cannot
   * overflow an int.
   */
  public static final int wrong_summary_progressBar=2131301330;

}
