package com.obdera.accmobile.wzwpractice.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows a document (pdf, doc, ppt, txt …) inside the screen with the X5 (TBS) file reader. The
 * reader is made on the first file; release() closes it when the screen goes.
 */
public class TBSFileView extends FrameLayout implements TbsReaderView.ReaderCallback {

    private static final String TAG = "TBSFileView";
    private TbsReaderView readerView;

    public TBSFileView(Context context) {
        super(context);
    }

    public TBSFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TBSFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Opens the file in the reader, when the reader supports its type. */
    public void displayFile(File file) {
        if (file == null || !file.exists()) {
            Log.w(TAG, "displayFile: no file " + file);
            return;
        }
        if (readerView == null) {
            readerView = new TbsReaderView(getContext(), this);
            addView(readerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getPath());
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, getContext().getCacheDir().getPath());
        if (readerView.preOpen(extension(file.getName()), false)) {
            readerView.openFile(bundle);
        } else {
            Log.w(TAG, "displayFile: type not supported " + file.getName());
        }
    }

    public void openFile(File file) {
        displayFile(file);
    }

    /** Closes the reader. */
    public void release() {
        if (readerView != null) {
            readerView.onStop();
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }
}
