package com.obdera.accmobile.wzwpractice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ShadowTbsReaderView;
import com.obdera.baseui.widget.ConfirmDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A practice material opened from the ware list is downloaded over Wi-Fi into the download
 * folder, under its title with the address's suffix, and shown in the document reader in place of
 * its progress; the screen is titled without the ware id. On mobile data the download waits for the
 * user's consent; a material without an address is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void theMaterialIsDownloadedUnderItsTitle() throws Exception {
        StringBuilder material = new StringBuilder("%PDF-1.4\n");
        for (int i = 0; i < 300; i++) {
            material.append("ledger line ").append(i).append('\n');
        }
        servers.answer("ware/ledger.pdf", material.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class)
                .putExtra("url", servers.baseUrl() + "/ware/ledger.pdf?v=2")
                .putExtra("title", "Ledger practicecdel7").putExtra("from", "WareListActivity");

        PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        File saved = new File(Environment.getExternalStorageDirectory(), "accmobile/download/Ledger practicecdel7.pdf");
        ViewGroup fileView = activity.findViewById(R.id.fileView);
        ServerStandIn.runUntil(() -> fileView.getChildCount() > 0);

        assertEquals("Ledger practice", activity.titleBar.getTitle_text().getText().toString());
        assertEquals(saved.getPath(), ((ShadowTbsReaderView) Shadow.extract(fileView.getChildAt(0))).getFilePath());
        assertEquals(material.toString(), new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertTrue(fileView.getChildAt(0).isShown());
        assertFalse(activity.findViewById(R.id.title).isShown());
    }

    @Test
    public void onMobileDataTheDownloadWaitsForConsent() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class)
                .putExtra("url", servers.baseUrl() + "/ware/ledger.pdf?v=2")
                .putExtra("title", "Ledger practicecdel7").putExtra("from", "WareListActivity");

        Robolectric.buildActivity(PDFViewActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("当前为非WIFI网络，将使用流量下载", dialog.getViews().messageText.getText().toString());
        assertTrue(servers.requests().toString(), requests("/ware/ledger.pdf") == 0);
    }

    @Test
    public void aMaterialWithoutAnAddressIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class)
                .putExtra("url", "").putExtra("title", "Ledger practice");

        PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.errorView.get_view().isShown());
        assertTrue(shows(activity.errorView.get_view(), "PDF地址为空，加载失败！"));
    }

    private int requests(String path) {
        int count = 0;
        for (StubServer.Request received : servers.requests()) {
            count += received.path.equals(path) ? 1 : 0;
        }
        return count;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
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
}
