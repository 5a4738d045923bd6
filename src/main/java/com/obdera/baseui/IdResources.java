/*
 * Re-exposes ids from the app's generated R.id class inside the baseui package, so code here can
 * write IdResources.name instead of importing com.obdera.accmobile.R. Each field is a static final
 * int set from the R.id field of the same name when the class initializes, so an id that is
 * renamed or removed in the resource XML makes this class fail to compile.
 */
package com.obdera.baseui;

import com.obdera.accmobile.R;

/**
 * Holds only constants: there is no instance state, and final stops subclassing, though the
 * compiler still supplies a public no-argument constructor since none is declared.
 */
public final class IdResources {
	/**
	 * Field names copy their R.id names exactly, spelling and case included, so a search for a
	 * name finds both this alias and the resource XML that declares the id.
	 */
	public static final int about_app_content   = R.id.about_app_content;
	public static final int about_app_icon   = R.id.about_app_icon;
	public static final int about_app_version   = R.id.about_app_version;
	public static final int about_app_name   = R.id.about_app_name;
	public static final int update_message   = R.id.update_message;
	public static final int update_version   = R.id.update_version;
	public static final int update_btn   = R.id.update_btn;
	public static final int update_close   = R.id.update_close;
	/**
	 * The dialog ids and the dilog ids are separate fields with separate R.id sources; swapping
	 * one for the other still compiles but looks up a different view, or none.
	 */
	public static final int dialog_msg = R.id.dialog_msg;
	public static final int dialog_title  = R.id.dialog_title;
	public static final int dialog_lin  = R.id.dialog_lin;
	public static final int dilog_left  = R.id.dilog_left;
	public static final int dilog_right  = R.id.dilog_right;
	public static final int dialog_buttom   = R.id.dialog_buttom;
	public static final int dialog_line   = R.id.dialog_line;
	/**
	 * An R.id value is just an int that is unique among the app's ids, so entries like this one
	 * need not name a view; any API that takes an id int accepts them.
	 */
	public static final int decode   = R.id.decode;
	public static final int quit   = R.id.quit;
	public static final int decode_succeeded   = R.id.decode_succeeded;
	public static final int decode_failed   = R.id.decode_failed;
	public static final int auto_focus   = R.id.auto_focus;
	public static final int restart_preview   = R.id.restart_preview;
	public static final int search_book_contents_failed   = R.id.search_book_contents_failed;
	public static final int search_book_contents_succeeded   = R.id.search_book_contents_succeeded;
	public static final int encode_succeeded   = R.id.encode_succeeded;
	public static final int encode_failed   = R.id.encode_failed;
	/**
	 * These three keep the capitalization of their R.id names; changing the case here would change
	 * the name callers use, while the resource itself stays the same.
	 */
	public static final int auto   = R.id.auto;
	public static final int Number   = R.id.Number;
	public static final int Normal   = R.id.Normal;
	public static final int cmbkb_ivNote = R.id.cmbkb_ivNote;
	public static final int cmbkb_tvNote = R.id.cmbkb_tvNote;
	public static final int cmbkb_tvLabel = R.id.cmbkb_tvLabel;
	public static final int cmbkb_safeSign = R.id.cmbkb_safeSign;
	public static final int cmbkb_contentLayout = R.id.cmbkb_contentLayout;
	public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
	public static final int feedback_content = R.id.feedback_content;
	public static final int feedback_contact = R.id.feedback_contact;
	public static final int feedback_btn_commit = R.id.feedback_btn_commit;
	public static final int launch_product_query = R.id.launch_product_query;
	/**
	 * findViewById with one of these ids returns null when the inflated hierarchy has no view with
	 * that id, so a caller must use it with a layout that declares it.
	 */
	public static final int base_content = R.id.base_content;
	public static final int return_scan_result = R.id.return_scan_result;
	public static final int base_title = R.id.base_title;
	public static final int leftButton = R.id.leftButton;
	public static final int rightButton = R.id.rightButton;
	public static final int backButton = R.id.backButton;
	public static final int nextButton = R.id.nextButton;
	public static final int top_layout = R.id.top_layout;
	public static final int titleTextView = R.id.titleTextView;
	public static final int titlebarTextView = R.id.titlebarTextView;
	public static final int cmbkeyboard_view = R.id.cmbkeyboard_view;
	public static final int edit_cmbinput = R.id.edit_cmbinput;
	public static final int cmbkb_tvComplete = R.id.cmbkb_tvComplete;
	public static final int web_bar_left = R.id.web_bar_left;
	public static final int base_web_title_view = R.id.base_web_title_view;
	public static final int web_bar_title = R.id.web_bar_title;
	public static final int web_bar_right = R.id.web_bar_right;
	public static final int web_error_layout = R.id.web_error_layout;
	public static final int web_error_msg = R.id.web_error_msg;
	public static final int web_error_retry = R.id.web_error_retry;
	public static final int base_web_wenView = R.id.base_web_wenView;
	public static final int web_progressBar = R.id.web_progressBar;
	public static final int webview = R.id.webview;
	public static final int xlistview_header_arrow   = R.id.xlistview_header_arrow;
	public static final int xlistview_header_content = R.id.xlistview_header_content;
	public static final int xlistview_header_hint_textview = R.id.xlistview_header_hint_textview;
	public static final int xlistview_header_progressbar = R.id.xlistview_header_progressbar;
	public static final int xlistview_header_text    = R.id.xlistview_header_text;
	public static final int xlistview_header_time    = R.id.xlistview_header_time;
	public static final int xlistview_header_userinfo = R.id.xlistview_header_userinfo;
	public static final int xlistview_footer_content = R.id.xlistview_footer_content;
	public static final int xlistview_footer_hint_textview = R.id.xlistview_footer_hint_textview;
	public static final int xlistview_footer_progressbar = R.id.xlistview_footer_progressbar;
	public static final int iv_right        = R.id.iv_right;
	public static final int image_viewpager  = R.id.image_viewpager;
	public static final int image_doteroot      = R.id.image_doteroot;

	/**
	 * Adding an alias takes one line naming an existing R.id field; the build fails if no resource
	 * declares that id.
	 */
	public static final int progressTextView = R.id.progressTextView;
	public static final int showToolButton = R.id.showToolButton;
	public static final int player_txt_biger = R.id.player_txt_biger;
	public static final int player_txt_smaller = R.id.player_txt_smaller;
	public static final int speedButton = R.id.speedButton;
	public static final int playButton = R.id.playButton;
	public static final int previousButton = R.id.previousButton;
	public static final int trackSeekbar = R.id.trackSeekbar;

}
