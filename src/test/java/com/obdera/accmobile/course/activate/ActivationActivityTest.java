package com.obdera.accmobile.course.activate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.media.DownloadPathResolver;

/**
 * Importing course packages from storage goes through the zips of the chosen folder one by
 * one; a zip that holds no course settings is marked unreadable, and the import ends with its summary of the
 * imported and failed counts.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void useTheRealApplication() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        AppPreferences.getInstance().setLogin(true);
    }

    @After
    public void resetPreferences() {
        // The app's preferences outlive the test.
        AppPreferences.getInstance().setLogin(false);
    }

    @Test
    public void aZipWithoutCourseSettingsIsMarkedUnreadable() throws Exception {
        File zips = folder.newFolder("zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(zips, "lesson1.zip")))) {
            zip.putNextEntry(new ZipEntry("lesson1/readme.txt"));
            zip.write("not a course".getBytes("UTF-8"));
            zip.closeEntry();
        }
        // The folder the user picked for imports (PathActivity keeps it).
        AppPreferences.getInstance().setImportPath(zips.getPath());
        // The phone's storage is there, and its download folder has room for the courses.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(DownloadPathResolver.getDownloadPath(), 100000, 50000, 50000);

        ActivationActivity activity = Robolectric.buildActivity(ActivationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        TextView status = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.activate_course_status_text);
        // status 8: a package it could not read, as the row says
        assertEquals("无法解析课件包", status.getText().toString());
        AlertDialog summary = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(summary);
        assertTrue(shadowOf(summary).getTitle().toString(), shadowOf(summary).getTitle().toString().startsWith("导入成功0个，失败1个，"));
        assertFalse(activity.importing);
    }
}
