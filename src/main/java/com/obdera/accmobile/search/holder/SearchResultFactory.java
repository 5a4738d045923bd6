/*
 * Creates the holders for the question and teacher result lists and remembers the last one it
 * created. Type 2 gives a QuestionListHolder and type 3 a TeacherListHolder, each built over the
 * lists held at that moment. updateData replaces the stored lists and rebinds the remembered
 * holder.
 */
package com.obdera.accmobile.search.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.entity.QaquestionListBean;
import com.obdera.accmobile.search.entity.QateacherListBean;

import java.util.List;

public class SearchResultFactory implements HolderFactory {

    /**
     * Holds the most recent holder, and it is what any view type other than 2 or 3 returns; before
     * the first type 2 or 3 call that is null.
     */
    SearchBaseHolder currentHolder = null;

    List<QaquestionListBean> questions;

    List<QateacherListBean> teachers;

    public SearchResultFactory(List<QaquestionListBean> questions, List<QateacherListBean> teachers) {
        this.questions = questions;
        this.teachers = teachers;
    }

    public SearchBaseHolder createViewHolder(ViewGroup parent, int viewType) {
        // 2: 问答, 3: 老师; 其他类型返回上一次创建的holder
        switch (viewType) {
            case 2:
                View questionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
                currentHolder = new QuestionListHolder(questionView, questions);
                break;
            case 3:
                View teacherView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
                currentHolder = new TeacherListHolder(teacherView, teachers);
                break;
        }
        // Another view type leaves currentHolder unchanged, so the same holder instance comes back
        // again.
        return currentHolder;
    }

    public void updateData(List<QaquestionListBean> questions, List<QateacherListBean> teachers) {
        this.questions = questions;
        this.teachers = teachers;
        // A holder must have been created by a type 2 or 3 call before this runs, since
        // currentHolder starts out null. The rebind refreshes the adapter, which still holds the
        // list the holder was built with.
        currentHolder.bindData(0);
    }
}
