package com.obdera.accmobile.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.order.config.ShopStubServer;
import com.obdera.framework.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The shopping cart lists the products the server holds for the user, and settling the
 * selected ones opens the order confirmation with their ids and counts; settling nothing is refused,
 * and an empty cart or a failed request says so; a row's 删除 removes its course, its 查看详情 opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    private static final String TWO_COURSES = "{\"code\":\"1\",\"productCnt\":\"2\",\"data\":{\"selectProducts\":"
            + "{\"productList\":[{\"productNum\":1,\"productType\":\"1\",\"course\":{\"courseId\":\"c1\","
            + "\"eduSubjectName\":\"Tax law\",\"selCourseTitle\":\"Premium class\",\"productId\":\"p1\",\"price\":\"980\"}},"
            + "{\"productNum\":2,\"productType\":\"1\",\"course\":{\"courseId\":\"c2\",\"eduSubjectName\":\"Audit\","
            + "\"selCourseTitle\":\"Basic class\",\"productId\":\"p2\",\"price\":\"300\"}}]}}}";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        server = new StubServer(data.getRoot()).start();
        ConfigManager.getInstance().setServerBase(server.getBaseUrl());
        AppPreferences.getInstance().setLogin(true);
    }

    @After
    public void stopServer() {
        // The app's preferences outlive the test.
        AppPreferences.getInstance().setLogin(false);
        ConfigManager.getInstance().setServerBase(null);
        server.stop();
    }

    @Test
    public void settlingTheSelectedProductsOpensTheOrderConfirmation() throws Exception {
        answer(TWO_COURSES);
        ShoppingCartActivity<?> cart = open();
        waitFor(() -> cart.cartAdapter.getItemCount() == 2);

        StubServer.Request request = ShopStubServer.last(server, "/SHOPPING_GET_MOBILE_CART");
        assertEquals("1", request.param("isCart"));
        assertEquals("【Audit】 Basic class", cart.cartCourses.get(1).getSelCourseTitle());
        assertEquals("2", AppPreferences.getInstance().getCartCount());

        // Tapped as a user does: the check-out button stays on the screen below the list.
        StartUser.tap(cart.findViewById(R.id.iv_check));
        assertEquals("去结算(3)", cart.settleText.getText().toString());
        StartUser.tap(cart.settleText);
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmOrderH5Act.class.getName(), next.getComponent().getClassName());
        assertEquals("p1:1,p2:2", next.getStringExtra("productIds"));
        StartUser.tapShown(cart, "查看详情");
        next = shadowOf(cart).getNextStartedActivity();
        assertEquals(MallDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("courseID"));
    }

    /** The first row's 删除, tapped as laid out on a 1080x1920 screen, removes its course from the cart. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRowsDeleteRemovesItsCourse() throws Exception {
        answer(TWO_COURSES);
        ShoppingCartActivity<?> cart = open();
        waitFor(() -> cart.cartAdapter.getItemCount() == 2);
        answer("SHOPPING_DELETE_SELECT_COURSE", "{\"code\":\"1\"}");
        // The server then holds the second course alone.
        answer(TWO_COURSES.replaceFirst("\\{\"productNum\":1.*?\\}\\},", ""));

        StartUser.tapShown(cart, "删除");
        waitFor(() -> cart.cartAdapter.getItemCount() == 1);

        assertEquals("c1", ShopStubServer.last(server, "/SHOPPING_DELETE_SELECT_COURSE").param("courseids"));
        assertEquals(1, cart.cartAdapter.getItemCount());
        assertEquals("【Audit】 Basic class", cart.cartCourses.get(0).getSelCourseTitle());
    }

    /** Leaving edit mode through the title bar's button hides the delete control again. */
    @Test
    public void leavingEditModeHidesTheDeleteControl() throws Exception {
        answer(TWO_COURSES);
        ShoppingCartActivity<?> cart = open();
        waitFor(() -> cart.cartAdapter.getItemCount() == 2);
        View delete = cart.findViewById(R.id.tv_delete);

        cart.titleBar.getRight_button().performClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        cart.titleBar.getRight_button().performClick();
        assertFalse(cart.isEditMode());
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void settlingWithNothingSelectedIsRefused() throws Exception {
        answer(TWO_COURSES);
        ShoppingCartActivity<?> cart = open();
        waitFor(() -> cart.cartAdapter.getItemCount() == 2);

        cart.settleText.performClick();
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertEquals(cart.getString(R.string.cart_select_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyCartSaysSo() throws Exception {
        answer("{\"code\":\"1\",\"productCnt\":\"0\",\"data\":{\"selectProducts\":{\"productList\":[]}}}");
        ShoppingCartActivity<?> cart = open();
        waitFor(() -> message(cart).equals(cart.getString(R.string.shoppingcart_empty)));

        assertEquals(cart.getString(R.string.shoppingcart_empty), message(cart));
        assertEquals(0, cart.cartAdapter.getItemCount());
    }

    @Test
    public void aFailedRequestSaysTheCartDidNotLoad() throws Exception {
        ShoppingCartActivity<?> cart = open();
        String failed = cart.getString(R.string.string_shopping_cart_load_failed);
        waitFor(() -> message(cart).equals(failed));

        assertEquals(failed, message(cart));
    }

    private void answer(String body) throws Exception {
        answer("SHOPPING_GET_MOBILE_CART", body);
    }

    private void answer(String operation, String body) throws Exception {
        Files.write(new File(data.getRoot(), operation).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private static ShoppingCartActivity<?> open() {
        return Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
    }

    /** The message of the cart's state view, which heads its recommendation list. */
    private static String message(ShoppingCartActivity<?> cart) {
        RecyclerView list = (RecyclerView) cart.loadingIndicator.get_view();
        View header = ((LRecyclerViewAdapter) list.getAdapter()).getHeaderView();
        return header == null ? "" : ((TextView) header.findViewById(R.id.recommend_title)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
