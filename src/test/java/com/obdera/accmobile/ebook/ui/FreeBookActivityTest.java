package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;

/**
 * Job 64: the free books screen, opened from a store column for one category, gets the free
 * categories from the member server, shows one tab for each and opens on the asked one.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeBookActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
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
    }
}
