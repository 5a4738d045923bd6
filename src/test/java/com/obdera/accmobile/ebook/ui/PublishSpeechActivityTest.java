package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.ebook.entity.BookDetailsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Writing a review of a book (opened from the book's detail page) posts the text and the
 * stars for the product; an empty text is refused and a failed post is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishSpeechActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void logIn() {
        AppPreferences.getInstance().setLogin(true);
    }

    @After
    public void logOut() {
        AppPreferences.getInstance().setLogin(false);
    }

    private PublishSpeechActivity open() {
        BookDetailsBean.ProductListBean product = new BookDetailsBean.ProductListBean();
        product.setProductID(4711);
        product.setShortName("Cost accounting");
        product.setIsEbook(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishSpeechActivity.class)
                .putExtra("productListBean", product);
        return Robolectric.buildActivity(PublishSpeechActivity.class, intent).setup().get();
    }

    private void submit(PublishSpeechActivity activity, String text, String toast) throws Exception {
        activity.commentInput.setText(text);
        activity.ratingBar.setRating(4);
        activity.findViewById(R.id.publish_speech_submit).performClick();
        ServerStandIn.runUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private StubServer.Request post() {
        return servers.request("/PUBLISHSPEECHURL");
    }

    @Test
    public void theReviewIsPostedForTheProduct() throws Exception {
        servers.answer("PUBLISHSPEECHURL", "{\"code\":\"1\",\"msg\":\"ok\"}");
        PublishSpeechActivity activity = open();

        submit(activity, "Clear and well organised", "评价成功!");

        StubServer.Request post = post();
        assertNotNull(servers.requests().toString(), post);
        assertEquals("POST", post.method);
        assertEquals("Clear and well organised", post.param("context"));
        assertEquals("4711", post.param("productID"));
        assertEquals("4", post.param("reviewType"));
        assertTrue(activity.submitting);
    }

    @Test
    public void backAsksAndThenLeaves() {
        PublishSpeechActivity activity = open();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.publish_speech_off_ok).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyReviewIsNotSent() throws Exception {
        PublishSpeechActivity activity = open();

        submit(activity, "", "请输入评价后再提交哦!");

        assertEquals(null, post());
    }

    @Test
    public void aFailedPostIsReported() throws Exception {
        // No answer file: the server answers 404.
        PublishSpeechActivity activity = open();

        submit(activity, "Too short on examples", "提交失败,请稍后再试!");

        assertNotNull(post());
    }
}
