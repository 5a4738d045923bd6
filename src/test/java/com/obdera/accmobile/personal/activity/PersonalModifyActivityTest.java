package com.obdera.accmobile.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.obdera.accmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Editing one profile field (here the nickname, as the profile page opens it) posts the new
 * value and hands it back to the profile page; an empty value is refused and a refused change keeps
 * the screen open with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalModifyActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private PersonalModifyActivity open(String nickname) {
        MyInfoMainActivity.ModifyInfo info = new MyInfoMainActivity.ModifyInfo();
        info.index = 14;
        info.content = nickname;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalModifyActivity.class)
                .putExtra("modify_info", info);
        PersonalModifyActivity activity = Robolectric.buildActivity(PersonalModifyActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void save(PersonalModifyActivity activity, String value, String toast) throws Exception {
        View form = activity.findViewById(R.id.fl_folder_setting_container);
        find(form, EditText.class).setText(value);
        find(form, Button.class).performClick();
        ServerStandIn.runUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewNicknameIsPostedAndHandedBack() throws Exception {
        servers.answer("MODIFY_USER_DATA", "{\"code\":\"1\",\"msg\":\"ok\"}");
        PersonalModifyActivity activity = open("Old name");
        assertEquals("修改昵称", activity.customTitleBar.getTitle_text().getText().toString());
        assertEquals("Old name", find(activity.findViewById(R.id.fl_folder_setting_container), EditText.class)
                .getText().toString());

        save(activity, " New name ", "修改成功");

        StubServer.Request request = servers.request("/MODIFY_USER_DATA");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("POST", request.method);
        assertEquals("New name", request.param("nickname"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MyInfoMainActivity.ModifyInfo result = (MyInfoMainActivity.ModifyInfo)
                shadowOf(activity).getResultIntent().getSerializableExtra("modify_info");
        assertEquals("New name", result.content);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        PersonalModifyActivity activity = open("Old name");

        save(activity, "   ", "内容不能为空");

        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(servers.requests().stream().noneMatch(r -> r.path.equals("/MODIFY_USER_DATA")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRefusedChangeShowsTheServersMessageAndStays() throws Exception {
        servers.answer("MODIFY_USER_DATA", "{\"code\":\"0\",\"msg\":\"Nickname taken\"}");
        PersonalModifyActivity activity = open("Old name");

        save(activity, "Taken", "Nickname taken");

        assertEquals("Nickname taken", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
