package com.obdera.accmobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/**
 * Plays the user's part of the start where Robolectric's host can't: its web view runs no page, so the first
 * start's guide page is loaded from the app's assets and its button is tapped here, and the system's permission
 * dialog is answered as a user who allows it. A tap lands where the screen has laid the view out.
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

    /** Starts the main screen and taps its Mine tab; the screens it opened on its own are let go. */
    public static MainActivity openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapShown(main, "我的");
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the guide, a permission request
        }
        return main;
    }

    /**
     * Taps the view that shows this word as a user does: the shown text, or the nearest view holding it that
     * takes taps. Fails where no shown text says it.
     */
    public static View tapShown(Activity activity, String word) {
        View target = shownText(activity.getWindow().getDecorView(), word);
        if (target == null) {
            throw new AssertionError("nothing shown says " + word);
        }
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        tap(target);
        return target;
    }

    /**
     * Scrolls the view into sight and taps the middle of it through its window, as a finger does; fails where
     * the view, as laid out, has no size on the screen.
     */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View window = view.getRootView();
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || shown.height() <= 0
                || !new Rect(0, 0, window.getWidth(), window.getHeight()).contains(shown)) {
            throw new AssertionError(view + " has no size on the screen (" + shown + ")");
        }
        tapAt(window, shown.exactCenterX(), shown.exactCenterY());
    }

    /** Taps the window at this point, as a finger does. */
    public static void tapAt(View window, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The first shown text view under {@code view} that says the word, or null. */
    public static TextView shownText(View view, String word) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown view under {@code view} whose text, or picture's description, says the word, or null. */
    public static View shownSaying(View view, String word) {
        if (!view.isShown()) {
            return null;
        }
        if (word.equals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && word.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownSaying(((ViewGroup) view).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view's top edge on the screen. */
    public static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** Fails unless the field is shown, holds nothing and says with its hint what it takes. */
    public static void assertBlankWithHint(String hint, TextView field) {
        assertTrue(field.isShown());
        assertEquals("", field.getText().toString());
        assertEquals(hint, String.valueOf(field.getHint()));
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
