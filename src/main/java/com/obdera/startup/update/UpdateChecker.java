/*
 * Runs one update check and its dialog. checkUpdate sends the request through UpdateRequest with
 * UpdateResultListener as callback; that listener compares version codes and passes an offered
 * update to UpdateHandler, which stores it in updateInfo and decides whether showDialog runs.
 * showDialog wires the dialog buttons to the download, ignore and close listeners, which read this
 * object's package-private fields and each end with release. The outcome reaches resultHandler as
 * message 8 or 7; after release the context is gone, so a later showDialog only sends 8.
 */
package com.obdera.startup.update;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.View;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;

import e.e.prefs.AppPrefs;

import java.util.Locale;

public class UpdateChecker {
    /**
     * Tag whose pending Volley requests release cancels.
     */
    private final String logTag = "Updater";

    /**
     * Set to null by release; showDialog and dismissDialog test it to recognise a released
     * checker.
     */
    Context context;

    /**
     * Created on the first showDialog and never replaced, so one checker shows at most one dialog.
     */
    UpdateDialog dialog;

    UpdateInfo updateInfo = null;

    /**
     * Receives 8 or 7 about the outcome; it may be null, and every send checks for that.
     */
    Handler resultHandler;
    // 来源  SPLASH为启动检查
    String source;

    /**
     * Called directly, not through its message queue, by UpdateResultListener when a newer version
     * is offered.
     */
    public Handler updateHandler = new UpdateHandler(this);

    private View.OnClickListener downloadListener = new DownloadClickListener(this);

    private View.OnClickListener ignoreListener = new IgnoreClickListener(this);

    private View.OnClickListener closeListener = new CloseClickListener(this);

    /**
     * Handed to UpdateRequest in checkUpdate; it routes the server answer back into this checker.
     */
    private UpdateCallback callback = new UpdateResultListener(this);

    public UpdateChecker(Context context, Handler handler, String source) {
        this.context = context;
        this.source = source;
        this.resultHandler = handler;
    }

    /**
     * A check whose outcome goes to the listener given to {@code check}; the source ("splash",
     * "setting") is matched without regard to case.
     */
    public UpdateChecker(Context context, String source) {
        // Locale.US keeps the upper-casing independent of the device language; the three-argument
        // constructor stores source unchanged, so matching there is exact.
        this(context, null, source == null ? "" : source.toUpperCase(Locale.US));
    }

    private void dismissDialog() {
        // Does nothing once released or before any dialog exists; cancel also dismisses the
        // dialog.
        if (this.context == null || this.dialog == null) {
            return;
        }
        this.dialog.cancel();
    }

    public void release() {
        // Runs before context is cleared, because dismissDialog returns early on a null context.
        dismissDialog();
        this.context = null;
        BaseVolleyApplication.getInstance().cancelPendingRequests(logTag);
    }

    /**
     * 显示升级弹窗
     * */
    final void showDialog(CharSequence message, String verName) {
        // A second call while the dialog exists does nothing and sends no message; a released
        // checker only reports 8.
        if (this.context != null) {
            if (this.dialog == null) {
                this.dialog = new UpdateDialog(this.context);
                // The dialog is shown first because UpdateDialog builds its content view in
                // onCreate, so getContentView returns null until the first show.
                if (!this.dialog.isShowing() && this.context != null) {
                    this.dialog.show();

                }

                UpdateDialog.UpdateDialogView updateDialogView = this.dialog.getContentView();
                // For example, verName 2.1.0 gives the label V2.1.0.
                updateDialogView.versionView.setText("V" + verName);
                if (message != null) {
                    // The server text is rendered as HTML, so tags such as <br> become line
                    // breaks.
                    updateDialogView.messageView.setText(Html.fromHtml(message.toString()));
                }

                // 根据是否强制升级设置底部button的文字
                if (this.updateInfo != null) {

                    // Both branches use the download listener and make the dialog not cancelable;
                    // only the forced type "2" also hides the close button.
                    if (!"2".equals(this.updateInfo.getUpdateType())) {// 不是强制升级
                        updateDialogView.buttonView.setText("立即更新");
                        updateDialogView.buttonView.setOnClickListener(this.downloadListener);
                        this.dialog.setDismissable(false);

                    } else {
                        updateDialogView.buttonView.setText("强制更新");
                        updateDialogView.buttonView.setOnClickListener(this.downloadListener);
                        this.dialog.hideCloseButton();
                        this.dialog.setDismissable(false);

                    }

                    // From the splash check, closing a non-forced dialog counts as ignoring the
                    // update, and a forced one gets no close listener since its button is hidden;
                    // other sources simply close.
                    if (source.equals("SPLASH")) {
                        if (!"2".equals(this.updateInfo.getUpdateType())) {// 不是强制升级
                            updateDialogView.closeView.setOnClickListener(this.ignoreListener);
                        }
                    } else {
                        updateDialogView.closeView.setOnClickListener(this.closeListener);
                    }

                } else {
                    // Reached only when updateInfo is unset, after the dialog is already showing.
                    if (resultHandler != null) {
                        this.resultHandler.sendEmptyMessage(8);
                    }
                }
            }
        } else {
            if (resultHandler != null) {
                this.resultHandler.sendEmptyMessage(8);
            }
        }
    }

    /** Same as {@link #checkUpdate()}. */
    public void check() {
        checkUpdate();
    }

    /** Checks for a newer version and tells the callback whether one is offered. */
    public void check(com.obdera.dlupdate.UpdateCallback callback) {
        // Replaces any handler passed to the constructor.
        this.resultHandler = new CheckResultHandler(callback, null);
        checkUpdate();
    }

    /** Checks for a newer version; the listener is told when the check starts and ends. */
    public void check(com.obdera.dlupdate.NegativeClickListener listener) {
        this.resultHandler = new CheckResultHandler(null, listener);
        if (listener != null) {
            // onUpdateStart fires before the request is sent.
            listener.onUpdateStart();
        }
        checkUpdate();
    }

    public void checkUpdate() {
        // Without an app key no request is made and 8 is sent at once.
        if (StringUtils.isNotNull(AppInfoUtils.getAppKey(context))) {
            String mUid = AppPrefs.getInstance().getUid();
            // A fresh request object for each call, answering through this checker's callback.
            new UpdateRequest().requestUpdateInfo(mUid, this.callback);
        } else {
            if (resultHandler != null) {
                resultHandler.sendEmptyMessage(8);
            }
        }

    }

}
