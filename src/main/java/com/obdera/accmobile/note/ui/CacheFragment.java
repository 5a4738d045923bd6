/*
 * Shows the cached courses for one media type, with a bar for storage use. newInstance stores the
 * media type in the arguments. initView reads it back, saves it through CacheDao, finds the views,
 * works out the storage figures and then binds the two click listeners. Each onResume reloads the
 * finished list and the in-progress list from CacheDao for the current org name and media type.
 * refreshList then decides which of the course list, the empty view and the download row to show.
 * mediaType and cachedCwares are package-visible because the listener classes read them when they
 * open the next screen.
 */
package com.obdera.accmobile.note.ui;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.media.DownloadPathResolver;

import com.obdera.accmobile.app.download.finish.VideoDownloadUtils;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.adapter.CwareAdapter2;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.webcast.R;

import java.util.ArrayList;

public class CacheFragment extends BaseFragment2 {

    /**
     * 0 selects the video wording in initViews and any other value selects the audio wording. It
     * is passed to CacheDao as a string and to the next activities as an int extra.
     */
    int mediaType = 0;

    private TextView cacheSizeText;
    private ListView listView;

    private TextView statusText;
    private TextView titleText;
    private RelativeLayout emptyView;

    private LinearLayout downloadingLayout;

    private CwareAdapter2 cacheAdapter;

    private SeekBar spaceSeekBar;

    private double totalSpaceGb;//SD总空间
    private double freeSpaceGb;//SD空闲空间
    private double usedSpaceGb;//SD使用

    /**
     * Finished items shown in the list. DownloadedItemClickListener uses a tapped row's position
     * as an index into this list, so it must be the same list the adapter was built from.
     */
    ArrayList<Cware> cachedCwares;


    /**
     * In-progress items. refreshList reads its size, so onResume must load it before refreshList
     * runs.
     */
    private ArrayList downloadingList;

    /**
     * The argument key matches the one readMediaType reads; without arguments the type falls back
     * to 0.
     */
    public static CacheFragment newInstance(int mediaType) {
        CacheFragment fragment = new CacheFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mediaType", mediaType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取内置SD卡空间大小
     */
    private double getTotalSpaceGb() {
        double size = 0.0;
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String path = DownloadPathResolver.getDownloadPath();
                StatFs statFs = new StatFs(path);
                long blocksize = statFs.getBlockSize();
                long blockSize = statFs.getBlockCount();
                long size1 = blocksize * blockSize;
                // Bytes are block size times block count. Dividing by 1000 three times in long
                // arithmetic truncates, so the result is decimal GB cut to two places, not
                // rounded. For example, 4096-byte blocks times 15,000,000 blocks is 61,440,000,000
                // bytes; times 100 and divided gives 6144, which is returned as 61.44.
                size = Math.round(size1 * 100 / 1000 / 1000 / 1000) / 100.0;
            }
        } catch (Exception e) {
            // Any failure while querying the path reports 0 GB, the same as when storage is not
            // mounted.
            return 0.0;
        }

        return size;
    }

    /**
     * 获取sd卡空闲空间
     */
    private double getFreeSpaceGb() {
        double size = 0.0;
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String path = DownloadPathResolver.getDownloadPath();
                StatFs statFs = new StatFs(path);
                long blocksize = statFs.getBlockSize();
                // Same formula as getTotalSpaceGb, but it counts the available blocks instead of
                // all blocks.
                long blockSize = statFs.getAvailableBlocks();
                long size1 = blocksize * blockSize;
                size = Math.round(size1 * 100 / 1000 / 1000 / 1000) / 100.0;
            }
        } catch (Exception e) {
            return 0.0;
        }
        return size;
    }

    private void readMediaType() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mediaType = bundle.getInt("mediaType", 0);
        }
        // The type is saved for the current org name every time, whether or not arguments were
        // set.
        CacheDao.saveMediaType(SessionFacade.getOrgName(), "" + mediaType);
    }

    private void refreshList() {
        if (cachedCwares != null && cachedCwares.size() > 0) {
            emptyView.setVisibility(View.GONE);

            // The adapter is rebuilt on every refresh from the list that onResume has just loaded.
            cacheAdapter = new CwareAdapter2(this.getActivity(),
                    this.cachedCwares, mediaType);
            listView.setAdapter(cacheAdapter);
        } else {
            listView.setAdapter(null);
            // The empty view shows only when there are neither finished nor in-progress items.
            if (downloadingList.size() < 1) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

        if (downloadingList.size() > 0) {
            downloadingLayout.setVisibility(View.VISIBLE);
            // The row reads as downloading when VideoDownloadUtils finds an active download among
            // the entries; otherwise it reads as paused.
            if (VideoDownloadUtils.hasActiveDownload(downloadingList)) {
                statusText.setText("下载中");
            } else {
                statusText.setText("暂停中");
            }
        } else {
            downloadingLayout.setVisibility(View.GONE);
            statusText.setText("暂无下载");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters: mediaType must be read before initViews sets the title, and the views
        // must be found before bindListeners attaches to them.
        setContentView(R.layout.cache_ui);
        readMediaType();
        initViews();
        bindListeners();
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    /**
     * 初始化UI
     */
    protected void initViews() {
        titleText = (TextView) findView(R.id.title_head_text_tv);
        if (mediaType == 0) {
            titleText.setText("还木有缓存视频");
        } else {
            titleText.setText("还木有缓存音频");
        }
        emptyView = (RelativeLayout) findView(R.id.rl_cacha_empty);
        downloadingLayout = (LinearLayout) findView(R.id.downloading_items);

        listView = (ListView) findView(R.id.cacha_list);
        cacheSizeText = (TextView) findView(R.id.cache_size);
        statusText = (TextView) findView(R.id.item_state);

        spaceSeekBar = (SeekBar) findView(R.id.seekBar1);

        // 获取SD卡总空间

        totalSpaceGb = getTotalSpaceGb();

        freeSpaceGb = getFreeSpaceGb();
        // Used space is total minus free, rounded to two places. For example, 61.44 − 20.5 gives
        // 40.94.
        usedSpaceGb = this.totalSpaceGb - freeSpaceGb;
        usedSpaceGb = Math.round(usedSpaceGb * 100) / 100.0;

        spaceSeekBar.setMax(100);
        // Progress is the used share in percent, cast to int. For example, 40.94 × 100 / 61.44 ≈
        // 66.6 becomes 66. The bar is disabled, so it only displays the value.
        spaceSeekBar.setProgress((int) (usedSpaceGb * 100 / totalSpaceGb));
        spaceSeekBar.setEnabled(false);
        cacheSizeText.setText("已缓存：" + usedSpaceGb + "GB    剩余：" + freeSpaceGb
                + "GB");
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取所有缓存完成的课程
        cachedCwares = CacheDao.getCachedList(SessionFacade.getOrgName(),
                "" + mediaType);

        downloadingList = CacheDao.getDownloadingList(SessionFacade.getOrgName(),
                "" + mediaType);
        // loadLocalStatus runs on the list before refreshList checks it for an active download.
        VideoDownloadUtils.loadLocalStatus(downloadingList, mediaType);
        // 加载数据
        refreshList();
    }

    /**
     * Must run after initViews, which assigns downloadingLayout and listView.
     */
    protected void bindListeners() {
        // 点击查看下载中课程列表
        downloadingLayout.setOnClickListener(new OfflineDownloadClickListener(this));

        // 查看缓存播放
        listView.setOnItemClickListener(new DownloadedItemClickListener(this));
    }

}
