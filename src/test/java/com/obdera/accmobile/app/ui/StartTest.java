package com.obdera.accmobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;

import com.obdera.accmobile.app.allcatch.UpLoadAllCatchDataService;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.service.AppService;
import com.obdera.accmobile.coursecware.StudyTabFragment;
import com.obdera.accmobile.home.activities.TutorshipActivity;
import com.obdera.accmobile.home.feeds.HomeFragment;
import com.obdera.accmobile.home.feeds.LiveCourseFragment;
import com.obdera.accmobile.livegroup.MineFragment;
import com.obdera.accmobile.mall.subject.SubjectSelectFragment;
import com.obdera.datamanager.CdelDataService;
import com.obdera.framework.crypto.DesCipher;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.common.util.Base64;
import stubserver.ServerStandIn;

/**
 * The manifest's application starts the app's own application, and the launcher leads through the
 * guide on the first start and straight on later ones to the main screen, whose tabs switch when tapped
 * and take the names and icons the server's bottom menu gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public ServerStandIn servers = ServerStandIn.alsoForCodeHosts();

    @Before
    public void useTheRealApplication() {
        // The hot-fix stub puts the real application in its place in the framework; activities are
        // attached to that one, as on a device.
        Application current = ActivityThread.currentApplication();
        assertTrue(current instanceof ModelApplication);
        RuntimeEnvironment.application = current;
    }

    @Test
    public void theFirstStartGoesThroughTheGuideToTheMainScreenWhoseTabsSwitchWhenTapped() throws Exception {
        AppPreferences.getInstance().setFirstLogin(false);
        AppPreferences.getInstance().setFirstRequestPermission(false);
        AppPreferences.getInstance().setShowTutorship(true);
        ActivityController<SplashActivity> start = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = start.get();
        idle();

        // The guide is shown once its page has loaded, and its button leads on.
        assertTrue(StartUser.loadGuidePage(splash));
        idle();
        assertTrue(splash.guideWebView.isShown());
        StartUser.tapGuideButton(splash);
        idle();
        assertNotNull(StartUser.allowPermissions(splash));
        ServerStandIn.runUntil(splash::isFinishing);
        start.pause().stop().destroy();

        // A first start asks for the exam category; a user with none to pick goes back to the main screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TutorshipActivity.class.getName(), next.getComponent().getClassName());
        TutorshipActivity picker = launch(TutorshipActivity.class, next);
        picker.onBackPressed();
        next = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = launch(MainActivity.class, next);

        ViewPager pager = main.findViewById(R.id.main_pager);
        Class<?>[] pages = {HomeFragment.class, SubjectSelectFragment.class, StudyTabFragment.class,
                LiveCourseFragment.class, MineFragment.class};
        for (int tab = pages.length - 1; tab >= 0; tab--) {
            main.indicatorView.getChildAt(tab).performClick();
            idle();
            assertEquals(tab, pager.getCurrentItem());
            assertEquals(pages[tab].getName(), pager.getScrollX(), pageOf(main, pages[tab]).getLeft());
        }
    }

    @Test
    public void aLaterStartOpensTheMainScreenWithItsFiveTabsAndStartsTheBackgroundWork() {
        AppPreferences.getInstance().setFirstLogin(true);
        // An exam category was picked on the first start, so the picker is not shown again.
        AppPreferences.getInstance().setShowTutorship(false);
        // The user allows what the splash asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = launch(SplashActivity.class, null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = launch(MainActivity.class, next);
        assertEquals(5, main.indicatorView.getChildCount());

        // The background work starts with them: start-up, data sync and the log upload services.
        Set<String> started = new HashSet<>();
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.containsAll(Arrays.asList(AppService.class.getName(),
                CdelDataService.class.getName(), UpLoadAllCatchDataService.class.getName())));
    }

    @Test
    public void theServersBottomMenuNamesAndDrawsItsTabWhichStillSwitches() throws Exception {
        AppPreferences.getInstance().setShowTutorship(false);
        // The menu request first asks a token; the token server answers its values DES-encoded.
        String token = Base64.encode(new DesCipher().encrypt("{\"token\":\"t1\",\"longtime\":\"3600\",\"timeout\":\"0\"}"
                .getBytes())).replace("+", ".").replace("/", "-").replace("=", "_");
        servers.answer("GET_TOKEN_API", "{\"code\":\"1\",\"paramValue\":\"" + token + "\"}");
        // The server names the third tab (its sort counts from 1) and gives its two icons.
        servers.answer("doorman/op", "{\"success\":true,\"result\":[{\"id\":\"9\",\"navName\":\"Classroom\",\"sort\":3,"
                + "\"imageBeforeUrl\":\"" + servers.baseUrl() + "/menu/3.png\",\"imageAfterUrl\":\"" + servers.baseUrl()
                + "/menu/3s.png\"}]}");
        new File(servers.folder(), "menu").mkdirs();
        for (String icon : new String[] {"menu/3.png", "menu/3s.png"}) {
            ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "png", new File(servers.folder(), icon));
        }

        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View tab = main.indicatorView.getItemView(2);
        TextView title = tab.findViewById(R.id.tv_main_bottom_title);
        ServerStandIn.runUntil(() -> "Classroom".equals(title.getText().toString()));

        assertTrue(servers.requests().toString(), servers.requests().stream().anyMatch(request ->
                "+/tagBottomLibrary/getBottomList".equals(request.param("appName"))));
        assertEquals("Classroom", title.getText().toString());
        assertNotNull(main.iconDrawables.get(2));
        assertSame(main.iconDrawables.get(2), ((ImageView) tab.findViewById(R.id.item_main_imageroom)).getDrawable());
        main.indicatorView.getChildAt(2).performClick();
        idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
    }

    private static View pageOf(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void aSplashRecreatedBeforeItsDelayEndsOpensTheMainScreenOnce() {
        AppPreferences.getInstance().setFirstLogin(true);
        AppPreferences.getInstance().setShowTutorship(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Offline, so no advert request's answer, which comes on a thread of its own, adds a start.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The screen turns while the splash shows.
        Robolectric.buildActivity(SplashActivity.class).setup().recreate();
        idle();

        int mains = 0;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            mains += MainActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, mains);
    }

    @Test
    public void theCourseCentreTargetShowsTheStudyTabUnderTheCentre() {
        AppPreferences.getInstance().setShowTutorship(false);
        MainActivity main = launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("target", 5));

        // The course centre opens over the study tab it belongs to.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
    }
}
