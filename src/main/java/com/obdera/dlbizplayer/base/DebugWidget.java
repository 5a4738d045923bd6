/*
 * Shows player log text in a scrollable panel and wires its close, copy and upload buttons to
 * separate listener classes, which read the package-private fields below. Callers add entries with
 * appendText and may plug in a close listener and an upload listener; with neither set, the
 * buttons fall back to clearing the panel and uploading through LogUploader. The static debugMode
 * flag is read once, while the layout is inflated.
 */
package com.obdera.dlbizplayer.base;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.LayoutIds;
import app.resource.ViewIds;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 主要显示播放日志信息
 */
public class DebugWidget extends LinearLayout {

    /**
     * Read only in initViews, so changing it affects panels built afterwards, not ones already on
     * screen.
     */
    public static boolean debugMode = false;
    /**
     * Set in initViews; appendText checks it for null before use.
     */
    TextView infoView;
    /**
     * When null, the close button empties the panel instead of calling onClose.
     */
    DebugWidgetListener listener;
    /**
     * When null, the upload button uploads through LogUploader itself.
     */
    DebugWidgetListener.UploadListener uploadListener;
    Disposable subscription;

    public DebugWidget(Context context) {
        super(context);
        initViews();
    }

    /**
     * Each call returns a new observer bound to this panel.
     */
    public Observer<String> getObserver() {
        return new DebugLogObserver(this);
    }

    public void setDebugWidgetListener(DebugWidgetListener listener) {
        this.listener = listener;
    }

    public void setUploadListener(DebugWidgetListener.UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    private void initViews() {
        // Inflating with this panel as root attaches the layout's views directly under it.
        inflate(getContext(), LayoutIds.debug_layout, this);
        infoView = (TextView) findViewById(ViewIds.tv_info);

        // The log view and copy button are made visible only in debug mode; the close and upload
        // buttons get listeners either way.
        if (debugMode) {
            infoView.setVisibility(View.VISIBLE);
            infoView.setMovementMethod(new ScrollingMovementMethod());
            findViewById(ViewIds.tv_copy).setVisibility(View.VISIBLE);
        }

        findViewById(ViewIds.tv_close).setOnClickListener(new DebugCloseListener(this));

        findViewById(ViewIds.tv_copy).setOnClickListener(new DebugCopyListener(this));

        findViewById(ViewIds.tv_upload).setOnClickListener(new DebugUploadListener(this));
    }

    public DebugWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The target-API annotation matches TextView.getMaxLines, which needs API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void appendText(String text) {
        // Null or empty entries are ignored and add no separator.
        if (infoView != null && !TextUtils.isEmpty(text)) {
            //1.判断当前屏幕最大可以显示多少行
            if (infoView.getLineCount() > infoView.getMaxLines()) {
                int scrollHeight = infoView.getLineHeight() * infoView.getLineCount();
                infoView.scrollTo(0, scrollHeight - infoView.getHeight() + infoView.getLineHeight());
            }

            String oldText = infoView.getText().toString();
            String newText;
            // A dashed separator line goes between entries, never before the first one.
            if (!TextUtils.isEmpty(oldText)) {
                newText = oldText + "\n----------------------------------------------------\n" + text;
            } else {
                newText = text;
            }
            infoView.setText(newText);
        }
    }

    public DebugWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Does nothing when the clipboard service is unavailable; otherwise the text replaces the
     * current clip and a short toast confirms it.
     */
    final void copyToClipboard(String text) {
        ClipboardManager c = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (c != null) {
            ClipData clip = ClipData.newPlainText(null, text);
            c.setPrimaryClip(clip);
            Toast.makeText(getContext(), "Copy Text: ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The field is nulled only when this call disposes it, so a second call is a no-op.
     */
    public void disposeSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * Implemented by the panel's owner; onClose replaces the default of removing the panel's
     * views.
     */
    public interface DebugWidgetListener {
        void onClose();

        interface UploadListener {

            /**
             * 拷贝日志到剪贴板
             *
             * @param logText 日志文本
             */
            void onCopy(String logText);

            /**
             * 上传日志
             *
             * @param logText 日志文本
             */
            void onUpload(String logText);

            /** Told the server's answer to an upload, or the error message. */
            void onUploadResult(String result);
        }

    }

}
