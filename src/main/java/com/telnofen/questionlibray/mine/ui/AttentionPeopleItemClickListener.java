/*
 * Routes taps on followed-people rows by the id of the tapped view: the row root opens that
 * person's profile, and the follow button only shows a toast.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;
import android.widget.Toast;

import com.obdera.framework.util.ToastUtils;

import question.R;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

class AttentionPeopleItemClickListener implements OnItemClickListener {
    private final AttentionPeopleListActivity activity;

    AttentionPeopleItemClickListener(AttentionPeopleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        if (id == R.id.rl_item_root) {
            // position indexes the activity's attentionList directly, so it must fall within the
            // list the adapter is showing.
            String userId = activity.attentionList.get(position).getUserID();
            PersonalActivity.launch(activity.context, 2, userId);
        } else if (id == R.id.tv_attention) {

            ToastUtils.show(activity.context, "添加关注", Toast.LENGTH_SHORT);

        }
    }
}
