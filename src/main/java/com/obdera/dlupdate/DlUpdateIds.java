/*
 * Copies view ids from the app's R class into same-named constants of this package. The constants
 * cover the buttons of the brower, failed, loading, version and wifi dialogs, the notify image,
 * progress bar and text views, and the remaining view ids of the update screens.
 */
package com.obdera.dlupdate;

import com.obdera.accmobile.R;

public final class DlUpdateIds {
    public static final int btn_ok = R.id.btn_ok;
    /**
     * Each dialog has a pair of ids: a cancel id plus a continue, retry or commit id. The loading
     * dialog is the exception and has only cancel.
     */
    public static final int dlupdate_brower_dialog_cancel = R.id.dlupdate_brower_dialog_cancel;
    public static final int dlupdate_brower_dialog_continue = R.id.dlupdate_brower_dialog_continue;
    public static final int dlupdate_failed_dialog_cancel = R.id.dlupdate_failed_dialog_cancel;
    public static final int dlupdate_failed_dialog_retry = R.id.dlupdate_failed_dialog_retry;
    public static final int dlupdate_loading_dialog_cancel = R.id.dlupdate_loading_dialog_cancel;
    public static final int dlupdate_version_dialog_cancel = R.id.dlupdate_version_dialog_cancel;
    public static final int dlupdate_version_dialog_commit = R.id.dlupdate_version_dialog_commit;
    public static final int dlupdate_wifi_dialog_cancel = R.id.dlupdate_wifi_dialog_cancel;
    public static final int dlupdate_wifi_dialog_continue = R.id.dlupdate_wifi_dialog_continue;
    public static final int invisible = R.id.invisible;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_top = R.id.iv_top;
    public static final int line = R.id.line;
    public static final int ll_close = R.id.ll_close;
    public static final int ll_top = R.id.ll_top;
    public static final int msg_textView = R.id.msg_textView;
    /**
     * There are three notify_ ids, one each for an image view, a progress bar and a text view.
     */
    public static final int notify_imageView = R.id.notify_imageView;
    public static final int notify_progressBar = R.id.notify_progressBar;
    public static final int notify_textView = R.id.notify_textView;
    public static final int npb = R.id.npb;
    public static final int tv_ignore = R.id.tv_ignore;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_update_info = R.id.tv_update_info;
    public static final int visible = R.id.visible;
}
