package com.obdera.accmobile.exam.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.adapter3.ErrorsAndFavAdapter;
import com.obdera.accmobile.newexam.doquestion.NewExamDoQuestionActivity;
import com.obdera.accmobile.newexam.ui.topfunction.ErrAndFavActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The wrong-questions screen (ErrAndFavActivity) opens on the subject's wrong questions,
 * asked for page by page, and lists them with their question type, each opening in the
 * wrong-questions player; a failed request offers a retry, an empty list says there are none.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListFragmentTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theSubjectsWrongQuestionsAreListed() throws Exception {
        servers.answer("GET_EACH_FUNCTION", "{\"code\":1,\"courseID\":301,"
                + "\"eduSubjectID\":\"55\",\"list\":["
                + "{\"questionID\":901,\"content\":\"Which is an asset?\",\"viewTypeName\":\"Single choice\"},"
                + "{\"questionID\":902,\"content\":\"Which are liabilities?\",\"viewTypeName\":\"Multiple choice\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrAndFavActivity.class)
                .putExtra("eduSubjectID", "55").putExtra("bizCode", "O10001").putExtra("topicType", 0)
                .putExtra("titleName", "错题集");

        ErrAndFavActivity<?> activity = Robolectric.buildActivity(ErrAndFavActivity.class, intent).setup().get();
        TopicListFragment<?> fragment = topicFragment(activity);
        assertNotNull(fragment);
        ErrorsAndFavAdapter adapter = fragment.adapter;
        ServerStandIn.runUntil(() -> adapter.getItemCount() != 0);

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/GET_EACH_FUNCTION")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("55", request.param("eduSubjectID"));
        assertEquals("O10001", request.param("bizCode"));
        assertEquals("1", request.param("startIndex"));
        assertEquals("25", request.param("endIndex"));
        assertEquals(2, adapter.getItemCount());
        ErrorsAndFavAdapter.ItemViewHolder row = adapter.createViewHolder(fragment.recyclerView, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("Multiple choice", ((TextView) row.itemView.findViewById(R.id.title_view)).getText().toString());

        // Tapping a wrong question opens it in the wrong-questions player, at its place in the list.
        row.itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(NewExamDoQuestionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(11, started.getIntExtra("cmd", 0));
        assertEquals(1, started.getIntExtra("index", -1));
        assertEquals("301", started.getStringExtra("courseID"));
        assertEquals("55", started.getStringExtra("eduSubjectID"));
    }

    @Test
    public void aFailedRequestOffersARetry() throws Exception {
        TopicListFragment<?> fragment = open();

        assertEquals(0, fragment.adapter.getItemCount());
        assertShown(fragment, fragment.getString(R.string.tip_net_error));
    }

    @Test
    public void anEmptyListSaysThereAreNoWrongQuestions() throws Exception {
        servers.answer("GET_EACH_FUNCTION", "{\"code\":1,\"list\":[]}");
        TopicListFragment<?> fragment = open();

        assertEquals(0, fragment.adapter.getItemCount());
        assertShown(fragment, fragment.getString(R.string.tip_no_errorQuestions));
    }

    private static TopicListFragment<?> topicFragment(ErrAndFavActivity<?> activity) {
        TopicListFragment<?> fragment = null;
        for (Fragment each : activity.getSupportFragmentManager().getFragments()) {
            if (each instanceof TopicListFragment) {
                fragment = (TopicListFragment<?>) each;
            }
        }
        return fragment;
    }

    private TopicListFragment<?> open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrAndFavActivity.class)
                .putExtra("eduSubjectID", "55").putExtra("bizCode", "O10001").putExtra("topicType", 0)
                .putExtra("titleName", "错题集");
        ErrAndFavActivity<?> activity = Robolectric.buildActivity(ErrAndFavActivity.class, intent).setup().get();
        TopicListFragment<?> fragment = topicFragment(activity);
        ServerStandIn.runUntil(() -> fragment.errorView.get_view().isShown());
        return fragment;
    }

    private static void assertShown(TopicListFragment<?> fragment, String text) {
        TextView message = find(fragment.errorView.get_view(), text);
        assertNotNull(text, message);
        assertTrue(message.isShown());
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
