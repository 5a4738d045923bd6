package com.obdera.accmobile.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Booking a return visit. The user picks a date, a time of day and the kind of visit (through
 * the screen's pickers), gives a reason and submits; the booking is posted and a successful answer
 * closes the screen. The screen refuses a booking without a date or a reason, and tells of a failed
 * request.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAppointmentActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        AppPreferences.getInstance().setUusid("88123");
    }

    private static AddAppointmentActivity open() {
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        AddAppointmentActivity.launch(course, "cls9");
        return Robolectric.buildActivity(AddAppointmentActivity.class, shadowOf(course).getNextStartedActivity())
                .setup().get();
    }

    /** Picks 20 Dec 2030, the afternoon and a professional question, as the pickers report them. */
    private static void pick(AddAppointmentActivity activity) {
        new DateSelectListener(activity).onTimeSelect(new GregorianCalendar(2030, 11, 20).getTime(), null);
        activity.findViewById(R.id.period_layout).performClick();
        new TimeSelectListener(activity).onOptionsSelect(3, 0, 0, null);
        activity.findViewById(R.id.visit_type_layout).performClick();
        new VisitTypeSelectListener(activity).onButtonClick(null, 0);
    }

    @Test
    public void aCompleteBookingIsPostedAndClosesTheScreen() throws Exception {
        servers.answer("GET_APPOINTMENT_MESSAGE", "{\"code\":1,\"msg\":\"ok\"}");
        final AddAppointmentActivity activity = open();
        pick(activity);
        assertEquals("2030-12-20", activity.dateText.getText().toString());
        assertEquals("下午", activity.periodText.getText().toString());
        assertEquals("专业问题", activity.visitTypeText.getText().toString());
        ((EditText) activity.findViewById(R.id.reason_edit_text)).setText("  Questions on chapter 3  ");

        activity.findViewById(R.id.submit_button).performClick();
        ServerStandIn.runUntil(() -> activity.isFinishing());

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/GET_APPOINTMENT_MESSAGE")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("POST", request.method);
        assertEquals("cls9", request.param("classID"));
        assertEquals("1", request.param("callType"));
        assertEquals("2030-12-20", request.param("reservedDate"));
        assertEquals("4", request.param("reservedTime"));
        assertEquals("Questions on chapter 3", request.param("reserveRemark"));
        assertEquals("88123", request.param("uid"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBookingWithoutADateIsRefused() {
        AddAppointmentActivity activity = open();

        activity.findViewById(R.id.submit_button).performClick();
        assertEquals("请选择预约日期", ShadowToast.getTextOfLatestToast());
        assertNull(servers.request("/GET_APPOINTMENT_MESSAGE"));
    }

    @Test
    public void aBlankReasonIsRefused() {
        AddAppointmentActivity activity = open();
        pick(activity);
        ((EditText) activity.findViewById(R.id.reason_edit_text)).setText("   ");

        activity.findViewById(R.id.submit_button).performClick();
        assertEquals("请填写预约事由", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRequestIsReported() throws Exception {
        final AddAppointmentActivity activity = open();
        pick(activity);
        ((EditText) activity.findViewById(R.id.reason_edit_text)).setText("Questions on chapter 3");

        activity.findViewById(R.id.submit_button).performClick();
        ServerStandIn.runUntil(() -> "提交失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
