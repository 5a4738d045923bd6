package com.obdera.accmobile.account.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.accmobile.login.ui.LoginDeviceChangeAct;
import com.obdera.accmobile.login.ui.LoginIdentificationAct;
import com.obdera.accmobile.login.ui.LoginPhoneBindAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.Disposable;
import stubserver.ServerStandIn;

/**
 * The answer of a phone or QQ/WeChat/Weibo sign-in decides which check comes next: too
 * many devices (-18) for a phone opens the device screen; a platform account from a new device (-12)
 * is asked to identify itself, or to bind a phone first when it has none (bind code -5).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginChecksRoutingTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private Activity screen;

    @Before
    public void startServer() throws Exception {
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent signInAnswered(String answer, String id, int channel) throws Exception {
        servers.answer("LOGIN_PLATFORM", answer);
        new AccountPresenter(screen, new LoginCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            public void onComplete(String sid) {
            }

            @Override
            public void onUserSuccess(User user) {
            }

            @Override
            public void onUserFailure(User user) {
            }
        }).login(id, channel);
        ServerStandIn.runUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aPhoneOnTooManyDevicesGoesToTheDeviceScreen() throws Exception {
        Intent next = signInAnswered("{\"code\":\"-18\",\"ssouid\":\"88123\",\"username\":\"zhangsan\"}",
                "13812345678", 0);

        assertEquals(LoginDeviceChangeAct.class.getName(), next.getComponent().getClassName());
        assertEquals("zhangsan", next.getStringExtra("user_name"));
        assertEquals("88123", next.getStringExtra("ssouid"));
        assertEquals(0, next.getIntExtra("from_tag", -1));
    }

    @Test
    public void aPlatformAccountOnANewDeviceIdentifiesItselfByItsPhone() throws Exception {
        Intent next = signInAnswered("{\"code\":\"-12\",\"ssouid\":\"88123\",\"username\":\"zhangsan\","
                + "\"mobilePhone\":\"13812345678\"}", "qq-union-7", 1);

        assertEquals(LoginIdentificationAct.class.getName(), next.getComponent().getClassName());
        assertEquals("13812345678", next.getStringExtra("phone_bind"));
        assertEquals(1, next.getIntExtra("from_tag", -1));
    }

    @Test
    public void aPlatformAccountWithoutPhoneBindsOneFirst() throws Exception {
        Intent next = signInAnswered("{\"code\":\"-18\",\"bindCode\":\"-5\",\"ssouid\":\"77001\","
                + "\"username\":\"wbuser\"}", "weibo-union-3", 3);

        assertEquals(LoginPhoneBindAct.class.getName(), next.getComponent().getClassName());
        assertEquals("77001", next.getStringExtra("ssouid"));
        assertEquals(3, next.getIntExtra("from_tag", -1));
    }
}
