package com.obdera.accmobile.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter3.LevelAdapter;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.home.entity.LevelBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import stubserver.ServerStandIn;

/**
 * On the first start the exam-category screen lists the categories from the gateway, takes
 * the first one's first exam as the chosen category, a tap on a category's name unfolds it, and
 * going back opens the main screen's home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorshipActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theFirstCategoryIsTakenAndBackOpensTheMainScreenForIt() throws Exception {
        AppPreferences.getInstance().setShowTutorship(true);
        servers.answer("doorman/op", "{\"success\":\"true\",\"result\":["
                + "{\"categoryID\":\"1\",\"categoryName\":\"Accounting\",\"secCategoryList\":["
                + "{\"secCategoryID\":\"21\",\"secCategoryName\":\"Junior accountant\",\"courseEduID\":\"12\"}]},"
                + "{\"categoryID\":\"2\",\"categoryName\":\"Tax\",\"secCategoryList\":["
                + "{\"secCategoryID\":\"31\",\"secCategoryName\":\"Tax adviser\",\"courseEduID\":\"13\"}]}]}");

        TutorshipActivity activity = Robolectric.buildActivity(TutorshipActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_course_list);
        ServerStandIn.runUntil(() -> list.getAdapter() != null);
        assertNotNull(servers.requests().toString(), list.getAdapter());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Accounting", ((TextView) list.getChildAt(0).findViewById(R.id.tutorship_category)).getText().toString());
        // Each category's row is as high as its content, so both are on the screen.
        assertEquals("Tax", ((TextView) list.getChildAt(1).findViewById(R.id.tutorship_category)).getText().toString());
        assertEquals("21", AppPreferences.getInstance().getTutorshipCourseSecCategoryId());
        assertEquals("Junior accountant", AppPreferences.getInstance().getTutorshipCourseSecCategoryName());
        // The second category's name, tapped where the screen lays it out (1080x1920), unfolds it.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.detail_bottom_view).getVisibility());
        StartUser.tap(list.getChildAt(1).findViewById(R.id.tutorship_category));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.detail_bottom_view).getVisibility());

        activity.onBackPressed();

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen's pages read the chosen category from the preferences.
        assertEquals(0, main.getIntExtra("target", -1));
        assertEquals(false, AppPreferences.getInstance().isShowTutorship());
    }

    @Test
    public void aLevelTileDraggedOnePlaceReportsItsNewPlaceWhenTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        activity.setContentView(grid);
        List<LevelBean> levels = new ArrayList<>();
        for (String name : new String[] {"A", "B", "C"}) {
            LevelBean level = new LevelBean();
            level.setColumnName(name);
            levels.add(level);
        }
        final List<Integer> taps = new ArrayList<>();
        LevelAdapter adapter = new LevelAdapter();
        adapter.setLevels(levels);
        adapter.setEditable(true);
        adapter.setUseFirstIcon(true);
        adapter.setItemClickListener((position, view) -> taps.add(position));
        adapter.setActionListener(new LevelAdapter.LevelActionListener() {
            public void onLevelItemClick(LevelBean level, int position) { taps.add(position); }
            public void onLevelClick(LevelBean level) { }
        });
        grid.setAdapter(adapter);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View tileA = grid.getChildAt(0);

        // A is dragged past B: [B, A, C]; a move binds no tile again.
        adapter.onMove(0, 1);
        grid.layout(0, 0, 1080, 1920);
        tileA.performClick();
        tileA.findViewById(R.id.iv_level_icon).performClick();

        assertEquals(Arrays.asList(1, 1), taps);
    }
}
