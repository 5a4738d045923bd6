/*
 * Renders one search-result question card from a QaquestionListBean. initView inflates the layout
 * once and caches its child views. setQuestion then fills those views and, because a card can be
 * bound again, first clears the name row and the action button's tag, listener and clickability.
 * The question type chooses the type badge. The answer-accept flag chooses what the action button
 * shows and whether it gets its own click listener. A tap anywhere else on the card is routed to
 * QuestionStatClickListener.
 */
package com.obdera.accmobile.search.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.entity.QaquestionListBean;
import com.obdera.framework.util.StringUtil;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.mine.widget.NameView;

import app.answer.upload.AnswerTextParser;

/**
 * 问答view
 */
public class AnswerQuesView extends LinearLayout {

    private ImageView contentImage;
    private TextView payButton;
    private LinearLayout nameContainer;
    private TextView acceptTimeView;
    private TextView typeLabel;
    private TextView titleView;
    private TextView answerCountView;

    /**
     * The context passed to the constructor; setQuestion uses it for some drawables and otherwise
     * uses getResources().
     */
    private Context context;


    public AnswerQuesView(Context context) {
        super(context);
        initView(context);
    }

    public AnswerQuesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnswerQuesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化view
     *
     * @param context
     */
    private void initView(Context context) {
        this.context = context;
        // Inflating with attachToRoot true places the layout's views inside this LinearLayout, so
        // the findViewById calls below search this card.
        LayoutInflater.from(context).inflate(R.layout.view_search_album_question, this, true);
        contentImage = findViewById(R.id.iv_question_content);
        payButton = findViewById(R.id.tv_ques_status);
        nameContainer = findViewById(R.id.ll_name_container);
        acceptTimeView = findViewById(R.id.tv_acceptTime);
        typeLabel = findViewById(R.id.tv_ques_type);
        titleView = findViewById(R.id.tv_ques_title);
        answerCountView= findViewById(R.id.tv_answer_icon);
    }

    /**
     * View.setBackground, used on the action button below, exists only from API 16 (Jelly Bean).
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setQuestion(final QaquestionListBean bean) {
        titleView.setText(Html.fromHtml(bean.getQuestionTitle()));
        acceptTimeView.setText(bean.getAnsAcceptTime());
        // The accept time is shown only when the accept flag is "3" or "4". INVISIBLE keeps its
        // space in the row, so the layout does not shift between cards.
        if ("3".equals(bean.getAnsAcceptFlag()) || "4".equals(bean.getAnsAcceptFlag())) {
            acceptTimeView.setVisibility(VISIBLE);
        } else {
            acceptTimeView.setVisibility(INVISIBLE);
        }
        if (AnswerTextParser.hasImage(bean.getQuestionContent())) {
            contentImage.setVisibility(VISIBLE);
        } else {
            contentImage.setVisibility(INVISIBLE);
        }
        // These resets stop a previous binding's names, tag and listener from surviving when the
        // same view is given a new bean.
        nameContainer.removeAllViews();
        payButton.setTag(-1);
        payButton.setOnClickListener(null);
        payButton.setClickable(false);
        // 问题type指标
        String questionType = bean.getQuestionType();
        // Type "1" and "2" set both the text and a left icon. Type "3" hides the label. Any other
        // value leaves the label as the previous binding left it.
        if ("1".equals(questionType)) {
            typeLabel.setText("悬赏问题");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.activity_symbol);

            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            typeLabel.setCompoundDrawables(drawable, null, null, null);
            typeLabel.setVisibility(VISIBLE);
        } else if ("2".equals(questionType)) {
            typeLabel.setText("专家问题");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.gaoji_symbol);

            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            typeLabel.setCompoundDrawables(drawable, null, null, null);
            typeLabel.setVisibility(VISIBLE);
        } else if ("3".equals(questionType)) {
            typeLabel.setVisibility(GONE);
        }
        // 问题状态指标
        String ansAcceptFlag = bean.getAnsAcceptFlag();
        // Flags "1" and "2" mean the question is still open. Answer count must be an integer
        // string, since Integer.parseInt throws on anything else, including null.
        if ("1".equals(ansAcceptFlag) || "2".equals(ansAcceptFlag)) {
            nameContainer.addView(new NameView(getContext(), Integer.parseInt(bean.getAnswerCount()), 3).getView());
            // When the asker is empty or differs from UserSession.uid, the button invites the user
            // to answer. Otherwise it shows the answered state.
            if (TextUtils.isEmpty(bean.getAskUserID()) || !bean.getAskUserID().equals(UserSession.uid)) {
                payButton.setText("立即抢答");
            } else {
                payButton.setText("已抢答");
            }
            payButton.setBackground(getResources().getDrawable(R.drawable.shape_red16));

        } else if ("3".equals(ansAcceptFlag) || "4".equals(ansAcceptFlag)) {
            answerCountView.setText("已有" + bean.getAnswerCount() + "人抢答 ");
            // Free view ("点击查看", blue) applies to type "3", or to type "2" when payFlag is "1" or
            // the current user is the answerer or the asker.
            if ("3".equals(questionType) ||
                    ("2".equals(questionType) && ("1".equals(bean.getPayFlag()) || (!TextUtils.isEmpty(bean.getAnswerUserId()) && bean.getAnswerUserId().equals(UserSession.uid))
                            || (!TextUtils.isEmpty(bean.getAskUserID()) && bean.getAskUserID().equals(UserSession.uid))))) {
                payButton.setText("点击查看");
                payButton.setBackground(getResources().getDrawable(R.drawable.shape_blue));
            } else if ("2".equals(questionType) && ("0".equals(bean.getPayFlag()) || StringUtil.isEmpty(bean.getPayFlag()))) {
                if ("0".equals(bean.getPayMoney()) || StringUtil.isEmpty(bean.getPayMoney()) || "null".equals(bean.getPayMoney())) {
                    payButton.setText("点击查看");
                    payButton.setBackground(context.getResources().getDrawable(R.drawable.shape_blue));
                } else {
                    payButton.setText(bean.getPayMoney() + "元偷偷看");
                    payButton.setBackground(context.getResources().getDrawable(R.drawable.shape_red_orange));
                }
                // Only this branch sets a click listener on the button; other states leave it
                // cleared.
                payButton.setOnClickListener(new QuestionClickListener(this, bean));
            }
        }
        // The card-level listener is set for every bean, whatever the flags.
        setOnClickListener(new QuestionStatClickListener(this, bean));
    }

}
