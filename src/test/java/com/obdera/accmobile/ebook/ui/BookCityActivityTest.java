package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.framework.crypto.DesCipher;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.common.util.Base64;

import stubserver.ServerStandIn;

/**
 * The book city opens on the store, which asks the store's category row and home columns,
 * shows the categories by name and each column under its title, and asks each column's books; a
 * category opens the list of its books, and an e-book of a column its detail and catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class BookCityActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startTracking() {
        // The start-up service (AppService) starts the event tracking a screen's pause reports to.
        EventTracker.init(RuntimeEnvironment.getApplication());
    }

    /** The store, shown once its columns are there. */
    private LRecyclerView openStore() throws Exception {
        // The store first asks a token; the token server answers its values DES-encoded.
        String token = Base64.encode(new DesCipher().encrypt("{\"token\":\"t64\",\"longtime\":\"3600\",\"timeout\":\"0\"}"
                .getBytes())).replace("+", ".").replace("/", "-").replace("=", "_");
        servers.answer("GET_TOKEN_API", "{\"code\":\"1\",\"paramValue\":\"" + token + "\"}");
        servers.answer("EBOOK_GET_SHOP_CATEGORY", "{\"code\":1,\"categoryList\":["
                + "{\"categoryID\":\"7\",\"courseEduID\":\"0\",\"className\":\"Tax law\"},"
                + "{\"categoryID\":\"9\",\"courseEduID\":\"88\",\"className\":\"Audit\"}]}");
        servers.answer("EBOOK_GET_SHOP_HOME", "{\"code\":1,\"columnList\":["
                + "{\"categoryID\":\"8\",\"courseEduID\":\"0\",\"modulName\":\"New books\",\"columnType\":\"\"}]}");

        BookCityActivity activity = Robolectric.buildActivity(BookCityActivity.class).setup().get();
        LRecyclerView store = (LRecyclerView) activity.findViewById(R.id.lv_book_category_2);
        ServerStandIn.runUntil(() -> find(store, R.id.txt_title) != null);
        return store;
    }

    @Test
    public void theStoreShowsItsCategoriesAndColumns() throws Exception {
        LRecyclerView store = openStore();

        RecyclerView categories = find(store, R.id.list_book_category);
        TextView title = find(store, R.id.txt_title);
        assertNotNull(servers.requests().toString(), title);
        assertEquals(2, categories.getAdapter().getItemCount());
        View first = row(categories, categories.getAdapter(), 0);
        assertEquals("Tax law", ((TextView) first.findViewById(R.id.tv_category)).getText().toString());
        assertEquals("New books", title.getText().toString());
        ServerStandIn.runUntil(() -> servers.request("/EBOOK_GET_BOOK_LIST") != null);
        assertEquals("8", servers.request("/EBOOK_GET_BOOK_LIST").param("categoryID"));
    }

    @Test
    public void aCategoryListsItsBooks() throws Exception {
        servers.answer("GETSUBJECTBOOKS", "{\"code\":1,\"msg\":\"\",\"bookListInfo\":["
                + "{\"productID\":501,\"shortName\":\"VAT in practice\",\"isEbook\":1,\"price\":12.5}]}");
        RecyclerView categories = find(openStore(), R.id.list_book_category);
        StartUser.tapShown((Activity) categories.getContext(), "Tax law");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OtherClassifyActivity books = Robolectric.buildActivity(OtherClassifyActivity.class, next).setup().get();
        LRecyclerView list = (LRecyclerView) books.findViewById(R.id.list_subject_book);
        ServerStandIn.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertEquals("7", servers.request("/GETSUBJECTBOOKS").param("categoryID"));
        View row = row(list, ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter(), 0);
        TextView name = (TextView) row.findViewById(R.id.tv_book_name);
        assertEquals("VAT in practice", name.getText().toString());
    }

    @Test
    public void aCategoryWhoseBooksDoNotComeSaysSo() throws Exception {
        // No answer for the category's books.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherClassifyActivity.class)
                .putExtra("categoryID", 7).putExtra("titleName", "Tax law");
        OtherClassifyActivity books = Robolectric.buildActivity(OtherClassifyActivity.class, intent).setup().get();
        String empty = books.getString(R.string.book_list_empty);
        ServerStandIn.runUntil(() -> shown(books.getWindow().getDecorView(), empty));

        assertTrue(shown(books.getWindow().getDecorView(), empty));
    }

    /** Whether a shown text view under {@code view} reads {@code text}. */
    private static boolean shown(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aCourseCategoryListsItsSubjectsBooks() throws Exception {
        servers.answer("GETTUTORSHIPSUBJECT", "{\"code\":1,\"CourseEduSubjectList\":["
                + "{\"CourseEduID\":88,\"EduSubjectID\":31,\"EduSubjectName\":\"Auditing basics\"}]}");
        servers.answer("GETSUBJECTBOOKS", "{\"code\":1,\"msg\":\"\",\"bookListInfo\":["
                + "{\"productID\":503,\"shortName\":\"Audit cases\",\"isEbook\":1,\"price\":10}]}");
        RecyclerView categories = find(openStore(), R.id.list_book_category);

        row(categories, categories.getAdapter(), 1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BookCityClassifyActivity classify = Robolectric.buildActivity(BookCityClassifyActivity.class, next).setup().get();
        TabLayout tabs = (TabLayout) classify.findViewById(R.id.course_classify_tablayout);
        ServerStandIn.runUntil(() -> tabs.getTabCount() > 0 && servers.request("/GETSUBJECTBOOKS") != null);
        assertEquals("Auditing basics", tabs.getTabAt(0).getText().toString());
        assertEquals("31", servers.request("/GETSUBJECTBOOKS").param("eduSubjectID"));
        LRecyclerView list = (LRecyclerView) classify.findViewById(R.id.subject_books_recycler_view);
        ServerStandIn.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View row = row(list, ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter(), 0);
        assertEquals("Audit cases", ((TextView) row.findViewById(R.id.subject_title)).getText().toString());
    }

    @Test
    public void anEbookOfAColumnOpensItsDetailAndCatalogue() throws Exception {
        servers.answer("EBOOK_GET_BOOK_LIST", "{\"code\":1,\"bookListInfo\":["
                + "{\"productID\":602,\"shortName\":\"Audit notes\",\"isEbook\":1,\"price\":8}]}");
        servers.answer("GETBOOKDETAILS", "{\"code\":1,\"flag\":0,\"productList\":["
                + "{\"productID\":602,\"productName\":\"Audit notes, 2026\",\"price\":8,\"isEbook\":1,\"content\":\"<p>Notes</p>\"}]}");
        RecyclerView books = find(openStore(), R.id.rv_book);
        ServerStandIn.runUntil(() -> books.getAdapter().getItemCount() > 0);

        row(books, books.getAdapter(), 0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, next).setup().get();
        TextView name = (TextView) details.findViewById(R.id.name_book_detail);
        ServerStandIn.runUntil(() -> name.getText().length() != 0);
        assertEquals("602", servers.request("/GETBOOKDETAILS").param("prodectId"));
        assertEquals("Audit notes, 2026", name.getText().toString());

        // The catalogue is a GBK XML document: volumes, their chapters and the chapters' sections.
        servers.answer("GETBOOKCATELOG", "<?xml version=\"1.0\" encoding=\"GBK\"?><ebook><Audition>1</Audition>"
                + "<Catalog><Volume id=\"1\" name=\"第一编 Basics\"><Chapter id=\"11\" name=\"Chapter 1\">"
                + "<Section id=\"111\" link=\"s111\" qflag=\"0\">Sampling</Section></Chapter></Volume></Catalog></ebook>");
        details.findViewById(R.id.btn_read).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<EBookCateLogActivity> catalogue = Robolectric.buildActivity(EBookCateLogActivity.class, next).setup();
        RecyclerView volumes = (RecyclerView) catalogue.get().findViewById(R.id.recyclerView);
        ServerStandIn.runUntil(() -> volumes.getAdapter() != null);
        // The catalogue's fragment is one instance for all catalogues: it is free again once its screen is gone.
        catalogue.pause().stop().destroy();

        assertEquals("602", servers.request("/GETBOOKCATELOG").param("courseEduID"));
        View volume = row(volumes, volumes.getAdapter(), 0);
        assertEquals("第一编 Basics", ((TextView) volume.findViewById(R.id.catalog_volume_title)).getText().toString());
        ExpandableListAdapter chapters = ((ExpandableListView) volume.findViewById(R.id.catalog_list_view)).getExpandableListAdapter();
        assertEquals("Sampling", ((TextView) chapters.getChildView(0, 0, true, null, volumes)
                .findViewById(R.id.ebook_chapter_child_chapter_name)).getText().toString());
    }

    /** The adapter's row at {@code position}, made and bound as the list would. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The first view of that id in the list's rows as laid out (in the store: banner, category row, columns), scrolled to as a user does. */
    @SuppressWarnings("unchecked")
    private static <V extends View> V find(RecyclerView store, int id) {
        for (int i = 0; store.findViewById(id) == null && i < store.getAdapter().getItemCount(); i++) {
            store.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return (V) store.findViewById(id);
    }

    @Test
    public void aColumnRowReusedForAnotherColumnShowsThatColumnsBooksOnly() throws Exception {
        servers.answer("EBOOK_GET_BOOK_LIST", "{\"code\":1,\"bookListInfo\":["
                + "{\"productID\":602,\"shortName\":\"Audit notes\",\"isEbook\":1,\"price\":8}]}");
        LRecyclerView store = openStore();
        RecyclerView books = find(store, R.id.rv_book);
        ServerStandIn.runUntil(() -> books.getAdapter().getItemCount() > 0);

        // The store scrolls and the column's row is reused for another column, whose books are not there yet.
        com.obdera.accmobile.ebook.entity.BookCategory other = new com.obdera.accmobile.ebook.entity.BookCategory();
        other.setCategoryID("10");
        other.setCourseEduID("0");
        other.setModulName("Best sellers");
        other.setColumnType("");
        ((com.obdera.accmobile.bookcity.BookColumnViewHolder<?>) store.findContainingViewHolder(books)).bindData(1, other);
        assertEquals(0, books.getAdapter().getItemCount());

        ServerStandIn.runUntil(() -> other.getBookListInfoBeanList() != null);
        assertEquals(1, books.getAdapter().getItemCount());
    }

    /** Scrolling to the end of a category's books twice asks the next two pages, each from where the last ended. */
    @Test
    public void aCategoryAsksItsNextPagesInTurn() throws Exception {
        StringBuilder page = new StringBuilder("{\"code\":1,\"msg\":\"\",\"bookListInfo\":[");
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{\"productID\":").append(700 + i)
                    .append(",\"shortName\":\"Book ").append(i).append("\",\"isEbook\":1,\"price\":1}");
        }
        servers.answer("GETSUBJECTBOOKS", page.append("]}").toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherClassifyActivity.class)
                .putExtra("categoryID", 7).putExtra("titleName", "Tax law");
        OtherClassifyActivity books = Robolectric.buildActivity(OtherClassifyActivity.class, intent).setup().get();
        LRecyclerView list = (LRecyclerView) books.findViewById(R.id.list_subject_book);
        ServerStandIn.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        java.util.function.Supplier<java.util.List<stubserver.StubServer.Request>> asked = () -> servers.requests().stream()
                .filter(request -> request.path.equals("/GETSUBJECTBOOKS")).collect(java.util.stream.Collectors.toList());
        for (int pages = 2; pages <= 3; pages++) {
            // Scrolled to the last book; the list comes to rest there, and the next page is added.
            int shown = list.getAdapter().getItemCount();
            list.scrollToPosition(shown - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            ServerStandIn.runUntil(() -> list.getAdapter().getItemCount() > shown);
        }

        assertEquals(servers.requests().toString(), 3, asked.get().size());
        assertEquals("20", asked.get().get(1).param("startIndex"));
        assertEquals("40", asked.get().get(1).param("endIndex"));
        assertEquals("40", asked.get().get(2).param("startIndex"));
        assertEquals("60", asked.get().get(2).param("endIndex"));
    }
}
