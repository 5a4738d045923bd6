package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obdera.accmobile.R;
import com.obdera.accmobile.school.entity.gson.NewApplyLesson;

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
 * The make-up application's reason screen refuses an empty reason and one over 200
 * characters, and sends a valid one for the class; a success hands the row back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeUpLessonReasonActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private MakeUpLessonReasonActivity<?> activity;

    @Before
    public void open() throws Exception {
        NewApplyLesson.ApplyListEntity lesson = new NewApplyLesson.ApplyListEntity();
        lesson.setClassID("c5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeUpLessonReasonActivity.class)
                .putExtra("pos", 3).putExtra("applyListEntity", lesson);
        activity = Robolectric.buildActivity(MakeUpLessonReasonActivity.class, intent).setup().get();
    }

    private void submit(String reason) throws Exception {
        ((EditText) activity.findViewById(R.id.input_reason)).setText(reason);
        activity.titleBar.getRight_button().performClick();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBlankReasonIsRefused() throws Exception {
        submit("   ");

        assertEquals("补课原因还没有填写哟", ShadowToast.getTextOfLatestToast());
        assertTrue(servers.requests().toString(), servers.requests().stream()
                .noneMatch(r -> r.path.equals("/SCHOOL_INSERT_CLASS_APPLY")));
    }

    @Test
    public void aReasonOver200CharactersIsRefused() throws Exception {
        submit(new String(new char[201]).replace('\0', 'x'));

        assertEquals("补课原因字数限制在200字以内哟", ShadowToast.getTextOfLatestToast());
        assertTrue(servers.requests().stream().noneMatch(r -> r.path.equals("/SCHOOL_INSERT_CLASS_APPLY")));
    }

    @Test
    public void aValidReasonIsSentAndTheRowHandedBack() throws Exception {
        servers.answer("SCHOOL_INSERT_CLASS_APPLY", "{\"code\":\"1\",\"msg\":\"ok\"}");

        submit(" Ill that day ");
        ServerStandIn.runUntil(() -> activity.isFinishing());

        StubServer.Request request = servers.requests().stream()
                .filter(r -> r.path.equals("/SCHOOL_INSERT_CLASS_APPLY")).findFirst().orElse(null);
        assertNotNull(servers.requests().toString(), request);
        assertEquals("POST", request.method);
        assertEquals("c5", request.param("classID"));
        assertEquals("Ill that day", request.param("describe"));
        assertTrue(activity.isFinishing());
        assertEquals(0x66, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("pos", -1));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
    }
}
