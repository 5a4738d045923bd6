package com.obdera.accmobile.home.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.home.activities.WebcastDetailActivity;
import com.obdera.accmobile.newplayer.video.CourseWareActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.ServerStandIn;

/**
 * The Live tab lists the live classes the server names under its banner and course menu, on
 * the screen as it opens (1080x1920), and a class tapped there opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCourseFragmentTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theClassesShowUnderTheBannerAndOneTappedOpensItsDetail() throws Exception {
        AppPreferences.getInstance().setUusid("88140");
        AppPreferences.getInstance().setLogin(true);
        AppPreferences.getInstance().setShowTutorship(false);
        // The tab first asks a token, then the first page of live classes.
        servers.answer("GET_TOKEN_API", "{\"code\":\"1\",\"paramValue\":\""
                + CourseWareActivityTest.encode("{\"token\":\"t35\",\"longtime\":\"3600\",\"timeout\":\"0\"}") + "\"}");
        servers.answer("GETLIVECLASSLIST", "{\"code\":1,\"result\":["
                + "{\"id\":21,\"courseName\":\"VAT in practice\",\"starttime\":\"2026-12-22 19:00:00\",\"playFlag\":2},"
                + "{\"id\":22,\"courseName\":\"Payroll tax\",\"starttime\":\"2026-12-23 19:00:00\",\"playFlag\":3}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fourth tab, 直播.
        StartUser.tap(main.indicatorView.getChildAt(3));
        View screen = main.getWindow().getDecorView();
        ServerStandIn.runUntil(() -> StartUser.shownText(screen, "Payroll tax") != null);

        // Both classes lie on the screen as the tab opens, below the banner, before any scrolling.
        for (String name : new String[] {"VAT in practice", "Payroll tax"}) {
            View title = StartUser.shownText(screen, name);
            assertTrue(name + " is not on the screen", title != null && title.getGlobalVisibleRect(new Rect()));
        }
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the guide, a permission request
        }
        StartUser.tapShown(main, "VAT in practice");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WebcastDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
