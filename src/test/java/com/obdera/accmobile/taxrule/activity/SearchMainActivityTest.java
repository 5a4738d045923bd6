package com.obdera.accmobile.taxrule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.obdera.accmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;

/**
 * Job 67: on the regulation search, the category and the issuing body are picked from the server's
 * lists, and each pick is shown on the search form.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMainActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void aPickedCategoryAndIssuingBodyAreShownOnTheForm() throws Exception {
        servers.answer("api/law/getCategoryList.shtm", "{\"code\":1,\"list\":["
                + "{\"id\":1,\"pid\":0,\"name\":\"Value-added tax\",\"columnLevel\":1,\"columnId\":1},"
                + "{\"id\":2,\"pid\":0,\"name\":\"Income tax\",\"columnLevel\":1,\"columnId\":2}]}");
        servers.answer("api/law/getPromulgationUnitList.shtm", "{\"code\":\"1\",\"list\":["
                + "{\"id\":\"7\",\"name\":\"Ministry of Finance\"},{\"id\":\"8\",\"name\":\"Tax Administration\"}]}");
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class).setup().get();

        activity.findViewById(R.id.category_layout).performClick();
        ServerStandIn.runUntil(() -> activity.categoryDialog != null && activity.categoryDialog.getDialog() != null);
        pickSecond(activity.categoryDialog.getDialog().findViewById(R.id.tax_category_dialog_list_view),
                R.id.cdel_tax_dialog_list_item_icon);
        ServerStandIn.runUntil(() -> activity.categoryText.getText().length() > 0);
        assertEquals("Income tax", activity.categoryText.getText().toString());

        activity.findViewById(R.id.organization_layout).performClick();
        ServerStandIn.runUntil(() -> activity.organizationDialog != null && activity.organizationDialog.getDialog() != null);
        pickSecond(activity.organizationDialog.getDialog().findViewById(R.id.list), R.id.bottom_line);
        ServerStandIn.runUntil(() -> activity.organizationText.getText().length() > 0);
        assertEquals("Tax Administration", activity.organizationText.getText().toString());
    }

    /** Taps the second row of the dialog's list; its mark shows at once. */
    private static void pickSecond(ListView list, int mark) {
        View row = list.getAdapter().getView(1, null, list);
        assertTrue(list.performItemClick(row, 1, 1));
        assertEquals(View.VISIBLE, row.findViewById(mark).getVisibility());
    }
}
