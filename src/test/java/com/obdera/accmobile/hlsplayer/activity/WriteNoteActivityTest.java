package com.obdera.accmobile.hlsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.obdera.accmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The player's note writer (opened from the note list for the node playing now) uploads the
 * note to the server and closes on success; it refuses an empty note and stays open when the
 * upload fails.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteNoteActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void aSavedNoteIsUploadedForItsNodeAndTheWriterCloses() throws Exception {
        servers.answer("COURSE_NOTE_UPLOAD_INTERFACE", "{\"code\":\"1\"}");
        WriteNoteActivity activity = save("  Debit cash, credit revenue  ", "提交笔记成功");

        List<StubServer.Request> uploads = uploads();
        assertEquals(1, uploads.size());
        assertEquals("ware1", uploads.get(0).param("cwareID"));
        assertEquals("v1", uploads.get(0).param("videoID"));
        assertEquals("n7", uploads.get(0).param("nodeID"));
        assertEquals("Debit cash, credit revenue", uploads.get(0).param("nodeContent"));
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("提交笔记成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNoteIsRefusedWithoutARequest() throws Exception {
        WriteNoteActivity activity = save("   ", "请输入内容");

        assertEquals(0, uploads().size());
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedUploadKeepsTheWriterOpen() throws Exception {
        WriteNoteActivity activity = save("Debit cash", "提交笔记失败");

        assertEquals(1, uploads().size());
        assertEquals("提交笔记失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Opens the writer as the note list does, types the text, presses save and waits for the writer's
     * toast (an earlier test's late work may show another).
     */
    private WriteNoteActivity save(String text, String toast) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteNoteActivity.class)
                .putExtra("state", 1).putExtra("cwareID", "ware1").putExtra("videoID", "v1").putExtra("nodeID", "n7");
        WriteNoteActivity activity = Robolectric.buildActivity(WriteNoteActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.note_et_writenote)).setText(text);
        activity.titleBar.getRight_button().performClick();
        ServerStandIn.runUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    private List<StubServer.Request> uploads() {
        List<StubServer.Request> uploads = new ArrayList<>();
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/COURSE_NOTE_UPLOAD_INTERFACE")) {
                uploads.add(request);
            }
        }
        return uploads;
    }
}
