package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The exam-dates screen asks the server for the countdown page of the exam it was opened
 * for and shows that page; without a page it shows its error view.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTimeActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    /** Opens the screen as the home feed's exam-date entry does and waits until the answer is handled. */
    private ExamTimeActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamTimeActivity.class)
                .putExtra("majorID", "12").putExtra("majorName", "Intermediate accountant");
        ExamTimeActivity activity = Robolectric.buildActivity(ExamTimeActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.progressBar.getVisibility() != View.VISIBLE);
        return activity;
    }

    @Test
    public void theExamsCountdownPageIsShown() throws Exception {
        servers.answer("GET_COUNTDOWNMESSAGE_INFO",
                "{\"code\":\"1\",\"countDownLink\":\"http://countdown.example/12.html\"}");

        ExamTimeActivity activity = open();

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/GET_COUNTDOWNMESSAGE_INFO")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("12", request.param("majorID"));
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals("http://countdown.example/12.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void aFailedRequestShowsTheErrorView() throws Exception {
        ExamTimeActivity activity = open();

        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
    }
}
