package com.obdera.accmobile.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.database.DatabaseManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;

/**
 * A score saved as an exam is handed in is uploaded from the thread that saved it, which then goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamScoreSyncerTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void syncingARecentScoreLetsTheThreadEnd() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
        DatabaseManager db = DatabaseManager.getInstance();
        db.execSql("insert into qz_paper (paperViewId, centerID) values (501, 7)");
        db.execSql("insert into qz_member_paper_score (_id, paperViewID, siteCourseID, totalScore, paperScore,"
                + " spendTime, userID, createTime) values (9001, 501, 31, 80, 100, 600, 88123,"
                + " datetime('now','localtime'))");

        Thread saver = new Thread(() -> new ExamScoreSyncer<>(RuntimeEnvironment.getApplication()).syncScores(9001));
        saver.start();
        saver.join(5000);

        assertFalse(saver.isAlive());
        String upload = "/mapi/classroom/versionm/record/saveBatchMessage";
        ServerStandIn.runUntil(() -> servers.request(upload) != null);
        assertNotNull(servers.requests().toString(), servers.request(upload));
        assertEquals("qz", servers.request(upload).param("type"));
    }
}
