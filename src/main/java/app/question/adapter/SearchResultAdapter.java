/*
 * Binds a mixed search-result list into two row layouts, choosing the layout by whether an item is
 * an expert. Question rows show a type label, an accept time, an image marker, answerer names and
 * an action button. The button's text and background depend on the accept flag, question type, pay
 * state and the current user, and only unpaid questions without free browsing get a clickable pay
 * button. The adapter also holds state its listeners and callbacks share: selectedPosition and
 * answerActionHelper for the pay flow (QuestionClickListener, then ExpertCallback, then
 * showAskDialog, then AskDialogClickListener), and loadingDialog, attentionManager and
 * selectedExpert for follow toggling.
 */
package app.question.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.baseui.widget.CircleImageView;
import com.telnofen.questionlibray.ask.widget.AskFreeDialog;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.common.helper.AttentionManager;
import com.telnofen.questionlibray.mine.widget.NameView;
import com.telnofen.questionlibray.phone.entity.QuestionBean;
import com.telnofen.questionlibray.phone.entity.SearchBean;
import app.R;
import app.answer.upload.AnswerPresenter;
import app.answer.upload.AnswerTextParser;
import question.library.app.mine.base.BaseListAdapter;
import base.adapter.BaseViewHolder;
import app.question.view.AvatarLoader;
import com.telnofen.questionlibray.ask.widget.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 描述：搜索结果适配器
 */
public class SearchResultAdapter extends BaseListAdapter<Object, BaseViewHolder> {
    /**
     * Read from the weak reference once and kept as a plain field. The listeners and showAskDialog
     * check it for null before use.
     */
    Context context;
    /**
     * Keeps the list passed in. getItemViewType and expert binding read items, while question
     * binding reads the base class's dataList, so both must hold the same entries for view types
     * and casts to agree.
     */
    private List<Object> items;
    /**
     * -1 until a paid button is tapped. It is written by QuestionClickListener and read by
     * AskDialogClickListener.
     */
    int selectedPosition = -1;
    /**
     * Shared with AttentionClickListener and AttentionCallback, which show and hide it around a
     * follow request.
     */
    LoadingDialog loadingDialog;
    AttentionManager attentionManager;
    SearchBean.ExpertListBean selectedExpert;
    private com.telnofen.questionlibray.ask.widget.LoadingDialog dialog;
    private Drawable vipIcon;
    /**
     * Its results come back to this adapter through ExpertCallback.
     */
    AnswerPresenter answerActionHelper;

    /**
     * Builds one loading dialog and one answer presenter per adapter. The dialog is not
     * cancelable, so it stays up until a callback hides it.
     */
    public SearchResultAdapter(List<Object> list, WeakReference<Context> reference) {
        super(reference.get(), list);
        this.items = list;
        this.context = reference.get();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        answerActionHelper = new AnswerPresenter(new ExpertCallback(this));
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an ExpertListBean becomes a question row, and bindViewHolder then
        // casts it to QuestionListBean.
        Object item = items.get(position);
        if (item instanceof SearchBean.ExpertListBean) {
            return TYPE_TWO;
        } else {
            return TYPE_ONE;
        }
    }

    /**
     * Same lazy cache as in ExpertBannerAdapter: loaded once and given bounds so
     * setCompoundDrawables can draw it.
     */
    private Drawable getVipIcon() {
        if (this.vipIcon == null) {
            this.vipIcon = this.context.getResources().getDrawable(R.drawable.icon_cshy);
            this.vipIcon.setBounds(0, 0, this.vipIcon.getMinimumWidth(), this.vipIcon.getMinimumHeight());
        }
        return this.vipIcon;
    }

    @Override
    protected void bindViewHolder(BaseViewHolder baseViewHolder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ONE:
                QuestionBean.QuestionListBean questionListBean = (QuestionBean.QuestionListBean) dataList.get(position);
                QuestionViewHolder viewHolder = (QuestionViewHolder) baseViewHolder;
                viewHolder.timeView.setText(questionListBean.getAnsAcceptTime());
                // The time shows only for accept flags 3 and 4. INVISIBLE keeps its space in the
                // row.
                if (questionListBean.getAnsAcceptFlag() == 3 || questionListBean.getAnsAcceptFlag() == 4) {
                    viewHolder.timeView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.timeView.setVisibility(View.INVISIBLE);
                }
                if (AnswerTextParser.hasImage(questionListBean.getQuestionContent())) {
                    viewHolder.haveImageView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.haveImageView.setVisibility(View.INVISIBLE);
                }
                // Views are reused between positions, so name views from an earlier bind are
                // removed before new ones are added.
                viewHolder.whoLayout.removeAllViews();
                // Reset to -1 unless the paid branch sets a position. Only that branch sets a
                // listener, so the one from an earlier bind is cleared here.
                viewHolder.topicNowView.setTag(-1);
                viewHolder.topicNowView.setOnClickListener(null);
                viewHolder.topicNowView.setClickable(false);
                switch (questionListBean.getQuestionType()) {
                    case 1:
                        viewHolder.typeView.setText("悬赏问题");
                        // Loaded on each bind and given bounds, because setCompoundDrawables draws
                        // using the drawable's existing bounds.
                        Drawable reward = context.getResources().getDrawable(R.drawable.icon_reward);
                        reward.setBounds(0, 0, reward.getMinimumWidth(), reward.getMinimumHeight());
                        viewHolder.typeView.setCompoundDrawables(reward, null, null, null);
                        viewHolder.typeView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        viewHolder.typeView.setText("专家问题");
                        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_zj);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        viewHolder.typeView.setCompoundDrawables(drawable, null, null, null);
                        viewHolder.typeView.setVisibility(View.VISIBLE);
                        break;
                    // Type 3 and any other value hide the label.
                    case 3:
                    default:
                        viewHolder.typeView.setVisibility(View.GONE);
                        break;
                }

                // Flags 3 and 4 add a NameView built from the answer list and count, and then
                // choose the button. Flags 1 and 2 add a NameView built from the count only. Other
                // flag values add no name view.
                switch (questionListBean.getAnsAcceptFlag()) {
                    case 3:
                    case 4:
                        viewHolder.whoLayout.addView(new NameView(context,
                                questionListBean.getAnswerList(), String.valueOf(questionListBean
                                .getAnswerCount()), 3, questionListBean.getQuestionType()).getView());
                        // Type 3 always shows 点击查看 in blue and keeps the cleared listener.
                        if (questionListBean.getQuestionType() == 3) {
                            viewHolder.topicNowView.setText("点击查看");
                            viewHolder.topicNowView.setBackground(context.getResources()
                                    .getDrawable(R.drawable.choose_button_bg_blue));
                        } else if (questionListBean.getQuestionType() == 2 || questionListBean.getQuestionType() == 1) {
                            // Checked in order: already paid, current user is the answerer,
                            // current user is the asker. The first match shows 点击查看 in blue. Only
                            // if none match and payFlag is 0 is free browsing considered.
                            if (questionListBean.getPayFlag() == 1) {
                                viewHolder.topicNowView.setText("点击查看");
                                viewHolder.topicNowView.setBackground(context.getResources()
                                        .getDrawable(R.drawable.choose_button_bg_blue));
                            } else if (!TextUtils.isEmpty(questionListBean.getAnswerUserId())
                                    && questionListBean.getAnswerUserId().equals(UserSession.uid)) {
                                viewHolder.topicNowView.setText("点击查看");
                                viewHolder.topicNowView.setBackground(context.getResources()
                                        .getDrawable(R.drawable.choose_button_bg_blue));
                            } else if (!TextUtils.isEmpty(questionListBean.getAskUserID())
                                    && questionListBean.getAskUserID().equals(UserSession.uid)) {
                                viewHolder.topicNowView.setText("点击查看");
                                viewHolder.topicNowView.setBackground(context.getResources()
                                        .getDrawable(R.drawable.choose_button_bg_blue));
                            } else if (questionListBean.getPayFlag() == 0) {//未购买的情况 判断是否有限时免费看
                                // Free browsing shows a gray label but leaves the tag at -1 and
                                // sets no listener.
                                if (questionListBean.getFreeBrowse() == 1) {
                                    viewHolder.topicNowView.setText("限时免费看");
                                    viewHolder.topicNowView.setBackground(context.getResources()
                                            .getDrawable(
                                                    R.drawable.choose_button_bg_gray));
                                } else {
                                    // For example, payMoney 5 gives 5元偷偷看 on yellow, with the tag
                                    // set to the row position so a tap starts the pay flow.
                                    viewHolder.topicNowView.setText(questionListBean.getPayMoney() + "元偷偷看");
                                    viewHolder.topicNowView.setBackground(context.getResources()
                                            .getDrawable(
                                                    R.drawable.choose_button_bg_yellow));
                                    viewHolder.topicNowView.setTag(position);
                                    // This is the only place a listener is set.
                                    // QuestionClickListener uses the non-negative tag to run the
                                    // pay flow.
                                    viewHolder.topicNowView.setOnClickListener(new QuestionClickListener(this, position));
                                }
                            }
                        }
                        break;
                    case 1:
                    case 2:
                        viewHolder.whoLayout.addView(new NameView(context,
                                questionListBean.getAnswerCount(), 3).getView());
                        // Both outcomes use the same background. Only the text shows whether the
                        // current user is the answerer.
                        if (!TextUtils.isEmpty(questionListBean.getAnswerUserId())
                                && questionListBean.getAnswerUserId().equals(UserSession.uid)) {
                            viewHolder.topicNowView.setText("已抢答");
                            viewHolder.topicNowView.setBackground(context.getResources().getDrawable(
                                    R.drawable.choose_button_bg_read));
                        } else {
                            viewHolder.topicNowView.setText("立即抢答");
                            viewHolder.topicNowView.setBackground(context.getResources().getDrawable(
                                    R.drawable.choose_button_bg_read));
                        }
                        break;
                }
                // Parsed as HTML, so markup in the title is rendered instead of shown as literal
                // text.
                viewHolder.titleView.setText(Html.fromHtml(questionListBean.getQuestionTitle()));
                break;
            case TYPE_TWO:
                // The expert branch reads items, while the question branch reads dataList.
                SearchBean.ExpertListBean expert = (SearchBean.ExpertListBean) items.get(position);
                ExpertViewHolder expertViewHolder = (ExpertViewHolder) baseViewHolder;
                String url = expert.getHeadUrl();
                AvatarLoader.loadImage(url, expertViewHolder.avatarView, new WeakReference<Context>(context), R.drawable.image_mrtx, R.drawable.image_mrtx);
                expertViewHolder.userNameView.setText(Html.fromHtml(expert.getNickName()));
                if (!TextUtils.isEmpty(expert.getTopicNameStr())) {
                    expertViewHolder.descriptionView2.setText("擅长领域： " + expert.getTopicNameStr());
                } else {
                    expertViewHolder.descriptionView2.setText("");
                }

                // Same VIP rule as the banner: the icon shows only when isVipFree is 1 and the cue
                // word is non-empty.
                if (expert.getIsVipFree() == 1 && !TextUtils.isEmpty(expert.getCueWord())) {
                    expertViewHolder.rightButton.setCompoundDrawables(getVipIcon(), null, null, null);
                } else {
                    expertViewHolder.rightButton.setCompoundDrawables(null, null, null, null);
                }
                if (!TextUtils.isEmpty(expert.getCueWord())) {
                    expertViewHolder.rightButton.setVisibility(View.VISIBLE);
                    expertViewHolder.rightButton.setText(expert.getCueWord());
                } else {
                    expertViewHolder.rightButton.setVisibility(View.INVISIBLE);
                }
                expertViewHolder.descriptionView.setText(expert.getSimpleIntroduce());
                expertViewHolder.infoView.setText("可提问");
                // Flag 1 shows 已关注 in white on the unfocus background, and anything else shows +
                // 关注. AttentionCallback flips this flag and calls notifyDataSetChanged, which
                // reruns this branch.
                if (expert.getIsAttention() == 1) {
                    expertViewHolder.attentionView.setText("已关注");
                    expertViewHolder.attentionView.setTextColor(context.getResources().getColor(R.color.main_bg_white_color));
                    expertViewHolder.attentionView.setBackground(context.getResources().getDrawable(R.drawable.home_unfocus));
                } else {
                    expertViewHolder.attentionView.setText("+ 关注");
                    expertViewHolder.attentionView.setTextColor(context.getResources().getColor(R.color.main_color));
                    expertViewHolder.attentionView.setBackground(context.getResources().getDrawable(R.drawable.home_focus));
                }

                expertViewHolder.attentionView.setTag(position);
                // A new listener per bind captures this row's expert, so reused views never act on
                // a previous expert.
                expertViewHolder.attentionView.setOnClickListener(new AttentionClickListener(this, expert));

                expertViewHolder.priceView.setText(expert.getPayMoney() + "元");
                break;
        }
    }  //里面是一个switch语句

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        // Any view type other than the two constants yields null.
        switch (viewType) {
            case TYPE_ONE:
                return new QuestionViewHolder(view);
            case TYPE_TWO:
                return new ExpertViewHolder(view);
        }
        return null;
    }

    /**
     * Looks up the question row's views once per inflated view.
     */
    static class QuestionViewHolder extends BaseViewHolder {
        private ImageView haveImageView;
        private TextView topicNowView;
        private LinearLayout whoLayout;
        private TextView timeView;
        private TextView typeView;
        private TextView titleView;


        public QuestionViewHolder(View view) {
            super(view);
            haveImageView = (ImageView) view.findViewById(R.id.iv_have_image);
            topicNowView = (TextView) view.findViewById(R.id.tv_main_topic_now);
            whoLayout = (LinearLayout) view.findViewById(R.id.ll_main_topic_who);
            timeView = (TextView) view.findViewById(R.id.tv_main_topic_time);
            typeView = (TextView) view.findViewById(R.id.tv_search_topic_type);
            titleView = (TextView) view.findViewById(R.id.tv_main_topic_title);
        }
    }

    /**
     * Looks up the expert row's views once per inflated view.
     */
    static class ExpertViewHolder extends BaseViewHolder {
        private TextView infoView;
        private TextView rightButton;
        private TextView priceView;
        private TextView userNameView;
        private TextView attentionView;
        private TextView descriptionView2;
        private TextView descriptionView;
        private CircleImageView avatarView;

        public ExpertViewHolder(View view) {
            super(view);
            infoView = (TextView) view.findViewById(R.id.tv_info);
            rightButton = (TextView) view.findViewById(R.id.tv_right);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            userNameView = (TextView) view.findViewById(R.id.tv_user_name);
            attentionView = (TextView) view.findViewById(R.id.tv_attention);
            descriptionView2 = (TextView) view.findViewById(R.id.tv_description2);
            descriptionView = (TextView) view.findViewById(R.id.tv_description);
            avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);
        }
    }

    @Override
    protected View inflateItemView(ViewGroup viewGroup, int viewType, LayoutInflater inflater) {
        View view = null;
        switch (viewType) {
            case TYPE_ONE:
                // Inflated against the parent without attaching, so the row root keeps its layout
                // params.
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_search_topic, viewGroup, false);
                break;
            case TYPE_TWO:
                // Inflated with no parent, so layout params on the root of expert_item_search are
                // not applied.
                view = LayoutInflater.from(context).inflate(R.layout.expert_item_search, null);
                break;
        }
        return view;
    }


    /**
     * Returned by getItemViewType and switched on in inflateItemView, createViewHolder and
     * bindViewHolder.
     */
    static final int TYPE_ONE = 1;
    static final int TYPE_TWO = 2;

    /**
     * Clearing the field makes a second call a no-op.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 付费弹出框
     */
    void showAskDialog(String message) {
        // Returns without showing anything when there is no context or the activity is finishing,
        // because a dialog cannot be shown on an activity that is going away.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        final AskFreeDialog askDialog = new AskFreeDialog(context);
        // An exception from show is printed, and the message and button are still set up.
        try {
            askDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AskFreeDialog.ExitView exitView = askDialog.getExitView();
        exitView.messageText.setText(message);
        exitView.confirmButton.setText("确定");
        // The confirm listener dismisses this dialog and then opens the selected question.
        exitView.confirmButton.setOnClickListener(new AskDialogClickListener(this, askDialog));
    }

}
