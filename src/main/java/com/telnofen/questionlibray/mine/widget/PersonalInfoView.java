/*
 * Builds the personal profile header by inflating a layout, finding its child views, attaching one
 * click handler class per row and filling the views from a UserInfoBean, with a drawable badge on
 * the be-invited count. The inflated tree stays detached from this RelativeLayout, so callers must
 * add whatever getView returns. Handlers keep a reference to this view and read its
 * package-visible userInfo and context when clicked, so updateUserInfo changes what later clicks
 * open. Whether the apply row shows depends on the static UserSession.isComplete flag rather than
 * on the bean.
 */
package com.telnofen.questionlibray.mine.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.UiUtil;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.common.helper.ContextImageLoader;
import com.telnofen.questionlibray.common.helper.ZhugeStatistics;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.PersonalDetailEntity;

import java.lang.ref.WeakReference;
import java.util.Map;

import question.library.R;

/**
 * description: 用于显示个人页面的数字和信息
 */

public class PersonalInfoView extends RelativeLayout {

    /**
     * Same context that was given to super; it is package-visible so PersonalIntroClickListener
     * can use it.
     */
    Context context;
    /**
     * Swapped by updateUserInfo and read by the uid-based click handlers and the intro handler at
     * click time.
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
    private TextView beInvitedNumView;

    private RelativeLayout askedLayout;
    private RelativeLayout answeredLayout;
    private RelativeLayout readLayout;
    private RelativeLayout beInvitedLayout;

    private TextView beInvitedView;
    private RelativeLayout applyLayout;
    private LinearLayout attentionPeopleLayout;
    private LinearLayout attentionMeLayout;
    private LinearLayout gambitLayout;

    public PersonalInfoView(Context context, PersonalDetailEntity.UserInfoBean userInfo) {
        super(context);
        this.context = context;
        this.userInfo = userInfo;
        // Inflated without a parent, so the XML root's layout params are not applied and rootView
        // stays detached until a caller attaches it.
        rootView = LayoutInflater.from(context).inflate(R.layout.mine_view_personal_info_layout, null, false);
        // The order matters: initListeners and bindData both use the fields that initViews fills.
        initViews();
        initListeners();
        bindData();
    }

    private void initListeners() {
        introContentView.setOnClickListener(new PersonalIntroClickListener(this));
        askedLayout.setOnClickListener(new PersonalAskedClickListener(this));
        answeredLayout.setOnClickListener(new PersonalAnsweredClickListener(this));
        readLayout.setOnClickListener(new PersonalReadClickListener(this));
        // This handler never reads userInfo, so updateUserInfo has no effect on where it leads.
        beInvitedLayout.setOnClickListener(new PersonalBeInvitedClickListener(this));
        attentionPeopleLayout.setOnClickListener(new PersonalAttentionPeopleClickListener(this));
        gambitLayout.setOnClickListener(new PersonalGambitClickListener(this));
        attentionMeLayout.setOnClickListener(new PersonalAttentionMeClickListener(this));
    }

    public View getView() {
        return rootView;
    }

    private void bindData() {
        ContextImageLoader.loadImageWithDefault(userInfo.getHeadUrl(), avatarView, new WeakReference<Context>(context));
        userNameView.setText(userInfo.getNickName());
        answerNumView.setText("回答    " + userInfo.getAnswerCount());
        answeredNumView.setText("");
        endorseView.setText("赞同    " + userInfo.getAgreeCounnt());

        introduceView.setText(userInfo.getSimpleIntroduce());
        introContentView.setText(userInfo.getIntroduce());
        // Unlike ExpertInfoView, this sets the good-at text even when it is empty and never hides
        // the view.
        goodAtView.setText(userInfo.getTopicNameStr());
        // The int is joined to an empty string so setText receives text and does not treat the int
        // as a string resource id.
        gambitNumView.setText("" + userInfo.getAttentionTopicCount());
        peopleNumView.setText("" + userInfo.getAttentionCount());
        attentionMeNumView.setText("" + userInfo.getAttentionUserCount());
        askNumView.setText("");
        readNumView.setText("");
        // The badge is chosen from getInvitNoAnswerCnt, and then the number view's text is
        // cleared, so only the drawables signal a value.
        setInvitedBadge(beInvitedNumView, userInfo.getInvitNoAnswerCnt());
        beInvitedNumView.setText("");
    }

    private void initViews() {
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
        beInvitedNumView = rootView.findViewById(R.id.tv_be_invited_num);
        askedLayout = rootView.findViewById(R.id.rl_asked);
        answeredLayout = rootView.findViewById(R.id.rl_answered);
        readLayout = rootView.findViewById(R.id.rl_read);
        beInvitedLayout = rootView.findViewById(R.id.rl_be_invited);
        beInvitedView = rootView.findViewById(R.id.tv_be_invited);
        applyLayout = rootView.findViewById(R.id.rl_apply);
        attentionPeopleLayout = rootView.findViewById(R.id.ll_attention_people);
        attentionMeLayout = rootView.findViewById(R.id.ll_attention_me);
        gambitLayout = rootView.findViewById(R.id.ll_gambit);

        // Read once at construction from a static session flag; updateUserInfo does not
        // re-evaluate it.
        if(UserSession.isComplete) {
            applyLayout.setVisibility(VISIBLE);
        }  else {
            applyLayout.setVisibility(GONE);
        }
    }

    /**
     * Rebinds the texts, avatar and badge from the new bean; the listeners stay attached and read
     * the new bean on their next click.
     */
    public void updateUserInfo(PersonalDetailEntity.UserInfoBean info) {
        this.userInfo = info;
        bindData();
    }

    /**
     * The left drawable is the asterisk only when count is above zero, so 3 shows it while 0 or a
     * negative count clears it. The gray drawable on the right is always set.
     */
    private void setInvitedBadge(TextView tv, int count) {

        boolean needAdd = false;
        if (count > 0) {
            needAdd = true;
        }

        Drawable asterisk = UiUtil.getDrawable2(R.drawable.icon_asterisk);
        Drawable back = UiUtil.getDrawable2(R.drawable.btn_grayback);

        // setCompoundDrawables draws each drawable at its current bounds, so both are first sized
        // to their minimum width and height; without bounds they would not show.
        asterisk.setBounds(0, 0, asterisk.getMinimumWidth(), asterisk.getMinimumHeight());
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());

        // Sets a two-dp gap, converted to pixels, between the text and each drawable.
        tv.setCompoundDrawablePadding(UiUtil.dpToPx(2));
        tv.setCompoundDrawables(needAdd ? asterisk : null, null, back, null);
    }

    /**
     * Logs one analytics event whose page params carry the fixed page name plus the given button
     * name; here only the intro handler calls it.
     */
    void trackClick(String name){
        Map<String, String> map = ZhugeStatistics.buildPageParams("", "个人主页", "", "", "", "");
        map.put("按钮名称", name);
        ZhugeStatistics.trackEventWithParams("APP-点击-功能导航按钮", map);
    }
}
