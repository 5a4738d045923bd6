package com.obdera.accmobile.ebook.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.txtread.ReadTxtActivity;

class ReadTestTxtClickListener implements View.OnClickListener {

    /**
     * A reference back to the parent activity for field access.
     */
    final ReadTestActivity activity;

    /**
     * Package-private constructor to initialise the final field.
     *
     * @param activity The parent ReadTestActivity instance.
     */
    ReadTestTxtClickListener(ReadTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
           Intent intent2 = new Intent(activity, ReadTxtActivity.class);
                   intent2.putExtra("title", "标题");
                   // txtPath is read when the button is clicked, not when the listener is built,
                   // so a value set later on the activity is used.
                   intent2.putExtra("path", activity.txtPath);
                   activity.startActivity(intent2);
    }
}
