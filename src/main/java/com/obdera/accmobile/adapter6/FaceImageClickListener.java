package com.obdera.accmobile.adapter6;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.school.ui.FaceShowImageActivity;

class FaceImageClickListener implements View.OnClickListener {

    final StudentAdapter adapter;

    FaceImageClickListener(StudentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The avatar's tag holds its bound position. That student's image URL travels as the
        // "imageUrl" extra.
        int pos = (Integer) view.getTag();
        Intent intent = new Intent(adapter.context, FaceShowImageActivity.class);
        intent.putExtra("imageUrl", adapter.students.get(pos).getUserImg());
        adapter.context.startActivity(intent);
    }
}
