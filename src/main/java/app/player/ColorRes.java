package app.player;

import com.obdera.accmobile.R;

/**
 * Colour resource ids by name, taken from the app's R; the player, live and question screens read
 * them here.
 */
public final class ColorRes {
    public static final int acc_main_color = R.color.acc_main_color;
    public static final int briderix_dialog_color_c8c8c8 = R.color.briderix_dialog_color_c8c8c8;
    public static final int briderix_dialog_color_dedede = R.color.briderix_dialog_color_dedede;
    public static final int briderix_font_color_222222 = R.color.briderix_font_color_222222;
    public static final int briderix_font_color_999999 = R.color.briderix_font_color_999999;
    public static final int briderix_main_color = R.color.briderix_main_color;
    public static final int briderix_thumb_bg_color = R.color.briderix_thumb_bg_color;
    public static final int live_answer_single_count_color = R.color.live_answer_single_count_color;
    public static final int live_answer_single_percent_color = R.color.live_answer_single_percent_color;
    public static final int main_bg_gray_color = R.color.main_bg_gray_color;
    public static final int text_222222 = R.color.text_222222;
    public static final int text_666666 = R.color.text_666666;
    public static final int text_999999 = R.color.text_999999;
    public static final int text_black5_color = R.color.text_black5_color;
    public static final int text_color_555555 = R.color.text_color_555555;
    public static final int text_line_color = R.color.text_line_color;
    public static final int trans = R.color.trans;

    private ColorRes() {
    }
}
