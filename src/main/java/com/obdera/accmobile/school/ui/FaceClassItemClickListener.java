/*
 * Chooses the next screen from the activity's actionType, read at click time, and passes data from
 * the element of signClassList at the clicked position.
 */
package com.obdera.accmobile.school.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.campus.adapter.FaceClassAdapter;
import com.obdera.accmobile.school.entity.gson.FaceSiginClassBean;

import java.io.Serializable;
import java.util.List;

/**
 * Class item click in {@link FaceCheckClassActivity}: opens face recognition or the attendance screen.
 */
class FaceClassItemClickListener implements FaceClassAdapter.OnItemClickListener {
    final FaceCheckClassActivity activity;
    final List signClassList;

    FaceClassItemClickListener(FaceCheckClassActivity activity, List signClassList) {
        this.activity = activity;
        this.signClassList = signClassList;
    }

    @Override
    public void onItemClick(View ignored, int position) {
        Intent intent;
        // The constant is on the left, so a null actionType is fine. Like any value other than
        // "12", null leads to FaceAttendanceActivity.
        if ("12".equals(activity.actionType)) {
            intent = new Intent(activity, FaceRecognitionActivity.class);
            // The whole element goes in as a Serializable extra. The other branch sends only its
            // ID and needs the element to be a SignClassIDListBean.
            intent.putExtra("SignClassIDListBean", (Serializable) signClassList.get(position));
        } else {
            intent = new Intent(activity, FaceAttendanceActivity.class);
            intent.putExtra("classID", ((FaceSiginClassBean.SignClassIDListBean) signClassList.get(position)).getID());
        }
        activity.startActivity(intent);
    }
}
