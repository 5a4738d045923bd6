/*
 * Creates a FaceTipView for the given context, hidden from the start. It is exposed through a
 * getter and show and hide wrappers that do nothing when the view is null.
 */
package com.obdera.accmobile.jijiao.face.verify;

import android.content.Context;
import android.widget.LinearLayout;

import com.obdera.accmobile.jijiao.face.widget.FaceTipView;

public class FaceViewHelper {
    private FaceTipView faceView;
    private Context context;

    public FaceViewHelper(Context context) {
        this.context = context;
        this.faceView = new FaceTipView(context);
        // Hidden at construction, so it appears only after showFaceView is called.
        faceView.hideView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public FaceTipView getFaceView() {
        return faceView;
    }

    public void hideFaceView() {
        if (faceView != null) {
            faceView.hideView();
        }
    }

    public void showFaceView() {
        if (faceView != null) {
            faceView.showView();
        }
    }
}
