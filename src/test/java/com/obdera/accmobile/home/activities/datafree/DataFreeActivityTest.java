package com.obdera.accmobile.home.activities.datafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * The free-materials screen lists the tutoring courses from the server; picking one shows
 * its update date and asks for that course's material types, which fill the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class DataFreeActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        ServerStandIn.runUntil(() -> done.getAsBoolean());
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

    @Test
    public void pickingACourseShowsItsMaterialTypes() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        servers.answer("getTutoringList",
                "{\"code\":1,\"courseEduList\":[{\"courseEduId\":44,\"courseEduName\":\"CPA\","
                + "\"updateDate\":\"2026-11-30\",\"weixin\":\"cpa_help\",\"weixinName\":\"CPA helper\"}]}");
        servers.answer("getTypeList",
                "{\"code\":1,\"typeList\":[{\"typeId\":1,\"typeName\":\"Past papers\",\"courseEduId\":44},"
                + "{\"typeId\":2,\"typeName\":\"Notes\",\"courseEduId\":44}]}");
        DataFreeActivity activity = Robolectric.buildActivity(DataFreeActivity.class).setup().get();
        idleUntil(() -> activity.courseEduList != null);

        activity.tutoringContainer.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView courses = findList(dialog.getWindow().getDecorView());
        assertNotNull(courses);
        courses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        courses.layout(0, 0, 1080, 1920);
        TextView course = courses.getChildAt(0).findViewById(R.id.item_text);
        assertEquals("CPA", course.getText().toString());
        course.performClick();
        idleUntil(() -> activity.adapter.getItemCount() > 0);

        assertEquals("CPA", activity.tipTextView.getText().toString());
        assertEquals("(资料包更新于2026-11-30)", activity.hintTextView.getText().toString());
        StubServer.Request types = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/getTypeList")) {
                types = received;
            }
        }
        assertNotNull(servers.requests().toString(), types);
        assertEquals("44", types.param("courseEduID"));
        assertEquals(2, activity.adapter.getItemCount());
    }
}
