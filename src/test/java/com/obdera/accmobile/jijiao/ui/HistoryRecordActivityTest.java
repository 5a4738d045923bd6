package com.obdera.accmobile.jijiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.service.StudyRecordService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import stubserver.ServerStandIn;

/**
 * Job 62: the study-time history of the current subject lists each synchronisation with its
 * courses' valid and invalid time and shows the invalid total; an answer the server marks failed
 * says so.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordActivityTest {

    @Rule
    public ServerStandIn servers = ServerStandIn.alsoForCodeHosts();

    @Before
    public void startServer() throws Exception {
        PageExtra.setUid("501");
        PageExtra.setAgentID("7");
        PageExtra.setSubjectID("s12");
        Subject subject = new Subject();
        subject.setStudyId("s12");
        subject.setStudyName("Ethics 2026");
        StudyRecordService.saveSubject("501", subject);
    }

    private void answer(String body) throws Exception {
        servers.answer("MobileApi/JxjyStudyTime/GetHistoryStatistics", body);
    }

    @Test
    public void eachSynchronisationIsListedWithItsCourses() throws Exception {
        answer("{\"Code\":1,\"InvalidTimeAll\":120,\"ValidTimeAll\":3600,\"TimeList\":["
                + "{\"Time\":\"2026-12-10 14:05:30\",\"CourseList\":["
                + "{\"CwareName\":\"Ethics basics\",\"ValidTime\":1800,\"InvalidTime\":60,\"Time\":\"x\"}]}]}");

        final HistoryRecordActivity activity = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        ServerStandIn.runUntil(() -> activity.listView.getExpandableListAdapter() != null);

        assertEquals("Ethics 2026同步历史", activity.titleBar.getTitle_text().getText().toString());
        ExpandableListAdapter adapter = activity.listView.getExpandableListAdapter();
        assertNotNull(adapter);
        assertEquals(1, adapter.getGroupCount());
        View group = adapter.getGroupView(0, true, null, activity.listView);
        assertEquals("14:05", ((TextView) group.findViewById(R.id.time)).getText().toString());
        View child = adapter.getChildView(0, 0, true, null, activity.listView);
        assertEquals("Ethics basics", ((TextView) child.findViewById(R.id.course_name_text)).getText().toString());
        String tip = activity.tipText.getText().toString();
        assertTrue(tip, tip.startsWith("无效听课时长："));
    }

    @Test
    public void anAnswerMarkedFailedSaysSo() throws Exception {
        answer("{\"Code\":0}");

        Robolectric.buildActivity(HistoryRecordActivity.class).setup();
        ServerStandIn.runUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("获取记录数据失败", ShadowToast.getTextOfLatestToast());
    }
}
