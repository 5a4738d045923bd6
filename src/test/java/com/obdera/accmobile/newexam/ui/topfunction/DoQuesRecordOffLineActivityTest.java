package com.obdera.accmobile.newexam.ui.topfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.exam.db.OfflineRecordDao;
import com.obdera.accmobile.exam.db.ResultRecordStore;
import com.obdera.accmobile.newexam.doquestion.helper.QuestionTypeUtil2;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;
import com.obdera.framework.util.ConfigManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job 44: the papers handed in without network are listed, and submitting sends them all in one
 * request; once they are taken the list is emptied.
 */
@RunWith(RobolectricTestRunner.class)
public class DoQuesRecordOffLineActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        AppPreferences.getInstance().setUusid("88123");
        AppPreferences.getInstance().setLogin(true);
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void theOfflinePapersAreListedAndSubmitted() throws Exception {
        // As the practice screen keeps a paper handed in without network (saveResultLocally).
        NewExamResultBean result = new NewExamResultBean();
        result.setEduSubjectID("55");
        result.setTitle("Going concern");
        result.setCorrectNum(2);
        ResultRecordStore.saveResult("88123", result, QuestionTypeUtil2.toResultJson(result), "2026-12-14");
        Files.write(new File(data.getRoot(), "REVERSE_SYNC").toPath(), "{\"code\":1}".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoQuesRecordOffLineActivity.class)
                .putExtra("eduSubjectID", "55");

        DoQuesRecordOffLineActivity activity = Robolectric.buildActivity(DoQuesRecordOffLineActivity.class, intent)
                .setup().get();
        assertEquals(1, activity.records.size());
        assertEquals("Going concern", activity.records.get(0).getTitle());
        activity.titleBar.getRight_button().performClick();
        long deadline = System.currentTimeMillis() + 10000;
        while (!"离线做题记录同步成功".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request sync = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/REVERSE_SYNC")) {
                sync = received;
            }
        }
        assertNotNull(server.getRequests().toString(), sync);
        JSONObject body = new JSONObject(sync.body);
        assertEquals("55", body.getString("eduSubjectID"));
        assertEquals("88123", body.getString("userID"));
        assertEquals(1, body.getJSONArray("paperShows").length());
        assertEquals(2, body.getJSONArray("paperShows").getJSONObject(0).getInt("correctNum"));
        assertEquals("离线做题记录同步成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, OfflineRecordDao.queryRecords("88123", "55").size());
    }
}
