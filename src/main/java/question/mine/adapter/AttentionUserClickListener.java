/*
 * Avatar click handler that opens PersonalActivity for the row's user, passing the adapter's
 * context, the constant 2 and the user ID of the bean captured at bind time.
 */
package question.mine.adapter;

import android.view.View;

import com.telnofen.questionlibray.mine.model.entity.gsonbean.AttentionFun;
import com.telnofen.questionlibray.mine.ui.PersonalActivity;

class AttentionUserClickListener implements View.OnClickListener {

    final AttentionAdapter adapter;
    final AttentionFun.AttentionListBean bean;

    AttentionUserClickListener(AttentionAdapter adapter, AttentionFun.AttentionListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        PersonalActivity.launch(adapter.context, 2, bean.getUserID());
    }
}
