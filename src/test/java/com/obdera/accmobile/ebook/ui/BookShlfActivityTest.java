package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Job 65: the bookshelf of a signed-in user gets the books bought from the member server, asks the
 * download addresses of those bought, keeps them on the user's shelf in the e-book database and
 * lists them, a downloaded one under its name.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShlfActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        AppPreferences.getInstance().setLogin(true);
        SessionFacade.saveDeviceId("shelf-user-65");
    }

    @After
    public void stopServer() {
        AppPreferences.getInstance().setLogin(false);
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private void answer(String path, String body) throws Exception {
        Files.write(new File(data.getRoot(), path).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theBoughtBooksAreKeptOnTheShelfAndListed() throws Exception {
        answer("GETSHLEFUSERBUYBOOK", "{\"code\":\"1\",\"recommendList\":[],\"userOrderList\":["
                + "{\"bookId\":\"601\",\"bookName\":\"Tax handbook\",\"isBuy\":1,\"closeTime\":\"2099-12-31\"},"
                + "{\"bookId\":\"602\",\"bookName\":\"Audit notes\",\"isBuy\":1,\"closeTime\":\"2099-12-31\"}]}");
        answer("GETSHLEFBUYBOOKDOWLOADURL", "{\"bookList\":["
                + "{\"bookId\":\"601\",\"bookName\":\"Tax handbook\",\"isBuy\":1,\"closeTime\":\"2099-12-31\"},"
                + "{\"bookId\":\"602\",\"bookName\":\"Audit notes\",\"isBuy\":1,\"closeTime\":\"2099-12-31\"}]}");

        // The first book's files were downloaded before: only downloaded books show their cover and name.
        BookDownloadManager.getInstance().setDownloadState("601", 1);

        // As BookDownloadUtils opens it from the download notice: it opens on the shelf.
        BookShlfActivity activity = Robolectric.buildActivity(BookShlfActivity.class).setup().get();
        assertEquals(1, activity.pager.getCurrentItem());
        LRecyclerView shelf = (LRecyclerView) activity.findViewById(R.id.book_shelf_list);
        long deadline = System.currentTimeMillis() + 10000;
        while (shelf.getAdapter() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request urls = null;
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals("/GETSHLEFBUYBOOKDOWLOADURL")) {
                urls = request;
            }
        }
        assertNotNull(server.getRequests().toString(), urls);
        assertEquals("601,602", urls.param("ebookIDs"));
        List<String> stored = new ArrayList<>();
        for (Book book : BookDownloadManager.getInstance().getBooksForUser("shelf-user-65")) {
            stored.add(book.getBookId());
        }
        assertEquals(2, stored.size());
        assertEquals(true, stored.contains("601") && stored.contains("602"));
        assertNotNull("the shelf lists nothing", shelf.getAdapter());
        RecyclerView.Adapter books = ((LRecyclerViewAdapter) shelf.getAdapter()).getInnerAdapter();
        assertEquals(2, books.getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder row = books.createViewHolder(shelf, 0);
            books.bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.item_book_name)).getText().toString());
        }
        assertEquals(names.toString(), true, names.contains("Tax handbook"));
    }
}
