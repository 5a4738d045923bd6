package com.obdera.accmobile.jijiao.exam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.view.LoadError;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Job 63: choosing a continuing-education exam asks for the subject's papers and lists the mock
 * ones first, with the formal/mock switch when both kinds exist; a failed request says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectExamActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private ProxySelector previousProxies;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        // The exam list's address is written in the code, not in the settings: its requests go to
        // the stand-in as their proxy.
        final URL base = new URL(server.getBaseUrl());
        previousProxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(uri.getHost() != null && uri.getHost().endsWith(".example")
                        ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(base.getHost(), base.getPort()))
                        : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        PageExtra.setUid("501");
        PageExtra.setAgentID("7");
    }

    @After
    public void stopServer() {
        ProxySelector.setDefault(previousProxies);
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private SelectExamActivity open() {
        Subject subject = new Subject();
        subject.setStudyId("s12");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectExamActivity.class)
                .putExtra("subject", subject);
        return Robolectric.buildActivity(SelectExamActivity.class, intent).setup().get();
    }

    private StubServer.Request find(String path) {
        for (StubServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    private void runUntil(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theSubjectsMockPapersAreListedWithTheSwitch() throws Exception {
        File answer = new File(data.getRoot(), "mobileApi/JxjyExam/GetExam");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("<exams>"
                + "<exam><title>Final 2026</title><examID>e1</examID><examType>正式考试</examType>"
                + "<ExamMaxNum>2</ExamMaxNum><UserExamNum>0</UserExamNum></exam>"
                + "<exam><title>Practice A</title><examID>e2</examID><examType>模拟考试</examType>"
                + "<ExamMaxNum>0</ExamMaxNum><UserExamNum>1</UserExamNum></exam>"
                + "</exams>").getBytes(StandardCharsets.UTF_8));

        final SelectExamActivity activity = open();
        final ListView list = activity.findViewById(R.id.listview);
        runUntil(() -> list.getAdapter() != null);

        StubServer.Request request = find("/mobileApi/JxjyExam/GetExam");
        assertNotNull(server.getRequests().toString(), request);
        assertEquals("POST", request.method);
        assertEquals("s12", request.param("sid"));
        assertEquals("501", request.param("uid"));
        assertEquals("7", request.param("agentID"));
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Practice A", ((TextView) row.findViewById(R.id.exam_paper_title)).getText().toString());
        assertEquals("1次", ((TextView) row.findViewById(R.id.exam_paper_user_num)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_exampapers).getVisibility());
        assertEquals("选择模考试卷", activity.titleBar.getTitle_text().getText().toString());
    }

    @Test
    public void aFailedRequestSaysTheListCouldNotBeHad() throws Exception {
        final SelectExamActivity activity = open();
        final LoadError error = activity.findViewById(R.id.view_error);
        runUntil(() -> error.getVisibility() == View.VISIBLE);

        assertNotNull(find("/mobileApi/JxjyExam/GetExam"));
        assertEquals(View.VISIBLE, error.getVisibility());
        TextView message = ReflectionHelpers.getField(error, "messageView");
        assertEquals("获取考试列表失败，请重试", message.getText().toString());
    }
}
