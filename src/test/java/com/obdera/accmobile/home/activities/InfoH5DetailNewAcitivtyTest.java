package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.webkit.WebView;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.home.entity.InforBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * On an article's page the favourite button sends the article to the user's favourites and
 * turns into "cancel favourite"; a signed-out user is sent to sign in and nothing is sent. The title
 * bar's 关闭 closes the article; a page opened with sharing names its share button; a page that fails to load
 * shows 加载失败 and 重新加载 in its place.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoH5DetailNewAcitivtyTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    /** Opens the article as the news column does. */
    private InfoH5DetailNewAcitivty open() {
        InforBean news = new InforBean();
        news.setNewsID("n1");
        news.setNewsTitle("VAT rates change");
        news.setFlag("2");
        news.setNewsUser("Editor");
        news.setNewsUptime("2026-12-01 10:00:00");
        news.setNewsFilepath(servers.baseUrl() + "/news/n1.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoH5DetailNewAcitivty.class)
                .putExtra("inforBean", news);
        InfoH5DetailNewAcitivty activity = Robolectric.buildActivity(InfoH5DetailNewAcitivty.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private StubServer.Request received(String path) {
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void theFavouriteButtonKeepsTheArticle() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        AppPreferences.getInstance().setUusid("88123");
        servers.answer("ADD_COLLECTION_NEWS", "{\"code\":1,\"msg\":\"ok\"}");
        InfoH5DetailNewAcitivty activity = open();

        activity.collectButton.performClick();
        ServerStandIn.runUntil(() -> activity.isCollected);

        StubServer.Request request = received("/ADD_COLLECTION_NEWS");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("n1", request.param("newsID"));
        assertEquals("VAT rates change", request.param("newsTitle"));
        assertEquals("取消收藏", activity.collectButton.getText().toString());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSignedOutUserIsSentToSignIn() throws Exception {
        AppPreferences.getInstance().setLogin(false);
        InfoH5DetailNewAcitivty activity = open();

        StartUser.tapShown(activity, "收藏资讯");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertNull(received("/ADD_COLLECTION_NEWS"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCloseLeavesTheArticle() throws Exception {
        InfoH5DetailNewAcitivty activity = open();

        StartUser.tapShown(activity, "关闭");

        assertTrue(activity.isFinishing());
    }

    /**
     * A news page opened with sharing, as the home feed's news rows open it, names its share button; loaded, it
     * shows no 重新加载.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSharedPageNamesItsShareButton() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PubH5DetailAcitivty.class)
                .putExtra("url", servers.baseUrl() + "/news/n1.html").putExtra("title", "VAT rates change")
                .putExtra("hasShare", true);
        PubH5DetailAcitivty page = Robolectric.buildActivity(PubH5DetailAcitivty.class, intent).setup().get();

        assertNotNull(StartUser.shownText(page.getWindow().getDecorView(), "分享"));
        // Loaded, the page shows no 重新加载 under it.
        WebView web = (WebView) page.webView.getView();
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertNull(StartUser.shownText(page.getWindow().getDecorView(), "重新加载"));
    }

    /** A page opened without an address closes. */
    @Test
    public void aPageWithoutAnAddressCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PubH5DetailAcitivty.class)
                .putExtra("title", "VAT rates change");
        PubH5DetailAcitivty page = Robolectric.buildActivity(PubH5DetailAcitivty.class, intent).setup().get();

        assertTrue(page.isFinishing());
    }

    /** A page that fails to load shows 加载失败 with 重新加载 in its place; 重新加载 tapped loads it again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFailedPageShowsItsMessageAndReload() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PubH5DetailAcitivty.class)
                .putExtra("url", servers.baseUrl() + "/news/n1.html").putExtra("title", "VAT rates change");
        PubH5DetailAcitivty page = Robolectric.buildActivity(PubH5DetailAcitivty.class, intent).setup().get();
        WebView web = (WebView) page.webView.getView();
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_FAILED", shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();

        Rect message = new Rect();
        Rect reload = new Rect();
        assertTrue(StartUser.shownText(page.getWindow().getDecorView(), "加载失败").getGlobalVisibleRect(message));
        StartUser.shownText(page.getWindow().getDecorView(), "重新加载").getGlobalVisibleRect(reload);
        assertTrue(message + " " + reload, message.bottom <= reload.top);
        StartUser.tapShown(page, "重新加载");
        assertNull(StartUser.shownText(page.getWindow().getDecorView(), "加载失败"));
    }
}
