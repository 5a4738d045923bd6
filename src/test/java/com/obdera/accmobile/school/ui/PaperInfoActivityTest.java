package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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
 * A released paper shows its students' scores under the paper's name; when the scores can
 * not be had, the error view's retry asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperInfoActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private PaperInfoActivity<?> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperInfoActivity.class)
                .putExtra("paperID", "p1");
        return Robolectric.buildActivity(PaperInfoActivity.class, intent).setup().get();
    }

    private int paperRequests() {
        int count = 0;
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/SCHOOL_GET_PAPER_INFOR") && "p1".equals(request.param("paperID"))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theStudentsScoresAreListedUnderThePapersName() throws Exception {
        servers.answer("SCHOOL_GET_PAPER_INFOR", "{\"code\":\"1\",\"paperInfor\":["
                + "{\"paperName\":\"October test\",\"name\":\"Zhang San\",\"sunjectName\":\"Tax law\",\"userScore\":\"88\"},"
                + "{\"paperName\":\"October test\",\"name\":\"Li Si\",\"sunjectName\":\"Tax law\",\"userScore\":\"75\"}]}");

        PaperInfoActivity<?> activity = open();
        final ListView list = activity.findViewById(R.id.paper_info_list);
        ServerStandIn.runUntil(() -> list.getAdapter() != null);

        assertEquals(1, paperRequests());
        assertEquals("October test", activity.titleBar.getTitle_text().getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Li Si", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("75", ((TextView) row.findViewById(R.id.tv_paper_score)).getText().toString());
    }

    @Test
    public void withoutScoresTheErrorViewsRetryAsksAgain() throws Exception {
        final PaperInfoActivity<?> activity = open();
        final View error = activity.errorView.get_view();
        ServerStandIn.runUntil(() -> error.getVisibility() == View.VISIBLE);

        error.findViewById(R.id.btn_retry).performClick();
        ServerStandIn.runUntil(() -> paperRequests() == 2);

        assertEquals(2, paperRequests());
    }
}
