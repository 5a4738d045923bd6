package com.obdera.accmobile.jijiao.exam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.view.LoadError;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Choosing a continuing-education exam asks for the subject's papers and lists the mock
 * ones first, with the formal/mock switch when both kinds exist; a failed request says so. Its exam
 * records, with none kept, say there are none.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectExamActivityTest {

    @Rule
    public ServerStandIn servers = ServerStandIn.alsoForCodeHosts();

    @Before
    public void startServer() throws Exception {
        PageExtra.setUid("501");
        PageExtra.setAgentID("7");
    }

    private SelectExamActivity open() {
        Subject subject = new Subject();
        subject.setStudyId("s12");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectExamActivity.class)
                .putExtra("subject", subject);
        return Robolectric.buildActivity(SelectExamActivity.class, intent).setup().get();
    }

    @Test
    public void theSubjectsMockPapersAreListedWithTheSwitch() throws Exception {
        servers.answer("mobileApi/JxjyExam/GetExam", "<exams>"
                + "<exam><title>Final 2026</title><examID>e1</examID><examType>正式考试</examType>"
                + "<ExamMaxNum>2</ExamMaxNum><UserExamNum>0</UserExamNum></exam>"
                + "<exam><title>Practice A</title><examID>e2</examID><examType>模拟考试</examType>"
                + "<ExamMaxNum>0</ExamMaxNum><UserExamNum>1</UserExamNum></exam>"
                + "</exams>");

        final SelectExamActivity activity = open();
        final ListView list = activity.findViewById(R.id.listview);
        ServerStandIn.runUntil(() -> list.getAdapter() != null);

        StubServer.Request request = servers.request("/mobileApi/JxjyExam/GetExam");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("POST", request.method);
        assertEquals("s12", request.param("sid"));
        assertEquals("501", request.param("uid"));
        assertEquals("7", request.param("agentID"));
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Practice A", ((TextView) row.findViewById(R.id.exam_paper_title)).getText().toString());
        assertEquals("1次", ((TextView) row.findViewById(R.id.exam_paper_user_num)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_exampapers).getVisibility());
        assertEquals("选择模考试卷", activity.titleBar.getTitle_text().getText().toString());
    }

    @Test
    public void aFailedRequestSaysTheListCouldNotBeHad() throws Exception {
        final SelectExamActivity activity = open();
        final LoadError error = activity.findViewById(R.id.view_error);
        ServerStandIn.runUntil(() -> error.getVisibility() == View.VISIBLE);

        assertNotNull(servers.request("/mobileApi/JxjyExam/GetExam"));
        assertEquals(View.VISIBLE, error.getVisibility());
        TextView message = ReflectionHelpers.getField(error, "messageView");
        assertEquals("获取考试列表失败，请重试", message.getText().toString());
    }

    @Test
    public void theExamRecordsWithNoneKeptSayThereAreNone() throws Exception {
        SelectExamActivity select = open();
        PageExtra.setUid("563");
        select.titleBar.getRight_button().performClick();
        Intent records = shadowOf(select).getNextStartedActivity();
        assertEquals("s12", records.getStringExtra("sid"));

        ExamRecordActivity activity = Robolectric.buildActivity(ExamRecordActivity.class, records).setup().get();
        View window = activity.getWindow().getDecorView();
        ServerStandIn.runUntil(() -> StartUser.shownText(window, "暂无考试记录") != null);

        assertNotNull(StartUser.shownText(window, "暂无考试记录"));
    }
}
