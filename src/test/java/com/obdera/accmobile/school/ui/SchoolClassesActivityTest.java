package com.obdera.accmobile.school.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.personal.activity.PersonalQRActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;

/**
 * The teacher's QR sign-in lists the teacher's classes and a class opens its sign-in QR
 * code, which shows the code the server keeps for the class and opens the class's sign result; with
 * no class it says there is no code and offers no retry.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolClassesActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        SessionFacade.setPushEnabled(true);
    }

    @Test
    public void theTeachersClassesAreListedAndOneOpensItsCode() throws Exception {
        servers.answer("GET_MY_CLASS", "{\"code\":\"1\",\"classList\":["
                + "{\"className\":\"Evening class\",\"courseID\":\"k31\",\"courseName\":\"Tax law\"}]}");

        final SchoolClassesActivity<?> activity = Robolectric.buildActivity(SchoolClassesActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.classlist);
        ServerStandIn.runUntil(() -> list.getAdapter() != null);

        assertEquals("2", servers.request("/GET_MY_CLASS").param("type"));
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(new FrameLayout(activity), 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Evening class", ((TextView) row.itemView.findViewById(R.id.tv_class_name)).getText().toString());
        row.itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.obdera.accmobile.personal.activity.PersonalQRActivity", next.getComponent().getClassName());
        assertEquals("k31", next.getStringExtra("courseID"));
        assertEquals("Evening class", next.getStringExtra("courseName"));
        assertEquals("school", next.getStringExtra("from"));

        servers.answer("GET_CODE_PRESERVE", "{\"code\":\"1\",\"qrcodeDateMap\":{\"courseID\":\"k31\",\"dl\":\"d9\"},"
                + "\"detail\":{\"classID\":\"m7\",\"classDate\":\"2026-12-20\",\"beginTime\":\"09:00\",\"endTime\":\"11:00\"}}");
        PersonalQRActivity<?> qr = Robolectric.buildActivity(PersonalQRActivity.class, next).setup().get();
        ImageView code = qr.findViewById(R.id.image_da_ka_qr);
        ServerStandIn.runUntil(() -> code.getDrawable() != null);
        assertEquals("k31", servers.request("/GET_CODE_PRESERVE").param("courseID"));
        assertEquals("二维码签到", qr.titleBar.getTitle_text().getText().toString());
        assertNotNull(code.getDrawable());

        // The title's button shows the class's sign result.
        servers.answer("GET_SIGN_RESULT", "{\"code\":\"1\",\"notSignedInCount\":\"1\",\"studentList\":["
                + "{\"name\":\"Zhao\",\"signInStatus\":\"1\"},{\"name\":\"Qian\",\"signInStatus\":\"0\"}]}");
        qr.titleBar.getRight_button().performClick();
        Intent result = shadowOf(qr).getNextStartedActivity();
        assertEquals(SchoolSignResultActivity.class.getName(), result.getComponent().getClassName());
        SchoolSignResultActivity<?> signs = Robolectric.buildActivity(SchoolSignResultActivity.class, result).setup().get();
        GridView students = signs.findViewById(R.id.student_grid);
        ServerStandIn.runUntil(() -> students.getAdapter() != null);
        assertEquals("m7", servers.request("/GET_SIGN_RESULT").param("classID"));
        assertEquals("1", ((TextView) signs.findViewById(R.id.notSign)).getText().toString());
        assertEquals(2, students.getAdapter().getCount());
    }

    @Test
    public void withoutAClassItSaysThereIsNoCode() throws Exception {
        servers.answer("GET_MY_CLASS", "{\"code\":\"1\",\"classList\":[]}");

        final SchoolClassesActivity<?> activity = Robolectric.buildActivity(SchoolClassesActivity.class).setup().get();
        ServerStandIn.runUntil(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.classlist).getVisibility());
        View error = activity.errorView.get_view();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("暂无二维码", ((TextView) error.findViewById(R.id.tv_fail_message)).getText().toString());
        assertEquals(View.GONE, error.findViewById(R.id.btn_retry).getVisibility());
    }
}
