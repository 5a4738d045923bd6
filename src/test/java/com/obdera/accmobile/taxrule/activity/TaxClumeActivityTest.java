package com.obdera.accmobile.taxrule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.accmobile.R;
import com.obdera.accmobile.tax.db.LawDao;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The tax regulations screen, opened from the home page's tax column, shows the newest laws
 * the law server lists on its first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxClumeActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theNewestLawsAreListedOnTheFirstTab() throws Exception {
        servers.answer("TAX_MORE_NEWS", "{\"code\":\"1\",\"list\":["
                + "{\"id\":\"901\",\"title\":\"Announcement on VAT rates\",\"uptime\":\"2026-11-02\"},"
                + "{\"id\":\"902\",\"title\":\"Notice on stamp duty\",\"uptime\":\"2026-11-01\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxClumeActivity.class)
                .putExtra("from", "tab_main");

        TaxClumeActivity activity = Robolectric.buildActivity(TaxClumeActivity.class, intent).setup().get();
        LRecyclerView list = (LRecyclerView) activity.findViewById(R.id.recycler_view);
        assertNotNull("the first tab's law list is not shown", list);
        RecyclerView.Adapter laws = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        ServerStandIn.runUntil(() -> laws.getItemCount() != 0);

        assertEquals("最新法规", activity.titleBar.getTitle_text().getText().toString());
        // The central and local tabs ask the same address with their own types; type 3 is the newest.
        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/TAX_MORE_NEWS") && "3".equals(received.param("type"))) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("0", request.param("start"));
        assertEquals("20", request.param("end"));
        assertEquals(2, laws.getItemCount());
        RecyclerView.ViewHolder row = laws.createViewHolder(new FrameLayout(activity), 0);
        laws.bindViewHolder(row, 1);
        assertEquals("Notice on stamp duty", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aFailedListRequestShowsTheRetryMessage() throws Exception {
        // No answer file: the law server answers 404.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxClumeActivity.class)
                .putExtra("from", "tab_main");

        TaxClumeActivity activity = Robolectric.buildActivity(TaxClumeActivity.class, intent).setup().get();
        String message = "获取法规数据失败，请点击重试";
        ServerStandIn.runUntil(() -> texts(activity.getWindow().getDecorView()).contains(message));

        assertTrue(texts(activity.getWindow().getDecorView()).toString(),
                texts(activity.getWindow().getDecorView()).contains(message));
    }

    @Test
    public void theFavouritesWithNoneSavedSayWhatToDoAndOfferNoSearch() {
        // Laws another test favoured stay in the shared database.
        for (LawEntity law : LawDao.getCollectedLaws("1")) {
            LawDao.deleteCollect(law.getId());
        }
        // As MyFavActivity opens it for "my tax laws".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxClumeActivity.class)
                .putExtra("from", "tap_personal");

        TaxClumeActivity activity = Robolectric.buildActivity(TaxClumeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("收藏的法规", activity.titleBar.getTitle_text().getText().toString());
        assertEquals(View.INVISIBLE, activity.titleBar.getRight_button().getVisibility());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("您还没有收藏的财税法规，尽快关注吧"));
    }

    /** The texts of the shown text views under the view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
