package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.ebook.entity.Book;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The bookshelf of a signed-in user gets the books bought from the member server, asks the
 * download addresses of those bought, keeps them on the user's shelf in the e-book database and
 * lists them, a downloaded one under its name.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShlfActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void logIn() {
        AppPreferences.getInstance().setLogin(true);
        SessionFacade.saveDeviceId("shelf-user-65");
    }

    @After
    public void logOut() {
        AppPreferences.getInstance().setLogin(false);
    }

    @Test
    public void theBoughtBooksAreKeptOnTheShelfAndListed() throws Exception {
        servers.answer("GETSHLEFUSERBUYBOOK", "{\"code\":\"1\",\"recommendList\":[],\"userOrderList\":["
                + "{\"bookId\":\"601\",\"bookName\":\"Tax handbook\",\"isBuy\":1,\"closeTime\":\"2099-12-31\"},"
                + "{\"bookId\":\"602\",\"bookName\":\"Audit notes\",\"isBuy\":1,\"closeTime\":\"2099-12-31\"}]}");
        servers.answer("GETSHLEFBUYBOOKDOWLOADURL", "{\"bookList\":["
                + "{\"bookId\":\"601\",\"bookName\":\"Tax handbook\",\"isBuy\":1,\"closeTime\":\"2099-12-31\"},"
                + "{\"bookId\":\"602\",\"bookName\":\"Audit notes\",\"isBuy\":1,\"closeTime\":\"2099-12-31\"}]}");

        // The first book's files were downloaded before (the shelf marks it so).
        BookDownloadManager.getInstance().setDownloadState("601", 1);

        // As BookDownloadUtils opens it from the download notice: it opens on the shelf.
        BookShlfActivity activity = Robolectric.buildActivity(BookShlfActivity.class).setup().get();
        assertEquals(1, activity.pager.getCurrentItem());
        LRecyclerView shelf = (LRecyclerView) activity.findViewById(R.id.book_shelf_list);
        ServerStandIn.runUntil(() -> shelf.getAdapter() != null);

        StubServer.Request urls = servers.request("/GETSHLEFBUYBOOKDOWLOADURL");
        assertNotNull(servers.requests().toString(), urls);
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
