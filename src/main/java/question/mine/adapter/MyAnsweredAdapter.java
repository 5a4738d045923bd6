/*
 * Binds MyAnswerQuestion rows. Each row shows up and down counts, the answer time, the title, an
 * image marker, a NameView strip of answerers, an acceptance badge and a question-type label.
 * bindViewHolder fills the plain fields itself and hands the badge to bindAcceptState and the
 * label to bindQuestionType. It then installs an AnsweredClickListener built from the row's report
 * flag and bean. That listener toasts for reported rows and otherwise opens the question detail.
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

import app.answer.upload.AnswerTextParser;
import com.obdera.framework.util.UiUtil;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.MyAnswerQuestion;
import com.telnofen.questionlibray.mine.widget.NameView;
import com.obdera.baseui.DrawableRes;
import app.player.IdRes;
import app.LayoutIds;
import question.library.app.mine.base.BaseListAdapter;
import base.adapter.BaseViewHolder;

import java.util.List;

public class MyAnsweredAdapter extends BaseListAdapter<MyAnswerQuestion.QuestionListBean, MyAnsweredAdapter.AnsweredViewHolder> {

    public MyAnsweredAdapter(Context context, List<MyAnswerQuestion.QuestionListBean> items) {
        super(context, items);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.mine_item_my_answered, parent, false);
    }

    @Override
    public AnsweredViewHolder createViewHolder(View view, int viewType) {
        return new AnsweredViewHolder(view);
    }

    @Override
    protected void bindViewHolder(AnsweredViewHolder viewHolder, int position) {
        MyAnswerQuestion.QuestionListBean bean = items.get(position);
        int isReport = bean.getIsReport();
        // Appending to an empty string turns the int counts into text. Passing an int straight to
        // setText would make Android read it as a string resource ID.
        viewHolder.upText.setText("" + bean.getUpCount());
        viewHolder.downText.setText("" + bean.getDownCount());
        viewHolder.timeText.setText("回答于" + bean.getCreateTime());
        viewHolder.questionText.setText(bean.getQuestionTitle());
        // The answerer strip is rebuilt on every bind, so the recycled layout is emptied first.
        // Without this, NameView views from earlier rows would pile up.
        viewHolder.answerLayout.removeAllViews();

        if(AnswerTextParser.hasImage(bean.getQuestionContent())){
            viewHolder.imageIcon.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imageIcon.setVisibility(View.INVISIBLE);
        }

        // NameView receives the answer list, the total answer count, the number 3 and the question
        // type. Its getView result becomes the only child of answerLayout.
        NameView answers = new NameView(context, bean.getAnswerList(), bean.getAnswerCount(), 3, bean.getQuestionType());
        viewHolder.answerLayout.addView(answers.getView());

        // setBackground 需要 API 16
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            bindAcceptState(viewHolder.stateText, bean.getAcceptFlag(), isReport);
        }

        bindQuestionType(viewHolder.typeText, bean.getQuestionType());

        viewHolder.rootLayout.setOnClickListener(new AnsweredClickListener(this, isReport, bean));
    }

    /**
     * 绑定采纳状态
     */
    private void bindAcceptState(TextView stateText, int acceptFlag, int isReport) {
        String state = "";
        int bgId = DrawableRes.choose_button_bg_yellow;
        // Only acceptFlag 1 counts as accepted. Every other value, including 0, falls to "未采纳" on
        // purple, so the yellow initial value is always replaced.
        switch (acceptFlag) {
            case 1:
                state = "被采纳";
                bgId = DrawableRes.choose_button_bg_green;
                break;
            default:
                state = "未采纳";
                bgId = DrawableRes.choose_button_bg_purple;
                break;
        }

        // The report flag wins over acceptance. For example, acceptFlag 1 with isReport 2 shows
        // "审核未通过" on the report background rather than "被采纳" on green.
        if(isReport == 1){
            //被举报
            state = "已举报";
            bgId = DrawableRes.choose_button_bg_jubao;
        }else if(isReport == 2){
            //被举报审核未通过
            state = "审核未通过";
            bgId = DrawableRes.choose_button_bg_jubao;
        }

        stateText.setBackground(UiUtil.getDrawable2(bgId));
        stateText.setText(state);
    }

    /**
     * 绑定问题类型
     * @param text 显示类型的控件
     * @param type 问题类型， 1 悬赏， 2 专家， 3 免费
     */
    private void bindQuestionType(TextView text, int type){
        // A type outside 1 to 3 keeps the reward icon and an empty label.
        int iconId = DrawableRes.icon_reward;
        String type_name = "";
        switch (type){
            case 1:
                type_name = "悬赏问题";
                iconId = DrawableRes.icon_reward;
                break;
            case 2:
                type_name = "专家问题";
                iconId = DrawableRes.icon_zj;
                break;
            case 3:
                iconId = DrawableRes.icon_free;
                type_name = "免费问题";
                break;
        }

        Drawable drawable = UiUtil.getDrawable2(iconId);
        // The bounds must be set before setCompoundDrawables, which draws the drawable at those
        // bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        text.setCompoundDrawablePadding(UiUtil.dpToPx(15));
        text.setCompoundDrawables(drawable, null, null, null);
        text.setText(type_name);

    }


    /**
     * Holds the row's views, found once per inflated row.
     */
    static class AnsweredViewHolder extends BaseViewHolder {

        private TextView typeText, timeText, questionText, stateText, upText, downText;
        private LinearLayout answerLayout, rootLayout;
        private ImageView imageIcon;

        public AnsweredViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(IdRes.tv_type);
            timeText = itemView.findViewById(IdRes.tv_time);
            questionText = itemView.findViewById(IdRes.tv_question);
            stateText = itemView.findViewById(IdRes.tv_state);
            answerLayout = itemView.findViewById(IdRes.ll_answer_people);
            upText = itemView.findViewById(IdRes.tv_up);
            downText = itemView.findViewById(IdRes.tv_down);
            rootLayout = itemView.findViewById(IdRes.ll_root);
            imageIcon = itemView.findViewById(IdRes.iv_have_image);
        }
    }


}
