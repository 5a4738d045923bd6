package com.obdera.accmobile.home.activities.datafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ShadowTbsReaderView;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.download.DownloadConstants;

import app.media.DownloadPathResolver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The online preview of a course's materials lists its packages and files; a tapped file
 * offers to download or open it, and opening it hands it to the preview screen, which on Wi-Fi
 * downloads it and shows it in the document reader, in place of its progress. Signed out, the list
 * is not asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePreviewActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private OnlinePreviewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlinePreviewActivity.class)
                .putExtra("data_free_courseeduid", 44).putExtra("data_free_course_eduName", "CPA");
        return Robolectric.buildActivity(OnlinePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void aTappedFileOpensInThePreview() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        servers.answer("request", "{\"code\":1,\"datumOnlineList\":["
                + "{\"previewName\":\"Past papers\",\"datumList\":[{\"fileName\":\"2025 paper\","
                + "\"filePath\":\"" + servers.baseUrl() + "/files/2025.pdf\",\"fileSize\":2048}]}]}");
        servers.answer("files/2025.pdf", "%PDF-1.4 ledger");
        OnlinePreviewActivity activity = open();
        ServerStandIn.runUntil(() -> activity.expandAdapter != null);
        assertNotNull(servers.requests().toString(), activity.expandAdapter);
        StubServer.Request list = null;
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/request")) {
                list = request;
            }
        }
        assertEquals("44", list.param("id"));

        int position = activity.listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        activity.listView.performItemClick(null, position, 0);
        RecyclerView actions = findList(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        RecyclerView.Adapter adapter = actions.getAdapter();
        assertEquals(2, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(actions, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        TextView open = row.itemView.findViewById(R.id.item_text);
        assertEquals("直接打开", open.getText().toString());
        open.performClick();

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(servers.baseUrl() + "/files/2025.pdf", preview.getStringExtra("data_free_file_path"));
        assertEquals("2025 paper", preview.getStringExtra("data_free_fileName"));
        assertEquals("CPA/Past papers", preview.getStringExtra("data_free_folder_name"));

        // On Wi-Fi the preview downloads the file and hands it to the document reader.
        ServerStandIn.playOnWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(DownloadPathResolver.getDownloadPath(), 100000, 100000, 100000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DownloadConstants.PERMISSIONS);
        PreviewActivity page = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        ViewGroup fileView = page.findViewById(R.id.file_view);
        ServerStandIn.runDownloadServices();
        ServerStandIn.runUntil(() -> fileView.getChildCount() > 0);
        File saved = new File(((ShadowTbsReaderView) Shadow.extract(fileView.getChildAt(0))).getFilePath());
        assertEquals("2025 paper.pdf", saved.getName());
        assertEquals("%PDF-1.4 ledger", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertTrue(fileView.getChildAt(0).isShown());
        assertFalse(page.findViewById(R.id.consult_has_unanswer).isShown());
    }

    @Test
    public void signedOutTheListIsNotAskedFor() throws Exception {
        AppPreferences.getInstance().setLogin(false);
        OnlinePreviewActivity activity = open();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        for (StubServer.Request request : servers.requests()) {
            assertTrue(request.toString(), !request.path.equals("/request"));
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
