/*
 * Shows questions that are waiting for answers, all with one layout. Each row has a title, an
 * image marker when the content holds an image, the answer count, and a button label that depends
 * on whether the session user has already answered. Binding reads the base adapter's items list.
 */
package app.question.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.phone.entity.WaitAnswerBean;

import app.answer.upload.AnswerTextParser;
import base.adapter.BaseListAdapter;
import base.adapter.BaseViewHolder;
import app.player.IdRes;
import app.LayoutIds;

import java.util.List;

public class WaitAnswerAdapter extends BaseListAdapter<WaitAnswerBean.QuestionListBean,WaitAnswerAdapter.WaitAnswerViewHolder> {


    public WaitAnswerAdapter(Context context, List<WaitAnswerBean.QuestionListBean> questionListBeans) {
        super(context,questionListBeans);
    }

    @Override
    protected View inflateItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.item_wait_answer,parent,false);
    }

    @Override
    public WaitAnswerViewHolder createViewHolder(View itemView, int viewType) {
        return new WaitAnswerViewHolder(itemView);
    }

    @Override
    protected void bindItem(WaitAnswerViewHolder holder, int position) {
        WaitAnswerBean.QuestionListBean bean=items.get(position);
        holder.titleView.setText(bean.getQuestionTitle());
        // With no session uid, every row shows 立即抢答. Otherwise only a question whose answer user
        // id equals the uid shows 已抢答; every other case, including the user's own question, keeps
        // 立即抢答.
        if(TextUtils.isEmpty(UserSession.uid)){
            holder.answerView.setText("立即抢答");
        }else{
            if(!TextUtils.isEmpty(bean.getAnswerUserId())&&bean.getAnswerUserId().equals(UserSession.uid)){
                holder.answerView.setText("已抢答");
            }else if(!TextUtils.isEmpty(bean.getAskUserID())&&bean.getAskUserID().equals(UserSession.uid)){
                holder.answerView.setText("立即抢答");
            }else{
                holder.answerView.setText("立即抢答");
            }
        }

        if(AnswerTextParser.containsImage(bean.getQuestionContent())){
            holder.haveImageView.setVisibility(View.VISIBLE);
        }else{
            holder.haveImageView.setVisibility(View.INVISIBLE);
        }

        // For example, an answer count of 3 is formatted as 已有3人抢答.
        holder.countView.setText(String.format("已有%s人抢答",String.valueOf(bean.getAnswerCount())));
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    static class WaitAnswerViewHolder extends BaseViewHolder{
        private ImageView haveImageView;
        private TextView countView,titleView,answerView;
        public WaitAnswerViewHolder(View v) {
            super(v);
            haveImageView = v.findViewById(IdRes.iv_have_image);
            countView = v.findViewById(IdRes.item_wait_count);
            titleView = v.findViewById(IdRes.item_wait_title);
            answerView = v.findViewById(IdRes.item_wait_answer);
        }
    }

}
