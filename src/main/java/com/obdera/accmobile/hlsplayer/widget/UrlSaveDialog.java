package com.obdera.accmobile.hlsplayer.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a lecture's play addresses and saves them as a text file on the external storage, for
 * checking the addresses by hand.
 */
public class UrlSaveDialog extends Dialog {

    public static final String FILE_NAME = "playurls.txt";

    private final TextView contentView;

    public UrlSaveDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        contentView.setPadding(padding, padding, padding, padding);
        contentView.setMovementMethod(new ScrollingMovementMethod());
        contentView.setTextIsSelectable(true);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The text to show and save: where the file goes, then each address (joined with ">>") on a
     * line of its own.
     */
    public static String buildContent(String sdPath, String urls) {
        String lines = urls == null ? "" : urls.replace(">>", "\n");
        return "文件：" + sdPath + File.separator + FILE_NAME + "\n" + lines;
    }

    public void setUrls(String content) {
        contentView.setText(content);
    }

    /** Writes the text to {@link #FILE_NAME} on the external storage; returns whether it worked. */
    public boolean saveUrls(String content) {
        File file = new File(Environment.getExternalStorageDirectory(), FILE_NAME);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write((content == null ? "" : content).getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
