/*
 * Shows a downloaded handout file in a TBSFileView, taking the title and file path from the Intent
 * extras read in init. findViews sets the title bar, using 讲义 when the title is empty, and
 * updateUI opens the file. A missing path or a missing file gives a toast and closes the screen,
 * and onDestroy releases the file view.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.wzwpractice.widget.TBSFileView;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.io.File;

/**
 * 查看下载的讲义的页面
 */
public class CourseLookUpHandoutActivity extends BaseModelActivity {

    // 讲义，笔记的下载路径
    private String filePath;
    // handout的label
    private String title;
    // fileview的控件
    private TBSFileView fileView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放资源
        fileView.release();
    }

    @Override
    protected void findViews() {
        // fileView has to be found here before updateUI can open the file in it.
        fileView = (TBSFileView) findViewById(R.id.filexView);

        if (!StringUtils.isEmpty(title)) {
            titleBar.getTitle_text().setText(title);
        } else {
            titleBar.getTitle_text().setText("讲义");
        }
    }

    @Override
    protected void updateUI() {
        // 打开本地讲义文件
        String message;
        if (!StringUtils.isEmpty(filePath)) {
            File path = new File(filePath);
            if (path.exists()) {
                // Returning here skips the toast and finish() that handle both failure cases.
                fileView.openFile(path);
                return;
            } else {
                message = "文件读取错误";
            }
        } else {
            message = "本地文件路径错误";
        }
        ToastUtils.showText(this, message);
        finish();
    }

    @Override
    protected void init() {
        // 讲义标题与文件路径
        title = getIntent().getStringExtra("title");
        filePath = getIntent().getStringExtra("filePath");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_course_lookup_handout);
    }

    @Override
    protected void setListeners() {
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getLeft_button().setOnClickListener(new LookUpCloseClickListener(this));
    }

}
