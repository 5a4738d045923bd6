package com.obdera.accmobile.home.activities.datafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The download history lists the downloaded material folders, opens a folder on a tap and
 * walks back up with the back key; with nothing downloaded it says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DataFreeDownLoadHistoryActivityTest {

    private File dataFree;

    @Before
    public void setUp() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dataFree = new File(Environment.getExternalStorageDirectory(), "accmobile/download/DataFree");
    }

    /** Binds row position of the history list as the list would and returns its view. */
    private static View row(DataFreeDownLoadHistoryActivity activity, int position) {
        RecyclerView.Adapter adapter = activity.adapter;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(
                (RecyclerView) activity.findViewById(R.id.history_recycler_view), activity.adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void aFolderOpensOnATapAndBackWalksUp() throws Exception {
        File paper = new File(dataFree, "CPA/Past papers/2025 paper.pdf");
        paper.getParentFile().mkdirs();
        Files.write(paper.toPath(), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));

        DataFreeDownLoadHistoryActivity activity = Robolectric.buildActivity(DataFreeDownLoadHistoryActivity.class).setup().get();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("CPA", ((TextView) row(activity, 0).findViewById(R.id.name_tv)).getText().toString());

        row(activity, 0).findViewById(R.id.ll_item).performClick();
        assertEquals("CPA", activity.titleBar.getTitle_text().getText().toString());
        assertEquals("Past papers", ((TextView) row(activity, 0).findViewById(R.id.name_tv)).getText().toString());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("下载历史", activity.titleBar.getTitle_text().getText().toString());
        assertEquals("CPA", ((TextView) row(activity, 0).findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void withNothingDownloadedItSaysSo() {
        DataFreeDownLoadHistoryActivity activity = Robolectric.buildActivity(DataFreeDownLoadHistoryActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertTrue(hasText(activity.errorView.get_view(), "暂无下载历史"));
    }

    @Test
    public void withoutAnSdCardBackLeavesTheScreen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        DataFreeDownLoadHistoryActivity activity = Robolectric.buildActivity(DataFreeDownLoadHistoryActivity.class).setup().get();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
