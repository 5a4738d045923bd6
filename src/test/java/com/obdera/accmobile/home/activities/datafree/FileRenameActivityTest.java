package com.obdera.accmobile.home.activities.datafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The rename screen shows a downloaded material's name and, on save, hands the edited name
 * back to the screen that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileRenameActivityTest {

    @Before
    public void setUp() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
    }

    @Test
    public void savingHandsTheEditedNameBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileRenameActivity.class)
                .putExtra("data_free_fileName", "chapter1.pdf");
        FileRenameActivity activity = Robolectric.buildActivity(FileRenameActivity.class, intent).setup().get();
        assertEquals("chapter1.pdf", activity.nameEditText.getText().toString());

        activity.nameEditText.setText("Cost accounting notes.pdf");
        activity.titleBar.getRight_button().performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Cost accounting notes.pdf", shadow.getResultIntent().getStringExtra("data_free_fileName"));
    }
}
