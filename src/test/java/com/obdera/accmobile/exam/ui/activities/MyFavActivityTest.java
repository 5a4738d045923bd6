package com.obdera.accmobile.exam.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerStandIn;

/**
 * "My favourites" names its rows, and the question bank's row opens the favourite questions.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFavActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @After
    public void signOut() {
        // The app's preferences outlive the test.
        AppPreferences.getInstance().setLogin(false);
    }

    @Test
    public void theQuestionBanksRowOpensTheFavouriteQuestions() {
        AppPreferences.getInstance().setLogin(true);
        MyFavActivity activity = Robolectric.buildActivity(MyFavActivity.class).setup().get();

        View row = rowNamed(activity.getWindow().getDecorView(), "题库收藏");
        assertNotNull(row);
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ErrorAndFavActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(8, opened.getIntExtra("from", 0));
    }

    @Test
    public void backClosesThePageWhenSignedOut() {
        MyFavActivity activity = Robolectric.buildActivity(MyFavActivity.class).setup().get();

        activity.titleBar.getLeft_button().performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedSubjectRequestShowsTheNetworkError() throws Exception {
        AppPreferences.getInstance().setLogin(true);
        // The stand-in has no answer for the favourite questions' subjects.
        ErrorAndFavActivity<?> favourites = Robolectric.buildActivity(ErrorAndFavActivity.class,
                new Intent().putExtra("from", 8)).setup().get();
        String hint = favourites.getString(R.string.error_view_network_error_hint_content);
        View window = favourites.getWindow().getDecorView();
        ServerStandIn.runUntil(() -> StartUser.shownText(window, hint) != null);
        assertNotNull(StartUser.shownText(window, hint));
    }

    /** The clickable row holding a text view with the name. */
    private static View rowNamed(View view, String name) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (view.hasOnClickListeners() && child instanceof TextView
                        && name.equals(((TextView) child).getText().toString())) {
                    return view;
                }
                View found = rowNamed(child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
