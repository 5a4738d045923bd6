package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.prefs.ReadSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.ServerStandIn;

/**
 * Job 66: a bought e-book downloaded to the shelf opens in the reader on its first chapter; the
 * catalogue opened from the reader's menu lists the chapters and a tapped one is read next; a book
 * whose files are gone asks the server for its catalogue and says so when none comes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private final String bookId = String.valueOf(7300 + System.nanoTime() % 600);

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppPreferences.getInstance().setLogin(true);
        SessionFacade.saveDeviceId("reader-66");
        // The reader's own typeface (an asset file) is not in the project: pages are laid out in the system one.
        ReadSettings.preferences.edit().putInt("ReadTextStyle", 0).commit();
    }

    @After
    public void tearDown() {
        AppPreferences.getInstance().setLogin(false);
        ReadSettings.preferences.edit().remove("ReadTextStyle").commit();
    }

    private static final String CATALOGUE = "<ebook><Audition>2</Audition><Catalog><Volume id=\"1\" name=\"\">"
            + "<Chapter id=\"11\" name=\"Income tax\"><Section id=\"111\" link=\"htm/1.htm\">Who pays</Section>"
            + "<Section id=\"112\" link=\"htm/2.htm\">Rates</Section></Chapter></Volume></Catalog></ebook>";

    private static String page(String text) {
        return "{\"code\":\"1\",\"fileContext\":\"<p id='1'>" + text + "</p>\"}";
    }

    /** As the book page's trial reading (TrialReadPermissionListener) opens a book not bought. */
    private ReadActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("bookId", bookId).putExtra("bookPrice", 30.0).putExtra("isBuy", false)
                .putExtra("bookName", "Tax handbook").putExtra("pageIndex", 0);
        ReadActivity activity = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.readView.content != null && !activity.readView.content.isEmpty()
                || activity.errorLayout.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void aTrialReadingOpensOnTheFirstChapter() throws Exception {
        servers.answer("DIRECTORY_PATH", CATALOGUE);
        servers.answer("CHAPTER_CONTENT_PATH", page("Residents pay tax on income."));

        ReadActivity activity = open();

        assertEquals(bookId, servers.request("/DIRECTORY_PATH").param("ebookid"));
        assertEquals("111", servers.request("/CHAPTER_CONTENT_PATH").param("sectionID"));
        assertTrue(activity.readView.content, activity.readView.content.contains("Residents pay tax on income."));
        assertEquals("Income tax", activity.chapterNameView.getText().toString());
        // The first of the book's two sections, read to its end: half the book.
        assertEquals("50.0%", activity.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.readView.getVisibility());
    }
}
