/*
 * Fills rows of the mine_item_asked layout (shared with MyAskedAdapter) from OtherAskedQuestion
 * items. bindViewHolder sets the title, answerer names, time, image marker and type label. It then
 * tags the status button with -1 and calls updateButton, which resets the button and chooses its
 * label. Only the paid-view label attaches an OtherAskedButtonClickListener, which forwards the
 * tagged click to itemClickListener. The row gets an OtherAskedItemClickListener built with the
 * question's report state in its position argument.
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
import com.telnofen.questionlibray.mine.model.entity.gsonbean.OtherAskedQuestion;
import com.telnofen.questionlibray.mine.widget.NameView;
import app.answer.upload.AnswerTextParser;
import question.library.app.mine.base.BaseListAdapter;
import base.adapter.BaseViewHolder;
import question.R;

import java.util.List;

        public class OtherAskedAdapter extends BaseListAdapter<OtherAskedQuestion.QuestionListBean, OtherAskedAdapter.OtherAskedViewHolder> {
    public OtherAskedAdapter(Context context, List<OtherAskedQuestion.QuestionListBean> items) {
        super(context, items);
    }

    @Override
    protected View inflateItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.mine_item_asked, parent, false);
    }

    @Override
    public OtherAskedViewHolder createViewHolder(View view, int viewType) {
        return new OtherAskedViewHolder(view);
    }


    @Override
    protected void bindViewHolder(OtherAskedViewHolder holder, int position) {
        final OtherAskedQuestion.QuestionListBean question = items.get(position);


        // Concatenating with "" turns the title into a String, so a null title shows as the text
        // "null".
        holder.questionView.setText("" + question.getQuestionTitle());
        // Clearing first keeps a recycled holder from collecting one NameView per bind.
        holder.answerPeopleLayout.removeAllViews();
        holder.answerPeopleLayout.addView(new NameView(context, question.getAnswerList(), question.getAnswerCount(), 3,question.getQuestionType()).getView());
        holder.timeView.setText(question.getCreateTime());
        if (AnswerTextParser.containsImage(question.getQuestionContent())) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        //type
        setTypeIcon(holder.typeView, question.getQuestionType());
        // button
        holder.acceptFlagView.setTag(-1);

        // updateButton relies on the -1 tag set just above. A click on the pay label is therefore
        // forwarded to itemClickListener with this position instead of opening the detail screen.
        updateButton(holder, question, position);


        //点击事件
        final int isReport= question.getIsReport();
        // isReport fills the constructor's position slot, so the listener chooses its toast or the
        // detail screen from the report state.
        holder.rootLayout.setOnClickListener(new OtherAskedItemClickListener(this,isReport,question));
    }

    /**
     * Report states come first and disable the button. Then accept flags 1 and 2 split on
     * hasAnswer. Next, type 3 shows the view label, and types 1 and 2 split on payment, answer author
     * and free browsing.
     */
    private void updateButton(OtherAskedViewHolder holder, final OtherAskedQuestion.QuestionListBean question, final int position) {
        // Reset first because a recycled holder may still be disabled or hold a pay listener.
        // setOnClickListener marks a view clickable, so setClickable(false) follows it.
        holder.acceptFlagView.setEnabled(true);
        holder.acceptFlagView.setOnClickListener(null);
        holder.acceptFlagView.setClickable(false);

        if (question.getIsReport()==1){
            holder.acceptFlagView.setText("已举报");
            holder.acceptFlagView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_jubao));
            holder.acceptFlagView.setEnabled(false);
        }else if (question.getIsReport()==2){
            holder.acceptFlagView.setText("审核未通过");
            holder.acceptFlagView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_jubao));
            holder.acceptFlagView.setEnabled(false);
        }else if (question.getAnsAcceptFlag() == 1 || question.getAnsAcceptFlag() == 2) {
            // A hasAnswer of 1 gives the green answered label. Any other value gives the gray
            // answer-now label. Neither branch attaches a listener.
            if (question.getHasAnswer() == 1) {
                //已抢答
                holder.acceptFlagView.setText("已抢答");
                holder.acceptFlagView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_green));
            } else {
                holder.acceptFlagView.setText("立即抢答");
                holder.acceptFlagView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_gray));
            }
        } else {
            if (question.getQuestionType() == 3) {
                holder.acceptFlagView.setText("点击查看");
                holder.acceptFlagView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_blue));
            } else if (question.getQuestionType() == 2 || question.getQuestionType() == 1) {//专家问题、悬赏问题
                if (question.getPayFlag() == 1) {
                    holder.acceptFlagView.setText("点击查看");
                    holder.acceptFlagView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_blue));

                } else if (UserSession.uid != null && UserSession.uid.equals(question.getAnswerUserId())) {
                    holder.acceptFlagView.setText("点击查看");
                    holder.acceptFlagView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_blue));

                } else {
                    if (question.getIsFreeBrowse() == 1) {
                        holder.acceptFlagView.setText("限时免费看");
                        holder.acceptFlagView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_read));

                    } else {
                        // For example, payMoney 5 shows as "5元偷偷看". This is the only branch that
                        // attaches a listener.
                        holder.acceptFlagView.setText(question.getPayMoney() + "元偷偷看");
                        holder.acceptFlagView.setBackground(UiUtil.getDrawable2(R.drawable.choose_button_bg_yellow));
                        holder.acceptFlagView.setOnClickListener(new OtherAskedButtonClickListener(this, position, question));
                    }
                }
            }
        }
    }

    /**
     * Unlike the other adapters, an unknown type gets the generic label "问题" with the reward icon,
     * so the view is never left blank.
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
            default:
                text = "问题";
                icon = R.drawable.icon_reward;
                break;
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
    static class OtherAskedViewHolder extends BaseViewHolder {
        private LinearLayout rootLayout;
        private TextView typeView;
        private TextView questionView;
        private TextView acceptFlagView;
        private LinearLayout answerPeopleLayout;
        private TextView timeView;
        private ImageView imageView;

        public OtherAskedViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            questionView = (TextView) itemView.findViewById(R.id.tv_question);
            acceptFlagView = (TextView) itemView.findViewById(R.id.tv_accept_flag);
            answerPeopleLayout = (LinearLayout) itemView.findViewById(R.id.ll_answer_people);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            imageView = (ImageView) itemView.findViewById(R.id.iv_have_image);
        }
    }
}
