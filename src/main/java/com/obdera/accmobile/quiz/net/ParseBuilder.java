package com.obdera.accmobile.quiz.net;

import android.content.Context;

import com.obdera.accmobile.exam.entity.Paper;

import app.ui.Dialogs;

/**
 * Steps taken once a paper request has answered.
 */
public class ParseBuilder {

    /**
     * The server has answered the paper's submit-count request: the loading dialog shown for it
     * is closed.
     */
    public static void parsePaperSubmit(Context context, Paper paper) {
        Dialogs.hideLoading(context);
    }
}
