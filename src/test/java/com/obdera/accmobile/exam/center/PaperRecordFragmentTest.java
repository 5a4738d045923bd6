package com.obdera.accmobile.exam.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.newexam.doquestion.NewExamDoQuestionActivity;
import com.obdera.accmobile.newexam.ui.topfunction.DoQuestionRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.skin.manager.SkinManager;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The practice records screen (DoQuestionRecordActivity) opens on the papers the user has
 * practised in the subject, asked for a page of 25 at a time, each with a link to continue it (the paper opens
 * on its saved questions); a failed request offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PaperRecordFragmentTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private static PaperRecordFragment<?> recordFragment(DoQuestionRecordActivity activity) {
        PaperRecordFragment<?> fragment = null;
        for (Fragment each : activity.getSupportFragmentManager().getFragments()) {
            if (each instanceof PaperRecordFragment) {
                fragment = (PaperRecordFragment<?>) each;
            }
        }
        return fragment;
    }

    @Test
    public void thePractisedPapersAreListed() throws Exception {
        servers.answer("GET_EACH_FUNCTION", "{\"code\":1,\"papers\":["
                + "{\"bizID\":31,\"paperName\":\"Chapter 1_Assets\",\"time\":\"2026-12-01\",\"correctNum\":8},"
                + "{\"bizID\":32,\"paperName\":\"Chapter 2_Liabilities\",\"time\":\"2026-12-02\",\"correctNum\":5}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoQuestionRecordActivity.class)
                .putExtra("subjectID", "9").putExtra("eduSubjectID", "55").putExtra("bizCode", "O10004");

        DoQuestionRecordActivity activity = Robolectric.buildActivity(DoQuestionRecordActivity.class, intent)
                .setup().get();
        PaperRecordFragment<?> fragment = recordFragment(activity);
        assertNotNull(fragment);
        ServerStandIn.runUntil(() -> !fragment.papers.isEmpty());

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/GET_EACH_FUNCTION")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("O10004", request.param("bizCode"));
        assertEquals("55", request.param("eduSubjectID"));
        assertEquals("0", request.param("startIndex"));
        assertEquals("25", request.param("endIndex"));
        assertEquals(2, fragment.papers.size());
        LRecyclerView list = (LRecyclerView) fragment.getView().findViewById(R.id.recyclerView);
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        assertEquals(2, rows.getItemCount());
        RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(1));
        rows.bindViewHolder(row, 1);
        assertEquals("Chapter 2", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("Liabilities", ((TextView) row.itemView.findViewById(R.id.subtitle)).getText().toString());
    }

    @Test
    public void aPapersContinueLinkSaysSoAndOpensThePaper() throws Exception {
        servers.answer("GET_EACH_FUNCTION", "{\"code\":1,\"papers\":["
                + "{\"bizID\":31,\"paperName\":\"Chapter 1_Assets\",\"time\":\"2026-12-01\",\"correctNum\":8}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoQuestionRecordActivity.class)
                .putExtra("subjectID", "9").putExtra("eduSubjectID", "55").putExtra("bizCode", "O10004");
        DoQuestionRecordActivity activity = Robolectric.buildActivity(DoQuestionRecordActivity.class, intent)
                .setup().get();
        ServerStandIn.runUntil(() -> StartUser.shownText(activity.getWindow().getDecorView(), "Chapter 1") != null);

        // The record opens on a tap, and its details, below it, end with the link that continues the paper.
        StartUser.tapShown(activity, "Chapter 1");
        StartUser.tapShown(activity, "继续做题");
        Intent practice = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewExamDoQuestionActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(15, practice.getIntExtra("cmd", 0));

        // The paper opens on the record's saved questions, the first one shown with its options.
        servers.answer("GET_RECORDSPAPERQUES", "{\"totalScore\":\"2\",\"paperShow\":{\"bizID\":\"31\",\"questions\":["
                + "{\"questionID\":\"q1\",\"content\":\"Which is an asset?\",\"quesViewType\":\"1\",\"rightAnswer\":\"A\","
                + "\"options\":[{\"quesValue\":\"A\",\"quesOption\":\"Cash\"},{\"quesValue\":\"B\",\"quesOption\":\"Loan\"}]}]}}");
        // The start-up service, which loads the skin the paper's screen applies, does not run by itself here.
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
        NewExamDoQuestionActivity<?> paper = Robolectric.buildActivity(NewExamDoQuestionActivity.class, practice).setup().get();
        View page = paper.getWindow().getDecorView();
        ServerStandIn.runUntil(() -> StartUser.shownText(page, "1. Which is an asset?") != null);
        assertEquals("31", servers.request("/GET_RECORDSPAPERQUES").param("bizID"));
        assertNotNull(StartUser.shownText(page, "1. Which is an asset?"));
        assertNotNull(StartUser.shownText(page, "Cash"));
        assertNotNull(StartUser.shownText(page, "Loan"));
    }

    @Test
    public void aFailedRequestOffersARetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoQuestionRecordActivity.class)
                .putExtra("subjectID", "9").putExtra("eduSubjectID", "55").putExtra("bizCode", "O10004");
        DoQuestionRecordActivity activity = Robolectric.buildActivity(DoQuestionRecordActivity.class, intent)
                .setup().get();
        PaperRecordFragment<?> fragment = recordFragment(activity);
        ServerStandIn.runUntil(() -> fragment.errorView.get_view().isShown());

        assertTrue(fragment.errorView.get_view().isShown());
        assertTrue(fragment.papers.isEmpty());
        assertTrue(shows(fragment.errorView.get_view(), fragment.getString(R.string.error_network)));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
