package com.obdera.accmobile.login.recevier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ActivityThread;
import android.content.Intent;
import android.net.Uri;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.ui.LoginActivity;
import com.obdera.accmobile.login.ui.UserWarnActivity;
import com.obdera.accmobile.login.ui.view.LoginAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * When the session watchdog finds the account signed in on another device, the main screen's
 * kick receiver signs the user out and opens the login screen, which tells why; an account warning
 * opens the warning page for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class KickReceiverTest {

    private Application app;

    @Before
    public void signIn() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance().setLogin(true);
        SessionFacade.saveDeviceId("88123");
    }

    private Intent kick(String message) {
        return new Intent("android.intent.action.BRAOADCAST_ACTION_KICK")
                .putExtra("pakagename", app.getPackageName()).putExtra("WatchDog_message", message);
    }

    @Test
    public void signedInElsewhereSignsOutAndTheLoginScreenSaysWhy() {
        String message = "您的账号已在其它终端登录，当前终端即将下线。";
        new KickReceiver().onReceive(app, kick(message));

        assertFalse(SessionFacade.isSignedIn());
        assertEquals("", SessionFacade.getUid());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(12, login.getIntExtra("login", -1));

        Robolectric.buildActivity(LoginActivity.class, login).setup();
        LoginAlertDialog dialog = (LoginAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, dialog.layout.messageView.getText().toString());
    }

    @Test
    public void aKickForAnotherAppOrWithoutMessageIsIgnored() {
        new KickReceiver().onReceive(app, kick("x").putExtra("pakagename", "com.other.app"));
        new KickReceiver().onReceive(app, kick(""));

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("88123", SessionFacade.getUid());
    }

    @Test
    public void anAccountWarningOpensTheWarningPageForTheUser() {
        AppPreferences.getInstance().setUserName("zhangsan");
        new KickReceiver().onReceive(app, new Intent("android.intent.action.BRAOADCAST_ACTION_WARNING")
                .putExtra("pakagename", app.getPackageName()));

        Intent warning = shadowOf(app).getNextStartedActivity();
        assertEquals(UserWarnActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals("88123", warning.getStringExtra("uid"));
        assertEquals("zhangsan", warning.getStringExtra("username"));

        UserWarnActivity page = Robolectric.buildActivity(UserWarnActivity.class, warning).setup().get();
        Uri url = Uri.parse(page.webView.getUrl());
        assertEquals("/USER_WEARING", url.getPath());
        assertEquals("88123", url.getQueryParameter("uid"));
        assertEquals("zhangsan", url.getQueryParameter("userName"));
    }
}
