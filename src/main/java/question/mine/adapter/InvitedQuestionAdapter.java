/*
 * Binds a list of AdoptQuestion entries, each shown as a row reading "<name> 向你提问". bindViewHolder
 * fills the title, time, truncated asker name and image marker itself. It hands the coloured state
 * badge to bindAnswerState and the type label with its icon to bindQuestionType. The row's report
 * flag is shown on the badge and also given to the row click listener. A pending row additionally
 * gets a refuse button whose listener is keyed by the question ID.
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
import com.telnofen.questionlibray.mine.model.entity.gsonbean.AdoptQuestion;
import com.obdera.baseui.DrawableRes;
import app.player.IdRes;
import app.LayoutIds;
import question.library.app.mine.base.BaseListAdapter;
import base.adapter.BaseViewHolder;

import java.util.List;

public class InvitedQuestionAdapter extends BaseListAdapter<AdoptQuestion.QuestionListBean, InvitedQuestionAdapter.InvitedViewHolder> {


    public InvitedQuestionAdapter(Context context, List<AdoptQuestion.QuestionListBean> items) {
        super(context, items);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.mine_item_invited, parent, false);

    }

    @Override
    public InvitedViewHolder createViewHolder(View view, int viewType) {
        return new InvitedViewHolder(view);
    }

    @Override
    protected void bindViewHolder(InvitedViewHolder viewHolder, final int position) {
        AdoptQuestion.QuestionListBean bean = items.get(position);
        int isReport = bean.getIsReport();
        // Rows are recycled, so the refuse button is hidden on every bind. It is shown again only
        // when bindAnswerState sees the pending flag 1.
        viewHolder.refuseText.setVisibility(View.GONE);
        viewHolder.questionText.setText(bean.getQuestionTitle());
        // setBackground 需要 API 16
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            bindAnswerState(viewHolder, bean.getAnsAcceptFlag(), bean.getQuestionID(), isReport);
            bindQuestionType(viewHolder.typeText, bean.getQuestionType());
        }

        // INVISIBLE rather than GONE keeps the icon's space, so rows with and without images line
        // up the same way.
        if (AnswerTextParser.hasImage(bean.getQuestionContent())) {
            viewHolder.imageIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageIcon.setVisibility(View.INVISIBLE);
        }

        viewHolder.timeText.setText(bean.getCreateTime());
        String name = bean.getNickName();
        // Names longer than 8 characters are cut to their first 8 characters plus "..". For
        // example, the 10-character name "abcdefghij" shows as "abcdefgh.. 向你提问".
        if (bean.getNickName().length() > 8) {
            name = bean.getNickName().substring(0, 8) + "..";
        }
        viewHolder.answererText.setText(name + " 向你提问");
        // A new listener is created per bind with the row's report flag and its whole bean, not
        // its position.
        viewHolder.rootLayout.setOnClickListener(new QuestionItemClickListener(this, isReport, bean));
    }

    /**
     * 绑定问题类型
     *
     * @param text 显示类型的控件
     * @param type 问题类型， 1 悬赏， 2 专家， 3 免费
     */
    private void bindQuestionType(TextView text, int type) {
        // icon_reward doubles as the fallback, so a type outside 1 to 3 shows the reward icon next
        // to an empty label.
        int iconId = DrawableRes.icon_reward;
        String type_name = "";
        switch (type) {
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
        // setCompoundDrawables draws the icon at its current bounds, so the bounds are first set
        // to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        text.setCompoundDrawablePadding(UiUtil.dpToPx(15));
        text.setCompoundDrawables(drawable, null, null, null);
        text.setText(type_name);

    }

    /**
     * 绑定回答状态
     */
    private void bindAnswerState(final InvitedViewHolder viewHolder, int acceptFlag, String questionId, int isReport) {
        // These defaults stay for any flag not listed below. For example, acceptFlag 3 gives an
        // empty badge on the yellow background.
        int bgId = DrawableRes.choose_button_bg_yellow;
        String stateText = "";
        switch (acceptFlag) {
            case 1:
                //待回答
                viewHolder.refuseText.setVisibility(View.VISIBLE);
                // Only pending rows get a refuse listener, built from this adapter and the
                // question ID.
                viewHolder.refuseText.setOnClickListener(new RefuseReasonClickListener(this, questionId));
                stateText = "待回答";
                break;
            case 2:
            case 4:
                //已回答
                stateText = "已回答";
                bgId = DrawableRes.choose_button_bg_green;
                break;
            case 5:
                //已过期
                stateText = "已过期";
                bgId = DrawableRes.choose_button_bg_gray;
                break;
            case 6:
                //已婉拒
                stateText = "已婉拒";
                bgId = DrawableRes.choose_button_bg_purple;
                break;
        }

        // The report flag is checked after the accept flag and overrides it. For example,
        // acceptFlag 2 with isReport 1 shows "已举报" on the report background instead of "已回答" on
        // green.
        if(isReport == 1){
            //被举报
            bgId = DrawableRes.choose_button_bg_jubao;
            stateText = "已举报";
        }else if(isReport == 2){
            //举报审核不通过
            bgId = DrawableRes.choose_button_bg_jubao;
            stateText = "审核未通过";
        }

        viewHolder.stateText.setBackground(UiUtil.getDrawable2(bgId));
        viewHolder.stateText.setText(stateText);
    }



    /**
     * Looks up the row's views once, so each bind only sets their content.
     */
    static class InvitedViewHolder extends BaseViewHolder {

        private TextView questionText;
        private TextView typeText;
        private TextView stateText;
        private TextView timeText;
        private TextView answererText;
        private LinearLayout rootLayout;
        private TextView refuseText;
        private ImageView imageIcon;

        public InvitedViewHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(IdRes.tv_question);
            typeText = itemView.findViewById(IdRes.tv_type);
            stateText = itemView.findViewById(IdRes.tv_state);
            timeText = itemView.findViewById(IdRes.tv_time);
            answererText = itemView.findViewById(IdRes.tv_answer_people);
            rootLayout = itemView.findViewById(IdRes.ll_root);
            refuseText = itemView.findViewById(IdRes.tv_refuse);
            imageIcon = itemView.findViewById(IdRes.iv_have_image);
        }
    }


}
