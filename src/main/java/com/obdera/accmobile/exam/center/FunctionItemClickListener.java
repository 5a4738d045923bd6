package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.exam.adapter3.ChapterFunctionAdapter;
import com.obdera.framework.util.ExitTimerUtils;

/**
 * Item click of the function grids of the question bank (FunctionGridFragment and
 * ExerciseGridFragment): opens the function at the tapped position through the fragment's helper.
 */
class FunctionItemClickListener implements ChapterFunctionAdapter.OnItemClickListener {

    final FunctionGridFragment owner;

    final ExerciseGridFragment fragment;

    FunctionItemClickListener(FunctionGridFragment owner) {
        this.owner = owner;
        this.fragment = null;
    }

    FunctionItemClickListener(ExerciseGridFragment fragment) {
        this.owner = null;
        this.fragment = fragment;
    }

    @Override
    public void OnItemClick(View view, int position) {
        // 防止快速点击造成多次跳转
        if (ExitTimerUtils.isFastClick()) {
            return;
        }
        if (fragment != null) {
            fragment.loader.onFunctionClick(fragment.context, fragment.functionList, position, fragment
                    .eduSubjectName);
            return;
        }
        owner.loader.onFunctionClick(owner.context, owner.functionList, position, owner.eduSubjectName);
    }
}
