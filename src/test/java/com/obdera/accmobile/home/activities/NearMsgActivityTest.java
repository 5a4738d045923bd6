package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.ActivityThread;
import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.home.service.NearMsgContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The nearby-learners message screen lists the interactions kept for the user (the nearby
 * screen stores them through the message provider) and its clear button deletes them.
 */
@RunWith(RobolectricTestRunner.class)
public class NearMsgActivityTest {

    @Before
    public void setUp() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        AppPreferences.getInstance().setUusid("88123");
    }

    private void keep(long herUid, String herName, long date) {
        ContentValues values = new ContentValues();
        values.put("my_uid", "88123");
        values.put("her_uid", herUid);
        values.put("her_name", herName);
        values.put("type", 1);
        values.put("date", date);
        assertNotNull(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(NearMsgContentProvider.CONTENT_URI, values));
    }

    @Test
    public void theKeptMessagesAreListedAndCleared() {
        keep(501, "li_na", 1764500000000L);
        keep(502, "wang_wei", 1764600000000L);

        NearMsgActivity activity = Robolectric.buildActivity(NearMsgActivity.class).setup().get();

        assertEquals(2, activity.swipeListView.getAdapter().getCount());

        StartUser.tap(activity.findViewById(R.id.textview_title_bar_right));

        assertEquals(0, activity.swipeListView.getAdapter().getCount());
        Cursor left = activity.getContentResolver().query(NearMsgContentProvider.CONTENT_URI, null,
                "my_uid=?", new String[] {"88123"}, null);
        assertEquals(0, left.getCount());
        left.close();
    }
}
