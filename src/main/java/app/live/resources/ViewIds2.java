/*
 * Maps names to fixed int compile-time constants like DrawableIds and LayoutIds, with values from
 * 2131558400 to 2131558430, above both of those classes' ranges.
 */
package app.live.resources;

public final class ViewIds2 {


	/**
	 * Values are not consecutive: 2131558401, 2131558406 to 2131558409, 2131558411 to 2131558414
	 * and 2131558427 are unassigned here.
	 */
	public static final int audio_rtc = 2131558400;
	public static final int head_view_host = 2131558402;
	public static final int head_view_publisher = 2131558403;
	public static final int head_view_student = 2131558404;
	public static final int head_view_teacher = 2131558405;
	public static final int icon_time = 2131558410;
	public static final int login_line_close = 2131558415;
	public static final int practice_logo = 2131558416;
	public static final int practice_right = 2131558417;
	public static final int practice_wrong = 2131558418;
	public static final int prize_cup = 2131558419;
	public static final int question_ic_lookoff = 2131558420;
	public static final int question_ic_lookon = 2131558421;
	/**
	 * questionnaire_checkbox and questionnaire_radio share their names with DrawableIds fields but
	 * not their numbers.
	 */
	public static final int questionnaire_checkbox = 2131558422;
	public static final int questionnaire_checkbox_selected = 2131558423;
	public static final int questionnaire_radio = 2131558424;
	public static final int questionnaire_radio_selected = 2131558425;
	public static final int title_back = 2131558426;
	public static final int video_full_screen = 2131558428;
	public static final int video_rtc = 2131558429;
	public static final int window_close = 2131558430;


}
