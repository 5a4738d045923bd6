package com.obdera.accmobile.coursefree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.order.config.ShopStubServer;

import org.junit.After;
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
 * Choosing a class to buy loads the class and, for a signed-in user, buying puts it in the
 * cart; a user who is not signed in is sent to sign in first, and a class that does not load shows the
 * error layout.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseClassBuyActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @After
    public void stopServer() {
        // The app's preferences outlive the test.
        AppPreferences.getInstance().setLogin(false);
    }

    @Test
    public void buyingTheClassPutsItInTheCart() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        servers.answer("GET_FREE_COURSE_DETAIL",
                "{\"code\":1,\"courseDetail\":{\"double11PayStatus\":0,\"price\":\"980\"},\"freeCourseList\":[]}");
        servers.answer("SHOPPING_GET_MOBILE_CART", "{\"code\":\"1\",\"productCnt\":\"1\"}");
        ChooseClassBuyActivity activity = open();
        ServerStandIn.runUntil(() -> activity.courseDetail != null);

        StubServer.Request detail = ShopStubServer.last(servers.server(), "/GET_FREE_COURSE_DETAIL");
        assertEquals("c9", detail.param("courseID"));
        assertEquals("e3", detail.param("eduSubjectID"));
        activity.findViewById(R.id.tv_buy).performClick();
        ServerStandIn.runUntil(() -> "加入购物车成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        StubServer.Request cart = null;
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/SHOPPING_GET_MOBILE_CART") && "0".equals(request.param("isProductNum"))) {
                cart = request;
            }
        }
        assertEquals(servers.requests().toString(), "c9", cart.param("selectCourse"));
        assertEquals("0", cart.param("isFront"));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidItemTickedForAnEarlierClassIsNotBought() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        servers.answer("GET_FREE_COURSE_DETAIL", "{\"code\":1,\"courseDetail\":{\"price\":\"980\"},\"freeCourseList\":[]}");
        servers.answer("SHOPPING_GET_MOBILE_CART", "{\"code\":\"1\",\"productCnt\":\"1\"}");
        // Left ticked on the screen of another class.
        ChooseClassBuyActivity.selectedPaidIds.add("77");
        ChooseClassBuyActivity activity = open();
        ServerStandIn.runUntil(() -> activity.courseDetail != null);

        activity.findViewById(R.id.tv_buy).performClick();
        ServerStandIn.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("", ShopStubServer.requests(servers.server(), "/SHOPPING_GET_MOBILE_CART").get(0).param("productids"));
    }

    @Test
    public void buyingWhenSignedOutOpensTheSignIn() throws Exception {
        AppPreferences.getInstance().setLogin(false);
        servers.answer("GET_FREE_COURSE_DETAIL",
                "{\"code\":1,\"courseDetail\":{\"double11PayStatus\":0,\"price\":\"980\"},\"freeCourseList\":[]}");
        ChooseClassBuyActivity activity = open();
        ServerStandIn.runUntil(() -> activity.courseDetail != null);

        activity.findViewById(R.id.tv_buy).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(next), next.getComponent().getClassName().endsWith("LoginActivity"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShopStubServer.requests(servers.server(), "/SHOPPING_GET_MOBILE_CART").isEmpty());
    }

    @Test
    public void aClassThatDoesNotLoadShowsTheErrorLayout() throws Exception {
        ChooseClassBuyActivity activity = open();
        View error = activity.findViewById(R.id.choose_class_buy_error_layout);
        ServerStandIn.runUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(activity.courseDetail);
    }

    /** Opens the screen as the class details' buy button does. */
    private static ChooseClassBuyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseClassBuyActivity.class)
                .putExtra("subjectID", "s1").putExtra("courseID", "c9").putExtra("eduSubjectID", "e3")
                .putExtra("eduSubjectName", "Tax law");
        return Robolectric.buildActivity(ChooseClassBuyActivity.class, intent).setup().get();
    }
}
