package com.obdera.accmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.framework.util.ConfigManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Starts the app under Robolectric as the manifest starts it: the manifest's application boots, the launcher
 * activity starts, and each screen it leads to is started in turn; what each screen shows is printed.
 * Run it with {@code mvn -B -q test -Dtest=StartApp} (its name keeps it out of the test suite).
 * {@code -Dstart.screens=N} sets how many screens are followed (4 by default). The app's servers are the
 * stand-in {@link StubServer}, answering from the folder {@code -Dstart.data=DIR} (an empty one by default, where
 * every request gets 404); the settings are pointed at it, and the requests it received are printed at the end.
 * It plays the user's part where Robolectric can't ({@link StartUser}: the first start's guide page and the
 * permission dialog), leaves a screen that opens nothing by itself with Back, and taps each tab of a tab row.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String data = System.getProperty("start.data");
        StubServer server = new StubServer(data != null ? new File(data)
                : Files.createTempDirectory("start-data").toFile()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        System.out.println("servers: " + server.getBaseUrl());
        try {
            startScreens();
        } finally {
            for (StubServer.Request request : server.getRequests()) {
                System.out.println("request: " + request);
            }
            server.stop();
        }
    }

    private void startScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The manifest's application may start the real one and put it in its place in the framework
        // (the hot-fix stub does): activities are attached to that one.
        Application current = ActivityThread.currentApplication();
        if (current != null && current != app) {
            RuntimeEnvironment.application = current;
            app = current;
            System.out.println("real application: " + app.getClass().getName());
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int screens = Integer.getInteger("start.screens", 4);
        for (int i = 0; i < screens && intent != null; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            Activity activity = screen.get();
            idle(screen);
            System.out.println("screen: " + type.getName());
            print(activity.getWindow().getDecorView(), "  ");
            if (StartUser.loadGuidePage(activity)) {
                idle(screen);
                System.out.println("guide page loaded: " + type.getName());
                print(activity.getWindow().getDecorView(), "  ");
                StartUser.tapGuideButton(activity);
                idle(screen);
            }
            String[] allowed = StartUser.allowPermissions(activity);
            if (allowed != null) {
                System.out.println("permissions allowed: " + String.join(", ", allowed));
                idle(screen);
            }
            tapTabs(screen);
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null && i + 1 < screens && !activity.isFinishing()) {
                // A screen that leads nowhere by itself is left as a user leaves it.
                System.out.println("back pressed");
                activity.onBackPressed();
                idle(screen);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /** Taps each tab of the screen's tab row, as a user does, and prints the page each shows. */
    private static void tapTabs(ActivityController<? extends Activity> screen) throws InterruptedException {
        FixedIndicatorView tabs = StartUser.find(screen.get().getWindow().getDecorView(), FixedIndicatorView.class);
        if (tabs == null) {
            return;
        }
        ViewPager pager = StartUser.find((View) tabs.getParent(), ViewPager.class);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            idle(screen);
            System.out.println("tab " + i + " tapped:");
            print(tabs.getChildAt(i), "  ");
            print(pager, "  ");
        }
    }

    /**
     * Lets ten seconds pass on the screen's clock, in steps with a little time between them for the answers of
     * background threads to arrive, as they do on a device; a screen that has finished is destroyed, as the
     * system does.
     */
    private static void idle(ActivityController<? extends Activity> screen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /** Prints the shown views that carry text or an id, indented by depth. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID && view.getResources() != null) {
            try {
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                line += " #" + view.getId();
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(indent + line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // A pager shows the one page it is scrolled to.
                if (group instanceof ViewPager && group.getChildAt(i).getLeft() != group.getScrollX()) {
                    continue;
                }
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
