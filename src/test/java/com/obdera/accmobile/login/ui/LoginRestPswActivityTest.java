package com.obdera.accmobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.net.Uri;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.util.ConfigManager;
import com.obdera.web.widget.X5ProgressWebView;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web find-password flow (opened from the account login and the binding screen) loads the
 * member site's page and keeps its pages inside; a page that hands back to the app closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRestPswActivityTest {

    @Before
    public void pointAtTheStandIn() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        ConfigManager.getInstance().setServerBase("http://127.0.0.1:9");
        AppPreferences.getInstance().setLogin(false);
    }

    @After
    public void reset() {
        ConfigManager.getInstance().setServerBase(null);
    }

    @Test
    public void theFindPasswordPageLoadsAndAnAppLinkClosesTheScreen() {
        LoginRestPswActivity activity = Robolectric.buildActivity(LoginRestPswActivity.class).setup().get();
        WebView web = ((X5ProgressWebView) activity.findViewById(R.id.login_rest_psw_web_view)).webView;

        Uri page = Uri.parse(web.getUrl());
        assertEquals("/USER_FINDPASSWORD_INDEX", page.getPath());
        assertEquals("1", page.getQueryParameter("platformSource"));
        assertNotNull(page.getQueryParameter("pkey"));

        // The screen's web client, as the web view asks it about a link the page opens.
        RestPswWebViewClient client = new RestPswWebViewClient(activity);
        assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:9/member/findPsw/step2.shtm"));
        assertFalse(activity.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(web, "accapp://login"));
        assertTrue(activity.isFinishing());
    }
}
