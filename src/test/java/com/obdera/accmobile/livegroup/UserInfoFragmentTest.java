package com.obdera.accmobile.livegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.personal.activity.MyInfoMainActivity;
import com.obdera.accmobile.personal.activity.PersonalModifyActivity;
import com.obdera.accmobile.personal.activity.PersonalQRActivity;
import com.obdera.accmobile.personal.view.wheel.WheelView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * On the signed-in user's own profile, the info tab shows the server's profile (sex,
 * nickname, province and city); its gender row opens the gender choice; choosing posts the new sex
 * and shows it once the server has taken it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @After
    public void stopServer() {
        // The preferences outlive a test: the next ones start signed out again.
        AppPreferences.getInstance().setUusid("");
        AppPreferences.getInstance().setUserSex("");
    }

    @Test
    public void choosingAGenderPostsAndShowsIt() throws Exception {
        servers.answer("MODIFY_USER_DATA", "{\"code\":\"1\",\"msg\":\"ok\"}");
        UserInfoFragment<?> fragment = openOwnProfile();

        fragment.getView().findViewById(R.id.gender_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof GenderPickDialog);
        ((GenderPickDialog) dialog).pickFromAlbum();
        final TextView sex = (TextView) fragment.getView().findViewById(R.id.nikname_text_view);
        ServerStandIn.runUntil(() -> "女".equals(sex.getText().toString()));

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/MODIFY_USER_DATA")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("POST", request.method);
        assertEquals("女", request.param("sex"));
        assertEquals("女", sex.getText().toString());
    }

    @Test
    public void theServersProfileIsShown() throws Exception {
        servers.answer("USER_DATA", "{\"code\":\"1\",\"uid\":\"u5\",\"userdata\":{\"sex\":\"男\",\"nickName\":\"小周\","
                + "\"province\":\"浙江\",\"city\":\"杭州\",\"fullName\":\"Zhou\",\"fullC\":\"80%\"}}");
        final UserInfoFragment<?> fragment = openOwnProfile();
        final TextView area = (TextView) fragment.getView().findViewById(R.id.area_text_view);
        ServerStandIn.runUntil(() -> area.getText().length() > 0);

        assertEquals("浙江杭州", area.getText().toString());
        assertEquals("男", ((TextView) fragment.getView().findViewById(R.id.nikname_text_view)).getText().toString());
        assertEquals("小周", ((TextView) fragment.getView().findViewById(R.id.sex_text_view)).getText().toString());
    }

    /** The QR row opens the user's QR card, drawn from the uid on the device. */
    @Test
    public void theQrRowShowsThePersonalCard() throws Exception {
        UserInfoFragment<?> fragment = openOwnProfile();

        fragment.getView().findViewById(R.id.qr_layout).performClick();
        Intent card = shadowOf(fragment.getActivity()).getNextStartedActivity();
        PersonalQRActivity<?> qr = Robolectric.buildActivity(PersonalQRActivity.class, card).setup().get();

        assertEquals("二维码名片", qr.titleBar.getTitle_text().getText().toString());
        assertEquals("我的二维码名片", ((TextView) qr.findViewById(R.id.text_tip)).getText().toString());
        assertNotNull(((ImageView) qr.findViewById(R.id.image_da_ka_qr)).getDrawable());
    }

    /** The phone row of the own profile opens the phone binding page on the number shown. */
    @Test
    public void thePhoneRowOpensThePhoneBinding() throws Exception {
        servers.answer("USER_DATA", "{\"code\":\"1\",\"uid\":\"u5\",\"userdata\":{\"mobilePhone\":\"13800000000\"}}");
        UserInfoFragment<?> fragment = openOwnProfile();
        final TextView phone = (TextView) fragment.getView().findViewById(R.id.phone_text_view);
        ServerStandIn.runUntil(() -> phone.getText().length() > 0);

        fragment.getView().findViewById(R.id.phone_layout).performClick();
        Intent page = shadowOf(fragment.getActivity()).getNextStartedActivity();

        assertNotNull("the phone row opens nothing", page);
        assertEquals(PersonalModifyActivity.class.getName(), page.getComponent().getClassName());
        MyInfoMainActivity.ModifyInfo info = (MyInfoMainActivity.ModifyInfo) page.getSerializableExtra("modify_info");
        assertEquals(15, info.index);
        assertEquals("13800000000", info.content);
    }

    /** The birthday picker offers the days of the month of the year shown: February 1980 has 29. */
    @Test
    public void theBirthdayPickerOffersTheLeapDayOfALeapYear() throws Exception {
        UserInfoFragment<?> fragment = openOwnProfile();

        fragment.getView().findViewById(R.id.birthday_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView year = (WheelView) dialog.findViewById(R.id.year);
        // The year wheel starts 120 years before this year.
        year.setCurrentItem(1980 - (Calendar.getInstance().get(Calendar.YEAR) - 120));
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(1);

        assertEquals("1980年", year.getViewAdapter().getItemText(year.getCurrentItem()).toString());
        assertEquals(29, ((WheelView) dialog.findViewById(R.id.day)).getViewAdapter().getItemsCount());
    }

    /** The signed-in user's own profile page, as the app opens it, and its info tab. */
    private static UserInfoFragment<?> openOwnProfile() {
        AppPreferences.getInstance().setUusid("u5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInfoMainActivity.class).putExtra("uid", "u5");
        MyInfoMainActivity activity = Robolectric.buildActivity(MyInfoMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UserInfoFragment<?> fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserInfoFragment) {
                fragment = (UserInfoFragment<?>) f;
            }
        }
        assertNotNull(fragment);
        return fragment;
    }
}
