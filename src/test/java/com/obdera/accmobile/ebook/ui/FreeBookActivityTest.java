package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ServerStandIn;

/**
 * The free books screen, opened from a store column for one category, gets the free
 * categories from the member server, shows one tab for each and opens on the asked one, its page laid
 * out with a height below the tabs on a 1080x1920 screen. A free book's detail page puts the book on the
 * shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeBookActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theFreeCategoriesBecomeTabsAndTheAskedOneIsShown() throws Exception {
        servers.answer("GETFREEBOOKCLASSIFY", "{\"code\":1,\"freeShopList\":["
                + "{\"typeID\":3,\"typeName\":\"Tax law\"},{\"typeID\":5,\"typeName\":\"Auditing\"}]}");
        // As BookColumnViewHolder opens it for a column's category.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeBookActivity.class)
                .putExtra("typeID", "5");

        FreeBookActivity<?> activity = Robolectric.buildActivity(FreeBookActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.tabLayout.getTabCount() != 0);

        assertTrue(servers.requests().toString(), servers.request("/GETFREEBOOKCLASSIFY") != null);
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("Tax law", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Auditing", activity.tabLayout.getTabAt(1).getText().toString());
        assertEquals(1, activity.viewPager.getCurrentItem());
        Rect page = new Rect();
        assertTrue(page.toString(), activity.viewPager.getGlobalVisibleRect(page) && page.height() > 0);
    }

    @Test
    public void aFreeBooksDetailPutsItOnTheShelf() throws Exception {
        servers.answer("GETBOOKDETAILSANDCOMMEND", "{\"code\":1,\"freeShopList\":[{\"productID\":8801,"
                + "\"productName\":\"Free VAT guide\",\"readNum\":12,\"describe\":\"<p>VAT</p>\",\"typeID\":3}]}");
        // As a free category's book row opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeBookDetailsActivity.class)
                .putExtra("typeID", "3").putExtra("productID", "8801");
        FreeBookDetailsActivity activity = Robolectric.buildActivity(FreeBookDetailsActivity.class, intent).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.free_details_title);
        ServerStandIn.runUntil(() -> title.getText().length() != 0);

        StartUser.tapShown(activity, "加入书架");

        assertEquals("Free VAT guide", title.getText().toString());
        assertTrue(BookDownloadManager.getInstance().isOnShelf("8801"));
        assertEquals("已加入书架", ((TextView) activity.findViewById(R.id.free_details_add_shelf)).getText().toString());
    }
}
