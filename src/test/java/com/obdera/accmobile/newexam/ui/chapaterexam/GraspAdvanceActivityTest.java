package com.obdera.accmobile.newexam.ui.chapaterexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.ExamCenterStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerStandIn;

/**
 * Job 42: the mastery screen's search button opens the mastery search, which lists the earlier
 * searches and clears them on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class GraspAdvanceActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theSearchOpensWithTheEarlierSearchesAndClearsThem() throws Exception {
        ExamCenterStore.clearHistory(SessionFacade.getOrgName());
        ExamCenterStore.saveSearchHistory("Going concern", SessionFacade.getOrgName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GraspAdvanceActivity.class)
                .putExtra("eduSubjectID", "55");
        GraspAdvanceActivity<?> advance = Robolectric.buildActivity(GraspAdvanceActivity.class, intent).setup().get();

        assertTrue(advance.titleBar.getRightButton().performClick());
        GraspSeekActivity search = Robolectric.buildActivity(GraspSeekActivity.class,
                shadowOf(advance).getNextStartedActivity()).setup().get();

        View empty = search.findViewById(R.id.grasp_seek_empty_view);
        View clear = search.findViewById(R.id.grasp_seek_result_view);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("Going concern", search.searchHistory.get(0));
        assertTrue(clear.performClick());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(ExamCenterStore.getSearchHistory(SessionFacade.getOrgName()).isEmpty());
    }
}
