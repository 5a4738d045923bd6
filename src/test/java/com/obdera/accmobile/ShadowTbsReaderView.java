package com.obdera.accmobile;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;

/**
 * A plain stand-in for the X5 web SDK's document reader on the host, where the SDK has no reader (its
 * own view throws as it is made: "Current SDK not support TbsReaderView."): it takes the type and the
 * file that the app hands it ({@code preOpen}, then {@code openFile} with
 * {@link TbsReaderView#KEY_FILE_PATH}) and shows a plain line naming the file; nothing is rendered. It
 * takes the types the reader opens.
 */
@Implements(TbsReaderView.class)
public class ShadowTbsReaderView extends ShadowViewGroup {

    private static final String TYPES = " pdf doc docx ppt pptx xls xlsx txt epub ";

    @RealObject
    private TbsReaderView reader;
    private String filePath;

    @Implementation
    protected void __constructor__(Context context, TbsReaderView.ReaderCallback callback) {
    }

    @Implementation
    protected boolean preOpen(String type, boolean download) {
        return TYPES.contains(" " + type + " ");
    }

    @Implementation
    protected void openFile(Bundle bundle) {
        filePath = bundle.getString(TbsReaderView.KEY_FILE_PATH);
        TextView name = new TextView(reader.getContext());
        name.setText(new File(filePath).getName());
        reader.removeAllViews();
        reader.addView(name);
    }

    @Implementation
    protected void onStop() {
    }

    /** The file handed to {@code openFile}. */
    public String getFilePath() {
        return filePath;
    }
}
