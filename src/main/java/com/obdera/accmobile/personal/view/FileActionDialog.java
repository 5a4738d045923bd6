package com.obdera.accmobile.personal.view;

import android.content.Context;
import android.view.View;

/**
 * The dialog offered for a local file (a database backup, a log): share it to QQ or WeChat, or
 * confirm the extra action (upload).
 */
public class FileActionDialog extends ShareDialog {

    public FileActionDialog(Context context) {
        super(context);
    }

    /** Shows the message (the file path) as the dialog's title. */
    public void setMessage(String message) {
        setTitle(message);
    }

    /** The file the QQ and WeChat rows share; call after show(). */
    public void setFilePath(String path) {
        setQqSharePath(path);
        setWeChatSharePath(path);
    }

    /** What the confirm (extra) row does; call after show(). */
    public void setOnConfirmListener(View.OnClickListener listener) {
        setExtraClickListener(listener);
    }
}
