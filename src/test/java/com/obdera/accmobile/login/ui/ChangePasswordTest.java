package com.obdera.accmobile.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.personal.activity.SafeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Changing the password from account security (its 修改密码 row, tapped as laid out on a 1080x1920 screen):
 * the old and the new password (twice) are sent; once changed, the user is signed out to sign in with the new
 * one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ChangePasswordTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private ResetPswActivity activity;

    @Before
    public void signInAndOpen() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        SessionFacade.saveDeviceId("88123");
        SafeActivity<?> safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        StartUser.tapShown(safe, "修改密码");
        activity = Robolectric.buildActivity(ResetPswActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
    }

    private StubServer.Request request() {
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/MODIFY_USER_PASSWORD")) {
                return request;
            }
        }
        return null;
    }

    private int top(int id) {
        return StartUser.top(activity.findViewById(id));
    }

    private void submit(String old, String fresh, String confirm) {
        ((EditText) activity.findViewById(R.id.old_psw_edit)).setText(old);
        ((EditText) activity.findViewById(R.id.new_psw_edit)).setText(fresh);
        ((EditText) activity.findViewById(R.id.confirm_psw_edit)).setText(confirm);
        activity.findViewById(R.id.reset_psw_submit_button).performClick();
    }

    @Test
    public void aChangedPasswordSignsTheUserOut() throws Exception {
        servers.answer("MODIFY_USER_PASSWORD", "{\"code\":\"1\"}");

        // The eye beside the new password shows it.
        StartUser.tap(activity.findViewById(R.id.eye_new_icon));
        assertTrue(((EditText) activity.findViewById(R.id.new_psw_edit)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        submit("secret1", "secret22", "secret22");
        ServerStandIn.runUntil(activity::isFinishing);

        StubServer.Request request = request();
        assertNotNull(servers.requests().toString(), request);
        assertEquals("POST", request.method);
        assertEquals("88123", request.param("userID"));
        assertEquals("secret1", request.param("oldpassword"));
        assertEquals("secret22", request.param("newpassword"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(SessionFacade.isSignedIn());
    }

    /** Taps the window in the field's row, just after the field's end ({@code end} false) or at the row's end. */
    private void tapBeside(int id, boolean end) {
        View field = activity.findViewById(id);
        Rect shown = new Rect();
        field.getGlobalVisibleRect(shown);
        View window = field.getRootView();
        StartUser.tapAt(window, end ? window.getWidth() - 5 : shown.right + 5, shown.exactCenterY());
    }

    /** The first picture beside the old password clears it; the last beside the confirmation shows it. */
    @Test
    public void thePicturesBesideAFieldClearOrShowIt() {
        EditText old = activity.findViewById(R.id.old_psw_edit);
        EditText confirm = activity.findViewById(R.id.confirm_psw_edit);
        old.setText("secret1");
        confirm.setText("secret22");

        tapBeside(R.id.old_psw_edit, false);
        tapBeside(R.id.confirm_psw_edit, true);

        assertEquals("", old.getText().toString());
        assertTrue(confirm.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }

    @Test
    public void differingNewPasswordsAreRefusedBeforeAnyRequest() {
        // The form reads the old password, the new one and its confirmation, top to bottom, and shows no 重置.
        assertTrue(top(R.id.old_psw_edit) < top(R.id.new_psw_edit) && top(R.id.new_psw_edit) < top(R.id.confirm_psw_edit));
        assertNull(StartUser.shownText(activity.getWindow().getDecorView(), "重置"));
        submit("secret1", "secret22", "secret23");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(request());
    }

    @Test
    public void aRefusalOrAFailedRequestIsShownAndTheUserStaysSignedIn() throws Exception {
        File answer = new File(servers.folder(), "MODIFY_USER_PASSWORD");
        Files.write(answer.toPath(), "{\"code\":\"0\",\"msg\":\"原密码错误\"}".getBytes(StandardCharsets.UTF_8));
        submit("wrong", "secret22", "secret22");
        ServerStandIn.runUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        answer.delete();
        submit("secret1", "secret22", "secret22");
        ServerStandIn.runUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(SessionFacade.isSignedIn());
    }
}
