/*
 * Binds browsed questions to rows showing the title, answerer names through NameView, the time, a
 * has-image marker, a type label and a state button. bindItem fills the views, setTypeLabel picks
 * the icon and label by question type, and updateButtonState picks the button text, background and
 * click behaviour from report status, type, payment and the session user. Only the pay-to-read
 * state puts a click listener on the button, while the whole row gets one on every bind.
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
import com.telnofen.questionlibray.mine.model.entity.gsonbean.BrowseQuestion;
import com.telnofen.questionlibray.mine.widget.NameView;
import base.adapter.BaseListAdapter;
import base.adapter.BaseViewHolder;
import app.answer.upload.AnswerTextParser;
import com.obdera.baseui.DrawableRes;
import app.player.IdRes;
import app.LayoutIds;

import java.util.List;

public class BrowseQuestionAdapter extends BaseListAdapter<BrowseQuestion.QuestionListBean, BrowseQuestionAdapter.BrowseViewHolder> {


    public BrowseQuestionAdapter(Context context, List<BrowseQuestion.QuestionListBean> items) {
        super(context, items);
    }

    @Override
    protected View inflateItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // attachToRoot is false so RecyclerView adds the row itself while the parent still
        // supplies layout params.
        return inflater.inflate(LayoutIds.mine_item_read, parent, false);
    }

    @Override
    public BrowseViewHolder createViewHolder(View view, int viewType) {
        return new BrowseViewHolder(view);
    }

    @Override
    protected void bindItem(BrowseViewHolder holder, final int position) {
        BrowseQuestion.QuestionListBean item = items.get(position);
        holder.questionView.setText(item.getQuestionTitle() + "");
        // Holders are recycled, so the previous row's answer view is removed before the new one is
        // added.
        holder.answerLayout.removeAllViews();
        holder.answerLayout.addView(new NameView(context, item.getAnswerList(), item.getAnswerCount(), 3, item.getQuestionType()).getView());

        holder.timeView.setText(item.getCreateTime());
        if (AnswerTextParser.hasImage(item.getQuestionContent())) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, so the row layout does not shift between
            // questions with and without images.
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        setTypeLabel(holder.typeView, item.getQuestionType());
        holder.stateView.setTag(-1);
        updateButtonState(holder, item, position);

        // A new listener on each bind carries this row's position, since a recycled holder may now
        // show another item.
        holder.rootLayout.setOnClickListener(new BrowseButtonClickListener(this, position));
    }


    /**
     * Report status is checked first. Status 1 (reported) and 2 (rejected) override everything
     * else. Otherwise type 3 always shows the view button. Types 1 and 2 show it when paid, or when the
     * current user asked or answered the question. Failing that, it shows free browsing if
     * allowed, and the price button last.
     */
    private void updateButtonState(BrowseViewHolder holder, final BrowseQuestion.QuestionListBean item, int position) {
        // Undoes what an earlier binding of this recycled holder may have set: disabled state and
        // the pay listener. setClickable(false) must come after setOnClickListener(null), because
        // setting a listener, even null, makes a view clickable again.
        holder.stateView.setEnabled(true);
        holder.stateView.setOnClickListener(null);
        holder.stateView.setClickable(false);

        if (item.getIsReport() == 1) {
            holder.stateView.setText("已举报");
            holder.stateView.setBackground(UiUtil.getDrawable2( DrawableRes.choose_button_bg_jubao));
            holder.stateView.setEnabled(false);
        } else if (item.getIsReport() == 2) {
            holder.stateView.setText("审核未通过");
            holder.stateView.setBackground(UiUtil.getDrawable2( DrawableRes.choose_button_bg_jubao));
            holder.stateView.setEnabled(false);
        } else {
            // A type other than 1, 2 or 3 sets no text or background below, so those keep whatever
            // this recycled holder showed before.
            if (item.getQuestionType() == 3) {
                holder.stateView.setText("点击查看");
                holder.stateView.setBackground(UiUtil.getDrawable2( DrawableRes.choose_button_bg_blue));
                // 免费问题
            } else if (item.getQuestionType() == 2 || item.getQuestionType() == 1) {
                // Example: payFlag 0 with UserSession.uid equal to getAnswerUserId() still shows
                // the view button; a null uid matches neither user, leaving only payFlag.
                if (item.getPayFlag() == 1 || (UserSession.uid != null && UserSession.uid.equals(item.getAskUserID())) || (UserSession.uid != null && UserSession.uid.equals(item.getAnswerUserId()))) {
                    holder.stateView.setText("点击查看");
                    holder.stateView.setBackground(UiUtil.getDrawable2( DrawableRes.choose_button_bg_blue));
                } else if (item.getIsFreeBrowse() == 1) {
                    holder.stateView.setText("限时免费看");
                    holder.stateView.setBackground(UiUtil.getDrawable2( DrawableRes.choose_button_bg_read));
                } else {
                    // Example: a pay money of 5 shows "5元偷偷看".
                    holder.stateView.setText(item.getPayMoney() + "元偷偷看");
                    holder.stateView.setBackground(UiUtil.getDrawable2(DrawableRes.choose_button_bg_yellow));
                    // Only this branch attaches a listener, which also makes the button clickable
                    // again after the reset above.
                    holder.stateView.setOnClickListener(new BrowseItemClickListener(this, position, item));

                }
            }
        }

    }


    private void setTypeLabel(TextView typeView, int questionType) {
        String label = "";
        // Unknown types keep these defaults: the reward icon with an empty label.
        int draId = DrawableRes.icon_reward;
        switch (questionType) {
            case 1:
                label = "悬赏问题";
                draId = DrawableRes.icon_reward;
                // 奖励问题
                break;
            case 2:
                draId = DrawableRes.icon_zj;
                label = "专家问题";
                break;
            case 3:
                draId = DrawableRes.icon_free;
                label = "免费问题";
                break;
        }
        Drawable drawable = UiUtil.getDrawable2(draId);
        // setCompoundDrawables needs bounds set beforehand, so they are sized to the drawable's
        // minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // A 15dp gap between icon and label, converted to pixels for this device.
        typeView.setCompoundDrawablePadding(UiUtil.dpToPx(15));
        typeView.setCompoundDrawables(drawable, null, null, null);
        typeView.setText(label);
    }


    /**
     * Looks up each child view once when the holder is created, so binding a recycled row skips
     * findViewById.
     */
    static class BrowseViewHolder extends BaseViewHolder {
        private TextView typeView;
        private TextView questionView;
        private TextView stateView;
        private TextView timeView;
        private LinearLayout answerLayout;
        private LinearLayout rootLayout;
        private ImageView imageView;

        public BrowseViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(IdRes.tv_type);
            questionView = (TextView) itemView.findViewById(IdRes.tv_question);
            stateView = (TextView) itemView.findViewById(IdRes.tv_state);
            timeView = (TextView) itemView.findViewById(IdRes.tv_time);
            answerLayout = (LinearLayout) itemView.findViewById(IdRes.ll_answer_people);
            rootLayout = (LinearLayout) itemView.findViewById(IdRes.ll_root);
            imageView = (ImageView) itemView.findViewById(IdRes.iv_have_image);
        }
    }
}
