package com.obdera.baseui;

import com.obdera.accmobile.R;

/**
 * Drawable ids as compile-time int constants. Other classes hold copies of these values and must
 * be rebuilt if one changes. Each value has to equal the id of that drawable in the packaged
 * resources, or lookups return the wrong image or throw Resources.NotFoundException.
 */
public final class DrawableRes {
    public static final int blue_btn_background = 2131230913;
    public static final int cmbkb_backspace_dark_icon = 2131231084;
    public static final int cmbkb_backspace_icon = 2131231085;
    public static final int cmbkb_bg = 2131231086;
    public static final int cmbkb_btn_keyboard_key = 2131231087;
    public static final int cmbkb_btn_normal = 2131231088;
    public static final int cmbkb_btn_pressed = 2131231089;
    public static final int cmbkb_emotionstore_progresscancelbtn = 2131231090;
    public static final int cmbkb_key_delete_normal = 2131231091;
    public static final int cmbkb_list_separator = 2131231092;
    public static final int cmbkb_logo = 2131231093;
    public static final int cmbkb_shift_actived = 2131231094;
    public static final int cmbkb_shift_dark_normal = 2131231095;
    public static final int cmbkb_shift_normal = 2131231096;
    public static final int cmbkb_space = 2131231097;
    public static final int cmbkb_space_dark = 2131231098;
    public static final int cmbkb_sym_keyboard_space = 2131231099;
    public static final int common_load = 2131231132;
    public static final int dialog_loading = 2131231243;
    public static final int drop_down_list_arrow = 2131231375;
    public static final int exit_dialog_background = 2131231494;
    public static final int ic_friend_normal = 2131231660;
    public static final int ic_launcher = 2131231663;
    public static final int ic_qq_normal = 2131231673;
    public static final int ic_qqzone_normal = 2131231674;
    public static final int ic_wechat_high = 2131231679;
    public static final int ic_wechat_normal = 2131231680;
    public static final int icon_arrow = 2131231683;
    public static final int icon_jpush_category_hot = 2131231710;
    public static final int icon_new = 2131231716;
    public static final int image = 2131231745;
    public static final int image_dote_blue = 2131231748;
    public static final int image_dote_white = 2131231749;
    public static final int image_loading = 2131231750;
    public static final int image_pager_loading = 2131231753;
    public static final int info = 2131231783;
    public static final int jpush_icon_clock = 2131231945;
    public static final int jpush_icon_new = 2131231946;
    public static final int jpush_icon_none_data = 2131231947;
    public static final int load_err = 2131232033;
    public static final int loading_background = 2131232060;
    public static final int navigationbar_back_selector = 2131232263;
    public static final int navigationbar_share_selector = 2131232265;
    public static final int progress_blue = 2131232451;
    public static final int progress_xlistview = 2131232456;
    public static final int progressbar_bg = 2131232459;
    public static final int pubic_btn_back_highlight = 2131232471;
    public static final int pubic_btn_back_normal = 2131232472;
    public static final int public_btn_normal = 2131232478;
    public static final int public_btn_pressed = 2131232479;
    public static final int qr_scan_line = 2131232490;
    public static final int retry_background_selector = 2131232569;
    public static final int shenji_bg_bottom = 2131232721;
    public static final int shenji_bg_top = 2131232722;
    public static final int shenji_btn_closed = 2131232723;
    public static final int sx_refresh = 2131232785;
    public static final int sx_refresh_pulldown = 2131232786;
    public static final int sx_refresh_pullup = 2131232787;
    public static final int title_btn_share_normal = 2131232927;
    public static final int title_btn_share_pressed = 2131232928;
    public static final int update_btn_bg = 2131232980;
    public static final int update_version_bg = 2131232981;
    public static final int xlistview_arrow = 2131233095;
    public static final int yellow_btn_background = 2131233127;

    // Drawables the question library names; their values come from R.
    public static final int anim_faq_answers_voice = R.drawable.anim_faq_answers_voice;
    public static final int answer_voice_img3 = R.drawable.answer_voice_img3;
    public static final int ask_free_dialog_bg = R.drawable.ask_free_dialog_bg;
    public static final int ask_loadimage = R.drawable.ask_loadimage;
    public static final int black_background = R.drawable.black_background;
    public static final int btn_normal_fabulous = R.drawable.btn_normal_fabulous;
    public static final int btn_normal_trample = R.drawable.btn_normal_trample;
    public static final int btn_press_fabulous = R.drawable.btn_press_fabulous;
    public static final int btn_press_trample = R.drawable.btn_press_trample;
    public static final int choose_button_bg_blue = R.drawable.choose_button_bg_blue;
    public static final int choose_button_bg_gray = R.drawable.choose_button_bg_gray;
    public static final int choose_button_bg_green = R.drawable.choose_button_bg_green;
    public static final int choose_button_bg_jubao = R.drawable.choose_button_bg_jubao;
    public static final int choose_button_bg_purple = R.drawable.choose_button_bg_purple;
    public static final int choose_button_bg_read = R.drawable.choose_button_bg_read;
    public static final int choose_button_bg_yellow = R.drawable.choose_button_bg_yellow;
    public static final int exit_dialog_bg = R.drawable.exit_dialog_bg;
    public static final int expert_shape_add_attention = R.drawable.expert_shape_add_attention;
    public static final int icon_cshy = R.drawable.icon_cshy;
    public static final int icon_free = R.drawable.icon_free;
    public static final int icon_reward = R.drawable.icon_reward;
    public static final int icon_zj = R.drawable.icon_zj;
    public static final int image_mrtx = R.drawable.image_mrtx;
    public static final int image_wnr = R.drawable.image_wnr;
    public static final int image_wwn = R.drawable.image_wwn;
    public static final int p_mrt_bg2_2 = R.drawable.p_mrt_bg2_2;
    public static final int phone_normal_button_selector = R.drawable.phone_normal_button_selector;
    public static final int point_main_bg_selector = R.drawable.point_main_bg_selector;
    public static final int sy_dzs_image_mr = R.drawable.sy_dzs_image_mr;
}
