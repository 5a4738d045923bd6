package com.obdera.accmobile.newplayer.video.screencapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A screenshot taken in the player (saved, then handed to the capture screen by its path)
 * is shown for sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
    }

    @Test
    public void theSavedScreenshotIsShownForSharing() throws Exception {
        File shot = new File(data.getRoot(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenCaptureActivity.start(player, shot.getPath());
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertNotNull(intent);

        ScreenCaptureActivity activity = Robolectric.buildActivity(ScreenCaptureActivity.class, intent).setup().get();

        assertEquals(shot.getPath(), activity.presenter.picturePath);
        assertEquals(View.VISIBLE, activity.vRoot.getVisibility());
        Bitmap shown = ((BitmapDrawable) activity.ivSharePicture.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
    }
}
