package com.telnofen.questionlibray.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnofen.questionlibray.common.account.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;

/**
 * "My questions" when there is nothing to list: a failed request shows the error view, and an empty
 * list shows it with "暂无数据".
 */
@RunWith(RobolectricTestRunner.class)
public class MyAskedListActivityErrorTest {

    private static final String ASKED = "school/taxFaq/question/getMyAskQuestion";

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void signIn() {
        UserSession.uid = "77";
    }

    @After
    public void signOut() {
        UserSession.uid = null;
    }

    private MyAskedListActivity openAndWait() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAskedListActivity.class)
                .putExtra("type", 1).putExtra("uid", "77");
        MyAskedListActivity activity = Robolectric.buildActivity(MyAskedListActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.errorView.get_view().getVisibility() == View.VISIBLE);
        return activity;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aFailedRequestShowsTheErrorView() throws Exception {
        MyAskedListActivity activity = openAndWait();

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertTrue(activity.questionList.isEmpty());
    }

    @Test
    public void anEmptyListShowsNoData() throws Exception {

        servers.answer(ASKED, "{\"code\":1,\"questionList\":[]}");

        MyAskedListActivity activity = openAndWait();

        assertEquals(View.VISIBLE, activity.errorView.get_view().getVisibility());
        assertTrue(shows(activity.errorView.get_view(), "暂无数据"));
    }
}
