package com.obdera.accmobile.coursenew.activity;

import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.find;
import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.mine.constants.FillInKeys;
import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job 24: the study-extension application form. It loads the fields for the courses chosen on the
 * extension screen; once made editable a complete form is submitted, and a required field left
 * empty is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueStudyInfoFillInTest {

    private static final String COURSES = "{\"refundCourseIds\":\"5_1_2_v_c1_m_Tax law 2027_n1\"}";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private File answer;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        AppPreferences.getInstance().setUusid("88123");
        answer = new File(data.getRoot(), "doorman/op");
        answer.getParentFile().mkdirs();
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    /** Opens the form as the extension screen does, the phone field holding the given value. */
    private ContinueStudyInfoFillIn open(String phone) throws Exception {
        write("{\"success\":true,\"result\":{\"refundInfoStr\":\"r1\",\"applyCourseScoreList\":["
                + "{\"showType\":\"6\",\"showName\":\"3\"}],\"applyInfoList\":[{\"showType\":\"1\",\"showName\":\"Phone\","
                + "\"inputKey\":\"phone\",\"ifRequired\":\"1\",\"showValue\":\"" + phone + "\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContinueStudyInfoFillIn.class)
                .putExtra("sourceData", COURSES).putExtra("from", FillInKeys.FILL_IN_WITH_INFO);
        final ContinueStudyInfoFillIn activity = Robolectric.buildActivity(ContinueStudyInfoFillIn.class, intent)
                .setup().get();
        waitFor(() -> activity.adapter != null);
        assertEquals(COURSES, find(server, "+/xbxx/getXbxxApplyInfo").param("data"));
        // The first tap on the tip makes the form editable, the next one submits it.
        activity.tipText.performClick();
        return activity;
    }

    private void write(String json) throws Exception {
        Files.write(answer.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aCompleteFormIsSubmitted() throws Exception {
        final ContinueStudyInfoFillIn activity = open("13800000000");
        write("{\"success\":true,\"result\":{\"code\":\"1\",\"msg\":\"Application received\"}}");

        activity.tipText.performClick();
        waitFor(() -> find(server, "+/xbxx/xbxxApplySubmit") != null && ShadowDialog.getLatestDialog() != null);

        JsonObject sent = JsonParser.parseString(find(server, "+/xbxx/xbxxApplySubmit").param("data")).getAsJsonObject();
        assertEquals("13800000000", sent.get("phone").getAsString());
        assertEquals("r1", sent.get("refundInfoStr").getAsString());
        assertEquals(COURSES, sent.get("applyID").getAsString());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEmptyRequiredFieldIsRefused() throws Exception {
        ContinueStudyInfoFillIn activity = open("");

        activity.tipText.performClick();
        assertEquals(activity.getString(R.string.continue_study_required_fill_in) + "Phone",
                ShadowToast.getTextOfLatestToast());
        assertNull(find(server, "+/xbxx/xbxxApplySubmit"));
    }
}
