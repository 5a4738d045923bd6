package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.exam.adapter3.ChapterFunctionAdapter;
import com.obdera.framework.util.ExitTimerUtils;

class FunctionItemClickListener implements ChapterFunctionAdapter.OnItemClickListener {
    final ExerciseGridFragment fragment;

    FunctionItemClickListener(ExerciseGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnItemClick(View v, int position) {
        if (ExitTimerUtils.isFastClick()) {
            return;
        }
        fragment.loader.onFunctionClick(fragment.context, fragment.functionList, position, fragment
                .eduSubjectName);
    }
}
