/*
 * Screen that reads a course id, a chapter id and a biz flag from the intent's bundle extra, logs
 * them, and shows the knowledge_layout layout. Its other lifecycle hooks are empty.
 */
package com.obdera.accmobile.newexam.ui;

import android.os.Bundle;
import android.util.Log;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;

public class KnowledgePointActivity<S> extends BaseModelFragmentActivity {
    private String courseId;
    private String chapterId;
    private String bizCode;

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {

        Bundle bundle = getIntent().getBundleExtra("bundle");
        courseId = bundle.getString("courseID", "");
        // The int values are stored as strings, so a missing chapterID or isBizCode becomes "0".
        chapterId = String.valueOf(bundle.getInt("chapterID", 0));
        bizCode = String.valueOf(bundle.getInt("isBizCode", 0));

        Log.e("---->>>>", courseId + "---" + chapterId + "---" + bizCode);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.knowledge_layout);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void updateUI() {

    }


}
