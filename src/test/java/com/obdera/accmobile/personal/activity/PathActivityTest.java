package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The import folder is picked by going down from the phone's storage and ticking a folder;
 * the pick is kept for the course package import and handed back to the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PathActivityTest {

    @Before
    public void useTheRealApplication() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The storage row is tapped on its name as laid out on a 1080x1920 screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTickedFolderBecomesTheImportFolder() {
        File storage = Environment.getExternalStorageDirectory();
        assertTrue(new File(storage, "courses/2026").mkdirs());
        PathActivity activity = Robolectric.buildActivity(PathActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_path);

        StartUser.tap(StartUser.shownText(list, storage.getPath()));
        assertEquals(storage.getPath(), ((TextView) activity.findViewById(R.id.lbl_path)).getText().toString());
        int courses = indexOf(list.getAdapter(), "courses");
        View row = list.getAdapter().getView(courses, null, list);
        ((CheckBox) row.findViewById(R.id.download_setting_checkbox)).setChecked(true);

        assertEquals(storage.getPath() + File.separator + "courses", AppPreferences.getInstance().getImportPath(""));
        assertEquals(200, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    private static int indexOf(ListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
