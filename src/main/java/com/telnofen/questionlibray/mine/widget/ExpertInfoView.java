/*
 * Builds a profile header by inflating a layout, looking up its child views, wiring a click
 * handler on each row and filling the views from a UserInfoBean. The inflated tree is not added to
 * this RelativeLayout, so callers must take it from getView and attach it themselves. Each row
 * handler is a separate class that holds this view and reads its package-visible userInfo and
 * context only when clicked, so a bean swapped in by updateUserInfo is what later clicks use. The
 * handlers can also call trackClick to send an analytics event.
 */
package com.telnofen.questionlibray.mine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.common.helper.ContextImageLoader;
import com.telnofen.questionlibray.common.helper.ZhugeStatistics;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.PersonalDetailEntity;

import java.lang.ref.WeakReference;
import java.util.Map;

import question.library.R;

/**
 * description: 专家详情信息view
 */

public class ExpertInfoView extends RelativeLayout {

    /**
     * Same context that was passed to super; it is package-visible so ExpertIntroClickListener can
     * start an activity with it.
     */
    Context context;
    /**
     * Replaced by updateUserInfo; the click handlers read its uid and introduce text at click time
     * and keep no copy of their own.
     */
    PersonalDetailEntity.UserInfoBean userInfo;
    private View rootView;
    private ImageView avatarView;
    private TextView userNameView;
    private TextView answerNumView;
    private TextView answeredNumView;
    private TextView endorseView;
    private TextView introduceView;
    private TextView introContentView;
    private TextView goodAtView;
    private TextView gambitNumView;
    private TextView peopleNumView;
    private TextView attentionMeNumView;
    private TextView askNumView;
    private TextView readNumView;

    private RelativeLayout askedLayout;
    private RelativeLayout answeredLayout;
    private RelativeLayout readLayout;
    private RelativeLayout applyLayout;
    private LinearLayout attentionPeopleLayout;
    private LinearLayout attentionMeLayout;
    private LinearLayout gambitLayout;

    public ExpertInfoView(Context context, PersonalDetailEntity.UserInfoBean userInfo) {
        super(context);
        this.context = context;
        this.userInfo = userInfo;
        // Inflated with a null parent, so the XML root's layout params are not applied and
        // rootView stays detached until a caller adds it.
        rootView = LayoutInflater.from(context).inflate(R.layout.expert_view_personal_info_layout, null, false);
        // initViews must run first because initListeners and bindData dereference the fields it
        // fills; it also reads userInfo, so userInfo must be assigned before this call.
        initViews();
        initListeners();
        bindData();
    }

    private void initListeners() {
        introContentView.setOnClickListener(new ExpertIntroClickListener(this));
        askedLayout.setOnClickListener(new ExpertAskedClickListener(this));
        answeredLayout.setOnClickListener(new ExpertAnsweredClickListener(this));
        readLayout.setOnClickListener(new ExpertReadClickListener(this));
        attentionPeopleLayout.setOnClickListener(new ExpertAttentionPeopleClickListener(this));
        gambitLayout.setOnClickListener(new ExpertGambitClickListener(this));
        attentionMeLayout.setOnClickListener(new ExpertAttentionMeClickListener(this));
    }

    public View getView() {
        return rootView;
    }

    /**
     * Can be called again through updateUserInfo; goodAtView is shown or hidden on each call to
     * match the current topic string.
     */
    private void bindData() {
        ContextImageLoader.loadImageWithDefault(userInfo.getHeadUrl(), avatarView, new WeakReference<Context>(context));
        userNameView.setText(userInfo.getNickName());
        // The count is concatenated onto the label, so an answer count of 12 shows the label, four
        // spaces and 12.
        answerNumView.setText("回答    " + userInfo.getAnswerCount());
        // The answered, ask and read number views are always cleared to empty text, so nothing
        // from the layout or an earlier bind remains in them.
        answeredNumView.setText("");
        endorseView.setText("赞同    " + userInfo.getAgreeCounnt());

        introduceView.setText(userInfo.getSimpleIntroduce());
        introContentView.setText(userInfo.getIntroduce());

        if (StringUtils.isNotEmpty(userInfo.getTopicNameStr())) {
            goodAtView.setText("擅长领域：" + userInfo.getTopicNameStr());
            goodAtView.setVisibility(VISIBLE);
        } else {
            goodAtView.setVisibility(GONE);
        }
        // Joining with an empty string turns the int into text; passing the int straight to
        // setText would make it be treated as a string resource id.
        gambitNumView.setText("" + userInfo.getAttentionTopicCount());
        peopleNumView.setText("" + userInfo.getAttentionCount());
        attentionMeNumView.setText("" + userInfo.getAttentionUserCount());
        askNumView.setText("");
        readNumView.setText("");
    }

    private void initViews() {
        applyLayout = rootView.findViewById(R.id.rl_apply);
        avatarView = rootView.findViewById(R.id.iv_avatar);
        userNameView = rootView.findViewById(R.id.tv_user_name);
        answerNumView = rootView.findViewById(R.id.tv_answer_num);
        answeredNumView = rootView.findViewById(R.id.tv_answered_num);
        endorseView = rootView.findViewById(R.id.tv_endorse);
        introduceView = rootView.findViewById(R.id.tv_introduce);
        introContentView = rootView.findViewById(R.id.tv_intro_content);
        goodAtView = rootView.findViewById(R.id.tv_good_at_content);
        gambitNumView = rootView.findViewById(R.id.tv_gambit_num);
        peopleNumView = rootView.findViewById(R.id.tv_people_num);
        attentionMeNumView = rootView.findViewById(R.id.tv_attention_me_num);
        askNumView = rootView.findViewById(R.id.tv_ask_num);
        readNumView = rootView.findViewById(R.id.tv_read_num);
        askedLayout = rootView.findViewById(R.id.rl_asked);
        answeredLayout = rootView.findViewById(R.id.rl_answered);
        readLayout = rootView.findViewById(R.id.rl_read);
        attentionPeopleLayout = rootView.findViewById(R.id.ll_attention_people);
        attentionMeLayout = rootView.findViewById(R.id.ll_attention_me);
        gambitLayout = rootView.findViewById(R.id.ll_gambit);

        // Evaluated only once, at construction; updateUserInfo does not re-run this check, so the
        // apply row keeps the visibility chosen for the first bean.
        if (userInfo.getIsProfessor() == 1) {
            applyLayout.setVisibility(VISIBLE);
        } else {
            applyLayout.setVisibility(GONE);
        }
    }

    /**
     * Rebinds the avatar and all texts from the new bean but keeps the existing listeners, which
     * read userInfo through this view on their next click.
     */
    public void updateUserInfo(PersonalDetailEntity.UserInfoBean info) {
        this.userInfo = info;
        bindData();
    }

    /**
     * Sends one analytics event whose page params carry the fixed page name plus the given button
     * name; here only the intro handler calls it.
     */
    void trackClick(String name){
        Map<String, String> map = ZhugeStatistics.buildPageParams("", "个人主页", "", "", "", "");
        map.put("按钮名称", name);
        ZhugeStatistics.trackEventWithParams("APP-点击-功能导航按钮", map);
    }
}
