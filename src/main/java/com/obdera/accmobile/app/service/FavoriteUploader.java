/*
 * Sends a list of favorites as one SAVE_BATCH_FAVQUESTIONS request, and FavoriteUploadCallBack
 * handles the response.
 */
package com.obdera.accmobile.app.service;

import android.content.Context;

import com.obdera.accmobile.exam.entity.Favorite;
import com.obdera.accmobile.exam.api.ExamRequestBuilder;
import com.obdera.accmobile.exam.api.JsonEncoder;
import com.obdera.accmobile.exam.request.ExamRequest;
import com.obdera.accmobile.exam.request.model.RequestType;
import com.obdera.framework.builder.BaseBuilder;

import java.util.List;

public class FavoriteUploader<S> {
    private Context context;
    private ExamRequestBuilder dbHelper;
    private String tag = "UploadFav";

    public FavoriteUploader(Context context) {
        this.context = context;
        dbHelper = new ExamRequestBuilder(context);
    }

    public void uploadFavorites(List<Favorite> list) {
        BaseBuilder b = new ExamRequest<>(RequestType.SAVE_BATCH_FAVQUESTIONS, new FavoriteUploadCallBack(this), 1);
        // Unwraps arrays that the encoder wrote as quoted strings, so "\"[1,2]\"" becomes "[1,2]".
        // The replacement applies anywhere in the text, including inside field values.
        b.getRequest().addParam("question", JsonEncoder.favoritesToJson(list).replace("\"[", "[").replace("]\"", "]"));
        // The request is only sent here; the callback passed at construction receives the result.
        b.start();
    }

}
