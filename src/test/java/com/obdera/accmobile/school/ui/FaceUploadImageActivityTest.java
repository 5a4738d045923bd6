package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A face photo the student took (the photo library is a stand-in; the test hands over its
 * result as the library would) is uploaded to the image server and registered as the student's
 * face; a failed upload says so.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceUploadImageActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private FaceUploadImageActivity activity;

    @Before
    public void open() throws Exception {
        activity = Robolectric.buildActivity(FaceUploadImageActivity.class).setup().get();
    }

    /** What the photo library reports when the student took a photo. */
    private void photoTaken() throws Exception {
        File photo = new File(servers.folder(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.takeSuccess(TResult.of(TImage.of(photo.getAbsolutePath(), TImage.FromType.CAMERA)));
    }

    @Test
    public void theTakenPhotoIsUploadedAndRegisteredAsTheFace() throws Exception {
        servers.answer("FAQ_PICTURE_REQUEST_INTERFACE", "{\"code\":\"1\",\"picParam\":{\"time\":\"t1\",\"origin\":\"app\","
                + "\"securecode\":\"s1\",\"fileServerUrl\":\"" + servers.baseUrl() + "/upload/face\"}}");
        servers.answer("upload/face", "[{\"url\":\"http://img.example/face/9.jpg\"}]");
        servers.answer("RegisterFace", "{\"code\":\"1\",\"msg\":\"ok\"}");

        photoTaken();
        ServerStandIn.runUntil(activity::isFinishing);

        StubServer.Request upload = servers.request("/upload/face");
        assertNotNull(servers.requests().toString(), upload);
        assertEquals("POST", upload.method);
        StubServer.Request register = servers.request("/RegisterFace");
        assertNotNull(servers.requests().toString(), register);
        assertEquals("http://img.example/face/9.jpg", register.param("faceImgUrl"));
        assertEquals("0", register.param("liveFlag"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedUploadSaysSoAndRegistersNothing() throws Exception {
        photoTaken();
        ServerStandIn.runUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(com.obdera.accmobile.R.string.upload_ongoing), ShadowToast.getTextOfLatestToast());
        assertNull(servers.request("/RegisterFace"));
    }

    @Test
    public void aPhotoThatCannotBeOpenedIsNotUploaded() throws Exception {
        File gone = new File(servers.folder(), "gone.jpg");
        activity.takeSuccess(TResult.of(TImage.of(gone.getAbsolutePath(), TImage.FromType.CAMERA)));

        // No upload starts: no uploading spinner and no request.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(servers.requests().toString(), servers.requests().isEmpty());
    }
}
