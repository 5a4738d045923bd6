/*
 * Static table of drawable resource ids, each constant set to the R.drawable field of the same
 * name, so other code can refer to drawables through this class. Nothing is computed here. If a
 * drawable resource is renamed or removed, its line here stops compiling, and with it the whole
 * class.
 */
package com.obdera.baseui;

import com.obdera.accmobile.R;

/**
 * Holds only static constants, so it is used through the class name and never needs an instance.
 */
public final class DrawableRes {
    /**
     * The name on each side matches, so adding a drawable here means adding one line that uses
     * that name on both sides.
     */
    public static final int blue_btn_background = R.drawable.blue_btn_background;
    public static final int cmbkb_backspace_dark_icon = R.drawable.cmbkb_backspace_dark_icon;
    public static final int cmbkb_backspace_icon = R.drawable.cmbkb_backspace_icon;
    public static final int cmbkb_bg = R.drawable.cmbkb_bg;
    public static final int cmbkb_btn_keyboard_key = R.drawable.cmbkb_btn_keyboard_key;
    public static final int cmbkb_btn_normal = R.drawable.cmbkb_btn_normal;
    public static final int cmbkb_btn_pressed = R.drawable.cmbkb_btn_pressed;
    public static final int cmbkb_emotionstore_progresscancelbtn = R.drawable.cmbkb_emotionstore_progresscancelbtn;
    public static final int cmbkb_key_delete_normal = R.drawable.cmbkb_key_delete_normal;
    public static final int cmbkb_list_separator = R.drawable.cmbkb_list_separator;
    public static final int cmbkb_logo = R.drawable.cmbkb_logo;
    public static final int cmbkb_shift_actived = R.drawable.cmbkb_shift_actived;
    public static final int cmbkb_shift_dark_normal = R.drawable.cmbkb_shift_dark_normal;
    public static final int cmbkb_shift_normal = R.drawable.cmbkb_shift_normal;
    public static final int cmbkb_space = R.drawable.cmbkb_space;
    public static final int cmbkb_space_dark = R.drawable.cmbkb_space_dark;
    public static final int cmbkb_sym_keyboard_space = R.drawable.cmbkb_sym_keyboard_space;
    /**
     * The values are whatever ids R assigns and can differ between builds, so code should compare
     * against these constants rather than stored numbers.
     */
    public static final int common_load = R.drawable.common_load;
    public static final int dialog_loading = R.drawable.dialog_loading;
    public static final int drop_down_list_arrow = R.drawable.drop_down_list_arrow;
    public static final int exit_dialog_background = R.drawable.exit_dialog_background;
    public static final int ic_friend_normal = R.drawable.ic_friend_normal;
    public static final int ic_launcher = R.drawable.ic_launcher;
    public static final int ic_qq_normal = R.drawable.ic_qq_normal;
    public static final int ic_qqzone_normal = R.drawable.ic_qqzone_normal;
    public static final int ic_wechat_high = R.drawable.ic_wechat_high;
    public static final int ic_wechat_normal = R.drawable.ic_wechat_normal;
    public static final int icon_arrow = R.drawable.icon_arrow;
    public static final int icon_jpush_category_hot = R.drawable.icon_jpush_category_hot;
    public static final int icon_new = R.drawable.icon_new;
    public static final int image = R.drawable.image;
    public static final int image_dote_blue = R.drawable.image_dote_blue;
    public static final int image_dote_white = R.drawable.image_dote_white;
    public static final int image_loading = R.drawable.image_loading;
    public static final int image_pager_loading = R.drawable.image_pager_loading;
    public static final int info = R.drawable.info;
    public static final int jpush_icon_clock = R.drawable.jpush_icon_clock;
    public static final int jpush_icon_new = R.drawable.jpush_icon_new;
    public static final int jpush_icon_none_data = R.drawable.jpush_icon_none_data;
    public static final int load_err = R.drawable.load_err;
    public static final int loading_background = R.drawable.loading_background;
    public static final int navigationbar_back_selector = R.drawable.navigationbar_back_selector;
    public static final int navigationbar_share_selector = R.drawable.navigationbar_share_selector;
    public static final int progress_blue = R.drawable.progress_blue;
    public static final int progress_xlistview = R.drawable.progress_xlistview;
    public static final int progressbar_bg = R.drawable.progressbar_bg;
    public static final int pubic_btn_back_highlight = R.drawable.pubic_btn_back_highlight;
    public static final int pubic_btn_back_normal = R.drawable.pubic_btn_back_normal;
    public static final int public_btn_normal = R.drawable.public_btn_normal;
    public static final int public_btn_pressed = R.drawable.public_btn_pressed;
    public static final int qr_scan_line = R.drawable.qr_scan_line;
    public static final int retry_background_selector = R.drawable.retry_background_selector;
    public static final int shenji_bg_bottom = R.drawable.shenji_bg_bottom;
    public static final int shenji_bg_top = R.drawable.shenji_bg_top;
    public static final int shenji_btn_closed = R.drawable.shenji_btn_closed;
    public static final int sx_refresh = R.drawable.sx_refresh;
    public static final int sx_refresh_pulldown = R.drawable.sx_refresh_pulldown;
    public static final int sx_refresh_pullup = R.drawable.sx_refresh_pullup;
    public static final int title_btn_share_normal = R.drawable.title_btn_share_normal;
    public static final int title_btn_share_pressed = R.drawable.title_btn_share_pressed;
    public static final int update_btn_bg = R.drawable.update_btn_bg;
    public static final int update_version_bg = R.drawable.update_version_bg;
    public static final int xlistview_arrow = R.drawable.xlistview_arrow;
    public static final int yellow_btn_background = R.drawable.yellow_btn_background;

    // Drawables the question library names; their values come from R.
    public static final int anim_faq_answers_voice = R.drawable.anim_faq_answers_voice;
    /**
     * This group works the same way as the entries above, and each id follows the resource with
     * the same name in R.
     */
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
    /**
     * Every entry, down to this last one, needs its resource to exist for the class to compile.
     */
    public static final int sy_dzs_image_mr = R.drawable.sy_dzs_image_mr;
}
