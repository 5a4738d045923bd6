package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Viewing the registered face photo asks for it; when none comes it says there is no data
 * and its retry asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLookImageActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private int photoRequests() {
        int count = 0;
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/GET_FACE_IMAGE")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void withoutAPhotoItSaysSoAndTheRetryAsksAgain() throws Exception {
        final FaceLookImageActivity<?> activity = Robolectric.buildActivity(FaceLookImageActivity.class).setup().get();
        final View error = activity.errorView.get_view();
        ServerStandIn.runUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(1, photoRequests());
        assertEquals(activity.getString(R.string.acc_no_data),
                ((TextView) error.findViewById(R.id.tv_fail_message)).getText().toString());
        View retry = error.findViewById(R.id.btn_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        ServerStandIn.runUntil(() -> photoRequests() == 2);

        assertEquals(2, photoRequests());
    }
}
