/*
 * Lists mixed rows: each QuestionBean.QuestionListBean is view type 1, and any other object is a
 * type 2 expert header. Binding a question row fills its answerer strip, title, view count and
 * image marker. It also picks the action button's label and background from the question type, pay
 * flag, session user id and free-browse flag. Only the priced case wires a click listener. That
 * path runs through the shared AnswerPresenter to AskResultCallback, then showAskDialog and
 * AskDismissListener, and they all read selectedPosition, context and questions from this adapter.
 */
package app.question.adapter;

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
import com.telnofen.questionlibray.phone.entity.QuestionBean;

import app.answer.upload.AnswerPresenter;
import app.answer.upload.AnswerTextParser;
import base.adapter.BaseListAdapter;
import base.adapter.BaseViewHolder;
import com.obdera.baseui.DrawableRes;
import app.player.IdRes;
import app.LayoutIds;
import expert.header.ExpertHeaderViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

public class QuestionAdapter extends BaseListAdapter<Object, BaseViewHolder> {

    /**
     * Index of the row whose priced button was last clicked. It stays -1 until
     * AnswerButtonClickListener sets it, and AskDismissListener reads it after payment.
     */
    int selectedPosition=-1;
    /**
     * Package-visible so the listener and callback classes can reach it. It is taken from the
     * WeakReference once in the constructor, so this field holds a strong reference.
     */
    Context context;


    /**
     * The same list reference passed to the base adapter, used directly for counts, view types and
     * binding.
     */
    List<Object> questions;

    /**
     * One presenter per adapter, which reports back through AskResultCallback.
     */
    AnswerPresenter payHelper;

    /**
     * dismissDialog dismisses it and sets it to null, so repeated dismiss calls do nothing.
     */
    private LoadingDialog askDialog;



    /**
     * If the WeakReference is already cleared, null goes to the base adapter and into this field,
     * and showAskDialog then returns early.
     */
    public QuestionAdapter(List<Object> questions, WeakReference<Context> context) {
        super(context.get(),questions);
        this.context=context.get();
        this.questions = questions;
        this.payHelper=new AnswerPresenter(new AskResultCallback(this));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return questions==null?0:questions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a question bean is treated as the expert header row, type 2.
        if(questions.get(position) instanceof QuestionBean.QuestionListBean){
            return 1;
        }else {
            return 2;
        }
    }

    @Override
    protected void bindItem(BaseViewHolder vh, int position) {
        // Recomputes the type so the holder cast matches the holder that createViewHolder made for
        // this position.
        int viewType = getItemViewType(position);
        switch (viewType){
            case 1:
                QuestionViewHolder holder=(QuestionViewHolder) vh;
                QuestionBean.QuestionListBean questionListBean= (QuestionBean.QuestionListBean) questions.get(position);
                List<QuestionUser> users = questionListBean.getAnswerList();
                // Holders are reused, so answerer views from an earlier bind must be cleared
                // before the new one is added.
                holder.whoLayout.removeAllViews();
                // Flag values 1 and 2 show only the answer count. Any other value also passes the
                // answering users and the question type.
                if (questionListBean.getAnsAcceptFlag() == 1 || questionListBean.getAnsAcceptFlag() == 2) {
                    holder.whoLayout.addView(new NameView(context,
                            questionListBean.getAnswerCount(), 3).getView());

                } else {
                    NameView nameView = new NameView(context,
                            users, String.valueOf(questionListBean.getAnswerCount()), 3, questionListBean.getQuestionType());
                    holder.whoLayout.addView(nameView.getView());

                }

                String browseTxt = String.valueOf(questionListBean.getBrowseCount());
                int questionType = questionListBean.getQuestionType();
                String answerUserId = questionListBean.getAnswerUserId();
                String askUserID = questionListBean.getAskUserID();
                // INVISIBLE rather than GONE keeps the row layout the same whether or not the
                // image marker shows.
                if(AnswerTextParser.containsImage(questionListBean.getQuestionContent())){
                    holder.imageView.setVisibility(View.VISIBLE);
                }else{
                    holder.imageView.setVisibility(View.INVISIBLE);
                }

                holder.titleView.setText(questionListBean.getQuestionTitle());
                holder.topicManyView.setText(browseTxt + "人看过");

                // The tag is reset to -1 and an earlier bind's listener is cleared, so a recycled
                // row does not act on the question it showed before. Only the paid branch below
                // sets the position and a listener.
                holder.topicNowView.setTag(-1);
                holder.topicNowView.setOnClickListener(null);
                holder.topicNowView.setClickable(false);
                // The label is chosen in this order: type 3, then already paid, then the user is
                // the answerer, then the user is the asker, then free browsing. Only when none
                // applies is the priced label shown with a listener. For example, payFlag 0,
                // non-matching ids, freeBrowse 0 and payMoney 5 give 5元偷偷看 on the yellow
                // background.
                if (questionType == 3) {
                    holder.topicNowView.setText("点击查看");
                    // setBackground needs API 16. Below that the label still changes, but the
                    // background keeps whatever it had before.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        holder.topicNowView.setBackground(context.getResources().getDrawable(DrawableRes.choose_button_bg_blue));
                    }
                }else {
                    if (questionListBean.getPayFlag() == 1) {
                        holder.topicNowView.setText("点击查看");
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            holder.topicNowView.setBackground(context.getResources().getDrawable(DrawableRes.choose_button_bg_blue));
                        }
                    }else {
                        // An empty or null id on the question never matches the session uid.
                        if (!TextUtils.isEmpty(answerUserId) && answerUserId.equals(UserSession.uid)) {
                            holder.topicNowView.setText("点击查看");
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                holder.topicNowView.setBackground(context.getResources().getDrawable(DrawableRes.choose_button_bg_blue));
                            }
                        } else if (!TextUtils.isEmpty(askUserID) && askUserID.equals(UserSession.uid)) {
                            holder.topicNowView.setText("点击查看");
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                holder.topicNowView.setBackground(context.getResources().getDrawable(DrawableRes.choose_button_bg_blue));
                            }
                        }else if(questionListBean.getFreeBrowse() == 1){
                            holder.topicNowView.setText("限时免费看");
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                holder.topicNowView.setBackground(context.getResources().getDrawable(DrawableRes.choose_button_bg_read));
                            }
                        }else {
                            // The click listener is set only on this branch.
                            holder.topicNowView.setTag(position);
                            // The position stored as the tag just above is what
                            // AnswerButtonClickListener reads to decide on paying.
                            holder.topicNowView.setOnClickListener(new AnswerButtonClickListener(this,position));
                            holder.topicNowView.setText(questionListBean.getPayMoney() + "元偷偷看");
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                holder.topicNowView.setBackground(context.getResources().getDrawable(DrawableRes.choose_button_bg_yellow));
                            }
                        }
                    }
                }


                break;
            case 2:
                ExpertHeaderViewHolder headerHolder=(ExpertHeaderViewHolder) vh;
                // A type 2 row is expected to be a raw List of experts; any other object throws
                // ClassCastException here.
                List expertBeans = (List) questions.get(position);
                headerHolder.bindExperts(expertBeans);
                break;
        }
    }
    public void dismissDialog() {
        // Nulling the field afterwards makes repeated calls harmless.
        if (askDialog != null) {
            askDialog.dismiss();
            askDialog = null;
        }
    }
    void showAskDialog(String msg) {
        // Skipped when there is no context or the activity is finishing, so no dialog is attached
        // to a window that is going away.
        if(context == null || ((Activity)context).isFinishing())return;
        final AskFreeDialog dialog = new AskFreeDialog(context);
        // A failed show is only logged; the texts and the listener below are still set.
        try {
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        AskFreeDialog.ExitView exitView = dialog.getExitView();
        exitView.messageView.setText(msg);
        exitView.confirmView.setText("确定");
        // The listener keeps the dialog so it can dismiss it on confirm.
        exitView.confirmView.setOnClickListener(new AskDismissListener(this,dialog));
    }
    

    @Override
    protected View inflateItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        switch (viewType){
            case 1:
                // Inflates with the stored context rather than the inflater passed in.
                return LayoutInflater.from(context).inflate(LayoutIds.item_main_topic, parent, false);
            case 2:
                return LayoutInflater.from(context).inflate(LayoutIds.item_main_vp, parent, false);
        }
        // Any type other than 1 or 2 gives a null view, and createViewHolder likewise returns
        // null.
        return null;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int viewType) {
        switch (viewType){
            case 1:
                return new QuestionViewHolder(itemView);
            case 2:
                return new ExpertHeaderViewHolder(itemView);
        }
        return null;
    }

    static class QuestionViewHolder extends BaseViewHolder{
        private ImageView imageView;
        private TextView titleView,topicManyView,topicNowView;
        private TextView payView,nowView;
        private LinearLayout whoLayout;

        public QuestionViewHolder(View v) {
            super(v);
            topicNowView = v.findViewById(IdRes.tv_main_topic_now);
            whoLayout = v.findViewById(IdRes.ll_main_topic_who);
            topicManyView = v.findViewById(IdRes.tv_main_topic_many);
            payView = v.findViewById(IdRes.tv_search_topic_pay);
            nowView = v.findViewById(IdRes.tv_search_topic_now);
            imageView = v.findViewById(IdRes.iv_main_have_image);
            titleView = v.findViewById(IdRes.tv_main_topic_title);
        }
    }



}
