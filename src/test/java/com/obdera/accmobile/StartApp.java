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

import com.obdera.framework.util.ConfigManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Starts the app under Robolectric as the manifest starts it: the manifest's application boots, the launcher
 * activity starts, and each screen it leads to is started in turn; what each screen shows is printed.
 * Run it with {@code mvn -B -q test -Dtest=StartApp} (its name keeps it out of the test suite).
 * {@code -Dstart.screens=N} sets how many screens are followed (4 by default). The app's servers are the
 * stand-in {@link StubServer}, answering from the folder {@code -Dstart.data=DIR} (an empty one by default, where
 * every request gets 404); the settings are pointed at it, and the requests it received are printed at the end.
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
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            System.out.println("screen: " + type.getName());
            print(activity.getWindow().getDecorView(), "  ");
            intent = shadowOf(activity).getNextStartedActivity();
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
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
