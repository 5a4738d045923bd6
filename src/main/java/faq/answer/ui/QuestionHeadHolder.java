/*
 * Fills the question header row of a question detail list from the question in a
 * QuestionDetailResponse: author avatar and name, title, counts, time, reward, body, supplement,
 * and the "add more" and refuse controls. bind registers the holder with EventBus, and unbind
 * unregisters it and releases the image list and audio views, so the two calls are meant to come
 * in pairs. The question content is split by AnswerTextParser into images, a voice entry and text,
 * and each goes to its own container. The image, audio and HTML body views are created at most
 * once per container, and later binds keep the existing child.
 */
package faq.answer.ui;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.widget.CircleImageView;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.faqcontent.widget.FaqAudioView;
import com.telnofen.questionlibray.faqcontent.widget.FaqImageListView;
import com.telnofen.questionlibray.faqcontent.widget.FaqQuestionView;

import com.obdera.baseui.DrawableRes;
import app.player.IdRes;
import app.feedback.entity.QuestionDetail;
import app.feedback.entity.QuestionDetailResponse;
import app.answer.upload.AnswerRules;
import app.answer.upload.AnswerTextParser;

import java.util.List;

import org.simple.eventbus.EventBus;

public class QuestionHeadHolder extends AnswerItemHolder {

    private CircleImageView avatarView;

    private TextView userNameView;

    private TextView titleView;

    private TextView bodyView;

    private TextView supplementView;

    private TextView browseCountView;

    private TextView reportView;

    private TextView answerCountView;

    private TextView timeView;

    private TextView moneyView;

    private RelativeLayout imageContainer;

    private TextView teacherTagView;

    private LinearLayout moneyLayout;

    private RelativeLayout webContentLayout;

    private TextView refuseView;

    /**
     * Set once from the item view and used for Glide loads and for building the child content
     * views; package-visible like question and questionId.
     */
    Context context;

    QuestionDetail question;

    private FaqImageListView imageListView;

    private RelativeLayout addMoreLayout;

    private FaqAudioView audioView;

    private RelativeLayout voiceLayout;

    /**
     * Copied from the question in bind; if a later bind has a null question it keeps the previous
     * id.
     */
    String questionId;

    public QuestionHeadHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        bindViews(itemView);
    }

    /**
     * 设置title
     */
    public void setTitle(String title) {

        // An empty title returns early, so the view keeps whatever text it already had.
        if (StringUtils.isEmpty(title)) {
            return;
        }
        titleView.setText(title);
    }

    @Override
    public void unbind() {
        // Pairs with the register call at the start of bind.
        EventBus.getDefault().unregister(this);
        if (imageListView != null) {
            imageListView.release();
        }

        if (audioView != null) {
            audioView.release();
        }
    }

    /**
     * 设置补充
     */
    public void setSupplement(String modifyContent) {
        // The literal string "null" counts as missing, the same as an empty value, and hides the
        // supplement line.
        if (StringUtils.isEmpty(modifyContent) || "null".equals(modifyContent)) {
            supplementView.setVisibility(View.GONE);
            return;
        }
        // Only the "补充:" prefix is wrapped in a red font tag; modifyContent is appended as is, so
        // Html.fromHtml also interprets any markup inside it. For example, "abc" shows a red "补充:"
        // followed by "abc".
        String s = "<font color=\"#FF0000\">"+"补充:"+"</font>" + modifyContent;
        supplementView.setText(Html.fromHtml(s));
        supplementView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置浏览数
     */
    public void setBrowseCount(String browseCount) {
        if (StringUtils.isEmpty(browseCount)) {
            return;
        }
        // For example, "120" is shown as "120人看过".
        browseCountView.setText(browseCount + "人看过");
    }

    /**
     * 加载头像
     */
    public void loadHeadImage(String headUrl) {
        if (TextUtils.isEmpty(headUrl)) {
            return;
        }

        if (context == null) {
            Logger.info("GlideUtil", "context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        // The URL is trimmed before loading, and DrawableRes.image_mrtx is shown if the load
        // fails.
        com.bumptech.glide.DrawableRequestBuilder request = com.bumptech.glide.Glide.with(context).load(headUrl.trim());
        request.error(DrawableRes.image_mrtx);
        request.into(avatarView);
    }

    /**
     * 设置用户昵称
     */
    public void setUserName(String nickName) {
        if (StringUtils.isEmpty(nickName) || "null".equals(nickName)) {
            return;
        }

        userNameView.setText(nickName);
    }

    @Override
    public void bind(int position, QuestionDetailResponse data) {
        EventBus.getDefault().register(this);

        // With a null question no field is filled, but the click listeners below are still
        // attached.
        question = data.getFaqQuestion();
        if (question != null) {
            questionId = question.getQuestionID();
            loadHeadImage(question.getHeadUrl());
            setUserName(question.getUserName());
            setTitle(question.getQuestionTitle());
            setBrowseCount(question.getBrowseCount());
            setTime(question.getCreateTime());
            setAnswerCount(question.getAnswerCount());
            setMoneyInfo(question.getQuestionType(), question.getRewardMoney());
            String content = question.getQuestionContent();
            // The content string carries images, an optional voice JSON and text together; each
            // part is extracted and shown separately.
            if (!StringUtils.isEmpty(content)) {
                if (AnswerTextParser.hasImages(content)) {
                    List<String> images = AnswerTextParser.getImages(content);
                    addImages(images);
                }
                String voiceJson = AnswerTextParser.getVoice(content);
                // A voice value of the literal "null" is treated as absent, like an empty one.
                if (!StringUtils.isEmpty(voiceJson) && !"null".equals(voiceJson)) {
                    addAudio(voiceJson);
                }
                String textContent = AnswerTextParser.getText(content);
                setContentBody(textContent);
            }

            String modifyContent = question.getModifyContent();
            setSupplement(modifyContent);

            String state = question.getAnsAcceptFlag();
            // The "add more" entry shows only for the asker when the question has no earlier
            // modification (modifycount below 1) and AnswerRules.canAddMore accepts the accept
            // flag.
            if ("asker".equals(data.getUserIdentify())) {
                if ((question.getModifycount() < 1) && AnswerRules.canAddMore(state)) {
                    addMoreLayout.setVisibility(View.VISIBLE);
                } else {
                    addMoreLayout.setVisibility(View.GONE);
                }
            } else {
                addMoreLayout.setVisibility(View.GONE);
            }

            // The refuse button shows only when all of these hold: identity "answer", accept flag
            // "1", a logged-in session, and a session uid equal to the question's asked user id.
            // Every other case hides it.
            if ("answer".equals(data.getUserIdentify())) {
                if ("1".equals(state)) {
                    if (UserSession.isLoggedIn()) {
                        if (!UserSession.uid.equals(question.getAskedUserID())) {
                            refuseView.setVisibility(View.GONE);
                        } else {
                            refuseView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        refuseView.setVisibility(View.GONE);
                    }
                } else {
                    refuseView.setVisibility(View.GONE);
                }
            } else {
                refuseView.setVisibility(View.GONE);
            }
        }

        // A new listener holding this holder is attached on every bind, replacing the previous
        // one.
        reportView.setOnClickListener(new ReportClickListener(this));
        addMoreLayout.setOnClickListener(new ShowInputClickListener(this));
        answerCountView.setOnClickListener(new AnswerListClickListener(this));
        avatarView.setOnClickListener(new PersonalClickListener(this));
        refuseView.setOnClickListener(new RefuseClickListener(this));

    }

    /**
     * 设置回复数
     */
    public void setAnswerCount(String size) {
        if (StringUtils.isEmpty(size)) {
            return;
        }
        // For example, "5" is shown as "已有5人回答".
        answerCountView.setText("已有" + size + "人回答");
    }

    /**
     * 设置正文
     */
    public void setContentBody(String content) {
        if (StringUtils.isEmpty(content)) {
            return;
        }
        // HTML content is rendered in a FaqQuestionView inside webContentLayout with the plain
        // TextView hidden; plain text goes to the TextView and any web view is removed.
        if (AnswerTextParser.isHtml(content)) {
            bodyView.setVisibility(View.GONE);
            // Once a web view exists, newer HTML content is not loaded into it.
            if (webContentLayout.getChildCount() > 0) {
                return;
            }
            FaqQuestionView faqQuestionView = new FaqQuestionView(context);
            faqQuestionView.loadContent(content);
            webContentLayout.addView(faqQuestionView);
            webContentLayout.setVisibility(View.VISIBLE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
            webContentLayout.removeAllViews();
            webContentLayout.setVisibility(View.GONE);
            bodyView.setText(content);
        }
    }

    public void addAudio(String audioUrl) {
        // Only the first audio view is added; while one exists, later calls keep it and audioView
        // keeps pointing to it.
        if (voiceLayout.getChildCount() > 0) {
            return;
        }
        audioView = new FaqAudioView(context, audioUrl);
        voiceLayout.addView(audioView);
    }

    /**
     * Called once from the constructor, so every setter can use these fields; each cast must match
     * the view type in the layout.
     */
    private void bindViews(View itemView) {
        avatarView = (CircleImageView)itemView.findViewById(IdRes.cliv_user);
        userNameView = (TextView)itemView.findViewById(IdRes.tv_user_name);
        titleView = (TextView)itemView.findViewById(IdRes.tv_ask_content_title);
        bodyView = (TextView)itemView.findViewById(IdRes.tv_ask_content_body);
        supplementView = (TextView)itemView.findViewById(IdRes.tv_ask_content_buchong);
        browseCountView = (TextView)itemView.findViewById(IdRes.tv_tukan);
        reportView = (TextView)itemView.findViewById(IdRes.tv_jubao);
        answerCountView = (TextView)itemView.findViewById(IdRes.tv_ask_content_asnwersize);
        timeView = (TextView)itemView.findViewById(IdRes.tv_ask_content_time);
        moneyView = (TextView)itemView.findViewById(IdRes.tv_ask_content_money);
        imageContainer = (RelativeLayout)itemView.findViewById(IdRes.rl_imagecontent);
        addMoreLayout = (RelativeLayout)itemView.findViewById(IdRes.rl_addmore);
        teacherTagView = (TextView)itemView.findViewById(IdRes.tv_teacherTag);
        moneyLayout = (LinearLayout)itemView.findViewById(IdRes.ll_money);
        webContentLayout = (RelativeLayout)itemView.findViewById(IdRes.rl_web_content);
        voiceLayout = (RelativeLayout)itemView.findViewById(IdRes.rl_voice_layout);
        refuseView = (TextView)itemView.findViewById(IdRes.tv_btn_refuse);
    }

    /**
     * 设置图片
     */
    public void addImages(List<String> imgs) {

        if (imgs == null || imgs.size() <= 0) {
            return;
        }
        // As with audio, the image list is built only once per container.
        if (imageContainer.getChildCount() > 0) {
            return;
        }
        imageListView = new FaqImageListView(context);
        imageContainer.addView(imageListView);
        // The list view is attached to the container before it receives the image URLs.
        imageListView.setContentImage(imgs);
    }

    /**
     * 设置时间
     */
    public void setTime(String answerTime) {
        if (StringUtils.isEmpty(answerTime) || "null".equals(answerTime)) {
            return;
        }
        timeView.setText(answerTime);

    }

    /**
     * 设置悬赏金额
     * 
     * @param type 问题类型，为 "3" 时隐藏金额
     * @param size 金额
     */
    public void setMoneyInfo(String type, String size) {

        // Question type "3" hides the reward whatever the amount.
        if ("3".equals(type)) {
            moneyLayout.setVisibility(View.GONE);
            return;
        }

        if (StringUtils.isBlank(size) || "null".equals(size)) {
            moneyLayout.setVisibility(View.GONE);
            return;
        }
        // A value that is not a plain integer, such as "5.5", makes parseInt throw
        // NumberFormatException.
        int money = Integer.parseInt(size);
        // For example, "20" shows the reward layout with "20", while "0" or "-5" hides it.
        if (money > 0) {
            moneyLayout.setVisibility(View.VISIBLE);
            moneyView.setText(size);
        } else {
            moneyLayout.setVisibility(View.GONE);
        }
    }
}
