package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

class ClassesListScrollListener implements LRecyclerView.b_2 {
    final ClassesListActivity activity;

    ClassesListScrollListener(ClassesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void a(int firstVisibleItem, int visibleItemCount) {
    }

    @Override
    public void a() {
        // Only this scroll callback shows the back-to-top view; the others do nothing.
        this.activity.backTopView.setVisibility(View.VISIBLE);
    }

    @Override
    public void b() {
    }
}
