/*
 * Applies the server reply to a vote sent by AnswerListAdapter.appreciate. On success it shows a
 * toast chosen by operatType, writes the new counts into the holder, and locks both vote buttons
 * with the normal icons, the same state onBindViewHolder gives an answer whose flags show a vote.
 * On error it shows the error text.
 */
package app.feedback.adapter;

import app.feedback.adapter.AnswerListAdapter.AnswerViewHolder;
import app.feedback.entity.SidePair;
import com.obdera.framework.util.ToastUtils;
import com.obdera.baseui.DrawableRes;
import app.callback2.DataCallback;

class AppreciateCallback implements DataCallback<SidePair> {
    final AnswerListAdapter owner;
    final String operatType;
    final AnswerViewHolder holder;
    AppreciateCallback(AnswerListAdapter owner, String operatType, AnswerViewHolder holder){
        this.owner=owner;
        this.operatType=operatType;
        this.holder=holder;
    }

    @Override
    public void onData(SidePair data) {
        if (operatType.equals("1")){
            ToastUtils.show(owner.context,"赞 + 1");
        }else{
            ToastUtils.show(owner.context,"踩 + 1");
        }
        // The pair carries the up count on the left and the down count on the right.
        holder.upView.setText(data.getLeft());
        holder.downView.setText(data.getRight());
        owner.setCompoundIcon(holder.upView, DrawableRes.btn_normal_fabulous);
        owner.setCompoundIcon(holder.downView, DrawableRes.btn_normal_trample);
        holder.upView.setClickable(false);
        holder.downView.setClickable(false);

    }

    @Override
    public void onError(String err) {
        ToastUtils.show(owner.context,err);
    }
}
