package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.ebook.utils.BookPaths;
import com.obdera.dldownload.download.down.DownloadManagerHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.ServerStandIn;

/**
 * A bought book on the shelf that is not downloaded yet is fetched when tapped: its zip
 * comes from the address the shelf asked for, is unpacked with the book's key where the reader
 * looks, and the book then counts as downloaded and is shown so; tapped again, it opens in the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDownloadTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private LRecyclerView shelf;

    @Before
    public void logIn() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        SessionFacade.saveDeviceId("download-user-65");
        // The download managers outlive a test, with the application of the test that made them.
        for (Field made : new Field[] {DownloadManagerHelper.class.getDeclaredField("manager"),
                DownloadManager.class.getDeclaredField("instance")}) {
            made.setAccessible(true);
            made.set(null, null);
        }
        DownloadManager.sharedInstance = DownloadManager.getInstance();
    }

    @After
    public void logOut() {
        AppPreferences.getInstance().setLogin(false);
    }

    @Test
    public void aTappedBookIsDownloadedAndUnpackedWhereTheReaderLooks() throws Exception {
        File zip = new File(servers.folder(), "books/611.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("611/directory.txt"));
            out.write("Chapter 1".getBytes(StandardCharsets.UTF_8));
        }
        servers.answer("BOOK_KEY_PATH", "{\"code\":\"1\",\"key\":\"abcd0000wxyz\"}");
        shelfWithOneBook("611", servers.baseUrl() + "/books/611.zip").itemView.performClick();
        ServerStandIn.runDownloadServices();
        File unpacked = new File(Environment.getExternalStorageDirectory(), BookPaths.getBookDir() + "/611/directory.txt");
        ServerStandIn.runUntil(() -> unpacked.isFile()
                && BookDownloadManager.getInstance().isDownloaded("download-user-65", "611"));

        assertTrue(servers.requests().toString(), servers.requests().toString().contains("GET /books/611.zip"));
        assertEquals("611", servers.request("/BOOK_KEY_PATH").param("ebookid"));
        assertEquals("Chapter 1", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));
        assertEquals(View.VISIBLE, rowOfTheShelf().itemView.findViewById(R.id.item_badge_layout).getVisibility());

        // On the shelf opened again, the downloaded book opens in the reader at its price.
        BookShlfActivity again = Robolectric.buildActivity(BookShlfActivity.class).setup().get();
        shelf = (LRecyclerView) again.findViewById(R.id.book_shelf_list);
        ServerStandIn.runUntil(() -> shelf.getAdapter() != null && nameOf(rowOfTheShelf()).equals("Book 611")
                && rowOfTheShelf().itemView.findViewById(R.id.item_badge_layout).getVisibility() == View.VISIBLE);
        rowOfTheShelf().itemView.performClick();
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(12.5, reader.getDoubleExtra("bookPrice", 0), 0);
    }

    @Test
    public void withoutAnAddressOrWithoutTheFileTheBookStaysNotDownloaded() throws Exception {
        // The address did not come: the tap says so, and nothing is fetched.
        shelfWithOneBook("612", null).itemView.performClick();
        assertEquals("该图书下载地址获取失败, 请重新进入程序尝试下载", ShadowToast.getTextOfLatestToast());
        assertTrue(DownloadManager.sharedInstance.isEmpty());

        // The server has no file at the address: the download fails and nothing is unpacked.
        shelfWithOneBook("613", servers.baseUrl() + "/books/gone.zip").itemView.performClick();
        ServerStandIn.runDownloadServices();
        ServerStandIn.runUntil(() -> servers.request("/books/gone.zip") != null
                && DownloadManager.sharedInstance.isEmpty());

        assertTrue(servers.requests().toString(), servers.request("/books/gone.zip") != null);
        assertFalse(BookDownloadManager.getInstance().isDownloaded("download-user-65", "613"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), BookPaths.getBookDir() + "/613").exists());
        assertEquals(View.GONE, rowOfTheShelf().itemView.findViewById(R.id.item_badge_layout).getVisibility());
    }

    /**
     * Opens the shelf listing one bought book (each test its own) whose file the server gives at
     * this address (none when null) and returns its row, named and not downloaded; storage and
     * Wi-Fi are there.
     */
    private RecyclerView.ViewHolder shelfWithOneBook(String bookId, String address) throws Exception {
        servers.answer("GETSHLEFUSERBUYBOOK", "{\"code\":\"1\",\"recommendList\":[],\"userOrderList\":["
                + "{\"bookId\":\"" + bookId + "\",\"bookName\":\"Book " + bookId + "\",\"isBuy\":1,\"closeTime\":\"2099-12-31\"}]}");
        servers.answer("GETSHLEFBUYBOOKDOWLOADURL", "{\"bookList\":[{\"bookId\":\"" + bookId + "\",\"bookName\":\"Book " + bookId + "\","
                + "\"isBuy\":1,\"bookPrice\":\"12.5\",\"closeTime\":\"2099-12-31\""
                + (address == null ? "" : ",\"downloadUrl\":\"" + address + "\"") + "}]}");
        BookShlfActivity activity = Robolectric.buildActivity(BookShlfActivity.class).setup().get();
        shelf = (LRecyclerView) activity.findViewById(R.id.book_shelf_list);
        // The shelf first lists the books it kept, then those the server names.
        ServerStandIn.runUntil(() -> shelf.getAdapter() != null && nameOf(rowOfTheShelf()).equals("Book " + bookId));
        RecyclerView.ViewHolder row = rowOfTheShelf();
        assertEquals("Book " + bookId, nameOf(row));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.item_badge_layout).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DownloadConstants.PERMISSIONS);
        storageAndWifi();
        return row;
    }

    /** The shelf's first row as it is bound now. */
    private RecyclerView.ViewHolder rowOfTheShelf() {
        RecyclerView.Adapter books = ((LRecyclerViewAdapter) shelf.getAdapter()).getInnerAdapter();
        RecyclerView.ViewHolder row = books.createViewHolder(shelf, 0);
        books.bindViewHolder(row, 0);
        return row;
    }

    private static String nameOf(RecyclerView.ViewHolder row) {
        return ((TextView) row.itemView.findViewById(R.id.item_book_name)).getText().toString();
    }

    private static void storageAndWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ServerStandIn.mountStorage();
    }
}
