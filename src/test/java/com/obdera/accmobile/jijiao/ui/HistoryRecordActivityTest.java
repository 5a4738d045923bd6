package com.obdera.accmobile.jijiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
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
import org.robolectric.shadows.ShadowToast;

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
 * Job 62: the study-time history of the current subject lists each synchronisation with its
 * courses' valid and invalid time and shows the invalid total; an answer the server marks failed
 * says so.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;
    private ProxySelector previousProxies;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        // The history's address is written in the code, not in the settings: its requests go to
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
        PageExtra.setSubjectID("s12");
        Subject subject = new Subject();
        subject.setStudyId("s12");
        subject.setStudyName("Ethics 2026");
        StudyRecordService.saveSubject("501", subject);
    }

    @After
    public void stopServer() {
        ProxySelector.setDefault(previousProxies);
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    private void answer(String body) throws Exception {
        File file = new File(data.getRoot(), "MobileApi/JxjyStudyTime/GetHistoryStatistics");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private void runUntil(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void eachSynchronisationIsListedWithItsCourses() throws Exception {
        answer("{\"Code\":1,\"InvalidTimeAll\":120,\"ValidTimeAll\":3600,\"TimeList\":["
                + "{\"Time\":\"2026-12-10 14:05:30\",\"CourseList\":["
                + "{\"CwareName\":\"Ethics basics\",\"ValidTime\":1800,\"InvalidTime\":60,\"Time\":\"x\"}]}]}");

        final HistoryRecordActivity activity = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        runUntil(() -> activity.listView.getExpandableListAdapter() != null);

        assertEquals("Ethics 2026同步历史", activity.titleBar.getTitle_text().getText().toString());
        ExpandableListAdapter adapter = activity.listView.getExpandableListAdapter();
        assertNotNull(adapter);
        assertEquals(1, adapter.getGroupCount());
        View group = adapter.getGroupView(0, true, null, activity.listView);
        assertEquals("14:05", ((TextView) group.findViewById(R.id.time)).getText().toString());
        View child = adapter.getChildView(0, 0, true, null, activity.listView);
        assertEquals("Ethics basics", ((TextView) child.findViewById(R.id.course_name_text)).getText().toString());
        String tip = activity.tipText.getText().toString();
        assertTrue(tip, tip.startsWith("无效听课时长："));
    }

    @Test
    public void anAnswerMarkedFailedSaysSo() throws Exception {
        answer("{\"Code\":0}");

        Robolectric.buildActivity(HistoryRecordActivity.class).setup();
        runUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("获取记录数据失败", ShadowToast.getTextOfLatestToast());
    }
}
