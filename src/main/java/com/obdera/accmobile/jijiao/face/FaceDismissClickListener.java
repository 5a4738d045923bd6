/*
 * Click handler that records the click through EventTracker and then closes the given dialog if it
 * is still showing. The stored activity is not used by onClick.
 */
package com.obdera.accmobile.jijiao.face;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FaceDismissClickListener implements View.OnClickListener {
    final FaceVerfyActivity activity;
    final AlertDialog dialog;

    FaceDismissClickListener(FaceVerfyActivity activity, AlertDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if(dialog != null && dialog.isShowing()){
            // Any exception from dismiss is printed and swallowed, so it never escapes the click
            // handler.
            try{
                dialog.dismiss();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
