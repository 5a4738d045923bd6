package com.obdera.accmobile.app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/**
 * Plays the user's part of the start where Robolectric's host can't: its web view runs no page, so the first
 * start's guide page is loaded from the app's assets and its button is tapped here, and the system's permission
 * dialog is answered as a user who allows it.
 */
public final class StartUser {

    private static final String ASSETS = "file:///android_asset/";
    private static final Pattern BUTTON = Pattern.compile("<button[^>]*onclick=\"(\\w+)\\.(\\w+)\\(\\)\"");

    private StartUser() {
    }

    /**
     * Finishes loading the splash's guide page as a device's web view does, from the app's assets: its client
     * hears that the page has loaded. False where the splash holds no guide.
     */
    public static boolean loadGuidePage(Activity splash) throws IOException {
        WebView web = guideWebView(splash);
        if (web == null) {
            return false;
        }
        ShadowWebView shadow = shadowOf(web);
        page(splash, shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        return true;
    }

    /** Taps the guide page's button: calls what its onclick calls, on the bridge registered under that name. */
    public static void tapGuideButton(Activity splash) throws Exception {
        WebView web = guideWebView(splash);
        ShadowWebView shadow = shadowOf(web);
        Matcher button = BUTTON.matcher(page(splash, shadow.getLastLoadedUrl()));
        if (!button.find()) {
            throw new AssertionError("the guide page has no button calling the app");
        }
        Object bridge = shadow.getJavascriptInterface(button.group(1));
        Method method = bridge.getClass().getMethod(button.group(2));
        if (!method.isAnnotationPresent(JavascriptInterface.class)) {
            throw new AssertionError(button.group() + " is not open to the page");
        }
        method.setAccessible(true);
        method.invoke(bridge);
    }

    /** Answers the screen's pending permission request as a user who allows it: the permissions, or null. */
    public static String[] allowPermissions(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.peekNextStartedActivityForResult();
        if (request == null || !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction())) {
            return null;
        }
        shadow.getNextStartedActivityForResult();
        shadow.getNextStartedActivity();
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, answer);
        return names;
    }

    private static WebView guideWebView(Activity splash) {
        View guide = splash instanceof SplashActivity ? ((SplashActivity) splash).guideWebView : null;
        return guide == null ? null : find(guide, WebView.class);
    }

    /** The first view of this type in the tree under {@code view}, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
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

    /** The page as the web view reads it; a missing page fails to load. */
    private static String page(Activity activity, String url) throws IOException {
        if (url == null || !url.startsWith(ASSETS)) {
            throw new IOException("not a page of the app's assets: " + url);
        }
        try (InputStream in = activity.getAssets().open(url.substring(ASSETS.length()))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
