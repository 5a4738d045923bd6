package com.obdera.accmobile.exam.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.exam.db.UnDoneRecordStore;
import com.obdera.accmobile.newexam.doquestion.NewExamDoQuestionActivity;
import com.obdera.accmobile.newexam.entity.RecordUnDoneBean;
import com.obdera.accmobile.newexam.ui.topfunction.DoQuestionRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The practice records' third tab lists the papers left unfinished, with how far they got,
 * and continuing one reopens it where it was left.
 */
@RunWith(RobolectricTestRunner.class)
public class UnDoneRecordFragmentTest {

    @Before
    public void signIn() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        AppPreferences.getInstance().setUusid("88123");
        AppPreferences.getInstance().setLogin(true);
    }

    @Test
    public void anUnfinishedPaperIsListedAndContinued() throws Exception {
        // As the practice screen keeps a generated paper left unfinished (saveAndExit).
        RecordUnDoneBean record = new RecordUnDoneBean();
        record.setUserID("88123");
        record.setEduSubjectID("55");
        record.setCourseID("301");
        record.setPaperViewID("901");
        record.setBizID("77");
        record.setBizCode("A10004");
        record.setTitle("Chapter 3");
        record.setSubtitle("Liabilities");
        record.setTime("2026-12-14");
        record.setSpendTime("65");
        record.setTotalNum("10");
        record.setToDoNum("4");
        record.setNotToDoNum("6");
        UnDoneRecordStore.saveUnDoneRecord(record, 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoQuestionRecordActivity.class)
                .putExtra("subjectID", "9").putExtra("eduSubjectID", "55").putExtra("bizCode", "O10004");

        DoQuestionRecordActivity activity = Robolectric.buildActivity(DoQuestionRecordActivity.class, intent)
                .setup().get();
        StartUser.tapShown(activity, "未完成");
        UnDoneRecordFragment<?> fragment = null;
        for (Fragment each : activity.getSupportFragmentManager().getFragments()) {
            if (each instanceof UnDoneRecordFragment) {
                fragment = (UnDoneRecordFragment<?>) each;
            }
        }
        assertNotNull(fragment);
        assertEquals(1, fragment.records.size());

        LRecyclerView list = (LRecyclerView) fragment.getView().findViewById(R.id.recycle_all);
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        assertTrue(contains(row.itemView, "共10题,已做4道,未做6道"));
        row.itemView.findViewById(R.id.continue_tv).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(NewExamDoQuestionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("cmd", 0));
        assertTrue(started.getBooleanExtra("isGoing", false));
        assertEquals("901", started.getStringExtra("paperViewID"));
        assertEquals("77", started.getStringExtra("bizID"));
    }

    @Test
    public void aPaperFinishedSinceLeavesTheListOnResume() throws Exception {
        RecordUnDoneBean record = new RecordUnDoneBean();
        record.setUserID("88123");
        record.setEduSubjectID("55");
        record.setPaperViewID("902");
        record.setTotalNum("10");
        record.setToDoNum("4");
        record.setNotToDoNum("6");
        UnDoneRecordStore.saveUnDoneRecord(record, 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoQuestionRecordActivity.class)
                .putExtra("subjectID", "9").putExtra("eduSubjectID", "55").putExtra("bizCode", "O10004");
        ActivityController<DoQuestionRecordActivity> controller
                = Robolectric.buildActivity(DoQuestionRecordActivity.class, intent).setup();
        StartUser.tapShown(controller.get(), "未完成");
        View shown = null;
        for (Fragment each : controller.get().getSupportFragmentManager().getFragments()) {
            if (each instanceof UnDoneRecordFragment) {
                shown = each.getView();
            }
        }
        LRecyclerView list = (LRecyclerView) shown.findViewById(R.id.recycle_all);
        RecyclerView.Adapter rows = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        assertEquals(1, rows.getItemCount());

        // As the practice screen drops the record once the paper is submitted.
        UnDoneRecordStore.removeRecord("88123", "55", "902");
        controller.pause().resume();
        assertEquals(0, rows.getItemCount());
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
