package com.obdera.accmobile.ebook.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Syncing a book's marks (the reader starts the service when it closes a book) asks the
 * member server for the user's marks of the book and keeps the server's date as the book's sync mark.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncActionServiceTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void setTheDevice() {
        SessionFacade.saveDeviceId("reader-66");
    }

    @Test
    public void theBooksMarksAreAskedAndTheSyncDateKept() throws Exception {
        servers.answer("ACTION_NOTE_PATH", "{\"code\":1,\"currentDate\":\"2026-12-14 09:30:00\",\"ActionList\":[]}");
        String bookId = "book" + System.nanoTime();
        // As ReadActivity starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyncActionService.class)
                .putExtra("bookId", bookId).putExtra("bookName", "Tax handbook").putExtra("syncTime", "0");

        Robolectric.buildService(SyncActionService.class, intent).create().startCommand(0, 1);
        ServerStandIn.runUntil(() -> !PreferenceHelper.getInstance().getString(bookId + "reader-66").isEmpty());

        StubServer.Request request = servers.request("/ACTION_NOTE_PATH");
        assertNotNull(servers.requests().toString(), request);
        assertEquals(bookId, request.param("productID"));
        assertEquals("reader-66", request.param("userID"));
        assertEquals("1", request.param("startIndex"));
        assertEquals("100", request.param("endIndex"));
        assertEquals("2026-12-14 09:30:00", PreferenceHelper.getInstance().getString(bookId + "reader-66"));
    }
}
