package com.obdera.accmobile.newexam.ui.topfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.exam.db.OfflineRecordDao;
import com.obdera.accmobile.exam.db.ResultRecordStore;
import com.obdera.accmobile.newexam.doquestion.helper.QuestionTypeUtil2;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;
import com.obdera.accmobile.newexam.ui.DoQuesRecordOffLineDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The papers handed in without network are listed, and submitting sends them all in one
 * request; once they are taken the list is emptied. The dialog that offers them names its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class DoQuesRecordOffLineActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
        AppPreferences.getInstance().setLogin(true);
    }

    @Test
    public void theOfflinePapersAreListedAndSubmitted() throws Exception {
        // As the practice screen keeps a paper handed in without network (saveResultLocally).
        NewExamResultBean result = new NewExamResultBean();
        result.setEduSubjectID("55");
        result.setTitle("Going concern");
        result.setCorrectNum(2);
        ResultRecordStore.saveResult("88123", result, QuestionTypeUtil2.toResultJson(result), "2026-12-14");
        servers.answer("REVERSE_SYNC", "{\"code\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoQuesRecordOffLineActivity.class)
                .putExtra("eduSubjectID", "55");

        DoQuesRecordOffLineActivity activity = Robolectric.buildActivity(DoQuesRecordOffLineActivity.class, intent)
                .setup().get();
        assertEquals(1, activity.records.size());
        assertEquals("Going concern", activity.records.get(0).getTitle());
        activity.titleBar.getRight_button().performClick();
        ServerStandIn.runUntil(() -> "离线做题记录同步成功".equals(ShadowToast.getTextOfLatestToast()));

        StubServer.Request sync = servers.request("/REVERSE_SYNC");
        assertNotNull(servers.requests().toString(), sync);
        JSONObject body = new JSONObject(sync.body);
        assertEquals("55", body.getString("eduSubjectID"));
        assertEquals("88123", body.getString("userID"));
        assertEquals(1, body.getJSONArray("paperShows").length());
        assertEquals(2, body.getJSONArray("paperShows").getJSONObject(0).getInt("correctNum"));
        assertEquals("离线做题记录同步成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, OfflineRecordDao.queryRecords("88123", "55").size());
    }

    @Test
    public void submittingOneSubjectsPapersKeepsAnotherSubjects() throws Exception {
        NewExamResultBean sent = new NewExamResultBean();
        sent.setEduSubjectID("55");
        ResultRecordStore.saveResult("88123", sent, QuestionTypeUtil2.toResultJson(sent), "2026-12-14");
        NewExamResultBean other = new NewExamResultBean();
        other.setEduSubjectID("66");
        other.setTitle("Deferred tax");
        ResultRecordStore.saveResult("88123", other, QuestionTypeUtil2.toResultJson(other), "2026-12-14");
        servers.answer("REVERSE_SYNC", "{\"code\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoQuesRecordOffLineActivity.class)
                .putExtra("eduSubjectID", "55");

        DoQuesRecordOffLineActivity activity = Robolectric.buildActivity(DoQuesRecordOffLineActivity.class, intent)
                .setup().get();
        activity.titleBar.getRight_button().performClick();
        ServerStandIn.runUntil(() -> "离线做题记录同步成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(0, OfflineRecordDao.queryRecords("88123", "55").size());
        assertEquals(1, OfflineRecordDao.queryRecords("88123", "66").size());
        assertEquals("Deferred tax", OfflineRecordDao.queryRecords("88123", "66").get(0).getTitle());
    }

    @Test
    public void theOfflineAnswersDialogsButtonsSayWhatTheyDo() throws Exception {
        // As the mock exam center starts it when papers wait to be sent (showOfflineRecordDialog).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoQuesRecordOffLineDialog.class)
                .putExtra("offLineRecordNum", 1).putExtra("eduSubjectID", "55");
        DoQuesRecordOffLineDialog dialog = Robolectric.buildActivity(DoQuesRecordOffLineDialog.class, intent).setup().get();

        Button submit = (Button) dialog.findViewById(R.id.btnSubmit);
        Button viewRecord = (Button) dialog.findViewById(R.id.btnViewRecord);
        assertEquals("提交", submit.getText().toString());
        assertEquals("查看记录", viewRecord.getText().toString());
        viewRecord.performClick();
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(DoQuesRecordOffLineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("eduSubjectID"));
    }
}
