/*
 * Fills list rows of the mine_item_asked layout from MyAskedQuestion items. BaseListAdapter builds
 * each row through inflateItemView and createViewHolder, then calls bindViewHolder with a
 * position. That step sets the title, a NameView of answerers, the time, the image marker, a type
 * label through setTypeIcon and a status label through setStateText. A tap anywhere on the row
 * goes to a ForwardingClickListener built from this adapter and the row position.
 */
package question.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.UiUtil;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.MyAskedQuestion;
import com.telnofen.questionlibray.mine.widget.NameView;
import app.answer.upload.AnswerTextParser;
import question.library.app.mine.base.BaseListAdapter;
import base.adapter.BaseViewHolder;
import question.R;

import java.util.List;

public class MyAskedAdapter extends BaseListAdapter<MyAskedQuestion.QuestionListBean, MyAskedAdapter.MyAskedViewHolder> {
    public MyAskedAdapter(Context context, List<MyAskedQuestion.QuestionListBean> items) {
        super(context, items);
    }

    @Override
    protected View inflateItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.mine_item_asked, parent, false);
    }

    @Override
    public MyAskedViewHolder createViewHolder(View view, int viewType) {
        return new MyAskedViewHolder(view);
    }


    @Override
    protected void bindViewHolder(MyAskedViewHolder holder, int position) {
        // Holders are reused across positions, so each value set below replaces what the holder
        // showed for an earlier row.
        final MyAskedQuestion.QuestionListBean question = items.get(position);
        final int isReport = question.getIsReport();
        holder.rootLayout.setOnClickListener(new ForwardingClickListener(this,position));
        holder.questionView.setText(question.getQuestionTitle());
        // Without clearing first, every rebind of a recycled holder would stack another NameView
        // beside the old one.
        holder.answerPeopleLayout.removeAllViews();
        holder.answerPeopleLayout.addView(new NameView(context, question.getAnswerList(), question.getAnswerCount(),3,question.getQuestionType()).getView());
        holder.timeView.setText(question.getCreateTime());
        // INVISIBLE rather than GONE keeps the marker's space, so rows with and without images
        // keep the same layout.
        if (AnswerTextParser.containsImage(question.getQuestionContent())){
            holder.imageView.setVisibility(View.VISIBLE);
        }else {
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        //type
        setTypeIcon(holder.typeView,question.getQuestionType());
        // button
        if (Build.VERSION.SDK_INT>=16) {
            setStateText(holder.acceptFlagView,question.getAnsAcceptFlag(),isReport);
        }
    }

    /**
     * Picks a label and background from the accept flag, then lets the report state override both.
     * For example, flag 3 with isReport 0 gives the accepted label ("已采纳") on green. The same flag
     * with isReport 1 gives the reported label ("已举报") on the report background. A flag outside 1
     * to 6 leaves the text empty on the yellow default.
     */
    private void setStateText(TextView textView, int ansAccpetFlag,int isReport) {
        String text = "";
        int bg = R.drawable.choose_button_bg_yellow;
        switch (ansAccpetFlag) {
            case 1:{
                text = "待回答";
            }
               break;
            case 2:{
                text = "待采纳";
                bg = R.drawable.choose_button_bg_read;
            }
                break;
            case 3:{
                text = "已采纳";
                bg = R.drawable.choose_button_bg_green;
            }
                break;
            case 4:{
                text = "自动采纳";
                bg = R.drawable.choose_button_bg_blue;
            }
                break;
            case 5:{
                text = "已过期";
                bg = R.drawable.choose_button_bg_gray;
            }
                break;
            case 6:{
                text = "被婉拒";
                bg = R.drawable.choose_button_bg_purple;
            }
                break;
        }

        if (isReport==1){
            text="已举报";
            bg = R.drawable.choose_button_bg_jubao;
        }else if (isReport ==2){
            text = "审核未通过";
            bg = R.drawable.choose_button_bg_jubao;
        }

        textView.setBackground(UiUtil.getDrawable2(bg));
        textView.setText(text);
    }


    /**
     * Sets the type label with a left icon and 15dp padding. setBounds runs first because
     * setCompoundDrawables draws with the bounds already on the drawable. For types other than 1
     * to 3 the text stays empty, and the view is left unchanged.
     */
    private void setTypeIcon(TextView textView, int type) {

        String text="";
        int icon ;
        switch (type){
            case 1:{
                text="悬赏问题";
                icon = R.drawable.icon_reward;
                break;
            }
            case 2:{
                text="专家问题";
                icon = R.drawable.icon_zj;
                break;
            }
            case 3:{
                text="免费问题";
                icon = R.drawable.icon_free;
                break;
            }
            default:{
                icon = R.drawable.icon_reward;
                break;
            }
        }
        if (StringUtils.isNotEmpty(text)){
            Drawable drawable = UiUtil.getDrawable2(icon);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            textView.setCompoundDrawablePadding(UiUtil.dpToPx(15));
            textView.setCompoundDrawables(drawable,null,null,null);
            textView.setText(text);
        }
    }

    /**
     * Looks up each child view by ID once, when the holder is created, so that binding only sets
     * values.
     */
    static class MyAskedViewHolder extends BaseViewHolder {
        private LinearLayout rootLayout;
        private TextView typeView;
        private TextView questionView;
        private TextView acceptFlagView;
        private LinearLayout answerPeopleLayout;
        private TextView timeView;
        private ImageView imageView;
        public MyAskedViewHolder(View itemView) {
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
