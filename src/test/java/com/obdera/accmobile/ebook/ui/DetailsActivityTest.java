package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.ebook.entity.xmlparser.Section;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The detail page of a printed book asks the member server for the product and shows its
 * name and price under a one-row title bar; adding it to the cart sends the product to the cart
 * server. An e-book's paid chapter, chosen in its catalogue, offers the book for the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private DetailsActivity openLoaded() throws Exception {
        servers.answer("GETBOOKDETAILS", "{\"code\":1,\"flag\":1,\"productList\":["
                + "{\"productID\":4711,\"productName\":\"Cost accounting workbook\",\"price\":39.5,\"initPrice\":59,"
                + "\"courseEduID\":88}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("isBook", 0).putExtra("productID", 4711).putExtra("eduSubjectID", "12");

        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.product_name_text);
        ServerStandIn.runUntil(() -> name.getText().length() != 0);
        return activity;
    }

    @Test
    public void theProductsNameAndPriceAreShown() throws Exception {
        DetailsActivity activity = openLoaded();
        TextView name = (TextView) activity.findViewById(R.id.product_name_text);

        StubServer.Request request = servers.request("/GETBOOKDETAILS");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("4711", request.param("prodectId"));
        assertEquals("Cost accounting workbook", name.getText().toString());
        assertEquals("￥39.5", ((TextView) activity.findViewById(R.id.current_price_text)).getText().toString());
    }

    /** On a 1080x1920 screen the title bar is one row: back beside the title, 购物车 opening the cart; back closes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTitleBarIsOneRow() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        try {
            DetailsActivity activity = openLoaded();
            View back = activity.findViewById(R.id.enroll_major_img);
            Rect backAt = new Rect();
            Rect titleAt = new Rect();
            back.getGlobalVisibleRect(backAt);
            StartUser.shownText(activity.getWindow().getDecorView(), "书籍详情").getGlobalVisibleRect(titleAt);
            assertTrue(backAt + " " + titleAt, backAt.right <= titleAt.left
                    && backAt.top < titleAt.centerY() && titleAt.centerY() < backAt.bottom);

            StartUser.tap(StartUser.shownSaying(activity.getWindow().getDecorView(), "购物车"));
            assertEquals(ShoppingCartActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            StartUser.tap(back);
            assertTrue(activity.isFinishing());
        } finally {
            AppPreferences.getInstance().setLogin(false);
        }
    }


    @Test
    public void addingToTheCartSendsTheProduct() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        try {
            DetailsActivity activity = openLoaded();

            activity.findViewById(R.id.add_cart_text).performClick();
            ServerStandIn.runUntil(() -> cartRequest() != null);
            StubServer.Request cart = cartRequest();

            assertNotNull(servers.requests().toString(), cart);
            assertTrue(cart.param("productids"), cart.param("productids").contains("4711"));
            assertEquals("88", cart.param("courseEduID"));
        } finally {
            AppPreferences.getInstance().setLogin(false);
        }
    }

    /** Opens the e-book's detail page, then its catalogue as the read button does; the server answers this catalogue. */
    private ActivityController<EBookCateLogActivity> openCatalogue(String catalogue) throws Exception {
        servers.answer("GETBOOKDETAILS", "{\"code\":1,\"flag\":0,\"productList\":[{\"productID\":602,"
                + "\"productName\":\"Audit notes\",\"price\":8,\"isEbook\":1,\"courseEduID\":88,\"content\":\"\"}]}");
        servers.answer("GETBOOKCATELOG", catalogue);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("isBook", 1).putExtra("productID", 602);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        TextView name = (TextView) details.findViewById(R.id.name_book_detail);
        ServerStandIn.runUntil(() -> name.getText().length() != 0);
        details.findViewById(R.id.btn_read).performClick();
        ActivityController<EBookCateLogActivity> opened = Robolectric.buildActivity(EBookCateLogActivity.class,
                shadowOf(details).getNextStartedActivity()).setup();
        RecyclerView volumes = (RecyclerView) opened.get().findViewById(R.id.recyclerView);
        ServerStandIn.runUntil(() -> volumes.getAdapter() != null);
        return opened;
    }

    /** The chapter list of the catalogue's first volume, its row made and bound as the list would. */
    private static ExpandableListView firstVolumesChapters(ActivityController<EBookCateLogActivity> catalogue) {
        RecyclerView volumes = (RecyclerView) catalogue.get().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder volume = volumes.getAdapter().createViewHolder(volumes, 0);
        volumes.getAdapter().bindViewHolder(volume, 0);
        return (ExpandableListView) volume.itemView.findViewById(R.id.catalog_list_view);
    }

    @Test
    public void theCataloguesSectionsKeepTheirIdLinkAndFlag() throws Exception {
        ActivityController<EBookCateLogActivity> catalogue = openCatalogue("<?xml version=\"1.0\" encoding=\"GBK\"?><ebook>"
                + "<Audition>1</Audition><Catalog><Volume id=\"1\" name=\"Volume 1\"><Chapter id=\"11\" name=\"Chapter 1\">"
                + "<Section id=\"111\" link=\"htm/1.htm\" qflag=\"1\">Sampling</Section></Chapter></Volume></Catalog></ebook>");
        ExpandableListView chapters = firstVolumesChapters(catalogue);
        // The catalogue's fragment is one instance for all catalogues: it is free again once its screen is gone.
        catalogue.pause().stop().destroy();

        Section section = (Section) chapters.getExpandableListAdapter().getChild(0, 0);
        assertEquals("Sampling", section.text);
        assertEquals("111", section.id);
        assertEquals("htm/1.htm", section.link);
        assertEquals("1", section.qflag);
    }

    @Test
    public void aChapterPastTheFreeOnesOffersTheEbookForTheCart() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        try {
            // One free section (Audition), then a paid one.
            ActivityController<EBookCateLogActivity> catalogue = openCatalogue("<?xml version=\"1.0\" encoding=\"GBK\"?><ebook>"
                    + "<Audition>1</Audition><Catalog><Volume id=\"1\" name=\"Volume 1\"><Chapter id=\"11\" name=\"Chapter 1\">"
                    + "<Section id=\"111\">Free</Section><Section id=\"112\">Paid</Section></Chapter></Volume></Catalog></ebook>");
            ExpandableListView chapters = firstVolumesChapters(catalogue);
            chapters.expandGroup(0);
            // Rows: the chapter, its free section, its paid section.
            chapters.performItemClick(chapters, 2, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_purchase).performClick();
            ServerStandIn.runUntil(() -> cartRequest() != null);

            assertNotNull(servers.requests().toString(), cartRequest());
            assertTrue(cartRequest().param("productids"), cartRequest().param("productids").contains("602"));
            assertEquals("88", cartRequest().param("courseEduID"));
            // The catalogue's fragment is one instance for all catalogues: it is free again once its screen is gone.
            catalogue.pause().stop().destroy();
        } finally {
            AppPreferences.getInstance().setLogin(false);
        }
    }

    private StubServer.Request cartRequest() {
        StubServer.Request cart = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.param("productids") != null) {
                cart = received;
            }
        }
        return cart;
    }

    /** An e-book whose details come without a product (no longer on sale) says the page failed to load. */
    @Test
    public void anEbookWithoutAProductSaysItFailedToLoad() throws Exception {
        servers.answer("GETBOOKDETAILS", "{\"code\":1,\"flag\":0,\"productList\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("isBook", 1).putExtra("productID", 602);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        View page = details.getWindow().getDecorView();
        ServerStandIn.runUntil(() -> StartUser.shownText(page, "加载失败") != null);

        assertNotNull(StartUser.shownText(page, "加载失败"));
    }
}
