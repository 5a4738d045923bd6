package com.obdera.accmobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A phone sign-in refused for too many devices (-18) opens the device screen: it lists the
 * account's devices, and signing one out lets the phone login go on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginDeviceChangeActTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private LoginDeviceChangeAct activity;
    private RecyclerView list;
    private final List<String> events = new ArrayList<>();

    @Before
    public void openScreen() throws Exception {
        gatewayAnswers("{\"success\":\"true\",\"result\":{\"code\":\"1\",\"mlist\":["
                + "{\"mid\":\"mid-a\",\"mname\":\"Phone A\"},{\"mid\":\"mid-b\",\"mname\":\"Tablet B\"}]}}");
        EventBus.getDefault().register(this);
        // As AccountPresenter opens it for a phone login (channel 0).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginDeviceChangeAct.class)
                .putExtra("user_name", "13812345678").putExtra("ssouid", "88123").putExtra("from_tag", 0);
        activity = Robolectric.buildActivity(LoginDeviceChangeAct.class, intent).setup().get();
        list = activity.findViewById(R.id.login_device_change_recycler_view);
        ServerStandIn.runUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "EVENT_TAG_RESET_DEVICE_LOGIN_PHONE_NUM")
    private void onPhoneLoginAgain(String payload) {
        events.add("phone login again");
    }

    /** The gateway answers every operation from the same file. */
    private void gatewayAnswers(String body) throws Exception {
        servers.answer("doorman/op", body);
    }

    private List<StubServer.Request> operations(String name) {
        List<StubServer.Request> found = new ArrayList<>();
        for (StubServer.Request request : servers.requests()) {
            if (name.equals(request.param("appName"))) {
                found.add(request);
            }
        }
        return found;
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void signingOutAChosenDeviceLetsThePhoneLoginGoOn() throws Exception {
        assertEquals("13812345678", operations("+/appLogin/bindEquipment").get(0).param("username"));
        assertEquals("Tablet B", ((TextView) row(1).findViewById(R.id.device_name_tx)).getText().toString());
        View submit = activity.findViewById(R.id.login_device_change_submit_button);
        assertFalse(submit.isEnabled());

        gatewayAnswers("{\"success\":\"true\",\"result\":{\"code\":\"1\",\"msg\":\"ok\"}}");
        row(1).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        ServerStandIn.runUntil(() -> activity.isFinishing());

        List<StubServer.Request> out = operations("+/appLogin/equipmentOut");
        assertEquals(servers.requests().toString(), 1, out.size());
        assertEquals("mid-b", out.get(0).param("mid"));
        assertEquals("Tablet B", out.get(0).param("mname"));
        assertEquals("13812345678", out.get(0).param("username"));
        assertEquals("88123", out.get(0).param("ssouid"));
        assertTrue(activity.isFinishing());
        assertEquals(List.of("phone login again"), events);
    }

    @Test
    public void aRefusedSignOutIsShownAndTheScreenStays() throws Exception {
        gatewayAnswers("{\"success\":\"true\",\"result\":{\"code\":\"-1\",\"msg\":\"本月已注销过设备\"}}");
        row(0).performClick();
        activity.findViewById(R.id.login_device_change_submit_button).performClick();
        ServerStandIn.runUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(1, operations("+/appLogin/equipmentOut").size());
        assertEquals("本月已注销过设备", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.content_tip)).getText().toString());
        assertFalse(activity.isFinishing());
        assertTrue(events.isEmpty());
    }
}
