/*
 * Fills rows of the mine_item_other_answered layout from OtherAnswerQuestion items. bindViewHolder
 * sets the title, time, image marker, answerer names and type label. It then tags the state button
 * with -1 and calls updateButton, which resets the button and picks its label. Only the paid-view
 * label attaches an OtherAnsweredButtonClickListener; that listener reads the -1 tag and forwards
 * the click to itemClickListener. The whole row gets an OtherAnsweredItemClickListener, which
 * receives the question's report state as its position argument.
 */
package question.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.util.UiUtil;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.OtherAnswerQuestion;
import com.telnofen.questionlibray.mine.widget.NameView;
import app.answer.upload.AnswerTextParser;
import question.library.app.mine.base.BaseListAdapter;
import base.adapter.BaseViewHolder;
import question.R;

import java.util.List;

public class OtherAnsweredAdapter extends BaseListAdapter<OtherAnswerQuestion.QuestionListBean, OtherAnsweredAdapter.OtherAnsweredViewHolder> {
    private static final String TAG=OtherAnsweredAdapter.class.getSimpleName().toString();

    public OtherAnsweredAdapter(Context context, List<OtherAnswerQuestion.QuestionListBean> items) {
        super(context, items);
    }


    @Override
    protected View inflateItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.mine_item_other_answered, parent, false);
    }

    @Override
    public OtherAnsweredViewHolder createViewHolder(View view, int viewType) {
        return new OtherAnsweredViewHolder(view);
    }


    @Override
    protected void bindViewHolder(OtherAnsweredViewHolder holder, int position) {
        final OtherAnswerQuestion.QuestionListBean question = items.get(position);
        if (AnswerTextParser.containsImage(question.getQuestionContent())) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        holder.timeView.setText(question.getCreateTime());
        holder.questionView.setText(question.getQuestionTitle());
        // Clearing is needed because the holder may be recycled; otherwise each rebind would add
        // another NameView.
        holder.answerPeopleLayout.removeAllViews();
        holder.answerPeopleLayout.addView(new NameView(context, question.getAnswerList(), question.getAnswerCount(), 3, question.getQuestionType()).getView());
        //具体类型
        setTypeIcon(holder.typeView, question.getQuestionType());
        //按钮
        holder.stateView.setTag(-1);
        // updateButton relies on the -1 tag set just above. A click on the pay label therefore
        // reaches itemClickListener with this position instead of opening the detail screen.
        updateButton(holder, question, position);


        //点击事件
        final int isReport= question.getIsReport();
        // isReport is passed in the constructor's position slot. The listener's position field
        // therefore holds the report state and picks a toast or the detail screen from it.
        holder.rootLayout.setOnClickListener(new OtherAnsweredItemClickListener(this,isReport,question));
    }

    /**
     * Check order decides the label. Report states come first and disable the button. Next, accept
     * flags 1 and 2 split on hasAnswer. After that, type 3 shows the view label, and types 1 and 2 split
     * on payment, asker and free browsing.
     */
    private void updateButton(OtherAnsweredViewHolder holder, final OtherAnswerQuestion.QuestionListBean question, final int position) {
        // Reset first because a recycled holder may still be disabled or hold a pay listener from
        // another row. setOnClickListener marks a view clickable, so setClickable(false) must come
        // after it. Only the pay branch below attaches a listener again.
        holder.stateView.setEnabled(true);
        holder.stateView.setOnClickListener(null);
        holder.stateView.setClickable(false);
        if (question.getIsReport()==1){
            holder.stateView.setText("已举报");
            holder.stateView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_jubao));
            holder.stateView.setEnabled(false);
        }else if (question.getIsReport()==2){
            holder.stateView.setText("审核未通过");
            holder.stateView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_jubao));
            holder.stateView.setEnabled(false);
        }else if (question.getAnsAcceptFlag() == 1 || question.getAnsAcceptFlag() == 2) {
            // A hasAnswer of 1 gives the green answered label. Any other value gives the gray
            // answer-now label. Neither branch attaches a listener.
            if (question.getHasAnswer() == 1) {
                //已抢答
                holder.stateView.setText("已抢答");
                holder.stateView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_green));
            } else {
                holder.stateView.setText("立即抢答");
                holder.stateView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_gray));
            }
        } else {
            if (question.getQuestionType() == 3) {
                holder.stateView.setText("点击查看");
                holder.stateView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_blue));
            } else if (question.getQuestionType() == 2 || question.getQuestionType() == 1) {//专家问题、悬赏问题
                if (question.getPayFlag() == 1) {
                    holder.stateView.setText("点击查看");
                    holder.stateView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_blue));

                } else if (UserSession.uid!=null&&UserSession.uid.equals(question.getAskUserID())) {
                    holder.stateView.setText("点击查看");
                    holder.stateView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_blue));

                } else {
                    if (question.getIsFreeBrowse() == 1) {
                        holder.stateView.setText("限时免费看");
                        holder.stateView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_read));

                    } else {
                        // The amount is joined to the label by string concatenation, so payMoney 5
                        // shows as "5元偷偷看". This is the only branch that attaches a listener,
                        // which also makes the button clickable.
                        holder.stateView.setText(question.getPayMoney() + "元偷偷看");
                        holder.stateView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_yellow));
                        holder.stateView.setOnClickListener(new OtherAnsweredButtonClickListener(this, position, question));
                    }
                }
            }
        }
    }

    /**
     * Unlike MyAskedAdapter's version, this applies an icon in every case: an unknown type gets
     * the reward icon with empty text.
     */
    private void setTypeIcon(TextView textView, int type) {

        String text = "";
        int icon;
        switch (type) {
            case 1: {
                text = "悬赏问题";
                icon = R.drawable.icon_reward;
                break;
            }
            case 2: {
                text = "专家问题";
                icon = R.drawable.icon_zj;
                break;
            }
            case 3: {
                text = "免费问题";
                icon = R.drawable.icon_free;
                break;
            }
            default: {
                icon = R.drawable.icon_reward;
                break;
            }
        }
        Drawable drawable = UiUtil.getDrawable2(icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawablePadding(UiUtil.dpToPx(15));
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setText(text);
    }


    /**
     * Looks up each child view by ID once per holder, so that binding only sets values.
     */
    static class OtherAnsweredViewHolder extends BaseViewHolder {
        private TextView typeView;
        private TextView timeView;
        private TextView questionView;
        private TextView stateView;
        private ImageView imageView;

        private LinearLayout answerPeopleLayout;
        private LinearLayout rootLayout;

        public OtherAnsweredViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            questionView = (TextView) itemView.findViewById(R.id.tv_question);

            stateView = (TextView) itemView.findViewById(R.id.tv_state);

            answerPeopleLayout = (LinearLayout) itemView.findViewById(R.id.ll_answer_people);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            imageView = (ImageView) itemView.findViewById(R.id.iv_have_image);
        }
    }
}
