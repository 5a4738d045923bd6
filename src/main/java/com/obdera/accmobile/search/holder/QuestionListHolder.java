/*
 * Shows the full question list of a search result page in a RecyclerView. The list is handed over
 * in the constructor and kept for the holder's lifetime. The first bindData makes the adapter, and
 * later calls only refresh it.
 */
package com.obdera.accmobile.search.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.QuestionAdapter;
import com.obdera.accmobile.search.entity.QaquestionListBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.List;

public class QuestionListHolder extends SearchBaseHolder {

    private Context context;
    private RecyclerView recyclerView;
    private List<QaquestionListBean> questions;
    private QuestionAdapter adapter;

    public QuestionListHolder(View itemView, List<QaquestionListBean> questions) {
        super(itemView);
        this.questions = questions;
        context = itemView.getContext();
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_detail_list);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
    }

    @Override
    public void bindData(int position) {
        // The adapter is made on the first bind only, so later binds keep its state and scroll
        // position.
        if (adapter == null) {
            adapter = new QuestionAdapter(questions);
            recyclerView.setAdapter(adapter);
        } else {
            // The adapter still holds the list from the constructor, so only changes made inside
            // that same list object are shown.
            adapter.notifyDataSetChanged();
        }
    }
}
