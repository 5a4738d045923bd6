package com.obdera.accmobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obdera.accmobile.R;
import com.obdera.accmobile.account.model.Messages;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.ui.view.LoginErrorDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A phone sign-in whose account has no password yet (-4) sets one, which creates the account
 * and signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordEditActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private PasswordEditActivity activity;

    @Before
    public void openScreen() throws Exception {
        // Signed out (the preferences outlive a test); the login screens close themselves when signed in.
        AppPreferences.getInstance().setLogin(false);
        // As AccountPresenter opens it for a phone sign-in (channel 0).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordEditActivity.class)
                .putExtra("mobile", "13812345678");
        activity = Robolectric.buildActivity(PasswordEditActivity.class, intent).setup().get();
    }

    private StubServer.Request request() {
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/LOGIN_REGISTER")) {
                return request;
            }
        }
        return null;
    }

    private void setPassword(String password) {
        ((EditText) activity.findViewById(R.id.password_edit)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void theNewPasswordCreatesTheAccountAndSignsIn() throws Exception {
        servers.answer("LOGIN_REGISTER", "{\"code\":\"1\",\"ssouid\":\"99002\","
                + "\"sid\":\"sid-p\",\"username\":\"13812345678\"}");

        setPassword("abc12345");
        ServerStandIn.runUntil(activity::isFinishing);

        StubServer.Request request = request();
        assertNotNull(servers.requests().toString(), request);
        assertEquals("13812345678", request.param("mobile"));
        assertEquals("abc12345", request.param("passwd"));
        assertEquals("99002", SessionFacade.getUid());
        assertTrue(SessionFacade.isSignedIn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPasswordShorterThanSixIsRefusedBeforeAnyRequest() {
        setPassword("abc12");
        shadowOf(Looper.getMainLooper()).idle();

        LoginErrorDialog dialog = (LoginErrorDialog) ShadowDialog.getLatestDialog();
        assertEquals(Messages.invalidPassword, dialog.layout.messageView.getText().toString());
        assertNull(request());
    }
}
