package com.obdera.accmobile.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obdera.accmobile.app.entity.ShareMessage;

import java.util.function.BiConsumer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;

/**
 * A WeChat share with a thumbnail is sent once the thumbnail has loaded; a second share started while the
 * first one's thumbnail loads is sent as well, each with its own message (with no WeChat installed, each
 * send shows 请先安装微信客户端).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private ShareMessage message(String title) {
        ShareMessage message = new ShareMessage();
        message.setTitle(title);
        message.setContent(title + " text");
        message.setUrl(servers.baseUrl() + "/share/" + title + ".html");
        message.setThumbUrl(servers.baseUrl() + "/share/" + title + ".png");
        return message;
    }

    /** Starts two shares at once on a fresh screen and lets both thumbnails load. */
    private void shareTwice(BiConsumer<Activity, ShareMessage> share) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        share.accept(activity, message("first"));
        share.accept(activity, message("second"));
        ServerStandIn.runUntil(() -> ShadowToast.shownToastCount() >= 2);

        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoSharesStartedTogetherAreBothSent() throws Exception {
        shareTwice((activity, message) -> ShareHelper.share(0, activity, message));
    }

    @Test
    public void twoSharesStartedTogetherAreBothSentThroughShareUtils() throws Exception {
        shareTwice((activity, message) -> ShareUtils.shareToWeChat(0, activity, message));
    }
}
