package com.obdera.accmobile.newexam.ui.fullexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obdera.accmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The past-year papers screen asks for the subject's papers under the past-paper code and
 * lists them with their year and difficulty.
 */
@RunWith(RobolectricTestRunner.class)
public class OverYearPaperActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theSubjectsPastPapersAreListed() throws Exception {
        servers.answer("CREATE_GET_MODULEINIT", "{\"code\":\"1\",\"msg\":\"\","
                + "\"paperList\":[{\"paperViewID\":\"801\",\"paperViewName\":\"2024 exam\",\"paperYear\":\"2024\","
                + "\"paperDifficult\":\"3\"},{\"paperViewID\":\"802\",\"paperViewName\":\"2023 exam\","
                + "\"paperYear\":\"2023\",\"paperDifficult\":\"4\"}]}");
        // As the question bank opens it (OverYearPaperActivity.start).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverYearPaperActivity.class)
                .putExtra("title", "历年真题").putExtra("eduSubjectID", "55");

        OverYearPaperActivity<?> activity = Robolectric.buildActivity(OverYearPaperActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.overYearList != null);

        StubServer.Request request = servers.request("/CREATE_GET_MODULEINIT");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("55", request.param("eduSubjectID"));
        assertEquals("A10010", request.param("bizCode"));
        assertEquals(2, activity.adapter.getItemCount());
        RecyclerView.Adapter rows = activity.adapter;
        RecyclerView.ViewHolder row = rows.createViewHolder(activity.recyclerView, 0);
        rows.bindViewHolder(row, 1);
        assertEquals("2023 exam", ((TextView) row.itemView.findViewById(R.id.paper_name)).getText().toString());
        assertEquals("年份:2023", ((TextView) row.itemView.findViewById(R.id.year)).getText().toString());
    }
}
