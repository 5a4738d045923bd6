package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.ebook.entity.Book;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shelf's "bought" page (opened from the bookshelf's header) lists the user's bought books
 * kept in the e-book database by name; a user who bought none is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfIsbuyActivityTest {

    @Before
    public void setUp() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
    }

    @Test
    public void theBoughtBooksAreListedByName() {
        String uid = "buyer-" + System.nanoTime();
        SessionFacade.saveDeviceId(uid);
        Book book = new Book();
        book.setBookId("b" + System.nanoTime());
        book.setBookName("Audit notes");
        ActionDataManager.getInstance().insert(book);
        BookDownloadManager.getInstance().insertBook(1, "1", uid, book.getBookId(), "2026-12-14 09:00:00", "2099-12-31");
        BookDownloadManager.getInstance().insertBook(0, "1", uid, "not-bought", "2026-12-14 09:00:00", "");

        BookShelfIsbuyActivity<?> activity = Robolectric.buildActivity(BookShelfIsbuyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_book_shelf_download);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Audit notes", ((TextView) row.itemView.findViewById(R.id.book_name)).getText().toString());
    }

    @Test
    public void aUserWhoBoughtNoneIsToldSo() {
        SessionFacade.saveDeviceId("buyer-none-" + System.nanoTime());

        BookShelfIsbuyActivity<?> activity = Robolectric.buildActivity(BookShelfIsbuyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.errorView.get_view().isShown());
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.rv_book_shelf_download)).getAdapter());
    }
}
