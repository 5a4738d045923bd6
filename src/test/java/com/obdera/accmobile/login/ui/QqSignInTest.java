package com.obdera.accmobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.login.ui.view.LoginErrorDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerStandIn;

/**
 * Signing in with QQ from the login screen. The QQ SDK is a stand-in that reports QQ as
 * unavailable; the login screen shows that the authorisation failed and sends no sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QqSignInTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        // Signed out (the preferences outlive a test); the login screens close themselves when signed in.
        AppPreferences.getInstance().setLogin(false);
    }

    /** The QQ icon is tapped where the login screen lays it out on a 1080x1920 screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFailedQqAuthorisationIsShownAndNothingIsSent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        StartUser.tap(login.findViewById(R.id.qq_icon));

        LoginErrorDialog dialog = (LoginErrorDialog) ShadowDialog.getLatestDialog();
        assertEquals("QQ授权出错！", dialog.layout.messageView.getText().toString());
        assertTrue(servers.requests().stream().noneMatch(r -> r.path.equals("/LOGIN_PLATFORM")));
        assertFalse(login.isFinishing());
    }
}
