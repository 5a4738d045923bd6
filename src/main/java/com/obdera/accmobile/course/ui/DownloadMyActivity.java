/*
 * Lists the coursewares that have downloads for the current organisation and media type, and shows
 * how much of the download storage is used. onResume rereads the coursewares and the IDs still
 * downloading from CacheDao, and refreshPage pushes them into one reused adapter and switches
 * between the list, storage area and empty views. Storage figures are computed once in initView
 * from StatFs on the download path. Tapping a courseware opens DownloadVideoActivity with that
 * courseware and the media type.
 */
package com.obdera.accmobile.course.ui;

import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.finish.VideoDownloadUtils;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.adapter.CwareAdapter2;
import com.obdera.accmobile.cache.db.CacheDao;

import java.util.ArrayList;

import app.question.view.ListUtils;
import app.media.DownloadPathResolver;

/**
 * 我的下载列表
 */

public class DownloadMyActivity extends BaseModelActivity {

    private ListView listView;
    ArrayList<Cware> cwareList;
    private TextView emptyText, storageText;
    private RelativeLayout storageLayout;
    private LinearLayout emptyLayout;
    private CwareAdapter2 adapter;
    private double totalStorageGb, availableStorageGb, usedStorageGb;
    private ArrayList downloadedIds;
    private int mediaType = 0;
    private SeekBar storageBar;

    /**
     * Returns 0 when external storage is not mounted or StatFs throws.
     */
    private double getTotalStorageGb() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return 0;
        }
        try {
            String sdcard = DownloadPathResolver.getDownloadPath();
            StatFs statFs = new StatFs(sdcard);
            long blockSize = statFs.getBlockSize();
            long blocks = statFs.getBlockCount();
            // 以 GB 为单位，保留两位小数
            double space = Math.round(blockSize * blocks * 100 / 1024 / 1024 / 1024);
            return space / 100.0;
        } catch (Exception e) {
            return 0;
        }
    }

    private double getAvailableStorageGb() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return 0;
        }
        try {
            String sdcard = DownloadPathResolver.getDownloadPath();
            StatFs statFs = new StatFs(sdcard);

            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            // 以 GB 为单位，保留两位小数
            double space = Math.round(blockSize * availableBlocks * 100 / 1024 / 1024 / 1024);
            return space / 100.0;
        } catch (Exception e) {
            return 0;
        }
    }

    private void refreshPage() {
        // The adapter is created on the first refresh and updated in place afterwards, so the list
        // keeps one adapter across resumes.
        if (adapter == null) {
            adapter = new CwareAdapter2(context, cwareList, mediaType);
            listView.setAdapter(adapter);
        } else {
            adapter.setCwares(cwareList);
        }
        if (ListUtils.isNotEmpty(cwareList)) {
            // The storage area shows only when there are coursewares and the downloading query
            // returned no IDs.
            storageLayout.setVisibility(ListUtils.size(downloadedIds) < 1 ? View.VISIBLE : View.GONE);
        } else {
            storageLayout.setVisibility(View.GONE);
        }

        if (ListUtils.isNotEmpty(cwareList)) {
            emptyLayout.setVisibility(View.GONE);
            emptyText.setText("");
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            if (VideoDownloadUtils.hasActiveDownload(downloadedIds)) {
                emptyText.setText("");
            } else {
                emptyText.setText("");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are reread on every resume so downloads that finished or were deleted
        // elsewhere show up.
        cwareList = CacheDao.queryCwares(SessionFacade.getOrgName(), mediaType + "");
        downloadedIds = CacheDao.queryDownloading(SessionFacade.getOrgName(), mediaType + "");
        refreshPage();
    }

    @Override
    protected void initView() {
        // 初始化控件
        storageLayout = (RelativeLayout) findViewById(R.id.no_data_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        listView = (ListView) findViewById(R.id.download_lv);
        storageText = (TextView) findViewById(R.id.my_download_storage);
        emptyText = (TextView) findViewById(R.id.empty_view_text);
        storageBar = (SeekBar) findViewById(R.id.storage_seek_bar);
        titleBar.getTitle_text().setText("");
        titleBar.getRight_button().setText("");
        titleBar.getRight_button().setVisibility(View.VISIBLE);
        totalStorageGb = getTotalStorageGb();
        availableStorageGb = getAvailableStorageGb();
        // Used space is total minus available, rounded to two decimals. Example: 32.0 minus 12.5
        // gives 19.5, and the 0 to 100 bar gets (int)(19.5 * 100 / 32) = 60.
        usedStorageGb = totalStorageGb - availableStorageGb;
        usedStorageGb = Math.round(usedStorageGb * 100) / 100.0;

        storageBar.setMax(100);
        storageBar.setProgress((int) (usedStorageGb * 100 / totalStorageGb));
        storageBar.setEnabled(false);//只是显示存储空间占比，不允许手动控制seekbar

        storageText.setText(usedStorageGb + "" + availableStorageGb + "");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_downlod);
    }

    @Override
    protected void bindEvents() {
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("submit", false);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        titleBar.getRight_button().setOnClickListener(new OpenDownloadingClickListener(this));

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty page closes the screen.
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Sends the same "downloadCware" and "mediaType" extras that DownloadVideoActivity
                // reads in initData.
                Intent intent = new Intent(context, DownloadVideoActivity.class);
                Cware cware = (Cware) adapter.getItem(position);
                intent.putExtra("downloadCware", cware);
                intent.putExtra("mediaType", mediaType);
                startActivity(intent);
            }
        });

    }
}
