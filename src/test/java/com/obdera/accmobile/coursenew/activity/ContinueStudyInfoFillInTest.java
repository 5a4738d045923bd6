package com.obdera.accmobile.coursenew.activity;

import static com.obdera.accmobile.coursenew.activity.CourseUpgradeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.mine.constants.FillInKeys;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;

/**
 * The study-extension application form. It loads the fields for the courses chosen on the
 * extension screen; once made editable a complete form is submitted, and a required field left
 * empty is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueStudyInfoFillInTest {

    private static final String COURSES = "{\"refundCourseIds\":\"5_1_2_v_c1_m_Tax law 2027_n1\"}";

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
    }

    /** Opens the form as the extension screen does, the phone field holding the given value. */
    private ContinueStudyInfoFillIn open(String phone) throws Exception {
        servers.answer("doorman/op", "{\"success\":true,\"result\":{\"refundInfoStr\":\"r1\",\"applyCourseScoreList\":["
                + "{\"showType\":\"6\",\"showName\":\"3\"}],\"applyInfoList\":[{\"showType\":\"1\",\"showName\":\"Phone\","
                + "\"inputKey\":\"phone\",\"ifRequired\":\"1\",\"showValue\":\"" + phone + "\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContinueStudyInfoFillIn.class)
                .putExtra("sourceData", COURSES).putExtra("from", FillInKeys.FILL_IN_WITH_INFO);
        final ContinueStudyInfoFillIn activity = Robolectric.buildActivity(ContinueStudyInfoFillIn.class, intent)
                .setup().get();
        ServerStandIn.runUntil(() -> activity.adapter != null);
        assertEquals(COURSES, find(servers.server(), "+/xbxx/getXbxxApplyInfo").param("data"));
        // The first tap on the tip makes the form editable, the next one submits it.
        StartUser.tap(activity.tipText);
        return activity;
    }

    @Test
    public void aCompleteFormIsSubmitted() throws Exception {
        final ContinueStudyInfoFillIn activity = open("13800000000");
        servers.answer("doorman/op", "{\"success\":true,\"result\":{\"code\":\"1\",\"msg\":\"Application received\"}}");

        activity.tipText.performClick();
        ServerStandIn.runUntil(() -> find(servers.server(), "+/xbxx/xbxxApplySubmit") != null
                && ShadowDialog.getLatestDialog() != null);

        JsonObject sent = JsonParser.parseString(find(servers.server(), "+/xbxx/xbxxApplySubmit").param("data"))
                .getAsJsonObject();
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
        assertNull(find(servers.server(), "+/xbxx/xbxxApplySubmit"));
    }
}
