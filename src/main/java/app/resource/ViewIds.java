package app.resource;

import com.obdera.accmobile.R;

/**
 * View ids of the course player's settings, debug and top-bar widgets by name, taken from the
 * app's R.
 */
public final class ViewIds {

    private ViewIds() {
    }

    public static final int briderix_audio_tab_course = R.id.briderix_audio_tab_course;
    public static final int briderix_audio_tab_download = R.id.briderix_audio_tab_download;
    public static final int briderix_audio_tab_note = R.id.briderix_audio_tab_note;
    public static final int briderix_expand_layout = R.id.briderix_expand_layout;
    public static final int briderix_paper_layout = R.id.briderix_paper_layout;
    public static final int briderix_paper_root = R.id.briderix_paper_root;
    public static final int briderix_play_type_setting = R.id.briderix_play_type_setting;
    public static final int briderix_video_evaluate = R.id.briderix_video_evaluate;
    public static final int briderix_video_font_big = R.id.briderix_video_font_big;
    public static final int briderix_video_font_normal = R.id.briderix_video_font_normal;
    public static final int briderix_video_font_small = R.id.briderix_video_font_small;
    public static final int briderix_video_note = R.id.briderix_video_note;
    public static final int briderix_video_note_bg_day = R.id.briderix_video_note_bg_day;
    public static final int briderix_video_note_bg_night = R.id.briderix_video_note_bg_night;
    public static final int briderix_video_paper_show_toolbar = R.id.briderix_video_paper_show_toolbar;
    public static final int briderix_video_speed_setting = R.id.briderix_video_speed_setting;
    public static final int briderix_video_top_buy = R.id.briderix_video_top_buy;
    public static final int briderix_video_top_chapter = R.id.briderix_video_top_chapter;
    public static final int briderix_video_top_evaluate = R.id.briderix_video_top_evaluate;
    public static final int briderix_video_top_layout = R.id.briderix_video_top_layout;
    public static final int briderix_video_top_more = R.id.briderix_video_top_more;
    public static final int briderix_video_top_share = R.id.briderix_video_top_share;
    public static final int cb_audio_long_press_check = R.id.cb_audio_long_press_check;
    public static final int cb_audio_permission_check = R.id.cb_audio_permission_check;
    public static final int cb_auto_type_player = R.id.cb_auto_type_player;
    public static final int cb_url_type_switch = R.id.cb_url_type_switch;
    public static final int player_db_layout = R.id.player_db_layout;
    public static final int player_debug_widget_switch = R.id.player_debug_widget_switch;
    public static final int player_log_switch = R.id.player_log_switch;
    public static final int player_send_log = R.id.player_send_log;
    public static final int rb_audio_exo = R.id.rb_audio_exo;
    public static final int rb_audio_ijk = R.id.rb_audio_ijk;
    public static final int rb_audio_vitamio = R.id.rb_audio_vitamio;
    public static final int rb_hls = R.id.rb_hls;
    public static final int rb_proxy = R.id.rb_proxy;
    public static final int rb_video_exo = R.id.rb_video_exo;
    public static final int rb_video_ijk = R.id.rb_video_ijk;
    public static final int rb_video_vitamio = R.id.rb_video_vitamio;
    public static final int rg_audio_player_type = R.id.rg_audio_player_type;
    public static final int rg_url_type = R.id.rg_url_type;
    public static final int rg_video_player_type = R.id.rg_video_player_type;
    public static final int rl_audio_player_type = R.id.rl_audio_player_type;
    public static final int rl_url_type = R.id.rl_url_type;
    public static final int rl_video_player_type = R.id.rl_video_player_type;
    public static final int tv_close = R.id.tv_close;
    public static final int tv_copy = R.id.tv_copy;
    public static final int tv_info = R.id.tv_info;
    public static final int tv_upload = R.id.tv_upload;
    public static final int use_soft_player = R.id.use_soft_player;
}
