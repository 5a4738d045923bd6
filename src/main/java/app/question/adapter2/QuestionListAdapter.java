/*
 * Binds question rows in a list and drives the paid-view flow for them. bindViewHolder picks a
 * label, a background and an optional click handler for each row's action button from the
 * answer-accept flag, the question type, the pay flag and the current user's id. A pay tap goes
 * through PayButtonListener to payHelper, whose result comes back through QuestionAskCallback to
 * showAskDialog. The dialog's confirm button then uses AskDialogConfirmListener to open the
 * question. selectedPosition and context are package-private so those helper classes can read and
 * write them.
 */
package app.question.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnofen.questionlibray.ask.widget.AskFreeDialog;
import com.telnofen.questionlibray.ask.widget.LoadingDialog;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.QuestionUser;
import com.telnofen.questionlibray.mine.widget.NameView;
import com.telnofen.questionlibray.phone.entity.QuestionBean.QuestionListBean;

import app.question.lib.R;
import question.library.app.mine.base.BaseListAdapter;
import base.adapter.BaseViewHolder;

import app.answer.upload.AnswerPresenter;
import app.answer.upload.AnswerTextParser;

import java.util.List;

public class QuestionListAdapter extends BaseListAdapter<QuestionListBean, QuestionListAdapter.QuestionViewHolder> {

    /**
     * Index of the row whose payment was last started; -1 until a pay button is tapped. Read by
     * AskDialogConfirmListener.
     */
    int selectedPosition = -1;
    /**
     * Created once with a callback bound to this adapter, so every payment result lands in
     * QuestionAskCallback.
     */
    AnswerPresenter payHelper;
    private LoadingDialog currentDialog;
    Context context;

    public QuestionListAdapter(List<QuestionListBean> data, Context context) {
        super(context, data);
        this.context = context;
        payHelper = new AnswerPresenter(new QuestionAskCallback(this));
    }

    /**
     * Dismiss errors are swallowed and the field is reset regardless, so repeated calls do
     * nothing.
     */
    public void dismissDialog() {
        if (currentDialog != null) {
            try {
                currentDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            currentDialog = null;
        }
    }

    void showAskDialog(String amount) {
        // The request is dropped when there is no context or the activity is finishing; the cast
        // assumes the context is an Activity.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        AskFreeDialog dialog = new AskFreeDialog(context);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The amount string becomes the message, and the confirm button gets a listener holding
        // this dialog so it can close it.
        AskFreeDialog.ExitView exitView = dialog.getExitView();
        exitView.messageText.setText(amount);
        exitView.confirmButton.setText("确定");
        exitView.confirmButton.setOnClickListener(new AskDialogConfirmListener(this, dialog));
    }


    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // The inflater argument is not used; the row is inflated from the adapter's own context
        // and not attached to parent.
        return LayoutInflater.from(context).inflate(R.layout.item_main_topic, parent, false);
    }

    @Override
    public QuestionViewHolder createViewHolder(View itemView, int viewType) {
        return new QuestionViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(QuestionViewHolder holder, final int position) {
        QuestionListBean bean = data.get(position);
        holder.titleText.setText(bean.getQuestionTitle());
        holder.browseCountText.setText(bean.getBrowseCount() + "人看过");
        int questionType = bean.getQuestionType();
        int flag = bean.getAnsAcceptFlag();
        List<QuestionUser> answers = bean.getAnswerList();
        // A recycled row keeps its old answer views and button state, so they are reset here; the
        // -1 tag is what PayButtonListener reads as no payment.
        holder.answerContainer.removeAllViews();
        holder.actionButton.setTag(-1);
        holder.actionButton.setOnClickListener(null);
        holder.actionButton.setClickable(false);
        // INVISIBLE rather than GONE keeps the icon's space in the row either way.
        if (AnswerTextParser.containsImage(bean.getQuestionContent())) {
            holder.imageIcon.setVisibility(View.VISIBLE);
        } else {
            holder.imageIcon.setVisibility(View.INVISIBLE);
        }
        // Flags 1 and 2 show only an answer count, the label depends on whether the current user
        // is the answer's author, and no listener is attached.
        if (flag == 1 || flag == 2) {
            holder.answerContainer.addView(new NameView(context, bean.getAnswerCount(), 3).getView());
            if (!TextUtils.isEmpty(bean.getAnswerUserId()) && bean.getAnswerUserId().equals(UserSession.uid)) {
                holder.actionButton.setText("已抢答");
                holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.choose_button_bg_read));
            } else {
                holder.actionButton.setText("立即抢答");
                holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.choose_button_bg_read));
            }
        } else if (flag == 3 || flag == 4) {
            // Flags 3 and 4 list the answerers; any other flag value adds no answer view.
            holder.answerContainer.addView(new NameView(context, answers, String.valueOf(bean.getAnswerCount()), 3, bean.getQuestionType()).getView());
            // Type 3 is always viewable. Types 1 and 2 are viewable if already paid, or if the
            // current user answered or asked the question.
            if (questionType == 3) {
                holder.actionButton.setText("点击查看");
                holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.choose_button_bg_blue));
            } else if (questionType == 2 || questionType == 1) {
                if (bean.getPayFlag() == 1) {
                    holder.actionButton.setText("点击查看");
                    holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.choose_button_bg_blue));
                } else {
                    if (!TextUtils.isEmpty(bean.getAnswerUserId()) && bean.getAnswerUserId().equals(UserSession.uid)) {
                        holder.actionButton.setText("点击查看");
                        holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.choose_button_bg_blue));
                    } else if (!TextUtils.isEmpty(bean.getAskUserID()) && bean.getAskUserID().equals(UserSession.uid)) {
                        holder.actionButton.setText("点击查看");
                        holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.choose_button_bg_blue));
                    } else {
                        // Reached only when none of those hold. With payFlag 0, freeBrowse 1 gives
                        // the free label; otherwise the row gets the price label and a pay
                        // handler. Example: payMoney 5 shows "5元偷偷看" and tags the button with the
                        // row position.
                        if (bean.getPayFlag() == 0) {
                            if (bean.getFreeBrowse() == 1) {
                                holder.actionButton.setText("限时免费看");
                                holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.choose_button_bg_gray));
                            } else {
                                holder.actionButton.setText(bean.getPayMoney() + "元偷偷看");
                                holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.choose_button_bg_yellow));
                                // The tag carries the row index to PayButtonListener, which treats
                                // any value other than -1 as a row to pay for.
                                holder.actionButton.setTag(position);
                                // Only this branch sets a click listener; a recycled button's
                                // older one is cleared at the start of the bind.
                                holder.actionButton.setOnClickListener(new PayButtonListener(this, position));
                            }
                        }
                    }
                }
            }
        }

    }


    static class QuestionViewHolder extends BaseViewHolder {


        private TextView titleText;
        private TextView actionButton;
        private TextView browseCountText;
        private LinearLayout answerContainer;
        private ImageView imageIcon;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            answerContainer = (LinearLayout) itemView.findViewById(R.id.ll_main_topic_who);
            actionButton = (TextView) itemView.findViewById(R.id.tv_main_topic_now);
            browseCountText = (TextView) itemView.findViewById(R.id.tv_main_topic_many);
            titleText = (TextView) itemView.findViewById(R.id.tv_main_topic_title);
            imageIcon = (ImageView) itemView.findViewById(R.id.iv_main_have_image);
        }
    }
}
