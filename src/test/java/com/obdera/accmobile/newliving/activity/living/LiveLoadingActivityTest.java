package com.obdera.accmobile.newliving.activity.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;

import com.obdera.accmobile.R;
import com.obdera.accmobile.live.playback.LiveRoomLauncher;
import com.obdera.accmobile.newliving.entity.NewLiveClassInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Entering a CC live room opens the loading screen, which signs in to the room with the
 * room's viewer details; the live SDK (a stand-in here) answers that the service can't be reached,
 * and the screen says so and closes. A room without CC details, or without a course and room, is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLoadingActivityTest {

    @Before
    public void setUp() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
    }

    @Test
    public void theRoomSignInFailureIsShownAndTheScreenCloses() {
        NewLiveClassInfo.RoomBean room = new NewLiveClassInfo.RoomBean();
        NewLiveClassInfo.RoomBean.CcBean cc = new NewLiveClassInfo.RoomBean.CcBean();
        cc.setUserID("ccuser");
        cc.setRoomID("room9");
        room.setCc(cc);
        room.setStartTime("2026-12-20 19:00:00");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new LiveRoomLauncher<>().openNewLiveRoom("course36", room, caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(LiveLoadingActivity.class.getName(), intent.getComponent().getClassName());

        LiveLoadingActivity activity = Robolectric.buildActivity(LiveLoadingActivity.class, intent).setup().get();
        assertEquals("room9", activity.roomId);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("无法连接直播服务", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRoomWithoutCcDetailsIsRefused() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        new LiveRoomLauncher<>().openNewLiveRoom("course36", new NewLiveClassInfo.RoomBean(), caller);

        assertNull(shadowOf(caller).getNextStartedActivity());
        assertEquals(caller.getString(R.string.live_unsupport_cc_room), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noCourseAndNoRoomClosesTheScreenWithoutSigningIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveLoadingActivity.class)
                .putExtra("roomBean", new NewLiveClassInfo.RoomBean());

        LiveLoadingActivity activity = Robolectric.buildActivity(LiveLoadingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(activity.getString(R.string.dialog_no_live_room), ShadowToast.getTextOfLatestToast());
    }
}
