package com.telnofen.questionlibray.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.framework.util.ConfigManager;
import com.telnofen.questionlibray.common.account.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job 51, "my questions" when there is nothing to list: a failed request shows the error view, and an empty
 * list shows it with "暂无数据".
 */
@RunWith(RobolectricTestRunner.class)
public class MyAskedListActivityErrorTest {

    private static final String ASKED = "school/taxFaq/question/getMyAskQuestion";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        UserSession.uid = "77";
    }

    @After
    public void stopServer() {
        UserSession.uid = null;
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private MyAskedListActivity openAndWait() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAskedListActivity.class)
                .putExtra("type", 1).putExtra("uid", "77");
        MyAskedListActivity activity = Robolectric.buildActivity(MyAskedListActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.errorView.get_view().getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aFailedRequestShowsTheErrorView() throws Exception {
        MyAskedListActivity activity = openAndWait();

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertTrue(activity.questionList.isEmpty());
    }

    @Test
    public void anEmptyListShowsNoData() throws Exception {

        File answer = new File(data.getRoot(), ASKED);
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"code\":1,\"questionList\":[]}".getBytes(StandardCharsets.UTF_8));

        MyAskedListActivity activity = openAndWait();

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertTrue(shows(activity.errorView.get_view(), "暂无数据"));
    }
}
