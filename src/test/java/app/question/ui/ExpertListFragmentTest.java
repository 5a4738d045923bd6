package app.question.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.obdera.framework.util.ConfigManager;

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

import com.telnofen.questionlibray.phone.ui.QuestionMainActivity;
import stubserver.StubServer;

/**
 * Job 50: the tax Q&A home opens on its experts tab and the expert list asks the server for its first page
 * and lists the experts it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertListFragmentTest {

    private static final String EXPERTS = "school/taxFaq/questionTax/getExpertList";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void theExpertsTabListsTheExpertsFromTheServer() throws Exception {
        File answer = new File(data.getRoot(), EXPERTS);
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"code\":1,\"expertList\":["
                + "{\"userID\":\"300\",\"realName\":\"Li Hua\",\"payMoney\":\"9.9\"},"
                + "{\"userID\":\"301\",\"realName\":\"Wang Fang\",\"payMoney\":\"19.9\"}]}").getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionMainActivity.class).putExtra("index", 2);

        QuestionMainActivity activity = Robolectric.buildActivity(QuestionMainActivity.class, intent).setup().get();
        ExpertListFragment experts = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExpertListFragment) {
                experts = (ExpertListFragment) fragment;
            }
        }
        assertNotNull(experts);
        long deadline = System.currentTimeMillis() + 10000;
        while (experts.experts.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/" + EXPERTS)) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("0", request.param("startNum"));
        assertEquals("财税问答", activity.titleBar.getTitle_text().getText().toString());
        assertEquals(2, experts.experts.size());
        assertEquals("Wang Fang", experts.experts.get(1).getRealName());
    }
}
