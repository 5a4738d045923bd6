package com.obdera.accmobile.exam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.IndicatorLinearLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import e.e.theme.ThemeColor;
import stubserver.ServerStandIn;

/**
 * The practice records open on their finished tab, and a tap on the unfinished tab turns
 * the pager to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamRecordActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theRecordsOpenOnTheFinishedTabAndTheOtherTabTurnsThePager() {
        ExamRecordActivity activity = Robolectric.buildActivity(ExamRecordActivity.class).setup().get();
        IndicatorLinearLayout tabs = activity.findViewById(R.id.ll_indicator_home);
        ViewPager pager = activity.findViewById(R.id.view_container);

        assertEquals("已完成", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(ThemeColor.themeColor, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        assertTrue(tabs.getChildAt(1).performClick());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(ThemeColor.themeColor, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
    }
}
