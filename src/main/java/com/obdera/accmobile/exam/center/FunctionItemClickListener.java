package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.exam.adapter3.ChapterFunctionAdapter;
import com.obdera.framework.util.ExitTimerUtils;

class FunctionItemClickListener implements ChapterFunctionAdapter.OnItemClickListener {

    final FunctionGridFragment owner;

    FunctionItemClickListener(FunctionGridFragment owner) {
        this.owner = owner;
    }

    @Override
    public void OnItemClick(View view, int position) {
        // 防止快速点击造成多次跳转
        if (ExitTimerUtils.isFastClick()) {
            return;
        }
        owner.loader.launch(owner.context, owner.functionList,position, owner.eduSubjectName);
    }
}
