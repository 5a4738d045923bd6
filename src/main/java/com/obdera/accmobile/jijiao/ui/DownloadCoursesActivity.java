/*
 * Lists course-ware and opens DownloadVideoActivity for a chosen item. On each onResume it posts
 * DownloadCoursesTask to the handler. updateList then shows either the list or the empty view,
 * depending on whether cwares holds anything. openVideo passes the item's identifiers, URL and
 * name as string extras.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.module.adapter.DownloadCoursesAdapter;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;

public class DownloadCoursesActivity extends BaseModelActivity {
    DownloadCoursesAdapter adapter;
    ArrayList<Cware> cwares = new ArrayList<>();
    private LinearLayout emptyView;
    /**
     * Created in initData; refreshCwares dereferences it, so it must be set before the first
     * onResume.
     */
    Handler handler;
    private ListView listView;
    private AdapterView.OnItemClickListener itemClickListener = new CourseClickListener(this);

    @Override
    protected void initParams() {
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.bj_activity_download_courses);
    }

    @Override
    protected void initView() {
        listView = findViewById(R.id.download_course_list);
        emptyView = findViewById(R.id.course_empty);
        titleBar.getTitle_text().setText("下载课程");
        titleBar.getRight_button().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        handler = new DownloadCoursesHandler(this);
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(itemClickListener);
        titleBar.getLeft_button().setOnClickListener(new DownloadCoursesFinishListener(this));
    }

    private void refreshCwares() {
        // Posted rather than called, so the task runs later as a message on the handler's thread.
        handler.post(new DownloadCoursesTask(this));
    }

    /**
     * Null or empty clears the adapter and shows the empty view; otherwise a new adapter is built
     * for the list on each call.
     */
    final void updateList() {
        ArrayList<Cware> cwareList = this.cwares;
        if (cwareList == null || cwareList.size() <= 0) {
            listView.setAdapter(null);
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        adapter = new DownloadCoursesAdapter(this, this.cwares);
        listView.setAdapter(adapter);
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Each field is sent as a string under its own key.
     */
    void openVideo(Cware cware) {
        Intent intent = new Intent(this, DownloadVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cwID", cware.getCwId());
        bundle.putString("cwareID", cware.getCwareId());
        bundle.putString("cwareUrl", cware.getCwareUrl());
        bundle.putString("studyID", cware.getStudyID());
        bundle.putString("cwareName", cware.getCwareName());
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(2130772039, 2130772040);
    }

    @Override
    protected void releaseRequests() {
        Logger.info("info", "release " + this.tag + "'S  request");
        BaseVolleyApplication.getInstance().cancelPendingRequests(this.tag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list every time the screen comes back to the foreground.
        refreshCwares();
    }
}
