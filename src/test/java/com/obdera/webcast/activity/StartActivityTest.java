package com.obdera.webcast.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityThread;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.obdera.accmobile.scan.util.Md5Utils;
import com.obdera.webcast.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Legacy live room: the start screen signs in to the live host by loading its login page,
 * whose address carries the user name, domain and session id with a key made from them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void aUserNameWithPlusAndAtReachesTheHostAsItIsAndMatchesTheKey() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
                .putExtra("uname", "li+ming@example.com").putExtra("sid", "s36");

        StartActivity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();

        Uri login = Uri.parse(((WebView) activity.findViewById(R.id.living_web)).getUrl());
        assertEquals("li+ming@example.com", login.getQueryParameter("userName"));
        assertEquals("chinaacc", login.getQueryParameter("domain"));
        assertEquals(Md5Utils.Md5("li+ming@example.com" + "s36" + "chinaacc" + "YOUR_URL_KEY"
                + login.getQueryParameter("t"), 16), login.getQueryParameter("key"));
    }
}
