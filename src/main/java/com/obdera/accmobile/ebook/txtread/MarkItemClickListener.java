/*
 * Turns a tap on a bookmark row into the activity's result: result code 202, with the mark's
 * "begin" offset as an int extra, and then the activity closes.
 */
package com.obdera.accmobile.ebook.txtread;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.txtread.bean.MarkVo;

import java.util.ArrayList;

class MarkItemClickListener implements AdapterView.OnItemClickListener {
    final TxtMarkActivity activity;
    final ArrayList marks;

    MarkItemClickListener(TxtMarkActivity activity, ArrayList marks) {
        this.activity = activity;
        this.marks = marks;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        EventTracker.logItemClick(this, adapterView, view, position, id);
        // The position indexes the same list the adapter shows, so the tapped row's MarkVo
        // supplies the offset.
        int begin = ((MarkVo) marks.get(position)).getBegin();
        Intent intent = new Intent();
        intent.putExtra("begin", begin);
        // The caller is expected to read "begin" from this result after the activity finishes.
        activity.setResult(202, intent);
        activity.finish();
    }
}
