package com.obdera.accmobile.ebook.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.PreferenceHelper;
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

import stubserver.StubServer;

/**
 * Job 66: syncing a book's marks (the reader starts the service when it closes a book) asks the
 * member server for the user's marks of the book and keeps the server's date as the book's sync mark.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncActionServiceTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        SessionFacade.saveDeviceId("reader-66");
    }

    @After
    public void stopServer() {
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void theBooksMarksAreAskedAndTheSyncDateKept() throws Exception {
        Files.write(new File(data.getRoot(), "ACTION_NOTE_PATH").toPath(),
                "{\"code\":1,\"currentDate\":\"2026-12-14 09:30:00\",\"ActionList\":[]}".getBytes(StandardCharsets.UTF_8));
        String bookId = "book" + System.nanoTime();
        // As ReadActivity starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyncActionService.class)
                .putExtra("bookId", bookId).putExtra("bookName", "Tax handbook").putExtra("syncTime", "0");

        Robolectric.buildService(SyncActionService.class, intent).create().startCommand(0, 1);
        long deadline = System.currentTimeMillis() + 10000;
        while (PreferenceHelper.getInstance().getString(bookId + "reader-66").isEmpty()
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        StubServer.Request request = null;
        for (StubServer.Request received : server.getRequests()) {
            if (received.path.equals("/ACTION_NOTE_PATH")) {
                request = received;
            }
        }
        assertNotNull(server.getRequests().toString(), request);
        assertEquals(bookId, request.param("productID"));
        assertEquals("reader-66", request.param("userID"));
        assertEquals("1", request.param("startIndex"));
        assertEquals("100", request.param("endIndex"));
        assertEquals("2026-12-14 09:30:00", PreferenceHelper.getInstance().getString(bookId + "reader-66"));
    }
}
