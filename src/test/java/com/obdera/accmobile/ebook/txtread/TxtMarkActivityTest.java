package com.obdera.accmobile.ebook.txtread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.ebook.txtread.b.MarkDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The bookmarks of a text book, opened from the reader's menu, list the marks stored for the
 * book's file; tapping one, as laid out on a 1080x1920 screen, hands its position back to the
 * reader. A book without marks says so.
 */
@RunWith(RobolectricTestRunner.class)
public class TxtMarkActivityTest {

    @Before
    public void setUp() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
    }

    private TxtMarkActivity open(String path) {
        // As ReadTxtMenuClickListener opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TxtMarkActivity.class)
                .putExtra("bookpath", path).putExtra("bookId", "601").putExtra("begin", 0);
        TxtMarkActivity activity = Robolectric.buildActivity(TxtMarkActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theBooksMarksAreListedAndATappedOneGoesBackToTheReader() {
        String path = "/sdcard/accmobile/book/601/marks-" + System.nanoTime() + ".txt";
        new MarkDao().insertMark(path, 1200, "Chapter 2 begins", "12", "601", "book.txt", "Tax handbook");
        new MarkDao().insertMark(path, 5400, "Chapter 5 begins", "48", "601", "book.txt", "Tax handbook");

        TxtMarkActivity activity = open(path);

        ListView list = (ListView) activity.findViewById(R.id.catalog_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Tax handbook", ((TextView) row.findViewById(R.id.history_title)).getText().toString());
        assertEquals("全书阅读进度：48%", ((TextView) row.findViewById(R.id.read_speed)).getText().toString());

        TextView shown = StartUser.shownText(activity.getWindow().getDecorView(), "全书阅读进度：48%");
        assertNotNull("the list shows no second mark", shown);
        StartUser.tap(shown);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(202, shadow.getResultCode());
        assertEquals(5400, shadow.getResultIntent().getIntExtra("begin", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTabsSwitchBetweenCatalogueAndMarks() {
        String path = "/sdcard/accmobile/book/603/tabs-" + System.nanoTime() + ".txt";
        new MarkDao().insertMark(path, 300, "Chapter 1 begins", "3", "603", "book.txt", "Tax handbook");
        TxtMarkActivity activity = open(path);

        StartUser.tapShown(activity, "目录");
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals("您还没有目录", ShadowToast.getTextOfLatestToast());

        StartUser.tapShown(activity, "书签");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.catalog_list).getVisibility());
        assertEquals(1, ((ListView) activity.findViewById(R.id.catalog_list)).getAdapter().getCount());
    }

    @Test
    public void aBookWithoutMarksShowsTheEmptyView() {
        TxtMarkActivity activity = open("/sdcard/accmobile/book/602/none-" + System.nanoTime() + ".txt");

        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.catalog_list).getVisibility());
        assertEquals("您还没有书签", ShadowToast.getTextOfLatestToast());
    }
}
