package com.obdera.accmobile.newexam.ui.chapaterexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.SelfExamBean;
import com.obdera.accmobile.newexam.doquestion.NewExamDoQuestionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;

/**
 * Job 42: the self-built paper lists the subject's chapters and points; it refuses to start with no
 * point chosen, opens the paper parameters (试卷参数) with the default ones, and starts a paper of the
 * chosen points with them.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfHelpSectionPointActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void aPaperIsBuiltFromTheChosenPointsOnly() throws Exception {
        servers.answer("GET_CHAPTER_LIST", "{\"code\":\"1\",\"courseID\":301,"
                + "\"chapterList\":[{\"chapterID\":\"11\",\"chapterName\":\"Assets\",\"points\":["
                + "{\"chapterID\":\"11\",\"pointID\":\"1101\",\"pointName\":\"Going concern\"},"
                + "{\"chapterID\":\"11\",\"pointID\":\"1102\",\"pointName\":\"Accrual basis\"}]}]}");
        // As the question bank opens it (ExamTypeLauncherImpl).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfHelpSectionPointActivity.class)
                .putExtra("eduSubjectID", "55");
        SelfHelpSectionPointActivity activity = Robolectric.buildActivity(SelfHelpSectionPointActivity.class, intent)
                .setup().get();
        ServerStandIn.runUntil(() -> activity.pointSelector != null);
        assertNotNull(servers.requests().toString(), activity.pointSelector);
        assertEquals(2, activity.pointSelector.getChildrenCount(0));

        activity.findViewById(R.id.btn_start).performClick();
        assertEquals("请选择知识点", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        CheckBox point = (CheckBox) activity.pointSelector.getChildView(0, 1, false, null, activity.chapterListView)
                .findViewById(R.id.qb_point_check);
        point.setChecked(true);
        activity.titleBar.getRight_button().performClick();
        Intent parameters = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModificationPaperParameterActivity.class.getName(), parameters.getComponent().getClassName());
        assertEquals("30", parameters.getStringExtra("questionNum"));
        // and the parameters screen opens with them.
        Robolectric.buildActivity(ModificationPaperParameterActivity.class, parameters).setup();

        activity.findViewById(R.id.btn_start).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(NewExamDoQuestionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("cmd", 0));
        SelfExamBean paper = (SelfExamBean) started.getSerializableExtra("self");
        assertEquals("1102", paper.getPointStr());
        assertEquals("1,2,3", paper.getQuestionTypes());
        assertEquals("30", paper.getQuestionNum());
        assertEquals("301", paper.getCourseID());
    }
}
