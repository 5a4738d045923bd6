package com.obdera.accmobile.campus.adapter;

import android.content.Context;

import com.obdera.accmobile.adapter6.StudentScoreAdapter;
import com.obdera.accmobile.school.entity.Student;

import java.util.List;

/**
 * The student rows of score entry ({@link StudentScoreAdapter}); a score typed into a row is
 * reported to the {@link Callback}.
 */
public class ScoreEntryAdapter extends StudentScoreAdapter {

    public interface Callback extends StudentScoreAdapter.ScoreChangeListener {
    }

    public ScoreEntryAdapter(List<Student> students, Context context) {
        super(students, context);
    }

    public void setCallback(Callback callback) {
        setScoreChangeListener(callback);
    }
}
