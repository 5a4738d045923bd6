/*
 * Starts a follow or unfollow request when an expert row's attention button is tapped. It lazily
 * creates the adapter's shared AttentionManager and shows the adapter's loading dialog. It records
 * this row's expert as the adapter's selectedExpert and passes the current follow state and user
 * ID to attendExpert. The AttentionCallback then updates the list.
 */
package app.question.adapter;

import android.content.Context;
import android.view.View;

import com.telnofen.questionlibray.common.helper.AttentionManager;
import com.telnofen.questionlibray.phone.entity.SearchBean;

import java.lang.ref.WeakReference;

class AttentionClickListener implements View.OnClickListener {

    final SearchResultAdapter owner;
    final SearchBean.ExpertListBean expert;


    AttentionClickListener(SearchResultAdapter owner, SearchBean.ExpertListBean expert) {
        this.owner = owner;
        this.expert = expert;
    }

    @Override
    public void onClick(View v) {
        if (owner.attentionManager == null) {
            owner.attentionManager = new AttentionManager();
        }

        owner.loadingDialog.showLoading();
        // AttentionCallback toggles whatever expert is stored here at the time it runs, not the
        // expert captured by this listener.
        owner.selectedExpert = expert;
        boolean isAttention;
        // True when the expert is currently followed (flag 1). The current state is passed as-is
        // and is not inverted here.
        isAttention = owner.selectedExpert.getIsAttention() == 1;
        owner.attentionManager.attendExpert(isAttention, String.valueOf(expert.getUserID()), new WeakReference<Context>(owner.context), new AttentionCallback(this));
    }
}
