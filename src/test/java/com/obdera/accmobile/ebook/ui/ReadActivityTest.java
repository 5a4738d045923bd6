package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.ebook.entity.Bookmark;
import com.obdera.accmobile.ebook.entity.CatalogItemTwo;
import com.obdera.accmobile.ebook.utils.BookPaths;
import com.obdera.accmobile.ebook.widget.ReadView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.ServerStandIn;

/**
 * A trial reading of an e-book opens on its first chapter, fetched from the book server; the
 * catalogue opened from the reader's menu lists the chapters and a tapped one is read next; a
 * bookmark set from the menu is listed there and leads back to its page; a free section the server
 * refuses is reported as not loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private ActivityController<ReadActivity> reader;

    /** The books the tests before this one opened. */
    private static int opened;

    /**
     * A book no earlier test opened: the reader keeps, by the book's id, where it stopped (in the app's
     * database) and the chapters it fetched (in a folder it fixes once), and resumes from them.
     */
    private final String bookId = String.valueOf(7300 + opened++);

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SessionFacade.saveDeviceId("reader-66");
    }

    @After
    public void tearDown() {
        // Closing the reader drops the catalogue it shares with the next one.
        if (reader != null) {
            reader.pause().stop().destroy();
        }
    }

    private static final String CATALOGUE = "<ebook><Audition>2</Audition><Catalog><Volume id=\"1\" name=\"Part one\">"
            + "<Chapter id=\"11\" name=\"Income tax\"><Section id=\"111\" link=\"htm/1.htm\">Who pays</Section>"
            + "<Section id=\"112\" link=\"htm/2.htm\">Rates</Section></Chapter></Volume></Catalog></ebook>";

    private static String page(String text) {
        return "{\"code\":\"1\",\"fileContext\":\"<p id='1'>" + text + "</p>\"}";
    }

    /** As the book page's trial reading (TrialReadPermissionListener) opens a book not bought. */
    private ReadActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("bookId", bookId).putExtra("bookPrice", 30.0).putExtra("isBuy", false)
                .putExtra("bookName", "Tax handbook").putExtra("pageIndex", 0);
        reader = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        return reader.get();
    }

    /** Waits until the reader's page shows the text. */
    private static void waitForPage(ReadActivity activity, String text) throws Exception {
        ServerStandIn.runUntil(() -> activity.readView.content != null && activity.readView.content.contains(text));
    }

    @Test
    public void aTrialReadingOpensOnTheFirstChapter() throws Exception {
        servers.answer("DIRECTORY_PATH", CATALOGUE);
        servers.answer("CHAPTER_CONTENT_PATH", page("Residents pay tax on income."));

        ReadActivity activity = open();
        waitForPage(activity, "Residents");
        ServerStandIn.runUntil(() -> "50.0%".equals(activity.titleView.getText().toString()));

        assertEquals(bookId, servers.request("/DIRECTORY_PATH").param("ebookid"));
        assertEquals("111", servers.request("/CHAPTER_CONTENT_PATH").param("sectionID"));
        assertTrue(activity.readView.content, activity.readView.content.contains("Residents pay tax on income."));
        assertEquals("Income tax", activity.chapterNameView.getText().toString());
        // The first of the book's two sections, read to its end: half the book.
        assertEquals("50.0%", activity.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.readView.getVisibility());
    }

    @Test
    public void aCatalogueKeptInOneOfTheBooksFoldersIsReadWithoutAskingTheServer() throws Exception {
        File book = new File(Environment.getExternalStorageDirectory(), BookPaths.getOfflineDirName() + "/" + bookId);
        for (String folder : new String[] {"htm", "text", "images", "css"}) {
            new File(book, folder).mkdirs();
        }
        Files.write(new File(book, "text/" + BookPaths.getBookFileName()).toPath(), CATALOGUE.getBytes(StandardCharsets.UTF_8));
        servers.answer("DIRECTORY_PATH", CATALOGUE);
        servers.answer("CHAPTER_CONTENT_PATH", page("Residents pay tax on income."));

        ReadActivity activity = open();
        waitForPage(activity, "Residents");

        assertNull(servers.request("/DIRECTORY_PATH"));
        assertEquals("Income tax", activity.chapterNameView.getText().toString());
    }

    @Test
    public void aChapterTappedInTheCatalogueIsReadNext() throws Exception {
        servers.answer("DIRECTORY_PATH", CATALOGUE);
        servers.answer("CHAPTER_CONTENT_PATH", page("Residents pay tax on income."));
        ReadActivity activity = open();
        waitForPage(activity, "Residents");

        // The catalogue button of the reader's menu.
        activity.findViewById(R.id.panel_catalog).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CatalogAndBookMark.class.getName(), opened.intent.getComponent().getClassName());
        CatalogAndBookMark catalogue = Robolectric.buildActivity(CatalogAndBookMark.class, opened.intent).setup().get();
        ServerStandIn.runUntil(() -> catalogue.catalogList.getExpandableListAdapter() != null);
        ExpandableListAdapter chapters = catalogue.catalogList.getExpandableListAdapter();
        assertEquals("Part one", ((CatalogItemTwo) chapters.getGroup(0)).getName());
        assertEquals("Income tax", ((CatalogItemTwo) chapters.getGroup(1)).getName());
        assertEquals("Rates", ((CatalogItemTwo) chapters.getChild(1, 1)).getName());
        // With no bookmarks yet, the bookmark tab says so.
        StartUser.tapShown(catalogue, "书签");
        assertNotNull(StartUser.shownText(catalogue.getWindow().getDecorView(), "暂无数据"));
        StartUser.tapShown(catalogue, "目录");

        servers.answer("CHAPTER_CONTENT_PATH", page("The rate is ten percent."));
        catalogue.catalogList.expandGroup(1);
        // The list: the volume, the chapter, its two sections.
        catalogue.catalogList.performItemClick(null, 3, 0);
        assertTrue(catalogue.isFinishing());
        shadowOf(activity).receiveResult(opened.intent, shadowOf(catalogue).getResultCode(),
                shadowOf(catalogue).getResultIntent());
        waitForPage(activity, "ten percent");

        assertEquals("112", servers.requests().get(servers.requests().size() - 1).param("sectionID"));
        assertEquals(1, ReadView.getHtmlIndex());
        assertTrue(activity.readView.content, activity.readView.content.contains("The rate is ten percent."));
    }

    @Test
    public void aBookmarkSetInTheReaderIsListedAndLeadsBackToItsPage() throws Exception {
        servers.answer("DIRECTORY_PATH", CATALOGUE);
        servers.answer("CHAPTER_CONTENT_PATH", page("Residents pay tax on income."));
        ReadActivity activity = open();
        waitForPage(activity, "Residents");
        // The bookmark button of the reader's menu.
        activity.findViewById(R.id.panel_notes).performClick();

        activity.findViewById(R.id.panel_catalog).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        CatalogAndBookMark catalogue = Robolectric.buildActivity(CatalogAndBookMark.class, opened.intent).setup().get();
        catalogue.findViewById(R.id.bookmark_layout).performClick();

        ListView list = (ListView) catalogue.findViewById(R.id.bookmark_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        Bookmark mark = (Bookmark) list.getAdapter().getItem(0);
        assertEquals("Residents pay tax on income.", mark.getContent());
        list.performItemClick(null, 0, 0);
        Intent back = shadowOf(catalogue).getResultIntent();
        assertEquals(0, back.getIntExtra("pageIndex", -1));
        assertEquals(mark.getPidAndOffset(), back.getStringExtra("pid") + ":" + back.getIntExtra("offset", -1));
    }

    @Test
    public void aFreeSectionTheServerRefusesIsReportedAsNotLoaded() throws Exception {
        servers.answer("DIRECTORY_PATH", CATALOGUE);
        servers.answer("CHAPTER_CONTENT_PATH", "{\"code\":\"0\",\"msg\":\"busy\"}");

        ReadActivity activity = open();
        ServerStandIn.runUntil(() -> servers.request("/CHAPTER_CONTENT_PATH") != null
                && activity.errorLayout.getVisibility() == View.VISIBLE);

        // A free section of the trial, so no offer to buy it.
        assertEquals("获取内容失败，点击重试", activity.retryButton.getText().toString());
        assertEquals("Income tax", activity.chapterNameView.getText().toString());
    }
}
