package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.facedetect.activity.StartFaceActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The account-security screen (the Mine tab's 账号安全 opens it), laid out on a 1080x1920 screen: it shows
 * the bound phone, which a new number with its texted code replaces; the devices signed in to the account; and
 * face verification, where it is switched on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AccountSecurityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void signIn() throws Exception {
        SessionFacade.saveDeviceId("88123");
    }

    /** The gateway answers every operation from the same file. */
    private void gatewayAnswers(String result) throws Exception {
        servers.answer("doorman/op", "{\"success\":\"true\",\"result\":" + result + "}");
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

    /** The Mine tab's rows, each shown with its word on a 1080x1920 screen, and 账号安全 opens this screen. */
    @Test
    public void theBoundPhoneIsShownAndANewNumberGetsACode() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        AppPreferences.getInstance().setUserNickName("Zhang");
        gatewayAnswers("{\"status\":1,\"userbind\":\"13812345678\"}");
        MainActivity main = StartUser.openMineTab();
        for (String row : new String[] {"账户及优惠券", "图书", "评论和点赞", "看课记录", "我的下载", "我的收藏", "意见反馈",
                "我的直播课", "我的订单", "设置", "我的任务", "咨询"}) {
            View shown = StartUser.shownText(main.getWindow().getDecorView(), row);
            assertTrue(row, shown != null && ((View) shown.getParent()).getHeight() > 0);
        }
        StartUser.tapShown(main, "账号安全");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SafeActivity.class.getName(), open.getComponent().getClassName());

        SafeActivity<?> safe = Robolectric.buildActivity(SafeActivity.class, open).setup().get();
        TextView status = safe.findViewById(R.id.phone_bind_status_text);
        ServerStandIn.runUntil(() -> safe.getString(R.string.has_bind).equals(status.getText().toString()));
        assertEquals("88123", operations("+/app/myinfo/member/getUcUserInfoByUid").get(0).param("userId"));
        assertEquals(safe.getString(R.string.has_bind), status.getText().toString());

        StartUser.tapShown(safe, "手机号");
        Intent edit = shadowOf(safe).getNextStartedActivity();
        assertEquals(PhoneEditAct.class.getName(), edit.getComponent().getClassName());
        assertEquals("13812345678", edit.getStringExtra("phone_old"));
        assertTrue(edit.getBooleanExtra("phone_edit", false));

        gatewayAnswers("{\"status\":1}");
        PhoneEditAct phoneEdit = Robolectric.buildActivity(PhoneEditAct.class, edit).setup().get();
        assertEquals("当前绑定的手机号：13812345678",
                ((TextView) phoneEdit.findViewById(R.id.tv_phone_edit_tip)).getText().toString());
        ((EditText) phoneEdit.findViewById(R.id.et_phone_edit)).setText("13900001111");
        phoneEdit.findViewById(R.id.btn_phone_edit_submit).performClick();
        ServerStandIn.runUntil(() -> shadowOf(phoneEdit).peekNextStartedActivity() != null);

        List<StubServer.Request> sms = operations("+/app/sendMessage/sendMessage");
        assertEquals(servers.requests().toString(), 1, sms.size());
        assertEquals("13900001111", sms.get(0).param("phone"));
        assertEquals("88123", sms.get(0).param("memberId"));
        Intent verify = shadowOf(phoneEdit).getNextStartedActivity();
        assertEquals(PhoneVerificationAct.class.getName(), verify.getComponent().getClassName());
        assertEquals("13900001111", verify.getStringExtra("phone_new"));
        assertEquals("13812345678", verify.getStringExtra("phone_old"));
    }

    private PhoneVerificationAct submitCode(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneVerificationAct.class)
                .putExtra("phone_new", "13900001111").putExtra("phone_old", "13812345678");
        PhoneVerificationAct verify = Robolectric.buildActivity(PhoneVerificationAct.class, intent).setup().get();
        // The code was sent to the new number, which the screen names; a new one waits 60 seconds.
        assertEquals("验证码已发送到13900001111",
                ((TextView) verify.findViewById(R.id.tv_phone_verification_main_title)).getText().toString());
        assertEquals("60秒后重新获取",
                ((TextView) verify.findViewById(R.id.tv_phone_verification_sms)).getText().toString());
        ((EditText) verify.findViewById(R.id.et_phone_verification_code)).setText(code);
        verify.findViewById(R.id.btn_phone_verification_summit).performClick();
        return verify;
    }

    @Test
    public void theCodeChangesTheBindingAndTellsTheScreensBefore() throws Exception {
        gatewayAnswers("{\"status\":1,\"msg\":\"更换成功\"}");
        PhoneVerificationAct verify = submitCode("5566");
        ServerStandIn.runUntil(verify::isFinishing);

        List<StubServer.Request> change = operations("+/app/myinfo/member/ucChangeBindPhone");
        assertEquals(servers.requests().toString(), 1, change.size());
        assertEquals("13900001111", change.get(0).param("mobile"));
        assertEquals("5566", change.get(0).param("smsCode"));
        assertEquals("13812345678", change.get(0).param("bindedFlag"));
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, shadowOf(verify).getResultCode());
    }

    @Test
    public void aRefusedCodeIsShownAndTheScreenStays() throws Exception {
        gatewayAnswers("{\"status\":0,\"msg\":\"验证码错误\"}");
        PhoneVerificationAct verify = submitCode("0000");
        ServerStandIn.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(verify).getResultCode());
    }

    @Test
    public void theDevicesSignedInToTheAccountAreListedWithThisOneMarked() throws Exception {
        servers.answer("GET_EQUIPMENT", "{\"code\":\"1\",\"mlist\":["
                + "{\"mid\":\"m1\",\"mname\":\"Pad 9\",\"loginTime\":\"2026-12-01 08:00\"},"
                + "{\"mid\":\"m2\",\"mname\":\"My " + Build.MODEL + "\",\"loginTime\":\"2026-12-14 09:30\"}]}");
        SafeActivity<?> safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        LinearLayout devices = safe.findViewById(R.id.device_list_layout);
        ServerStandIn.runUntil(() -> devices.getChildCount() == 2);

        assertEquals("88123", servers.requests().stream().filter(r -> r.path.equals("/GET_EQUIPMENT"))
                .findFirst().get().param("userID"));
        assertEquals(2, devices.getChildCount());
        View first = devices.getChildAt(0);
        assertEquals("Pad 9", ((TextView) first.findViewById(R.id.device_name)).getText().toString());
        assertEquals("2026-12-01 08:00", ((TextView) first.findViewById(R.id.device_time)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.thisTag).getVisibility());
        TextView thisOne = devices.getChildAt(1).findViewById(R.id.thisTag);
        assertEquals(View.VISIBLE, thisOne.getVisibility());
        assertEquals("本机", thisOne.getText().toString());
        // Each device has a row of its own on the screen, one below the other.
        for (String name : new String[] {"Pad 9", "My " + Build.MODEL}) {
            View shown = StartUser.shownText(safe.getWindow().getDecorView(), name);
            assertTrue(name + " is not on the screen", shown != null && shown.getGlobalVisibleRect(new Rect()));
        }
    }

    @Test
    public void faceVerificationShowsWhereSwitchedOnAndOpensItsRegistration() throws Exception {
        servers.answer("GetSupportFaceDetect", "{\"code\":\"1\",\"faceSwitch\":\"1\"}");
        servers.answer("JudgeRegisteredFace", "{\"code\":\"1\",\"registerFlag\":\"0\"}");
        SafeActivity<?> safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        TextView status = safe.findViewById(R.id.status_face_text);
        ServerStandIn.runUntil(() -> "未开通".equals(status.getText().toString()));

        assertEquals(View.VISIBLE, safe.findViewById(R.id.facedetect_layout).getVisibility());
        assertEquals("未开通", status.getText().toString());
        assertEquals(View.VISIBLE, safe.findViewById(R.id.no_face_hint_text).getVisibility());
        StartUser.tapShown(safe, "人脸识别");
        Intent start = shadowOf(safe).getNextStartedActivity();
        assertEquals(StartFaceActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("REGISTER", start.getStringExtra("option"));
    }

    @Test
    public void faceVerificationStaysHiddenWhenTheCheckIsRefused() throws Exception {
        servers.answer("GetSupportFaceDetect", "{\"code\":\"0\",\"msg\":\"机构未开通\"}");
        SafeActivity<?> safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        ServerStandIn.runUntil(() -> "机构未开通".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("机构未开通", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, safe.findViewById(R.id.facedetect_layout).getVisibility());
        assertTrue(servers.requests().stream().noneMatch(r -> r.path.equals("/JudgeRegisteredFace")));
    }

    @Test
    public void theDeviceHistoryListsTheAccountsEarlierDevices() throws Exception {
        servers.answer("GET_HIS_EQUIPMENT", "{\"code\":\"1\",\"mlist\":["
                + "{\"mid\":\"m7\",\"mname\":\"Old phone\",\"loginTime\":\"2025-03-02 10:00\"}]}");
        SafeActivity<?> safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        StartUser.tapShown(safe, "历史设备");
        Intent history = shadowOf(safe).getNextStartedActivity();
        assertEquals(HisDeviceActivity.class.getName(), history.getComponent().getClassName());

        HisDeviceActivity<?> devices = Robolectric.buildActivity(HisDeviceActivity.class, history).setup().get();
        ServerStandIn.runUntil(() -> devices.listView.getAdapter() != null);

        assertEquals("88123", servers.requests().stream().filter(r -> r.path.equals("/GET_HIS_EQUIPMENT"))
                .findFirst().get().param("userID"));
        ListAdapter adapter = devices.listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, devices.listView);
        assertEquals("Old phone", ((TextView) row.findViewById(R.id.faq_title_tv)).getText().toString());
        assertEquals("2025-03-02 10:00", ((TextView) row.findViewById(R.id.faq_content_tv)).getText().toString());
        // At rest the list's pull-to-refresh header takes no room above the devices.
        TextView pull = StartUser.shownText(devices.getWindow().getDecorView(), "下拉刷新");
        assertFalse("the pull header shows at rest", pull.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void aRefreshOfTheDeviceHistoryShowsTheNewList() throws Exception {
        servers.answer("GET_HIS_EQUIPMENT", "{\"code\":\"1\",\"mlist\":["
                + "{\"mid\":\"m7\",\"mname\":\"Old phone\",\"loginTime\":\"2025-03-02 10:00\"}]}");
        HisDeviceActivity<?> devices = Robolectric.buildActivity(HisDeviceActivity.class).setup().get();
        ServerStandIn.runUntil(() -> devices.listView.getAdapter() != null);

        servers.answer("GET_HIS_EQUIPMENT", "{\"code\":\"1\",\"mlist\":["
                + "{\"mid\":\"m7\",\"mname\":\"Old phone\",\"loginTime\":\"2025-03-02 10:00\"},"
                + "{\"mid\":\"m8\",\"mname\":\"New pad\",\"loginTime\":\"2026-12-15 18:00\"}]}");
        new HisDeviceRefreshListener(devices).onRefresh();
        ServerStandIn.runUntil(() -> servers.requests().stream().filter(r -> r.path.equals("/GET_HIS_EQUIPMENT")).count() == 2
                && StartUser.shownText(devices.getWindow().getDecorView(), "New pad") != null);

        assertTrue("the refreshed list is not shown",
                StartUser.shownText(devices.getWindow().getDecorView(), "New pad") != null);
    }

    @Test
    public void theResendCountdownStopsAtZero() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneVerificationAct.class)
                .putExtra("phone_new", "13900001111").putExtra("phone_old", "13812345678");
        PhoneVerificationAct verify = Robolectric.buildActivity(PhoneVerificationAct.class, intent).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A minute on the screen, one main-thread step at a time once the last second begins.
        looper.idleFor(Duration.ofSeconds(59));
        for (int i = 0; i < 20 && verify.countdown > 0; i++) {
            looper.runOneTask();
        }
        for (int i = 0; i < 5; i++) {
            looper.runOneTask();
        }

        assertEquals(0, verify.countdown);
        assertEquals("重新获取", ((TextView) verify.findViewById(R.id.tv_phone_verification_sms)).getText().toString());
    }

    @Test
    public void aPhoneUnboundSinceTheLastLoadOpensTheEditScreenAsUnbound() throws Exception {
        gatewayAnswers("{\"status\":1,\"userbind\":\"13812345678\"}");
        SafeActivity<?> safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        TextView status = safe.findViewById(R.id.phone_bind_status_text);
        ServerStandIn.runUntil(() -> safe.getString(R.string.has_bind).equals(status.getText().toString()));
        StartUser.tapShown(safe, "手机号");
        Intent edit = shadowOf(safe).getNextStartedActivity();

        gatewayAnswers("{\"status\":2}");
        shadowOf(safe).receiveResult(edit, 10, new Intent());
        ServerStandIn.runUntil(() -> safe.getString(R.string.has_not_bind).equals(status.getText().toString()));
        StartUser.tapShown(safe, "手机号");
        Intent again = shadowOf(safe).getNextStartedActivity();

        assertFalse(again.getBooleanExtra("phone_edit", true));
        assertEquals(null, again.getStringExtra("phone_old"));
    }
}
